/*
 * Bounded cache of EntityData by integer key, holding at most 500 entries and evicting the least
 * recently used.
 */
package ru.brilaro.android.model.managers;

import android.util.LruCache;

import ru.brilaro.android.model.EntityData;

/**
 * Кеш изменённых комментариев и постов.
 */
public class LruEntitiesCache extends LruCache<Integer, EntityData> {
    private static final int MAX_SIZE = 500;

    public LruEntitiesCache() {
        super(MAX_SIZE);
    }
}
