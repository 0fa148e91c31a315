/*
 * An LRU cache of entities by integer id, holding at most 500 entries.
 */
package ru.brilaro.android.model;

import android.util.LruCache;

public class LruEntitiesCache extends LruCache<Integer, EntityData> {

    private static final int MAX_SIZE = 500;

    public LruEntitiesCache() {
        super(MAX_SIZE);
    }
}
