/*
 * Fixes the order in which subclass fragments set up: views are found first, then listeners are
 * attached and data is loaded. initListener and initData may therefore use fields assigned in
 * initView. Every step runs again each time the view is created.
 */
package com.zalrodor.dealj.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 碎片基类：加载 getLayout() 的布局，再依次调用 initView、initListener、initData。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    //布局资源
    protected abstract int getLayout();

    //设置监听
    protected abstract void initListener();

    //找到控件
    public abstract void initView(View view);

    //加载数据
    public abstract void initData();
}
