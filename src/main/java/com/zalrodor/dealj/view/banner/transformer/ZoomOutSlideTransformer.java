/*
 * Shrinks and dims sliding pages and pulls them toward center.
 */
package com.zalrodor.dealj.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

// 滑动时页面缩小（最小 0.85）、变淡，彼此靠拢
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0.85f, 1f - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(-Math.signum(position) * page.getWidth() * (1f - scale) / 2);
        // Alpha maps scale 0.85 to 1 onto 0.5 to 1. Position 0.1 gives scale 0.9, alpha about 0.67
        // and a shift of -0.05 width.
        page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
    }
}
