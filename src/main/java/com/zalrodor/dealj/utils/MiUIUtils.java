/*
 * Switches the status bar text between dark and light for one activity's window. It first tries a
 * vendor-specific extra window flag found by reflection. If any reflective step throws, it falls
 * back on API 23 and later to toggling SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and below 23 it does
 * nothing.
 */
package com.zalrodor.dealj.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * 状态栏字体颜色：MIUI 用它自己的窗口标志，其他系统（6.0+）用 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
 */
public class MiUIUtils {

    private Activity activity;

    public MiUIUtils(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarFontDark(boolean dark) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed as the mask, so a value of flag sets it and a value of 0 clears
            // it; the early return then skips the standard flag.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return;
        } catch (Exception e) {
            //不是 MIUI
        }
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int vis = decor.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(vis);
        }
    }
}
