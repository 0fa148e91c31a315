/*
 * Serializable set of app-wide values parsed from snake_case keys through Gson annotations: guide
 * and onboarding flags, two promo buttons, experiments, profile removal state and start-screen
 * theme info. Values are only read through getters after construction. The all-arguments
 * constructor fills every field except promoButtonTopbar, which stays null on that path.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import com.google.gson.annotations.Expose;

import splash.SplashThemeInfo;

import java.io.Serializable;
import java.util.List;

import ru.brilaro.android.model.user.Experiment;

public class CommonSettings implements Serializable {
    @Expose(deserialize = false)
    private String notification;
    @SerializedName("show_api_user_guide")
    private boolean showApiUserGuide;
    @SerializedName("show_android_onboard")
    private boolean showOnboarding;
    @SerializedName("promo_button")
    private PromoButton promoButton;

    @SerializedName("promo_button_top_bar")
    private PromoButtonTopbar promoButtonTopbar;
    /**
     * Null rather than empty when the JSON has no experiments key, so getExperiments can return
     * null.
     */
    @SerializedName("experiments")
    private List<Experiment> experiments;

    @SerializedName("is_profile_removed")
    private boolean isProfileRemoved;

    /**
     * Left at 0 when the key is absent from the JSON.
     */
    @SerializedName("profile_restoring_time_left")
    private int profileRestoringTimeLeft;

    /**
     * Boxed, so a missing key leaves it null; isCanUserRemoveProfile then returns null, and
     * callers that unbox it must check first.
     */
    @SerializedName("can_user_remove_profile")
    private Boolean canUserRemoveProfile;

    /**
     * Parsed from the start_screen key and null when that key is missing.
     */
    @SerializedName("start_screen")
    private SplashThemeInfo splashThemeInfo;

    public CommonSettings() {
    }

    public CommonSettings(String notification,
                          boolean showApiUserGuide,
                          boolean showOnboarding,
                          PromoButton promoButton,
                          List<Experiment> experiments,
                          boolean isProfileRemoved,
                          int profileRestoringTimeLeft,
                          Boolean canUserRemoveProfile,
                          SplashThemeInfo splashThemeInfo) {
        this.notification = notification;
        this.showApiUserGuide = showApiUserGuide;
        this.showOnboarding = showOnboarding;
        this.promoButton = promoButton;
        this.experiments = experiments;
        this.isProfileRemoved = isProfileRemoved;
        this.profileRestoringTimeLeft = profileRestoringTimeLeft;
        this.canUserRemoveProfile = canUserRemoveProfile;
        this.splashThemeInfo = splashThemeInfo;
    }

    public List<Experiment> getExperiments() {
        return experiments;
    }

    public String getNotification() {
        return notification;
    }

    public int getProfileRestoringTimeLeft() {
        return profileRestoringTimeLeft;
    }

    public PromoButton getPromoButton() {
        return promoButton;
    }

    public PromoButtonTopbar getPromoButtonTopbar() {
        return promoButtonTopbar;
    }

    public SplashThemeInfo getSplashThemeInfo() {
        return splashThemeInfo;
    }

    public Boolean isCanUserRemoveProfile() {
        return canUserRemoveProfile;
    }

    public boolean isProfileRemoved() {
        return isProfileRemoved;
    }

    public boolean isShowApiUserGuide() {
        return showApiUserGuide;
    }

    public boolean isShowOnboarding() {
        return showOnboarding;
    }
}
