/*
 * Holds a comment's HTML body and its attached images and videos. getText and getSmallText render
 * the HTML to styled text at post and comment text sizes through the shared static getText, each
 * with its own transient cache that is reset when the app theme changes. getTopCommentMedia and
 * convertToAttachedImages turn the attachments into media items for display, images first and then
 * videos.
 */
package ru.brilaro.android.model.comment;

import android.content.Context;

import androidx.annotation.DimenRes;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.html.HtmlRenderer;
import ru.brilaro.android.model.AttachedImage;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.VideoData;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.SpanTextHelper;

public class CommentDescData implements Serializable{

	/**
	 * Raw HTML body, returned unchanged by getHtml.
	 */
	private String text;
	private ArrayList<ImageData> images;
	private ArrayList<VideoData> videos;
	/**
	 * Transient, so they can be null after deserialization; getText and getSmallText recreate them
	 * when null before use.
	 */
	private transient FormattedTextCache main = new FormattedTextCache();
	private transient FormattedTextCache small = new FormattedTextCache();
	private transient FormattedTextCache smaller = new FormattedTextCache();

	public String getHtml() {
		return text;
	}

	/**
	 * Renders at the post_text_size dimension; getSmallText uses comment_text_size with a separate
	 * cache.
	 */
	public CharSequence getText(Context context) {
		if (main == null)
			main = new FormattedTextCache();
		return getText(context, getHtml(), R.dimen.post_text_size, main);
	}

	public CharSequence getSmallText(Context context) {
		if (small == null)
			small = new FormattedTextCache();
		return getText(context, getHtml(), R.dimen.comment_text_size, small);
	}

	public ArrayList<ImageData> getImages() {
		return images;
	}

	/**
	 * Keeps the original order, taking only entries whose isGif is true; getOnlyImages does the
	 * same with isImage.
	 */
	public ArrayList<ImageData> getOnlyGifs() {
		ArrayList<ImageData> gifs = new ArrayList<>();
		for (int i = 0; i < getImages().size(); i++) {
			if (getImages().get(i).isGif())
				gifs.add(getImages().get(i));
		}
		return gifs;
	}
	public ArrayList<VideoData> getVideos() {
		return videos;
	}
	
	public ArrayList<ImageData> getOnlyImages() {
		ArrayList<ImageData> images = new ArrayList<>();
		for (int i = 0; i < getImages().size(); i++) {
			if (getImages().get(i).isImage())
				images.add(getImages().get(i));
		}
		return images;
	}

	public boolean hasMedia(){
		// True when either the image list or the video list has entries.
		return !images.isEmpty() || !videos.isEmpty();
	}

	/**
	 * Shows all attachments when there are at most 3, otherwise just 2, taking images before
	 * videos. Example: 2 images and 1 video give all 3; 3 images and 2 videos give 2 images; 1
	 * image and 4 videos give that image and 1 video.
	 */
	public ArrayList<CommentItem> getTopCommentMedia() {
		ArrayList<CommentItem> result = new ArrayList<>();
		//all items when there are at most 3, otherwise only 2; images go first
		int count = getImages().size() + getVideos().size() > 3 ? 2 : (getImages().size() + getVideos().size());

		for (int i = 0; result.size() < count && i < getImages().size(); i++) {
			result.add(new CommentImageItem(getImages().get(i)));
		}

		for (int i = 0; result.size() < count && i < getVideos().size(); i++) {
			result.add(new CommentVideoItem(getVideos().get(i)));
		}

		return result;
	}

	/**
	 * Images come first, using the preferred large URL for all three address arguments and passing
	 * their GIF flag; videos follow with their URL and thumbnail and a false GIF flag.
	 */
	public ArrayList<AttachedImage> convertToAttachedImages() {
		ArrayList<AttachedImage> media = new ArrayList<>();
		for (ImageData imageData : images) {
			media.add(new AttachedImage(imageData.getPreferLarge(), imageData.getPreferLarge(), imageData.getPreferLarge(), imageData.isGif()));
		}
		for (VideoData videoData : videos) {
			media.add(new AttachedImage(videoData.getUrl(), videoData.getThumb(), videoData.getThumb(), false));
		}
		return media;
	}

	/**
	 * Shared by both text sizes: reuses the target cache unless it was built under another theme,
	 * otherwise renders the HTML with the link background colour taken from the current theme,
	 * trims outer whitespace and stamps the cache with that theme. The theme stamp is needed
	 * because the link colour depends on the theme.
	 */
	private static CharSequence getText(Context context, String html, @DimenRes int textSize, FormattedTextCache target){

		if (target.getThemeName() != null && target.getThemeName() != Settings.getInstance().getTheme()) {
			target.setFormattedText(null);
		}
		if (target.getFormattedText() != null)
			return target.getFormattedText();
		CharSequence res = HtmlRenderer.render(context, html, false, textSize, AppUtils.resolveAttrResourceId(context, R.attr.backgroundLink), HtmlRenderer.HtmlMode.NO, null);
		target.setFormattedText(SpanTextHelper.trimWhitespace(res));
		target.setThemeName(Settings.getInstance().getTheme());
		return target.getFormattedText();
	}
	

	
}
