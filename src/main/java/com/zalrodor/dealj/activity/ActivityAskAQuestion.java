/*
 * Opens the question-and-answer web page by putting the Url and Title extras that ActivityWebs
 * reads into the intent before super.onCreate runs.
 */
package com.zalrodor.dealj.activity;

import android.os.Bundle;

/**
 * 有问必答页面
 */
public class ActivityAskAQuestion extends ActivityWebs {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Url", "http://web.hostname.example/Mobile/app/AskQuestion");
        getIntent().putExtra("Title", "有问必答");
        super.onCreate(savedInstanceState);
    }
}
