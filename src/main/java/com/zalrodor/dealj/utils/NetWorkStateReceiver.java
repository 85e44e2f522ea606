/*
 * Broadcast receiver that asks ConnectivityManager for the active network on each broadcast and
 * shows a short toast when there is none or it is not connected.
 */
package com.zalrodor.dealj.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态变化时，没有可用网络则提示
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    private Context mContext;

    public NetWorkStateReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // Uses the stored context when there is one and falls back to the receiver's own, so a
            // null constructor argument still shows the toast.
            Toast.makeText(mContext != null ? mContext : context, "网络连接已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
