/*
 * Fades and grows the incoming right page where it stands.
 */
package com.zalrodor.dealj.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

// 左边的页照常滑走，右边的页在原地由小变大、淡入
public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Clamping leaves every left page at p = 0, so it is untouched. Position 0.5 gives alpha
        // 0.5, scale 0.875 and a half-width shift that holds the page still.
        float p = Math.min(1f, Math.max(0f, position));
        page.setAlpha(1f - p);
        page.setTranslationX(-page.getWidth() * p);
        page.setScaleX(1f - 0.25f * p);
        page.setScaleY(1f - 0.25f * p);
    }
}
