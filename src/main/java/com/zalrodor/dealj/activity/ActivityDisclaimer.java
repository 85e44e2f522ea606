/*
 * Shows the disclaimer layout, whose text comes from resources rather than from code. The back
 * control just finishes the activity, which returns to whichever page opened it.
 */
package com.zalrodor.dealj.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalrodor.dealj.R;

/**
 * 免责声明（文字在 strings.xml 的 disclaimer）
 */
public class ActivityDisclaimer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        findViewById(R.id.disclaimer_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
