/*
 * Shrinks and fades pages about their centre as they slide.
 */
package com.zalrodor.dealj.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

// 滑动时页面以中心缩小（最小一半）并淡出
public class ZoomOutTranformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Capped at 1, so pages a full page or more away stay at half size and transparent.
        // Position 0.5 gives scale 0.75 and alpha 0.5.
        float d = Math.min(1f, Math.abs(position));
        page.setScaleX(1f - d / 2);
        page.setScaleY(1f - d / 2);
        page.setAlpha(1f - d);
    }
}
