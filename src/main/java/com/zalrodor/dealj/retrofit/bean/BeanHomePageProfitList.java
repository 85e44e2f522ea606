/*
 * Profit-ranking response: data is a list of entries, each pairing a mobile string with a revenue
 * held as a double.
 */
package com.zalrodor.dealj.retrofit.bean;

import java.util.List;

/**
 * 盈利排行榜
 */
public class BeanHomePageProfitList extends BeanBase<List<BeanHomePageProfitList.DataBean>> {

    public static class DataBean {
        private String Mobile;
        private double Revenue;

        public String getMobile() {
            return Mobile;
        }

        public double getRevenue() {
            return Revenue;
        }
    }
}
