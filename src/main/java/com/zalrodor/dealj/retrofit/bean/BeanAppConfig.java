/*
 * Startup configuration response: BeanBase wraps a DataBean with string switches and addresses,
 * plus lists of banner and headline entries. Each list element is its own nested bean with a title
 * and ActionUrlNative, and banners add an image. The switches are strings, not booleans, so
 * callers must compare the text themselves.
 */
package com.zalrodor.dealj.retrofit.bean;

import java.util.List;

/**
 * 启动配置：开关、地址、Banner 和头条
 */
public class BeanAppConfig extends BeanBase<BeanAppConfig.DataBean> {

    public static class DataBean {
        private String ShowAcctAndroid;
        private String ShowOnlineChat;
        private String OnlineChatUrl;
        private String Account;
        private String Ranking;
        /**
         * Stays null unless the response fills it, so check it before iterating.
         */
        private List<BannersBean> Banners;
        private List<ContentsBean> Contents;

        public String getShowAcctAndroid() {
            return ShowAcctAndroid;
        }

        public String getShowOnlineChat() {
            return ShowOnlineChat;
        }

        public String getOnlineChatUrl() {
            return OnlineChatUrl;
        }

        public String getAccount() {
            return Account;
        }

        public String getRanking() {
            return Ranking;
        }

        public List<BannersBean> getBanners() {
            return Banners;
        }

        public List<ContentsBean> getContents() {
            return Contents;
        }

        /**
         * One banner entry: an image, its title and its ActionUrlNative value.
         */
        public static class BannersBean {
            private String Image;
            private String Title;
            private String ActionUrlNative;

            public String getImage() {
                return Image;
            }

            public String getTitle() {
                return Title;
            }

            public String getActionUrlNative() {
                return ActionUrlNative;
            }
        }

        public static class ContentsBean {
            private String Title;
            private String ActionUrlNative;

            public String getTitle() {
                return Title;
            }

            public String getActionUrlNative() {
                return ActionUrlNative;
            }
        }
    }
}
