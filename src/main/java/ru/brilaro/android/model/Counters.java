/*
 * Gson-mapped snapshot of per-user counts (new messages, new subscriptions, notifications,
 * available comments, new advert blogs) plus a slow-mode flag and its text. Absent keys leave the
 * counts at 0, the flag false and the text null.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

public class Counters {
    @SerializedName("new_messages_count")
    private int newMessagesCount;
    @SerializedName("new_subs_count")
    private int newSubsCount;
    @SerializedName("notification_count")
    private int notificationCount;
    @SerializedName("available_comments_count")
    private int availableComments;

    @SerializedName("new_advert_blogs_count")
    private int newAdvertBlogsCount;

    @SerializedName("is_slow_mode_enabled")
    private boolean isSlowMode;

    @SerializedName("slow_mode_text")
    private String slowModeError;

    public int getAvailableComments() {
        return availableComments;
    }

    public int getNewAdvertBlogsCount() {
        return newAdvertBlogsCount;
    }

    public int getNewMessagesCount() {
        return newMessagesCount;
    }

    public int getNewSubsCount() {
        return newSubsCount;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public String getSlowModeError() {
        return slowModeError;
    }

    public boolean isSlowMode() {
        return isSlowMode;
    }

    /**
     * Only available comments, advert blog count and subscription count have setters, so only
     * these can change locally after parsing, and the rest stay as parsed.
     */
    public void setAvailableComments(int availableComments) {
        this.availableComments = availableComments;
    }

    public void setNewAdvertBlogsCount(int newAdvertBlogsCount) {
        this.newAdvertBlogsCount = newAdvertBlogsCount;
    }

    public void setNewSubsCount(int newSubsCount) {
        this.newSubsCount = newSubsCount;
    }
}
