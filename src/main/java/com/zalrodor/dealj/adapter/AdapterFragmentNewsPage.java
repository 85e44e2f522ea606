/*
 * Serves a fixed array of fragments to a ViewPager: position n returns element n and the page
 * count is the array length, so the array must be non-null and positions stay inside it.
 */
package com.zalrodor.dealj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AdapterFragmentNewsPage extends FragmentPagerAdapter {

    private Fragment[] fragmentsNews = null;

    public AdapterFragmentNewsPage(FragmentManager fm, Fragment[] fragmentsNews) {
        super(fm);
        this.fragmentsNews = fragmentsNews;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsNews[position];
    }

    @Override
    public int getCount() {
        return fragmentsNews.length;
    }
}
