package com.zalrodor.dealj.retrofit.bean;

import java.util.List;

/**
 * 盈利排行榜
 */
public class BeanHomePageProfitList {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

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
