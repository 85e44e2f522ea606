/*
 * ListView adapter that shows one row per list item. It inflates the row layout only when no view
 * is offered for reuse, and keeps the title and time TextViews in a ViewHolder stored in the
 * view's tag.
 */
package com.zalrodor.dealj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrodor.dealj.R;
import com.zalrodor.dealj.retrofit.bean.BeanFragmentNewsPageListViewFour;

import java.util.List;

/**
 * 重磅数据列表：每行显示标题和发布时间。
 */
public class AdapterFragmentNewsPageListViewFour extends BaseAdapter {

    private List<BeanFragmentNewsPageListViewFour.DataBean> data;
    private Context mContext;

    public AdapterFragmentNewsPageListViewFour(Context mContext, List<BeanFragmentNewsPageListViewFour.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never asks getItem or getView for a
        // position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated with attachToRoot false, so the ListView can add them itself.
        // Recycled rows reuse the holder in their tag, which avoids findViewById on every scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newspage_four, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.item_title = convertView.findViewById(R.id.item_four_title);
            viewHolder.item_time = convertView.findViewById(R.id.item_four_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string always passes a String to setText, so a null value
        // shows as the text null and a numeric value is never taken as a resource id.
        viewHolder.item_title.setText("" + data.get(position).getTitle());
        viewHolder.item_time.setText("" + data.get(position).getReleaseTime());
        return convertView;
    }

    class ViewHolder {
        TextView item_title, item_time;
    }
}
