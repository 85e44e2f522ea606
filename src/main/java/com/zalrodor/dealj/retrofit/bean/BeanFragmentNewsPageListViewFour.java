/*
 * Response for the headline-data page: data is a list of items, each with a title and a release
 * time kept as a string.
 */
package com.zalrodor.dealj.retrofit.bean;

import java.util.List;

/**
 * 资讯页：重磅数据
 */
public class BeanFragmentNewsPageListViewFour extends BeanBase<List<BeanFragmentNewsPageListViewFour.DataBean>> {

    public static class DataBean {
        private String Title;
        private String ReleaseTime;

        public String getTitle() {
            return Title;
        }

        public String getReleaseTime() {
            return ReleaseTime;
        }
    }
}
