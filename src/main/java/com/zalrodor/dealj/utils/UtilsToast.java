/*
 * Shows a toast at once. A non-zero gravity is applied with no x or y offset.
 */
package com.zalrodor.dealj.utils;

import android.content.Context;
import android.widget.Toast;

public class UtilsToast {

    //gravity 为 0 时保持默认位置
    public static void startToast(Context context, String text, int duration, int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
