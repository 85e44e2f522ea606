/*
 * A title-less dialog showing the team-list page in a JavaScript-enabled WebView, with a close
 * button that dismisses it.
 */
package com.zalrodor.dealj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrodor.dealj.R;

// 战队列表网页，带“关闭”
public class ZhanDuiDialog extends Dialog {

    public ZhanDuiDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_zhandui);
        WebView webView = findViewById(R.id.zhandui_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient()); // 链接在本 WebView 里打开
        // Loading begins in the constructor, before show() is called.
        webView.loadUrl("http://web.hostname.example/Mobile/app/TeamList");
        findViewById(R.id.zhandui_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
