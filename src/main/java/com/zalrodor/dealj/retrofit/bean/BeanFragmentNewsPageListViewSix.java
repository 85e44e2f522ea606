/*
 * Response for the open-position page: data is a list of items with product, direction, price and
 * time. All four are strings, price included, so any numeric use must parse the price first.
 */
package com.zalrodor.dealj.retrofit.bean;

import java.util.List;

/**
 * 资讯页：当前持单
 */
public class BeanFragmentNewsPageListViewSix extends BeanBase<List<BeanFragmentNewsPageListViewSix.DataBean>> {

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
