/*
 * Error payload with a numeric code from message_code and an optional message.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import ru.brilaro.android.utils.AppUtils;

public class Error {
    @SerializedName("message_code")
    private int messageCode;
    private String message;

    public Error(int messageCode) {
        this.messageCode = messageCode;
    }

    /**
     * Returns null when there is no message; otherwise it renders the message as HTML through
     * AppUtils.fromHtml.
     */
    public CharSequence getFormattedMessage() {
        if (getMessage() == null) {
            return null;
        }

        return AppUtils.fromHtml(getMessage());
    }

    public String getMessage() {
        return message;
    }

    public int getMessageCode() {
        return messageCode;
    }
}
