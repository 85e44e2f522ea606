/*
 * News record set once through the constructor; only the time can be read, and it keeps whatever
 * text the caller passed in.
 */
package com.zalrodor.dealj.chart.entity;

/**
 * 本地保存的一条新闻：类型、子类型、时间（yyyy-MM-dd HH:mm:ss）、标题
 */
public class VIPNewsVO {

    private String type;
    private String subType;
    private String time;
    private String title;

    public VIPNewsVO(String type, String subType, String time, String title) {
        this.type = type;
        this.subType = subType;
        this.time = time;
        this.title = title;
    }

    public String getTime() {
        return time;
    }
}
