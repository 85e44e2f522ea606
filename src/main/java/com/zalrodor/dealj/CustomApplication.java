/*
 * Keeps app-wide state in static fields: five lists of banner and headline data that
 * ActivitySplash refills from the server config, and a list of the activities that have been
 * created and not yet destroyed. Lifecycle callbacks registered in onCreate keep that list
 * current, and appExit finishes every activity on it and then empties it.
 */
package com.zalrodor.dealj;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存启动配置里的 Banner 与头条数据，并记录所有打开的页面，以便一次全部关闭。
 */
public class CustomApplication extends Application {

    //Banner 图片、标题、跳转地址（ActivitySplash 填写）
    public static List<String> bannerImages = new ArrayList<>();
    /**
     * Index-aligned with bannerImages: ActivitySplash adds one entry to each of the three banner
     * lists per banner, so entry i of each list describes the same banner.
     */
    public static List<String> bannerTitles = new ArrayList<>();
    public static List<String> bannerActionUrlNatives = new ArrayList<>();
    //头条标题与跳转地址
    public static List<String> bannerContentTitle = new ArrayList<>();
    /**
     * Index-aligned with bannerContentTitle, with one entry per headline.
     */
    public static List<String> bannerContentActionUrlNative = new ArrayList<>();

    //仍然打开着的页面
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in the Application's onCreate, which runs before any activity is created, so
        // every activity passes through these callbacks.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this removal the static list would keep destroyed activities reachable.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    //关闭所有页面
    public static void appExit() {
        // A copy is walked, since a finishing activity may leave the list while we go.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities that are already finishing are skipped, so finish is not requested for
            // them a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once, so the later onActivityDestroyed calls of the finishing
        // activities find nothing left to remove.
        activities.clear();
    }
}
