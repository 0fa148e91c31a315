/*
 * Sends a company blog's feedback form in one API v1 call, with the sender's name, e-mail, phone
 * and message as flat params beside both ids.
 */
package ru.brilaro.android.server;

import com.briletec.server.listeners.RequestListener;

/**
 * Feedback to a company blog, sent from its profile.
 */
public class FeedbackApi {

    public static void sendCompanyFeedback(int userId, int clientId, String name, String email, String phone, String message, RequestListener listener) {
        new ApiRequest("company.feedback.send").buildParams("user_id", userId, "client_id", clientId, "name", name, "email", email, "phone", phone, "message", message).call(listener);
    }
}
