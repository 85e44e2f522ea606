package com.zalrodor.dealj.retrofit.bean;

import java.util.List;

/**
 * 资讯页：当前持单
 */
public class BeanFragmentNewsPageListViewSix {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Product;
        private String Direction;
        private String Price;
        private String Time;

        public String getProduct() {
            return Product;
        }

        public String getDirection() {
            return Direction;
        }

        public String getPrice() {
            return Price;
        }

        public String getTime() {
            return Time;
        }
    }
}
