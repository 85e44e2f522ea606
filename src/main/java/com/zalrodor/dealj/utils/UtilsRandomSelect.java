/*
 * Picks one random index shared by parallel URL and title lists and hands that pair to
 * UtilsWhereAreWeGoing.tryToDo.
 */
package com.zalrodor.dealj.utils;

import android.content.Context;

import java.util.List;
import java.util.Random;

public class UtilsRandomSelect {

    //随机选一条头条打开
    public static void startString(Context context, List<String> urls, List<String> titles) {
        if (urls == null || titles == null) {
            return;
        }
        // With 5 URLs and 3 titles, only indices 0 to 2 are drawn.
        int size = Math.min(urls.size(), titles.size());
        if (size == 0) {
            return;
        }
        int i = new Random().nextInt(size);
        UtilsWhereAreWeGoing.tryToDo(context, urls.get(i), titles.get(i));
    }
}
