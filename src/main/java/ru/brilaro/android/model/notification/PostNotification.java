/*
 * Holds the data of a post push notification, built from a string-to-string map of notification
 * fields. fromMap() reads the story id, author, title, text, media details, a separate
 * notification title and a navigation target, turning the numeric and boolean fields into typed
 * values. The getters return the values unchanged, and fromHtmlToNotification() renders the text
 * from HTML into a CharSequence.
 */
package ru.brilaro.android.model.notification;

import com.briletec.utils.UrlUtils;

import java.util.Map;

import ru.brilaro.android.html.HtmlRenderer;

public class PostNotification {

    /**
     * Map keys read by fromMap(). A missing key gives null for the string fields.
     */
    private static final String KEY_STORY_ID = "story_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT = "text";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_NOTIFICATION_TITLE = "notification_title";
    /**
     * The only public key here, so code outside the class can read the navigation value straight
     * from a raw map.
     */
    public static final String KEY_NAVIGATE_TO = "navigate_to";
    private static final String KEY_IMAGES = "images";
    private static final String KEY_VIDEOS = "videos";
    private static final String KEY_MEDIA_URL = "media_url";
    private static final String KEY_MEDIA_IS_PLAYED = "media_is_played";

    private int storyId;
    private String userName;
    private String userAvatar;
    private String title;
    private String text;
    /**
     * Image and video counts; -1 when the value is absent or does not parse.
     */
    private int images;
    private int videos;
    /**
     * A separate notification title, kept apart from the post's own title field.
     */
    private String notificationTitle;
    private String navigateTo;
    private String mediaUrl;
    private boolean mediaIsPlayed;

    /**
     * The id and counts get -1 as the fallback and media_is_played gets false. Many of the
     * arguments are Strings, so a swap in position would compile but put values into the wrong
     * fields. notificationTitle and navigateTo come last.
     */
    public static PostNotification fromMap(Map<String, String> params) {
        return new PostNotification(UrlUtils.parseInt(params.get(KEY_STORY_ID), -1), params.get(KEY_USER_NAME), params.get(KEY_USER_AVATAR), params.get(KEY_TITLE),
                params.get(KEY_TEXT), UrlUtils.parseInt(params.get(KEY_IMAGES), -1), UrlUtils.parseInt(params.get(KEY_VIDEOS), -1), params.get(KEY_MEDIA_URL), UrlUtils.parseBoolean(params.get(KEY_MEDIA_IS_PLAYED), false), params.get(KEY_NOTIFICATION_TITLE), params.get(KEY_NAVIGATE_TO));
    }

    /**
     * Argument order: id, author name and avatar, title, text, counts, media URL and flag,
     * notification title, navigation target.
     */
    public PostNotification(int storyId, String userName, String userAvatar, String title, String text, int images, int videos,
                            String mediaUrl, boolean mediaIsPlayed, String notificationTitle, String navigateTo) {
        this.storyId = storyId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.title = title;
        this.text = text;
        this.images = images;
        this.videos = videos;
        this.mediaUrl = mediaUrl;
        this.mediaIsPlayed = mediaIsPlayed;
        this.notificationTitle = notificationTitle;
        this.navigateTo = navigateTo;
    }

    /**
     * Renders only the text field from HTML through HtmlRenderer; the title and notificationTitle
     * are returned as stored.
     */
    public CharSequence fromHtmlToNotification(){
        return HtmlRenderer.fromHtml(text);
    }

    public int getImages() {
        return images;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * Returns the navigate_to value as received, or null if the map did not contain it.
     */
    public String getNavigateTo() {
        return navigateTo;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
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
