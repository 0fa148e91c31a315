/*
 * User profile parsed by Gson from the JSON keys named in SerializedName. It covers counters,
 * rating, ban and slow-mode state, ignore flags, awards and a personal note. Most members are
 * plain getters, but a few add logic: joining ban reasons into one string, returning an empty note
 * instead of null, and requiring ban history for the banned flag. Setters exist only for the about
 * text, avatar, note, subscription and the two ignore flags, so only these can change after
 * parsing.
 */
package ru.brilaro.android.model.profile;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Profile implements Serializable {

    /**
     * Compared against the gender field. Any other number, including 0 when the key is absent,
     * matches neither.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("about")
    private String about;
    @SerializedName("signup_date")
    private long signupDate;
    @SerializedName("user_ban_time")
    private long banDate;
    private double rating;
    @SerializedName("is_subscribed")
    private boolean isSubscribed;
    @SerializedName("pluses_count")
    private int plusesCount;
    @SerializedName("minuses_count")
    private int minusesCount;
    @SerializedName("subscribers_count")
    private int subscribersCount;
    @SerializedName("stories_count")
    private int postsCount;
    @SerializedName("comments_count")
    private int commentsCount;
    @SerializedName("is_advert_blogs_user")
    private boolean isAdvertBlogUser;
    private String avatar;
    private String approved;
    @SerializedName("is_user_banned")
    private boolean isBanned;
    @SerializedName("is_user_fully_banned")
    private boolean isFullyBanned;
    /**
     * Stays null when the key is absent. isBanned checks for that, while getBanReason iterates it
     * directly.
     */
    @SerializedName("public_ban_history")
    private ArrayList<BanHistory> banHistory;
    @SerializedName("is_rating_ban")
    private boolean isRatingBan;
    private String note;
    @SerializedName("current_user_id")
    private int currentUserId;
    @SerializedName("is_ignored_in_stories")
    private boolean isIgnoredInStories;
    @SerializedName("is_ignored_in_comments")
    private boolean isIgnoredInComment;
    @SerializedName("stories_hot_count")
    private int hotPostsCount;
    @SerializedName("registration_duration")
    private String registrationDuration;
    private ArrayList<Award> awards;
    @SerializedName("is_slow_mode_enabled")
    private boolean isSlowMode;
    @SerializedName("slow_mode_text")
    private String slowModeError;
    private int gender;
    @SerializedName("can_block_author")
    private boolean canBlockAuthor;

    public Profile() {
    }

    public String getAbout() {
        return about;
    }

    public String getApproved() {
        return approved;
    }

    public String getAvatar() {
        return avatar;
    }

    public ArrayList<Award> getAwards() {
        return awards;
    }

    public long getBanDate() {
        return banDate;
    }

    public String getBanReason() {
        // Joins the non-empty reasons in order, lowercased and separated by ", ". The separator is
        // added only once the builder already holds text, so reasons "Spam", "" and "Flood" give
        // "spam, flood", and an empty history gives an empty string.
        StringBuilder result = new StringBuilder();
        for (BanHistory banHistoryItem : banHistory) {
            if (!TextUtils.isEmpty(banHistoryItem.getReason())) {
                result.append(result.length() > 0 ? ", " : "").append(banHistoryItem.getReason().toLowerCase());
            }
        }
        return result.toString();
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public int getGender() {
        return gender;
    }

    public int getHotPostsCount() {
        return hotPostsCount;
    }

    public int getMinusesCount() {
        return minusesCount;
    }

    /**
     * A missing note comes back as an empty string, so callers can display or compare it without a
     * null check.
     */
    public String getNote() {
        String res = note;
        return res != null ? res : "";
    }

    public int getPlusesCount() {
        return plusesCount;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public double getRating() {
        return rating;
    }

    public String getRegistrationDuration() {
        return registrationDuration;
    }

    public long getSignupDate() {
        return signupDate;
    }

    public String getSlowModeError() {
        return slowModeError;
    }

    public int getSubscribersCount() {
        return subscribersCount;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isBanned() {
        // Reports banned only when the flag is set and ban history is present, so a flag without
        // history reads as not banned.
        return isBanned && banHistory != null;
    }

    public boolean isCanBlockAuthor() {
        return canBlockAuthor;
    }

    /**
     * Backed by the is_advert_blogs_user key rather than a field of its own name.
     */
    public boolean isCompany() {
        return isAdvertBlogUser;
    }

    public boolean isFullyBanned() {
        return isFullyBanned;
    }

    public boolean isIgnoredInComment() {
        return isIgnoredInComment;
    }

    public boolean isIgnoredInStories() {
        return isIgnoredInStories;
    }

    public boolean isRatingBan() {
        return isRatingBan;
    }

    public boolean isSlowMode() {
        return isSlowMode;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIgnoredInComment(boolean ignoredInComment) {
        isIgnoredInComment = ignoredInComment;
    }

    public void setIgnoredInStories(boolean ignoredInStories) {
        isIgnoredInStories = ignoredInStories;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }
}
