/*
 * Pairs a notification category key with its bell and push flags as one Serializable value. The
 * string constants match the JSON keys in NotificationSettings, so getPayload() identifies which
 * category the held flags belong to.
 */
package ru.brilaro.android.model.notification;

import java.io.Serializable;

public class NotificationSettingsPayload implements Serializable {

    /**
     * Each constant equals the SerializedName of the NotificationSettings field with the same
     * meaning. For example, INTERESTING_COMMUNITY is "interesting_communities" and STORY_IN_SOCIAL
     * is "story_social_publish".
     */
    public final static String COMMENT_INCOMING = "comment_incoming";
    public final static String COMMENT_MENTION = "comment_mention";
    public final static String COMMUNITY_STORY_MOVE = "community_story_move";
    public final static String COMMUNITY_MANAGE = "community_manage";
    public final static String MODERATOR_USER_ACTION = "moderator_user_action";
    public final static String MODERATOR_STORY_ACTION = "moderator_story_action";
    public final static String COMMUNITY_STORY_REJECT = "community_story_reject";
    public final static String INTERESTING_EVENTS = "interesting_events";
    public final static String INTERESTING_STORIES = "interesting_stories";
    public final static String INTERESTING_COMMUNITY = "interesting_communities";
    public final static String STORY_IN_HOT = "story_in_hot";
    public final static String TAG_EDIT = "tag_edit";
    public final static String STORY_IN_SOCIAL = "story_social_publish";
    public final static String NEW_DONATION = "new_donation";
    public final static String DONATION_TECHNICAL = "donation_technical";
    public final static String STORY_REPLY = "story_reply";
    public final static String BRILARO_NEWS = "brilaro_news";
    public final static String OTHER = "other";

    /**
     * The category key, normally one of the constants above; the constructor stores any string
     * without checking it.
     */
    private String payload;
    /**
     * The flags for that category, held by reference, so later changes to the object show up here.
     */
    private NotificationSettingTypes types;

    public NotificationSettingsPayload(String payload, NotificationSettingTypes types) {
        this.payload = payload;
        this.types = types;
    }

    public String getPayload() {
        return payload;
    }

    public NotificationSettingTypes getTypes() {
        return types;
    }
}
