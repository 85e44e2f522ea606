/*
 * A self-contained image carousel. Callers chain setters, then start() copies the images into
 * pages, installs a ViewPager adapter over them, fills the title bar and schedules the turn
 * Runnable on a main-looper Handler. That Runnable advances one page every DELAY ms and wraps to
 * the first. pages is read by the adapter, the title bar and the timer, and it is replaced only in
 * start(). Attaching to a window restarts the timer and detaching cancels it.
 */
package com.zalrodor.dealj.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrodor.dealj.interfaces.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

// 轮播图：ViewPager 加底部的标题栏（样式 3：标题和页码 "i/n"），每 3 秒自动翻到下一页，到最后一页后回到第一页
public class Banner extends FrameLayout {

    private static final int DELAY = 3000;

    /**
     * Bound to the main looper, so turns and transformer changes run on the UI thread whichever
     * thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager viewPager;
    private final LinearLayout titleBar;
    private final TextView titleView;
    private final TextView numView;
    private List<?> images = new ArrayList<>();
    /**
     * Setters only change images. The adapter reads pages, so new images appear only after start()
     * runs again.
     */
    private List<Object> pages = new ArrayList<>(); // start() 时的图片
    private final List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private int bannerStyle;
    private OnBannerListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Wraps at the end: with 4 pages, item 3 goes to (3+1)%4 = 0. play() posts this only
            // for two or more pages, so the modulus is never zero.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            handler.postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(0x66000000);
        // 8 dp in pixels: at density 3 that is 24 px on the sides and 12 px above and below.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        titleBar.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        numView = new TextView(context);
        numView.setTextColor(Color.WHITE);
        titleBar.addView(numView);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public Banner setImages(List<?> imageList) {
        // null becomes an empty list, so the next start() hides the banner.
        images = imageList == null ? new ArrayList<>() : imageList;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    /**
     * Copied, so later edits to the caller's list have no effect. Pages past the last title show
     * an empty title.
     */
    public Banner setBannerTitles(List<String> titleList) {
        titles.clear();
        if (titleList != null) {
            titles.addAll(titleList);
        }
        return this;
    }

    public Banner setBannerStyle(int style) {
        bannerStyle = style;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        listener = l;
        return this;
    }

    // 可在任何线程调用：交给 UI 线程设置翻页动画
    public Banner setBannerAnimation(final Class<? extends ViewPager.PageTransformer> transformer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Needs a public no-argument constructor. Any failure is thrown on the main
                    // thread, not to the caller of setBannerAnimation.
                    viewPager.setPageTransformer(true, transformer.newInstance());
                } catch (Exception e) {
                    throw new IllegalArgumentException("Cannot create " + transformer, e);
                }
            }
        });
        return this;
    }

    // 建立各页并开始自动翻页；没有图片时整个控件不显示
    public Banner start() {
        // A copy, so edits to the caller's list cannot change getCount() behind the ViewPager.
        pages = new ArrayList<Object>(images);
        setVisibility(pages.isEmpty() ? GONE : VISIBLE);
        titleBar.setVisibility(bannerStyle == 3 ? VISIBLE : GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), pages.get(position), imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is fixed per page and matches the index in the list given
                            // before start().
                            listener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Fills the title bar for the first page; later pages are filled by the page-change
        // listener.
        showTitle(0);
        play();
        return this;
    }

    private void showTitle(int position) {
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        // Numbers are 1-based: position 2 of 5 pages reads "3/5".
        numView.setText((position + 1) + "/" + pages.size());
    }

    // 两张以上才自动翻页
    private void play() {
        // Removing first keeps a repeated start() or a re-attach from running two chains of turns.
        handler.removeCallbacks(turn);
        if (pages.size() > 1) {
            handler.postDelayed(turn, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning pages while off the window; onAttachedToWindow resumes them through
        // play().
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
