/*
 * Process-wide LRU bitmap cache held in one eagerly created instance. It is sized to an eighth of
 * the maximum heap, measured in kilobytes. put never overwrites an existing key, and recycle both
 * evicts and recycles a bitmap.
 */
package com.galnetec.jk.tv.widget;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapMemoryCache {

	private static final String logTag = "BitmapMemoryCache";

	private static BitmapMemoryCache instance = new BitmapMemoryCache();

	public static BitmapMemoryCache getInstance() {
		return instance;
	}

	private BitmapMemoryCache() {
		// Maximum memory available to this process, in kilobytes.
		int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024L);

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = memClass / 8;

		// The limit is in kilobytes; for example, a 256 MB heap gives 262144 KB / 8 = 32768 KB of
		// cache.
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Reports entry size in kilobytes, the same unit as the limit, so a 1024×1024
				// ARGB_8888 bitmap counts as 4096.
				return value.getByteCount() / 1024;
			}
		};
	}

	private LruCache<String, Bitmap> memoryCache;

	public void put(String imageKey, Bitmap bitmap) {
		// A key already present keeps its bitmap, and the new one is neither stored nor recycled
		// here.
		if (get(imageKey) == null) {
			memoryCache.put(imageKey, bitmap);
		}
	}

	public Bitmap get(String imageKey) {
		return memoryCache.get(imageKey);
	}

	/**
	 * The removed bitmap is recycled at once, so nothing that still holds it may draw it
	 * afterwards.
	 */
	public synchronized void recycle(String key) {
		if (key != null && memoryCache != null) {
			Bitmap bitmap = memoryCache.remove(key);
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}

}
