/*
 * Keeps pages centred and scales and fades them by their distance from center.
 */
package com.zalrodor.dealj.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

// 页面留在中间：当前页缩小淡出，下一页从小放大
public class ZoomInTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Position 0.4 gives scale and alpha 0.6; at ±1 or beyond, both are 0.
        float scale = Math.max(0f, 1f - Math.abs(position));
        page.setTranslationX(-page.getWidth() * position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
    }
}
