/*
 * Holds, for the whole process, the posts and comments that were changed or deleted, plus the
 * subscription entities, so other screens can pick up those edits. Each set sits in its own LRU
 * cache of up to 500 entries, keyed by entity id, or by user id for subscriptions. initInstance
 * must run first, or getInstance returns null. saveInstanceState writes the non-empty caches into
 * a Bundle, and restoreInstanceState refills only the empty caches, once per save.
 */
package ru.brilaro.android.model.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import ru.brilaro.android.model.EntityData;

/**
 * Хранит обновлённые и удалённые посты, комментарии и подписки.
 */
public class RefreshManager {
    /**
     * Bundle keys; each one written by saveInstanceState is read back by the matching
     * restoreFromCache call.
     */
    private static final String KEY_POST_ENTITIES = "ru.brilaro.android.model.managers.RefreshManager.KEY_POST_ENTITIES";
    private static final String KEY_COMMENT_ENTITIES = "ru.brilaro.android.model.managers.RefreshManager.KEY_COMMENT_ENTITIES";
    private static final String KEY_POST_REMOVE_ENTITIES = "ru.brilaro.android.model.managers.RefreshManager.KEY_POST_REMOVE_ENTITIES";
    private static final String KEY_COMMENT_REMOVE_ENTITIES = "ru.brilaro.android.model.managers.RefreshManager.KEY_COMMENT_REMOVE_ENTITIES";
    private static final String KEY_SUBS_ENTITIES = "ru.brilaro.android.model.managers.RefreshManager.KEY_SUBS_ENTITIES";

    @SuppressLint("StaticFieldLeak")
    private static RefreshManager instance;

    public static RefreshManager getInstance() {
        return instance;
    }

    /**
     * Creates the singleton only on the first call; later calls keep the original Context.
     */
    public static void initInstance(Context context) {
        if (instance == null) instance = new RefreshManager(context);
    }

    private final LruEntitiesCache postsForUpdate = new LruEntitiesCache();
    private final LruEntitiesCache postsForRemove = new LruEntitiesCache();

    private final LruEntitiesCache commentsForUpdate = new LruEntitiesCache();
    private final LruEntitiesCache commentsForRemove = new LruEntitiesCache();

    private final LruSubsEntitiesCache subs = new LruSubsEntitiesCache();

    /**
     * Set by the first restore and cleared by each save, so only the first screen restoring after
     * a save refills the caches.
     */
    private boolean restored = false;

    private final Context context;

    private RefreshManager(Context context) {
        this.context = context;
    }

    /**
     * Empties all five caches; the restored flag is left as it is.
     */
    public void clear() {
        postsForUpdate.evictAll();
        commentsForUpdate.evictAll();

        postsForRemove.evictAll();
        commentsForRemove.evictAll();

        subs.evictAll();
    }

    public Map<Integer, EntityData> getCommentEntities() {
        // snapshot returns a copy, so callers can iterate it while the cache changes; a single
        // get, unlike snapshot, also marks the entry as recently used.
        return commentsForUpdate.snapshot();
    }

    public EntityData getCommentEntity(Integer sid) {
        return commentsForUpdate.get(sid);
    }

    public Map<Integer, EntityData> getCommentRemoveEntities() {
        return commentsForRemove.snapshot();
    }

    public Context getContext() {
        return context;
    }

    public Map<Integer, EntityData> getPostEntities() {
        return postsForUpdate.snapshot();
    }

    public EntityData getPostEntity(Integer sid) {
        return postsForUpdate.get(sid);
    }

    public Map<Integer, EntityData> getPostRemoveEntities() {
        return postsForRemove.snapshot();
    }

    public Map<Integer, SubsEntity> getSubsEntities() {
        return subs.snapshot();
    }

    public void putCommentEntity(EntityData entity) {
        // A second put for the same id replaces the earlier entity; past 500 ids the least
        // recently used one is dropped.
        commentsForUpdate.put(entity.getId(), entity);
    }

    public void putCommentRemoveEntity(EntityData entity) {
        commentsForRemove.put(entity.getId(), entity);
    }

    public void putPostEntity(EntityData entity) {
        postsForUpdate.put(entity.getId(), entity);
    }

    public void putPostRemoveEntity(EntityData entity) {
        postsForRemove.put(entity.getId(), entity);
    }

    public void putSubsEntity(SubsEntity entity) {
        // Keyed by user id, so each user keeps only their latest subscription entity.
        subs.put(entity.getUserId(), entity);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        if (restored) return;

        restored = true;

        restoreFromCache(savedInstanceState, postsForUpdate, KEY_POST_ENTITIES);
        restoreFromCache(savedInstanceState, commentsForUpdate, KEY_COMMENT_ENTITIES);

        restoreFromCache(savedInstanceState, postsForRemove, KEY_POST_REMOVE_ENTITIES);
        restoreFromCache(savedInstanceState, commentsForRemove, KEY_COMMENT_REMOVE_ENTITIES);

        restoreFromCache(savedInstanceState, subs, KEY_SUBS_ENTITIES);
    }

    public void saveInstanceState(Bundle outState) {
        // Clearing the flag lets the next restoreInstanceState run; empty caches write no key,
        // which restore treats as nothing to load.
        restored = false;
        if (postsForUpdate.size() > 0) {
            saveCache(outState, postsForUpdate, KEY_POST_ENTITIES);
        }

        if (postsForRemove.size() > 0) {
            saveCache(outState, postsForRemove, KEY_POST_REMOVE_ENTITIES);
        }

        if (commentsForUpdate.size() > 0) {
            saveCache(outState, commentsForUpdate, KEY_COMMENT_ENTITIES);
        }

        if (commentsForRemove.size() > 0) {
            saveCache(outState, commentsForRemove, KEY_COMMENT_REMOVE_ENTITIES);
        }

        if (subs.size() > 0) {
            saveCache(outState, subs, KEY_SUBS_ENTITIES);
        }
    }

    private void restoreFromCache(Bundle savedInstanceState, LruEntitiesCache cache, String key) {
        // Skips a cache that already holds entries, so data gathered in this process wins over the
        // bundle.
        if (savedInstanceState == null || !savedInstanceState.containsKey(key)
            //нет сохранённых данных либо кеш уже заполнен
            || (cache != null && !cache.snapshot().isEmpty())) {
            return;
        }

        Map<Integer, EntityData> entities = (Map<Integer, EntityData>) savedInstanceState
            .getSerializable(key);
        if (entities == null) return;

        Set<Integer> keys = entities.keySet();
        for (Integer keyId : keys) cache.put(keyId, entities.get(keyId));
    }

    /**
     * Same steps as the overload above, applied to the subscriptions cache.
     */
    private void restoreFromCache(Bundle savedInstanceState, LruSubsEntitiesCache cache, String key) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(key)
            //нет сохранённых данных либо кеш уже заполнен
            || (cache != null && !cache.snapshot().isEmpty())) {
            return;
        }

        Map<Integer, SubsEntity> entities = (Map<Integer, SubsEntity>) savedInstanceState
            .getSerializable(key);
        if (entities == null) return;

        Set<Integer> keys = entities.keySet();
        for (Integer keyId : keys) cache.put(keyId, entities.get(keyId));
    }

    private void saveCache(Bundle outState, LruEntitiesCache cache, String key) {
        // The cast holds because LruCache.snapshot returns a LinkedHashMap, which is Serializable.
        outState.putSerializable(key, (Serializable) cache.snapshot());
    }

    private void saveCache(Bundle outState, LruSubsEntitiesCache cache, String key) {
        outState.putSerializable(key, ((Serializable) cache.snapshot()));
    }
}
