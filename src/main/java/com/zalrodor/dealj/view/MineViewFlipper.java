/*
 * A ViewFlipper that fades between its views every 3 seconds. setViews swaps all of them and flips
 * only when there are two or more.
 */
package com.zalrodor.dealj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

// 首页头条轮播：两条以上时自动翻页
public class MineViewFlipper extends ViewFlipper {

    public MineViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setViews(List<View> views) {
        // Stopped first, so replacing with zero or one view leaves the flipper still.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (views.size() >= 2) {
            startFlipping();
        }
    }
}
