/*
 * Callback that receives the position of the banner page that was clicked.
 */
package com.zalrodor.dealj.interfaces;

// Banner 某一页被点击
public interface OnBannerListener {
    void OnBannerClick(int position);
}
