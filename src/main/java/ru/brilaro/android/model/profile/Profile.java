package ru.brilaro.android.model.profile;

import O3.c_2;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Profile implements Serializable {

    /**
     * getGender returns the raw int: 0 when unset, and any other value unchanged.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    @c_2("user_id")
    private int userId;
    @c_2("user_name")
    private String userName;
    @c_2("about")
    private String about;
    @c_2("signup_date")
    private long signupDate;
    @c_2("user_ban_time")
    private long banDate;
    private double rating;
    @c_2("is_subscribed")
    private boolean isSubscribed;
    @c_2("pluses_count")
    private int plusesCount;
    @c_2("minuses_count")
    private int minusesCount;
    @c_2("subscribers_count")
    private int subscribersCount;
    @c_2("stories_count")
    private int postsCount;
    @c_2("comments_count")
    private int commentsCount;
    @c_2("is_advert_blogs_user")
    private boolean isAdvertBlogUser;
    private String avatar;
    private String approved;
    @c_2("is_user_banned")
    private boolean isBanned;
    @c_2("is_user_fully_banned")
    private boolean isFullyBanned;
    @c_2("public_ban_history")
    private ArrayList<BanHistory> banHistory;
    @c_2("is_rating_ban")
    private boolean isRatingBan;
    private String note;
    @c_2("current_user_id")
    private int currentUserId;
    @c_2("is_ignored_in_stories")
    private boolean isIgnoredInStories;
    @c_2("is_ignored_in_comments")
    private boolean isIgnoredInComment;
    @c_2("stories_hot_count")
    private int hotPostsCount;
    @c_2("registration_duration")
    private String registrationDuration;
    private ArrayList<Award> awards;
    @c_2("is_slow_mode_enabled")
    private boolean isSlowMode;
    @c_2("slow_mode_text")
    private String slowModeError;
    private int gender;
    @c_2("can_block_author")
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

    /**
     * Returns the field itself, which is null unless it is filled in.
     */
    public ArrayList<Award> getAwards() {
        return awards;
    }

    public long getBanDate() {
        return banDate;
    }

    /**
     * Joins the non-empty reasons, lowercased, with ", ". For example, "Spam", "" and "Flood" give
     * "spam, flood". With no reasons the result is "". banHistory must be non-null here;
     * isBanned() returning true guarantees that.
     */
    public String getBanReason() {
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

    public String getNote() {
        String res = note;
        // Never returns null; a missing note reads as "".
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
        // True only when the ban flag is set and a history list is present, so getBanReason can
        // run after a true result.
        return isBanned && banHistory != null;
    }

    public boolean isCanBlockAuthor() {
        return canBlockAuthor;
    }

    /**
     * Reads the advert-blogs flag.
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
