package com.zalrodor.dealj.view.banner;

import android.content.Context;
import android.widget.ImageView;

// Banner 用它把 setImages 给的一项（地址、资源 id 等）画进一页的 ImageView
public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
