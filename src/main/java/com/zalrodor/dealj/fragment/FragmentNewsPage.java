/*
 * Builds a two-page tab screen: a ViewPager holding two child fragments, with two title TextViews
 * above it. Tapping a title calls setCurrentItem with its index. The pager's page-change listener
 * then recolors the titles, so swipes and taps both reach selectTitle through onPageSelected. The
 * titles array follows the same order as the fragment array given to the adapter, so index 0 is
 * both the first title and the first page.
 */
package com.zalrodor.dealj.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrodor.dealj.R;
import com.zalrodor.dealj.adapter.AdapterFragmentNewsPage;

/**
 * 资讯页：重磅数据与当前持单两页，点标题或滑动切换，选中的标题显示为红色。
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentNewsPage extends Fragment {

    // Handed to both child fragments; it stays null when the no-argument constructor is used.
    private Context mContext = null;
    private ViewPager viewPager;
    private TextView[] titles;

    public FragmentNewsPage() {
    }

    public FragmentNewsPage(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newspage, container, false);
        viewPager = view.findViewById(R.id.fragment_newspage_viewpager);
        titles = new TextView[]{view.findViewById(R.id.fragment_newspage_four),
                view.findViewById(R.id.fragment_newspage_six)};

        viewPager.setAdapter(new AdapterFragmentNewsPage(getChildFragmentManager(),
                new Fragment[]{new FragmentNewsPageFourBack(mContext), new FragmentNewsPageSix(mContext)}));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });

        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            titles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        // Colors the first title at start, since the pager begins on page 0 without any swipe or
        // tap.
        selectTitle(0);
        return view;
    }

    //选中的标题变红
    private void selectTitle(int position) {
        for (int i = 0; i < titles.length; i++) {
            // Exactly one title, the one whose index equals position, gets the red resource color;
            // every other title is set to dark gray.
            titles[i].setTextColor(i == position ? getResources().getColor(R.color.red) : Color.DKGRAY);
        }
    }
}
