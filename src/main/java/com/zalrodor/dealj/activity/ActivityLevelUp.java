/*
 * Opens the VIP upgrade web page by putting the Url and Title extras that ActivityWebs reads into
 * the intent before super.onCreate runs.
 */
package com.zalrodor.dealj.activity;

import android.os.Bundle;

/**
 * 升级VIP页面
 */
public class ActivityLevelUp extends ActivityWebs {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Url", "http://web.hostname.example/Mobile/app/LevelUp");
        getIntent().putExtra("Title", "升级VIP");
        super.onCreate(savedInstanceState);
    }
}
