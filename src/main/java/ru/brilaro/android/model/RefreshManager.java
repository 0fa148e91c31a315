/*
 * Process-wide store of posts and comments waiting to be pushed to screens, kept in two LRU caches
 * keyed by entity id. It also holds the Context used for broadcasts. initInstance must run before
 * getInstance returns anything but null. Both caches can be written into a Bundle, and the
 * restored flag lets them be read back once per save.
 */
package ru.brilaro.android.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class RefreshManager {

    private final static String KEY_POST_ENTITIES = "ru.brilaro.android.model.RefreshManager.KEY_POST_ENTITIES";
    private final static String KEY_COMMENT_ENTITIES = "ru.brilaro.android.model.RefreshManager.KEY_COMMENT_ENTITIES";

    @SuppressLint("StaticFieldLeak")
    private static RefreshManager instance = null;

    /**
     * Returns null until initInstance has run.
     */
    public static RefreshManager getInstance() { return instance; }

    public  static void initInstance(@NonNull Context context) {
        // Only the first call creates the instance; the context of any later call is ignored.
        if (instance == null)
            instance = new RefreshManager(context);
    }

    private final Context context;
    private final LruEntitiesCache postsForUpdate = new LruEntitiesCache();
    private final LruEntitiesCache commentsForUpdate = new LruEntitiesCache();
    private boolean restored = false;

    private RefreshManager(@NonNull Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }




    public void putPostEntity(@NonNull EntityData entityData) {
        // An entity with an id already present replaces the earlier one and becomes most recently
        // used.
        postsForUpdate.put(entityData.getId(), entityData);
    }

    public void putCommentEntity(@NonNull EntityData entityData) {
        commentsForUpdate.put(entityData.getId(), entityData);
    }

    public EntityData getPostEntity(@NonNull Integer id) {
        return postsForUpdate.get(id);
    }

    public EntityData getCommentEntity(@NonNull Integer id) {
        return commentsForUpdate.get(id);
    }

    public Map<Integer, EntityData> getPostEntities() {
        // Returns a copy ordered least to most recently accessed; changing it does not affect the
        // cache.
        return postsForUpdate.snapshot();
    }

    public Map<Integer, EntityData> getCommentEntities() {
        return commentsForUpdate.snapshot();
    }





    public void saveInstanceState(@NonNull Bundle bundle) {
        // Resetting the flag lets the next restore after this save read the bundle again.
        restored = false;
        // An empty cache writes no key, so restore finds nothing and skips it.
        if (postsForUpdate.size() > 0) {
            saveCache(bundle, postsForUpdate, KEY_POST_ENTITIES);
        }
        if (commentsForUpdate.size() > 0) {
            saveCache(bundle, commentsForUpdate, KEY_COMMENT_ENTITIES);
        }
    }

    public void restoreInstanceState(@Nullable Bundle bundle) {
        // Only the first restore since start or since the last save applies; further calls, for
        // example from several DataUpdater instances, change nothing.
        if (!restored) {
            restored = true;
            restoreFromCache(bundle, postsForUpdate, KEY_POST_ENTITIES);
            restoreFromCache(bundle, commentsForUpdate, KEY_COMMENT_ENTITIES);
        }
    }

    public void clear() {
        postsForUpdate.evictAll();
        commentsForUpdate.evictAll();
    }




    private void saveCache(@NonNull Bundle bundle, LruEntitiesCache cache, String key) {
        Map<Integer, EntityData> snapshot = cache.snapshot();
        // The cast relies on the snapshot map being Serializable.
        bundle.putSerializable(key, (Serializable) snapshot);
    }

    private void restoreFromCache(@Nullable Bundle bundle, LruEntitiesCache cache, String key) {
        if ((bundle != null) && (bundle.containsKey(key))) {
            @SuppressWarnings("unchecked")
            Map<Integer, EntityData> posts = (Map<Integer, EntityData>) bundle.getSerializable(key);
            if (posts != null) {
                Set<Integer> keys = posts.keySet();
                for (Integer id : keys) {
                    // Restored entries merge into the current contents and are still capped at 500
                    // per cache.
                    cache.put(id, posts.get(id));
                }
            }
        }
    }
}
