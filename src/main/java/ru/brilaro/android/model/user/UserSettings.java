/*
 * Mirrors the answer of settings.get and settings.set, which Gson fills by the @SerializedName
 * keys. It is Serializable, so the change screens can return it in an Intent extra under
 * "userSettings". Only about has a setter, so every other value changes only when a new answer is
 * loaded. getTagMode turns the raw tags_fold_mode code into a TagsFoldMode value.
 */
package ru.brilaro.android.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.data.settings.model.TagsFoldMode;
import ru.brilaro.android.model.SocialData;

/**
 * The user's settings as settings.get / settings.set answer them.
 */
public class UserSettings implements Serializable {

    private String email;
    private int gender;
    private String phone;
    private String about;
    @SerializedName("user_name")
    private String nickname;
    @SerializedName("is_change_nickname_allowed")
    private boolean changeNicknameAllowed;
    @SerializedName("is_phone_changing_soon")
    private boolean phoneChangingSoon;
    @SerializedName("is_ads_disabled")
    private boolean adsDisabled;
    @SerializedName("is_disable_ads_allowed")
    private boolean disableAdsAllowed;
    @SerializedName("is_empty_password")
    private boolean emptyPassword;
    /**
     * The oauth key holds the linked social accounts; it stays null when the answer has no oauth
     * field.
     */
    @SerializedName("oauth")
    private ArrayList<SocialData> socialData;
    @SerializedName("show_adult_stories")
    private boolean showAdultStories;
    @SerializedName("show_horror_stories")
    private boolean showHorrorStories;
    @SerializedName("auto_play_story_gif")
    private boolean autoplayGif;
    @SerializedName("subs_rating_filter")
    private boolean subsRatingFilter;
    @SerializedName("min_rating_stories")
    private int minRatingStories;
    @SerializedName("community_min_rating")
    private int communityMinRating;
    @SerializedName("max_comments_branch_depth")
    private int maxCommentsBranchDepth;
    /**
     * Raw integer code with no getter of its own; getTagMode maps it to a mode.
     */
    @SerializedName("tags_fold_mode")
    private int tagsFoldMode;
    /**
     * A double, unlike the other rating thresholds, which are ints.
     */
    @SerializedName("top_list_min_rating")
    private double topUserMinRating;

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isChangeNicknameAllowed() {
        return changeNicknameAllowed;
    }

    public boolean isPhoneChangingSoon() {
        return phoneChangingSoon;
    }

    public boolean isAdsDisabled() {
        return adsDisabled;
    }

    public boolean isDisableAdsAllowed() {
        return disableAdsAllowed;
    }

    public boolean isEmptyPassword() {
        return emptyPassword;
    }

    public ArrayList<SocialData> getSocialData() {
        return socialData;
    }

    public boolean isShowAdultStories() {
        return showAdultStories;
    }

    public boolean isShowHorrorStories() {
        return showHorrorStories;
    }

    public boolean isAutoplayGif() {
        return autoplayGif;
    }

    public boolean getSubsRatingFilter() {
        return subsRatingFilter;
    }

    public int getMinRatingStories() {
        return minRatingStories;
    }

    public int getCommunityMinRating() {
        return communityMinRating;
    }

    public int getMaxCommentsBranchDepth() {
        return maxCommentsBranchDepth;
    }

    public double getTopUserMinRating() {
        return topUserMinRating;
    }

    /**
     * How tags are folded under posts; an unknown code folds several.
     */
    public TagsFoldMode getTagMode() {
        // Linear search by getType code where the first match wins, so two modes sharing a code
        // would resolve to the earlier one in declaration order.
        for (TagsFoldMode mode : TagsFoldMode.values()) {
            if (mode.getType() == tagsFoldMode) return mode;
        }
        // Example: an answer without tags_fold_mode leaves the field at 0, which returns Several
        // unless some mode's getType() is 0.
        return TagsFoldMode.Several;
    }
}
