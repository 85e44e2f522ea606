/*
 * Turns a server action string into an Intent and starts it. When the name is unknown, is not an
 * Activity, or fails to launch, it shows a short toast instead of crashing.
 */
package com.zalrodor.dealj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalrodor.dealj.activity.ActivityWebs;

/**
 * 按服务器给的 ActionUrlNative 跳转：http(s) 地址用 ActivityWebs 打开，
 * 否则 "ActivityName?key=value&key2=value2" 打开 activity 包里的同名页面。
 */
public class UtilsWhereAreWeGoing {

    private static final String ACTIVITY_PACKAGE = "com.zalrodor.dealj.activity.";

    public static void tryToDo(Context context, String actionUrlNative, String title) {
        if (actionUrlNative == null || actionUrlNative.length() == 0) {
            return;
        }
        Intent intent;
        if (actionUrlNative.startsWith("http://") || actionUrlNative.startsWith("https://")) {
            intent = new Intent(context, ActivityWebs.class);
            intent.putExtra("Url", actionUrlNative);
            intent.putExtra("Title", title);
        } else {
            int q = actionUrlNative.indexOf('?');
            // Without '?' the whole string is the name; "ActivityNews?id=7" gives q 12 and name
            // ActivityNews.
            String name = q < 0 ? actionUrlNative : actionUrlNative.substring(0, q);
            try {
                Class<?> cls = Class.forName(ACTIVITY_PACKAGE + name);
                // An existing class that is not an Activity takes the same toast path as a missing
                // one.
                if (!Activity.class.isAssignableFrom(cls)) {
                    throw new ClassNotFoundException(name);
                }
                intent = new Intent(context, cls);
            } catch (ClassNotFoundException e) {
                Toast.makeText(context, "暂不支持该页面", Toast.LENGTH_SHORT).show();
                return;
            }
            if (q >= 0) {
                // Each pair splits at its first '=', so "a=b=c" gives key a and value "b=c". A
                // pair with no key, such as "flag" or "=x", becomes an empty-string extra under
                // its whole text. Empty pieces from "&&" are skipped.
                for (String pair : actionUrlNative.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                    } else if (pair.length() > 0) {
                        intent.putExtra(pair, "");
                    }
                }
            }
        }
        // A non-Activity context such as the application cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "暂不支持该页面", Toast.LENGTH_SHORT).show();
        }
    }
}
