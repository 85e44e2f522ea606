/*
 * A title-less dialog with an image and a close button. Tapping the image opens ActivityWebs on
 * the account-application page and dismisses the dialog; close only dismisses it.
 */
package com.zalrodor.dealj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.zalrodor.dealj.R;
import com.zalrodor.dealj.activity.ActivityWebs;
import com.zalrodor.dealj.utils.SharedPreferencesUtils;

// 启动时的开户广告：点图片打开开户申请页，点“关闭”关掉
public class AdDialog extends Dialog {

    public AdDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ad);
        findViewById(R.id.ad_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityWebs.class);
                // Uses the stored "Account" preference, or the built-in address if none is stored.
                // The "" + turns the returned Object into the String the extra needs.
                intent.putExtra("Url", "" + SharedPreferencesUtils.getParam(context, "Account", "http://web.hostname.example/Mobile/app/ApplyAccount?v=JYXGJSJY"));
                intent.putExtra("Title", "开户申请");
                context.startActivity(intent);
                // Dismissed after the start call, so the dialog closes once the web page has been
                // requested.
                dismiss();
            }
        });
        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
