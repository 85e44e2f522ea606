/*
 * A row of equal-width text tabs that keeps one tab selected. Once linked to a ViewPager, a tab
 * click jumps the pager without animation, and a page change selects the matching tab. Selection
 * only sets each tab's selected state, which its ColorStateList colours.
 */
package com.zalrodor.dealj.view.bottom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrodor.dealj.R;

import java.util.ArrayList;
import java.util.List;

// 底部导航栏：一排等宽的标签，选中的标签文字变红
public class BottomTabView extends LinearLayout {

    /**
     * Holds only the tabs, not centerView, so list indices match page indices.
     */
    private final List<TabItemView> tabItemViews = new ArrayList<>();
    private ViewPager viewPager;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTabItemViews(List<TabItemView> items) {
        setTabItemViews(items, null);
    }

    // centerView 放在标签的正中间
    public void setTabItemViews(List<TabItemView> items, View centerView) {
        removeAllViews();
        tabItemViews.clear();
        tabItemViews.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            // centerView goes before tab size/2: 4 tabs split 2 and 2, and 5 tabs split 2 and 3.
            if (centerView != null && i == items.size() / 2) {
                addView(centerView);
            }
            final int index = i;
            items.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (viewPager != null) {
                        // false jumps without scrolling. A resulting page change selects the same
                        // tab again through the listener.
                        viewPager.setCurrentItem(index, false);
                    }
                }
            });
            addView(items.get(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Tab 0 starts selected; an empty list selects nothing.
        select(0);
    }

    public void setUpWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Matches the tabs to the pager's current page at link time.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            // A position past the last tab leaves every tab unselected.
            tabItemViews.get(i).setSelected(i == position);
        }
    }

    // 一个标签：标题文字，未选中灰色，选中红色
    public static class TabItemView extends TextView {

        public TabItemView(Context context, String title) {
            super(context);
            setText(title);
            setGravity(Gravity.CENTER);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            // The first matching state set wins: selected gives R.color.red, and the empty set
            // gives grey to all other states.
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{ContextCompat.getColor(context, R.color.red), Color.GRAY}));
        }
    }
}
