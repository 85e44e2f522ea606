/*
 * Response for the four home quote cards: data is a list of items, each with a code, name, latest
 * price, change, percent change and a rise flag.
 */
package com.zalrodor.dealj.retrofit.bean;

import java.util.List;

/**
 * 首页四个行情卡片：黄金、白银、美指、原油
 */
public class BeanHomePageFourIron extends BeanBase<List<BeanHomePageFourIron.DataBean>> {

    public static class DataBean {
        // Id 代码, N 名称, S 最新价, Margin 涨跌, Mp 幅度(%), Rise 是否上涨
        private String Id;
        private String N;
        /**
         * The numbers are primitives, so an unset price or change reads as 0 and an unset Rise
         * reads as false, never null.
         */
        private double S;
        private double Margin;
        private double Mp;
        private boolean Rise;

        public String getId() {
            return Id;
        }

        public String getN() {
            return N;
        }

        public double getS() {
            return S;
        }

        public double getMargin() {
            return Margin;
        }

        public double getMp() {
            return Mp;
        }

        public boolean isRise() {
            return Rise;
        }
    }
}
