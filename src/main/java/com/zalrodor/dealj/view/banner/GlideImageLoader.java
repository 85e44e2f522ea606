/*
 * Passes each Banner page item to Glide's load(Object), which fetches it and sets it on the
 * ImageView.
 */
package com.zalrodor.dealj.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
