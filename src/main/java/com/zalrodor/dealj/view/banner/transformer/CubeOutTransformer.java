/*
 * Rotates pages about their shared edge, like the faces of a cube.
 */
package com.zalrodor.dealj.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

// 立方体外侧转动：页面绕相邻的边转开
public class CubeOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        // Position -0.5 gives -45 degrees around the right edge; at ±1 the page is edge-on.
        page.setRotationY(90f * position);
    }
}
