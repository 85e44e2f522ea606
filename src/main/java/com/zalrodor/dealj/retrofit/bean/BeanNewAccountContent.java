/*
 * Token-refresh response: the envelope's data carries only the new token string.
 */
package com.zalrodor.dealj.retrofit.bean;

/**
 * 刷新 token 的结果
 */
public class BeanNewAccountContent extends BeanBase<BeanNewAccountContent.DataBean> {

    public static class DataBean {
        private String Token;

        public String getToken() {
            return Token;
        }
    }
}
