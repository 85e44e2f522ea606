/*
 * Holds one stock code, fixed at construction and with no setter.
 */
package com.zalrodor.dealj.chart.entity;

/**
 * 自选：一个账号收藏的行情代码
 */
public class MyStockVO {

    private String stockId;

    public MyStockVO(String stockId) {
        this.stockId = stockId;
    }

    public String getStockId() {
        return stockId;
    }
}
