/*
 * Opens the account-application web page. The Url extra comes from the stored Account preference,
 * with a built-in address passed as the default, and both extras must be set before super.onCreate
 * reads them.
 */
package com.zalrodor.dealj.activity;

import android.os.Bundle;

import com.zalrodor.dealj.utils.SharedPreferencesUtils;

/**
 * 开户申请页面（配置中保存的 Account 地址）
 */
public class ActivityBrowser extends ActivityWebs {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Url", "" + SharedPreferencesUtils.getParam(this, "Account", "http://web.hostname.example/Mobile/app/ApplyAccount?v=JYXGJSJY"));
        getIntent().putExtra("Title", "开户申请");
        super.onCreate(savedInstanceState);
    }
}
