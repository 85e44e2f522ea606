/*
 * Binds a list of DataBean items to recycled ListView rows. A row is inflated only when no view is
 * offered for reuse, its four TextViews are found once and kept in a ViewHolder in the view's tag,
 * and every getView call rewrites all four texts.
 */
package com.zalrodor.dealj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrodor.dealj.R;
import com.zalrodor.dealj.retrofit.bean.BeanFragmentNewsPageListViewSix;

import java.util.List;

/**
 * 当前持单列表：每行显示品种、方向、价格和时间。
 */
public class AdapterFragmentNewsPageListViewSix extends BaseAdapter {

    private List<BeanFragmentNewsPageListViewSix.DataBean> data;
    private Context mContext;

    public AdapterFragmentNewsPageListViewSix(Context mContext, List<BeanFragmentNewsPageListViewSix.DataBean> data) {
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
        // New rows are inflated with attachToRoot false, so the ListView can add them itself;
        // recycled rows take their holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newspage_six, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.item_product = convertView.findViewById(R.id.item_six_product);
            viewHolder.item_direction = convertView.findViewById(R.id.item_six_direction);
            viewHolder.item_price = convertView.findViewById(R.id.item_six_price);
            viewHolder.item_time = convertView.findViewById(R.id.item_six_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The item is fetched once and all four fields are rewritten, because a recycled row still
        // holds the previous item's text.
        BeanFragmentNewsPageListViewSix.DataBean item = data.get(position);
        viewHolder.item_product.setText("" + item.getProduct());
        viewHolder.item_direction.setText("" + item.getDirection());
        // Concatenation hands setText a String whatever type getPrice returns; a null value shows
        // as the text null.
        viewHolder.item_price.setText("" + item.getPrice());
        viewHolder.item_time.setText("" + item.getTime());
        return convertView;
    }

    class ViewHolder {
        TextView item_product, item_direction, item_price, item_time;
    }
}
