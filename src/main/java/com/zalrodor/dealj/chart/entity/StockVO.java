/*
 * Mutable holder for one quote, filled through setters. The prices are primitive doubles, so a
 * price that was never set reads as 0.0 rather than null.
 */
package com.zalrodor.dealj.chart.entity;

/**
 * 一条行情：代码、名称、最新卖价、上一次的卖价、交易所代码
 */
public class StockVO {

    private String stockId;
    private String stockName;
    /**
     * ActivityChart shows this value and compares it with its own lastPrice, not with
     * previousSellPrice.
     */
    private double sellPrice;
    private double previousSellPrice;
    private String bourseCode;

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public double getPreviousSellPrice() {
        return previousSellPrice;
    }

    public void setPreviousSellPrice(double previousSellPrice) {
        this.previousSellPrice = previousSellPrice;
    }

    public void setBourseCode(String bourseCode) {
        this.bourseCode = bourseCode;
    }
}
