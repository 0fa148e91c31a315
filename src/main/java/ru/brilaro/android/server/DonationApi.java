package ru.brilaro.android.server;

import com.briletec.server.listeners.RequestListener;

import ru.brilaro.android.model.user.UserSettings;

/**
 * Donation calls of API v1.
 */
public class DonationApi {

    /**
     * Turns on donations through SberPay to the given phone (digits only); the answer is the
     * user's settings.
     */
    public static void addSberDonation(int userId, String phone, RequestListener listener) {
        new ApiRequest("settings.set").buildParams("user_id", userId, "sber_donation_phone", phone).setResultClass(UserSettings.class).call(listener);
    }
}
