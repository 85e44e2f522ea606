/*
 * Holds pages in place and spins them around the horizontal axis.
 */
package com.zalrodor.dealj.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

// 绕横轴翻转，页面留在原地，转过一半时换成下一页
public class FlipVerticalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-page.getWidth() * position);
        page.setRotationX(-180f * position);
        // Only the page within half a page of center shows, so the swap happens at position 0.5,
        // at -90 degrees.
        page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
    }
}
