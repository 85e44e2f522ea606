/*
 * Event carrying the avatar, level and nickname of the account just saved, set only through the
 * constructor. ActivityLoginAccount.saveAccount posts it on the default EventBus.
 */
package com.zalrodor.dealj.activity;

/**
 * 登录/注册成功后通过 EventBus 发出的事件
 */
public class EventBusLoginAccount {

    private String avatar;
    private String level;
    private String nickName;

    public EventBusLoginAccount(String avatar, String level, String nickName) {
        this.avatar = avatar;
        this.level = level;
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }
}
