/*
 * Static helpers that pass an image URL and a callback to a DivImageLoader and return the loader's
 * LoadReference unchanged.
 */
package app.imageloading;

import com.yandex.div.core.images.DivImageDownloadCallback;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.images.LoadReference;

public abstract class ImageLoading {
	/**
	 * 忽略 priority，直接委托给 DivImageLoader。
	 */
	public static LoadReference loadImage(
		DivImageLoader loader,
		String imageUrl,
		DivImageDownloadCallback callback,
		int priority
	) {
		return loader.loadImage(imageUrl, callback);
	}

	public static LoadReference loadImageBytes(
		DivImageLoader loader,
		String imageUrl,
		DivImageDownloadCallback callback,
		int priority
	) {
		// Does the same forwarding as loadImage, routed to the loader's loadImageBytes method.
		return loader.loadImageBytes(imageUrl, callback);
	}
}
