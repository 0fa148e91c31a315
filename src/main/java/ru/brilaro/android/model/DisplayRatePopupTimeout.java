package ru.brilaro.android.model;

import json.JsonName;

public class DisplayRatePopupTimeout {

    /**
     * Filled from the JSON key display_rate_popup_timeout as a long.
     */
    @JsonName("display_rate_popup_timeout")
    private long timeout;

    public long getTimeout() {
        return timeout;
    }
}
