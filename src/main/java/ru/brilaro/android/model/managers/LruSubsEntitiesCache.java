package ru.brilaro.android.model.managers;

import android.util.LruCache;

/**
 * Кеш сущностей подписок по идентификатору пользователя.
 */
public class LruSubsEntitiesCache extends LruCache<Integer, SubsEntity> {
    /**
     * Holds at most 500 entries. The least recently used are evicted first.
     */
    private static final int MAX_SIZE = 500;

    public LruSubsEntitiesCache() {
        super(MAX_SIZE);
    }
}
