/*
 * Keeps pages on the right in place under the current page.
 */
package com.zalrodor.dealj.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

// 当前页滑走，露出压在下面不动的下一页
public class StackTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Right-hand offsets are cancelled, up to one page width; left pages get 0 and slide
        // normally.
        page.setTranslationX(-page.getWidth() * Math.min(1f, Math.max(0f, position)));
    }
}
