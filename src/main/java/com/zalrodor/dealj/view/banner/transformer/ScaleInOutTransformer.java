/*
 * Shrinks pages toward their outer edge as they move off center.
 */
package com.zalrodor.dealj.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

// 滑动时以外侧的边为轴缩小离开、放大进入
public class ScaleInOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Scale falls linearly to 0 at one page away. Position -0.25 gives 0.75, pivoted on the
        // left edge.
        float scale = Math.max(0f, 1f - Math.abs(position));
        page.setPivotX(position < 0 ? 0f : page.getWidth());
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
