package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the push service's SDK, which cannot be had here. It keeps the last tags and alias
 * that the app set and answers each call's callback with 0 (success).
 */
public class JPushInterface {

    public static Set<String> tags = new HashSet<String>();
    public static String alias;

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = new HashSet<String>(newTags);
        callback.gotResult(0, alias, tags);
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        callback.gotResult(0, alias, tags);
    }
}
