/*
 * Builds the main screen's three bottom tabs by giving BottomTabBaseActivity a list of fragments
 * and a list of tab views in the same order: home, news, mine.
 */
package com.zalrodor.dealj.activity;

import android.support.v4.app.Fragment;

import com.zalrodor.dealj.activity.custom_bottom_view.BottomTabBaseActivity;
import com.zalrodor.dealj.fragment.FragmentHomePage;
import com.zalrodor.dealj.fragment.FragmentMine;
import com.zalrodor.dealj.fragment.FragmentNewsPage;
import com.zalrodor.dealj.view.bottom.BottomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、资讯、我的三个标签页。
 */
public class ActivityMain extends BottomTabBaseActivity {

    // The pager adapter asks for the list on every getItem and getCount, so it is built once.
    private List<Fragment> fragments;

    @Override
    protected List<Fragment> getFragments() {
        // Lazy creation means that every call returns the same three fragment instances.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new FragmentHomePage(this));
            fragments.add(new FragmentNewsPage(this));
            fragments.add(new FragmentMine(this));
        }
        return fragments;
    }

    @Override
    protected List<BottomTabView.TabItemView> getTabViews() {
        // Tab views, unlike fragments, are rebuilt on each call; their order must match
        // getFragments.
        List<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();
        tabItemViews.add(new BottomTabView.TabItemView(this, "首页"));
        tabItemViews.add(new BottomTabView.TabItemView(this, "资讯"));
        tabItemViews.add(new BottomTabView.TabItemView(this, "我的"));
        return tabItemViews;
    }
}
