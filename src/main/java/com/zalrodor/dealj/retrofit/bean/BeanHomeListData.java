/*
 * Home list response: data is a list of entries of two kinds, told apart by Type. Each entry
 * carries author fields (AdminID, NickName, Avatar), content fields (Image, Title, Content,
 * ReleaseDate) and an ActionUrlNative value. Every value is a string.
 */
package com.zalrodor.dealj.retrofit.bean;

import java.util.List;

/**
 * 首页列表（文章/快讯）
 */
public class BeanHomeListData extends BeanBase<List<BeanHomeListData.DataBean>> {

    public static class DataBean {
        // Type: "R" 老师文章, "P" 快讯
        private String ID;
        /**
         * Kept as a String, so compare it with equals, not ==.
         */
        private String Type;
        private String AdminID;
        private String NickName;
        private String Avatar;
        private String Image;
        private String Title;
        private String Content;
        private String ReleaseDate;
        private String ActionUrlNative;

        public String getID() {
            return ID;
        }

        public String getType() {
            return Type;
        }

        public String getAdminID() {
            return AdminID;
        }

        public String getNickName() {
            return NickName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getImage() {
            return Image;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public String getActionUrlNative() {
            return ActionUrlNative;
        }
    }
}
