/*
 * Generic web-page screen that subclasses configure by putting Url and Title extras into the
 * intent before calling its onCreate. It enables JavaScript and keeps link clicks inside the
 * WebView. Both the back control and the system back key step through the page history before the
 * activity closes.
 */
package com.zalrodor.dealj.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrodor.dealj.R;

/**
 * 网页页面：extras "Url"（地址）和 "Title"（标题）
 */
public class ActivityWebs extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webs);
        ((TextView) findViewById(R.id.webs_title)).setText(getIntent().getStringExtra("Title"));
        findViewById(R.id.webs_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.webs_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        //页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("Url");
        // With no Url extra, the WebView stays empty and loads nothing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    //返回：网页能后退就后退，否则关闭
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity goes away; webView must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
