/*
 * Models the user's notification preferences as one NotificationSettingTypes per category, filled
 * from JSON by Gson through the SerializedName keys. Each category holds its own bell and push
 * flags, and the getters and setters expose them one at a time. The JSON keys are the same strings
 * as the constants in NotificationSettingsPayload, so a payload key can name the field it belongs
 * to.
 */
package ru.brilaro.android.model.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationSettings implements Serializable {

    /**
     * Categories for incoming comments and mentions. Like every field here, this stays null when
     * the key is absent from the JSON Gson reads.
     */
    @SerializedName("comment_incoming")
    private NotificationSettingTypes commentIncoming;

    @SerializedName("comment_mention")
    private NotificationSettingTypes commentMention;

    /**
     * Community categories: a story moved, community management and a rejected story.
     */
    @SerializedName("community_story_move")
    private NotificationSettingTypes communityStoryMove;

    @SerializedName("community_manage")
    private NotificationSettingTypes communityManage;

    /**
     * Categories for moderator actions on the user and on their stories.
     */
    @SerializedName("moderator_user_action")
    private NotificationSettingTypes moderatorUserAction;

    @SerializedName("moderator_story_action")
    private NotificationSettingTypes moderatorStoryAction;

    @SerializedName("community_story_reject")
    private NotificationSettingTypes communityStoryReject;

    /**
     * Recommendation categories; the Java name interestingCommunity maps to the plural key
     * "interesting_communities".
     */
    @SerializedName("interesting_events")
    private NotificationSettingTypes interestingEvents;

    @SerializedName("interesting_stories")
    private NotificationSettingTypes interestingStories;

    /**
     * Unlike the other fields, this one is read through getInterestingCommunity() but has no
     * setter in this class.
     */
    @SerializedName("interesting_communities")
    private NotificationSettingTypes interestingCommunity;

    /**
     * Categories about the user's own stories: replies, being in hot, tag edits and social
     * publishing.
     */
    @SerializedName("story_reply")
    private NotificationSettingTypes storyReply;

    @SerializedName("story_in_hot")
    private NotificationSettingTypes storyInHot;

    @SerializedName("tag_edit")
    private NotificationSettingTypes tagEdit;

    /**
     * The Java name storyInSocial differs from its JSON key "story_social_publish";
     * NotificationSettingsPayload.STORY_IN_SOCIAL uses the same key.
     */
    @SerializedName("story_social_publish")
    private NotificationSettingTypes storyInSocial;

    /**
     * Donation categories: new donations and technical donation messages.
     */
    @SerializedName("new_donation")
    private NotificationSettingTypes newDonation;

    @SerializedName("donation_technical")
    private NotificationSettingTypes donationTechnical;

    /**
     * Service news and a catch-all "other" category.
     */
    @SerializedName("brilaro_news")
    private NotificationSettingTypes brilaroNews;

    @SerializedName("other")
    private NotificationSettingTypes other;

    /**
     * No-argument constructor; every category starts null, so callers must check a getter's result
     * before reading its flags.
     */
    public NotificationSettings() {
    }

    /**
     * The getters return the stored object itself, not a copy, so changing its bell or push flag
     * changes these settings directly.
     */
    public NotificationSettingTypes getCommentIncoming() {
        return commentIncoming;
    }

    public NotificationSettingTypes getCommentMention() {
        return commentMention;
    }

    public NotificationSettingTypes getCommunityStoryMove() {
        return communityStoryMove;
    }

    public NotificationSettingTypes getCommunityManage() {
        return communityManage;
    }

    public NotificationSettingTypes getModeratorUserAction() {
        return moderatorUserAction;
    }

    public NotificationSettingTypes getModeratorStoryAction() {
        return moderatorStoryAction;
    }

    public NotificationSettingTypes getCommunityStoryReject() {
        return communityStoryReject;
    }

    public NotificationSettingTypes getInterestingEvents() {
        return interestingEvents;
    }

    public NotificationSettingTypes getInterestingStories() {
        return interestingStories;
    }

    public NotificationSettingTypes getInterestingCommunity() {
        return interestingCommunity;
    }

    public NotificationSettingTypes getStoryInHot() {
        return storyInHot;
    }

    public NotificationSettingTypes getTagEdit() {
        return tagEdit;
    }

    public NotificationSettingTypes getStoryInSocial() {
        return storyInSocial;
    }

    public NotificationSettingTypes getNewDonation() {
        return newDonation;
    }

    public NotificationSettingTypes getDonationTechnical() {
        return donationTechnical;
    }

    public NotificationSettingTypes getStoryReply() {
        return storyReply;
    }

    public NotificationSettingTypes getBrilaroNews() {
        return brilaroNews;
    }

    public NotificationSettingTypes getOther() {
        return other;
    }

    /**
     * Each setter replaces the whole category object, and passing null clears it.
     */
    public void setCommentIncoming(NotificationSettingTypes commentIncoming) {
        this.commentIncoming = commentIncoming;
    }

    public void setCommentMention(NotificationSettingTypes commentMention) {
        this.commentMention = commentMention;
    }

    public void setCommunityStoryMove(NotificationSettingTypes communityStoryMove) {
        this.communityStoryMove = communityStoryMove;
    }

    public void setCommunityManage(NotificationSettingTypes communityManage) {
        this.communityManage = communityManage;
    }

    public void setModeratorUserAction(NotificationSettingTypes moderatorUserAction) {
        this.moderatorUserAction = moderatorUserAction;
    }

    public void setModeratorStoryAction(NotificationSettingTypes moderatorStoryAction) {
        this.moderatorStoryAction = moderatorStoryAction;
    }

    public void setCommunityStoryReject(NotificationSettingTypes communityStoryReject) {
        this.communityStoryReject = communityStoryReject;
    }

    public void setInterestingEvents(NotificationSettingTypes interestingEvents) {
        this.interestingEvents = interestingEvents;
    }

    public void setInterestingStories(NotificationSettingTypes interestingStories) {
        this.interestingStories = interestingStories;
    }

    /**
     * Replaces the story_in_hot category object.
     */
    public void setStoryInHot(NotificationSettingTypes storyInHot) {
        this.storyInHot = storyInHot;
    }

    public void setTagEdit(NotificationSettingTypes tagEdit) {
        this.tagEdit = tagEdit;
    }

    public void setStoryInSocial(NotificationSettingTypes storyInSocial) {
        this.storyInSocial = storyInSocial;
    }

    public void setNewDonation(NotificationSettingTypes newDonation) {
        this.newDonation = newDonation;
    }

    public void setDonationTechnical(NotificationSettingTypes donationTechnical) {
        this.donationTechnical = donationTechnical;
    }

    public void setStoryReply(NotificationSettingTypes storyReply) {
        this.storyReply = storyReply;
    }

    public void setBrilaroNews(NotificationSettingTypes brilaroNews) {
        this.brilaroNews = brilaroNews;
    }

    public void setOther(NotificationSettingTypes other) {
        this.other = other;
    }
}
