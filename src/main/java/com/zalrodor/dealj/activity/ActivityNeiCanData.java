/*
 * Opens an internal-reference article page whose address ends in the docID extra. If docID is
 * missing, the text null is appended to the URL.
 */
package com.zalrodor.dealj.activity;

import android.os.Bundle;

/**
 * 内参文章页面，extra "docID"
 */
public class ActivityNeiCanData extends ActivityWebs {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Url", "http://web.hostname.example/Mobile/app/NeiCan?docID=" + getIntent().getStringExtra("docID"));
        getIntent().putExtra("Title", "内参");
        super.onCreate(savedInstanceState);
    }
}
