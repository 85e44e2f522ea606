/*
 * Runs a subclass's lazyLoad once per created view, and only when the view exists and the
 * user-visible hint is true. onViewCreated and setUserVisibleHint both call tryLoad, so whichever
 * of the two arrives last triggers the load. onDestroyView resets both flags, so a rebuilt view
 * loads again. Subclasses supply the layout id through setContentView and find widgets through the
 * findViewById helper.
 */
package com.zalrodor.dealj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载碎片：视图已建好并且对用户可见时，lazyLoad() 只执行一次（每个视图一次）。
 * ViewPager 的 FragmentPagerAdapter 先调用 setUserVisibleHint(false)，成为当前页时再调用 true。
 */
public abstract class PreStrainFragment extends Fragment {

    private View rootView;
    //视图已建好
    private boolean isPrepared;
    //已加载过
    private boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    private void tryLoad() {
        // The visibility hint can arrive before any view exists, so isPrepared stops lazyLoad from
        // running with no widgets to fill.
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again later gets its own first load.
        isPrepared = false;
        isLoaded = false;
    }

    //在布局里查找控件
    protected <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    //布局资源
    protected abstract int setContentView();

    //第一次可见时加载数据
    protected abstract void lazyLoad();
}
