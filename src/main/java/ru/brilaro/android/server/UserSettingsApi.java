package ru.brilaro.android.server;

import com.briletec.server.listeners.RequestListener;

import ru.brilaro.android.model.user.UserSettings;

/**
 * User settings calls of API v1 not held by BrilaroServerApi.
 */
public class UserSettingsApi {

    /**
     * Stores the phone for the partner cashback offer; the answer is the user's settings.
     */
    public static void setInvitroPhone(int userId, String phone, RequestListener listener) {
        new ApiRequest("settings.set").buildParams("user_id", userId, "invitro_phone", phone).setResultClass(UserSettings.class).call(listener);
    }
}
