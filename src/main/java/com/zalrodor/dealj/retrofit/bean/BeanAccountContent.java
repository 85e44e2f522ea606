/*
 * Response model for account calls: BeanBase wraps a DataBean holding the user id, the tokens, the
 * mobile number and profile fields. The fields have no setters, so their values arrive only by
 * deserialization into the private fields. Any field the response leaves out stays null.
 */
package com.zalrodor.dealj.retrofit.bean;

/**
 * 用户信息（info 只返回 Avatar, Level, NickName；登录/注册返回全部）
 */
public class BeanAccountContent extends BeanBase<BeanAccountContent.DataBean> {

    public static class DataBean {
        private String UserID;
        private String Token;
        private String RefrenshToken;
        private String Mobile;
        private String Avatar;
        private String Level;
        private String NickName;

        public String getUserID() {
            return UserID;
        }

        public String getToken() {
            return Token;
        }

        public String getRefrenshToken() {
            return RefrenshToken;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getLevel() {
            return Level;
        }

        public String getNickName() {
            return NickName;
        }
    }
}
