/*
 * Holds the options for one image load, which MediaUtils.loadImage reads through the getters. An
 * instance is made only through create, which pairs a new request with an inner builder. Each
 * builder method writes straight into the enclosing request and returns the builder, and build
 * returns that same request, so any builder call made after build still changes it. Options never
 * set keep their defaults: width and height -1, animated true, the other flags false,
 * placeholderRes 0 and the references null.
 */
package ru.brilaro.android.utils;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

public class ImageRequest {
	private int placeholderRes;
	private View progressView;
	private boolean showOnLoad;
	private String url;
	private ImageView placeholderView = null;
	private ImageView imageView;
	private Transformation transformation;
	private boolean fadeIn;
	/**
	 * -1 means no explicit size. loadImage overrides the size only when both values are above
	 * zero, and otherwise falls back to the view's layout params.
	 */
	private int width = -1;
	private int height = -1;
	private boolean circleCrop = false;
	private boolean centerCrop = false;
	private boolean disableAutoplay = false;
	/**
	 * While this is true, loadImage shows the loaded drawable as is. When it is false, the
	 * drawable is drawn over a white layer unless it is an autoplaying GIF.
	 */
	private boolean animated = true;

	private ImageRequest() {
	}

	public static ImageRequestBuilder create(ImageView imageView, String url) {
		// The qualified creation binds the builder to the new request, so the builder and the
		// request share one set of fields.
		return new ImageRequest().new ImageRequestBuilder(imageView, url);
	}

	public boolean isShowOnLoad() {
		return showOnLoad;
	}

	public int getHeight() {
		return height;
	}

	public String getUrl() {
		return url;
	}

	public ImageView getPlaceholderView() {
		return placeholderView;
	}

	public int getPlaceholderRes() {
		return placeholderRes;
	}

	public View getProgressView() {
		return progressView;
	}

	public ImageView imageView() {
		return imageView;
	}

	public Transformation getTransformation() {
		return transformation;
	}

	public int getWidth() {
		return width;
	}

	public boolean isCircleCrop() {
		return circleCrop;
	}

	public boolean isCenterCrop() {
		return centerCrop;
	}

	public boolean isDisableAutoplay() {
		return disableAutoplay;
	}

	public boolean isFadeIn() {
		return fadeIn;
	}

	public boolean animated() {
		return animated;
	}

	public class ImageRequestBuilder {
		private ImageRequestBuilder(ImageView imageView, String url) {
			ImageRequest.this.imageView = imageView;
			ImageRequest.this.url = url;
		}

		public ImageRequestBuilder circleCrop() {
			ImageRequest.this.circleCrop = true;
			return this;
		}

		public ImageRequestBuilder centerCrop() {
			ImageRequest.this.centerCrop = true;
			return this;
		}

		public ImageRequestBuilder disableAutoplay() {
			ImageRequest.this.disableAutoplay = true;
			return this;
		}

		public ImageRequestBuilder animated(boolean animated) {
			ImageRequest.this.animated = animated;
			return this;
		}

		/**
		 * When set, loadImage picks the dark placeholder and keeps the progress view visible after
		 * a static image loads.
		 */
		public ImageRequestBuilder showOnLoad(boolean show) {
			ImageRequest.this.showOnLoad = show;
			return this;
		}

		public ImageRequestBuilder size(int width, int height) {
			ImageRequest.this.width = width;
			ImageRequest.this.height = height;
			return this;
		}

		public ImageRequestBuilder placeholder(ImageView placeholderView) {
			ImageRequest.this.placeholderView = placeholderView;
			return this;
		}

		/**
		 * loadImage passes this to Glide unless it is -1, while the placeholder fallback uses it
		 * unless it is 0.
		 */
		public ImageRequestBuilder placeholderRes(int placeholderRes) {
			ImageRequest.this.placeholderRes = placeholderRes;
			return this;
		}

		public ImageRequestBuilder progressView(View progressView) {
			ImageRequest.this.progressView = progressView;
			return this;
		}

		public ImageRequestBuilder transformation(Transformation transformation) {
			ImageRequest.this.transformation = transformation;
			return this;
		}

		public ImageRequestBuilder fadeIn() {
			ImageRequest.this.fadeIn = true;
			return this;
		}

		public ImageRequest build() {
			return ImageRequest.this;
		}
	}
}
