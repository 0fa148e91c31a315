package ru.brilaro.android.server;

import com.briletec.server.CallableRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListener;

import ru.brilaro.android.model.RecoveryResult;
import ru.brilaro.android.model.RemoveAccountResult;
import ru.brilaro.android.model.SmsRemoveAccountGetResult;
import ru.brilaro.android.model.notification.NotificationSettings;
import ru.brilaro.android.model.notification.NotificationSettingsPayload;
import ru.brilaro.android.model.profile.ProfileData;
import ru.brilaro.android.model.user.AppSettings;
import ru.brilaro.android.model.user.UserSettings;

/**
 * Account, profile and settings calls of API v1 used by the legacy settings and profile screens.
 */
public class PasswordApi {

    /**
     * The user's settings and notification settings together; an error of either call is the
     * result.
     */
    public static void getSettings(int userId, RequestListener listener) {
        new CallableRequest(() -> {
            ApiResult settings = new ApiRequest("settings.get").buildParams("user_id", userId).setResultClass(UserSettings.class).call();
            if (!settings.isSuccess()) return settings;
            ApiResult notifications = new ApiRequest("user.notification.settings.get").buildParams("user_id", userId).setResultClass(NotificationSettings.class).call();
            if (!notifications.isSuccess()) return notifications;
            AppSettings appSettings = new AppSettings(settings.getData(UserSettings.class));
            appSettings.setNotificationSettings(notifications.getData(NotificationSettings.class));
            return appSettings;
        }).call(listener);
    }

    private static void setSettings(RequestListener listener, Object... params) {
        new ApiRequest("settings.set").buildParams(params).setResultClass(UserSettings.class).call(listener);
    }

    public static void setSettingsPosts(int userId, boolean showAdultStories, boolean showHorrorStories, int tagsFoldMode, RequestListener listener) {
        setSettings(listener, "user_id", userId, "show_adult_stories", showAdultStories, "show_horror_stories", showHorrorStories, "tags_fold_mode", tagsFoldMode);
    }

    public static void setSettingsAds(int userId, boolean adsDisabled, RequestListener listener) {
        setSettings(listener, "user_id", userId, "is_ads_disabled", adsDisabled);
    }

    public static void setSettingsGender(int userId, int gender, RequestListener listener) {
        setSettings(listener, "user_id", userId, "gender", gender);
    }

    public static void setSettingsComments(int userId, int maxCommentsBranchDepth, RequestListener listener) {
        setSettings(listener, "user_id", userId, "max_comments_branch_depth", maxCommentsBranchDepth);
    }

    public static void setAutoplayGif(int userId, boolean autoplayGif, RequestListener listener) {
        setSettings(listener, "user_id", userId, "auto_play_story_gif", autoplayGif);
    }

    /**
     * One notification kind: the payload key with its bell/push flags.
     */
    public static void setNotificationSettings(int userId, NotificationSettingsPayload settings, RequestListener listener) {
        new ApiRequest("user.notification.settings.set").buildParams("user_id", userId, settings.getPayload(), settings.getTypes()).setResultClass(NotificationSettings.class).call(listener);
    }

    public static void deleteSocial(int userId, String type, RequestListener listener) {
        new ApiRequest("settings.oauth.delete").buildParams("user_id", userId, "type", type).call(listener);
    }

    /**
     * Step one of a phone change: the answer holds the session id that the sent code confirms.
     */
    public static void changePhone(int userId, String phone, String password, RequestListener listener) {
        new ApiRequest("settings.phone.set").buildParams("user_id", userId, "password", password, "new_phone", phone, "action", "change_phone").setResultClass(RecoveryResult.class).call(listener);
    }

    /**
     * Step two of a phone change; the answer is the user's settings with the new phone.
     */
    public static void confirmPhone(int userId, String sessionId, String code, RequestListener listener) {
        new ApiRequest("settings.phone.set").buildParams("user_id", userId, "confirm_code", code, "session_id", sessionId, "action", "change_phone_confirm").setResultClass(UserSettings.class).call(listener);
    }

    /**
     * A new e-mail, confirmed by the current password; the answer is the user's settings.
     */
    public static void setSettingsEmail(int userId, String email, String password, RequestListener listener) {
        setSettings(listener, "user_id", userId, "email", email, "password", password);
    }

    /**
     * A new user name, confirmed by the current password; the answer is the user's settings
     * read after the change.
     */
    public static void changeNickname(int userId, String password, String nickname, RequestListener listener) {
        new CallableRequest(() -> {
            ApiResult result = new ApiRequest("settings.username.set").buildParams("user_id", userId, "password", password, "new_username", nickname).call();
            if (!result.isSuccess()) return result;
            return new ApiRequest("settings.get").buildParams("user_id", userId).setResultClass(UserSettings.class).call();
        }).call(listener);
    }

    public static void changePassword(int userId, String currentPassword, String newPassword, RequestListener listener) {
        new ApiRequest("settings.password.set").buildParams("user_id", userId, "password_current", currentPassword, "password_new", newPassword).call(listener);
    }

    public static void getProfile(String userName, Integer currentUserId, RequestListener listener) {
        new ApiRequest("user.profile.get").buildParams("user_name", userName, "current_user_id", currentUserId).setResultClass(ProfileData.class).call(listener);
    }

    /**
     * Asks which confirmation a removal needs; the answer holds the session id of a sent code.
     */
    public static void requestSmsRemoveAccount(int userId, RequestListener listener) {
        new ApiRequest("settings.profile.remove.request").buildParams("user_id", userId).setResultClass(SmsRemoveAccountGetResult.class).call(listener);
    }

    /**
     * Removes the account once the caller's dialog has confirmed it (password, code or social
     * account).
     */
    public static void removeAccount(int userId, RequestListener listener) {
        new ApiRequest("settings.profile.remove").buildParams("user_id", userId).setResultClass(RemoveAccountResult.class).call(listener);
    }
}
