package ru.brilaro.android.utils;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

/**
 * Process-wide cache of decoded drawables (image previews, GIFs) by their url key, so a viewer can
 * show what a list already loaded. Holds the most recently used entries.
 */
public class LruDrawableCache extends LruCache<String, Drawable> {

    private static final int MAX_ENTRIES = 20;

    private static LruDrawableCache instance;

    private LruDrawableCache() {
        super(MAX_ENTRIES);
    }

    public static synchronized LruDrawableCache getInstance() {
        if (instance == null) instance = new LruDrawableCache();
        return instance;
    }
}
