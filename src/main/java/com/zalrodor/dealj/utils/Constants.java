/*
 * App-wide static values. The mutable ones are plain public statics that every reader shares
 * without synchronization.
 */
package com.zalrodor.dealj.utils;

/**
 * 全局常量与运行时设置（ACCOUNT、REFRESH_DURATION、屏幕尺寸在启动时赋值）
 */
public class Constants {

    //当前登录账号，未登录为空
    public static String ACCOUNT = "";
    //行情刷新间隔（秒）
    public static int REFRESH_DURATION = 2;
    /**
     * These stay 0 until assigned, so reads made before startup sets them get 0.
     */
    public static int DEVICE_WIDTH;
    public static int DEVICE_HEIGHT;

    public static final String TAG_REGISTER = "JYXGJSJY";
    //免费新闻
    public static final String NEWS_TYPE_NT01 = "NT01";
    //VIP新闻
    public static final String NEWS_TYPE_NT02 = "NT02";
}
