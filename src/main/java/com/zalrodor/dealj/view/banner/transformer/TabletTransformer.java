/*
 * Tilts each page around its vertical centre line as it slides.
 */
package com.zalrodor.dealj.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

// 像平板转动一样，页面绕中线斜转
public class TabletTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        // 30 degrees per page of offset: position 1 tilts -30 and position -1 tilts 30.
        page.setRotationY(-30f * position);
    }
}
