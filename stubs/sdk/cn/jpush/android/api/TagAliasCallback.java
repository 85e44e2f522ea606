package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the push SDK's callback, which cannot be had here: answers a tag or alias request.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
