/*
 * An LRU bitmap cache whose capacity and entry sizes are both counted in KiB. By default it holds
 * up to one eighth of the maximum heap; with a 256 MiB heap that is a capacity of 32768 KiB.
 */
package com.briletec.utils;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class LruBitmapCache<K> extends LruCache<K, Bitmap> {

	public static int getBitmapSize(Bitmap value) {
		return value.getByteCount();
	}

	public static final float DEFAULT_FACTOR = 0.125f;

	public LruBitmapCache() {
		this(DEFAULT_FACTOR);
	}

	public LruBitmapCache(float factor) {
		this((long) (Runtime.getRuntime().maxMemory() * factor));
	}

	public LruBitmapCache(long maxSize) {
		super((int) (maxSize / 1024));
	}

	@Override
	protected int sizeOf(K key, Bitmap value) {
		// Rounds down, so a 4,000,000-byte bitmap counts as 3906 and one under 1024 bytes counts
		// as 0.
		return getBitmapSize(value) / 1024;
	}

}
