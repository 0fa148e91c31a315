/*
 * Holds the data of a comment push notification, built from a string-to-string map of notification
 * fields. fromMap() reads each known key and turns the numeric and boolean fields into typed
 * values, and the getters expose the result unchanged. fromHtmlToNotification() renders the
 * comment text from HTML into a CharSequence for display.
 */
package ru.brilaro.android.model.notification;

import com.briletec.utils.UrlUtils;

import java.util.Map;

import ru.brilaro.android.html.HtmlRenderer;

public class CommentNotification {

    /**
     * Field names expected in the incoming map; a key that is missing gives null for the string
     * fields, since Map.get returns null.
     */
    private static final String KEY_STORY_ID = "story_id";
    private static final String KEY_COMMENT_ID = "comment_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_TEXT = "text";
    private static final String KEY_IMAGES = "images";
    private static final String KEY_VIDEOS = "videos";
    private static final String KEY_MEDIA_URL = "media_url";
    private static final String KEY_MEDIA_IS_PLAYED = "media_is_played";

    private int storyId;
    private int commentId;
    private String userName;
    private String userAvatar;
    private String text;
    /**
     * Counts of images and videos in the comment, carried as received; fromMap() gives -1 as the
     * fallback when a value is absent or does not parse.
     */
    private int images;
    private int videos;
    private String mediaUrl;
    private boolean mediaIsPlayed;

    /**
     * The id and count fields get a fallback of -1 and media_is_played gets false. Arguments go by
     * position, so keep their order matching the constructor.
     */
    public static CommentNotification fromMap(Map<String, String> params) {
        return new CommentNotification(UrlUtils.parseInt(params.get(KEY_STORY_ID), -1), UrlUtils.parseInt(params.get(KEY_COMMENT_ID), -1),
                params.get(KEY_USER_NAME), params.get(KEY_USER_AVATAR), params.get(KEY_TEXT), UrlUtils.parseInt(params.get(KEY_IMAGES), -1),
                UrlUtils.parseInt(params.get(KEY_VIDEOS), -1), params.get(KEY_MEDIA_URL), UrlUtils.parseBoolean(params.get(KEY_MEDIA_IS_PLAYED), false));
    }

    public CommentNotification(int storyId, int commentId, String userName, String userAvatar, String text, int images, int videos, String mediaUrl, boolean mediaIsPlayed) {
        this.storyId = storyId;
        this.commentId = commentId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.text = text;
        this.images = images;
        this.videos = videos;
        this.mediaUrl = mediaUrl;
        this.mediaIsPlayed = mediaIsPlayed;
    }

    /**
     * Renders the raw text field through HtmlRenderer each time it is called; the stored text
     * stays as HTML.
     */
    public CharSequence fromHtmlToNotification() {
        return HtmlRenderer.fromHtml(text);
    }

    public int getCommentId() {
        return commentId;
    }

    public int getImages() {
        return images;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getText() {
        return text;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public int getVideos() {
        return videos;
    }

    public boolean mediaIsPlayed() {
        return mediaIsPlayed;
    }
}
