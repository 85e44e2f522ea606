package com.zalrodor.dealj.retrofit.bean;

/**
 * 刷新 token 的结果
 */
public class BeanNewAccountContent {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String Token;

        public String getToken() {
            return Token;
        }
    }
}
