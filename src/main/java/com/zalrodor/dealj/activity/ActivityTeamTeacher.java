/*
 * Opens a teacher's home page whose address ends in the insID extra. If insID is missing, the text
 * null is appended to the URL.
 */
package com.zalrodor.dealj.activity;

import android.os.Bundle;

/**
 * 老师主页，extra "insID"
 */
public class ActivityTeamTeacher extends ActivityWebs {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Url", "http://web.hostname.example/Mobile/app/Teacher?insID=" + getIntent().getStringExtra("insID"));
        getIntent().putExtra("Title", "老师主页");
        super.onCreate(savedInstanceState);
    }
}
