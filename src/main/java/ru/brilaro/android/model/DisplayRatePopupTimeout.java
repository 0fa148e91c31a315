/*
 * Holds the long value of the display_rate_popup_timeout key read by Gson, which is 0 when the key
 * is absent.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

public class DisplayRatePopupTimeout {

    @SerializedName("display_rate_popup_timeout")
    private long timeout;

    public long getTimeout() {
        return timeout;
    }
}
