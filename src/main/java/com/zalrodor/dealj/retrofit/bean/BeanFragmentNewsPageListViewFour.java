package com.zalrodor.dealj.retrofit.bean;

import java.util.List;

/**
 * 资讯页：重磅数据
 */
public class BeanFragmentNewsPageListViewFour {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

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
