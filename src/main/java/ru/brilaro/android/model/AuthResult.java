package ru.brilaro.android.model;

import json.JsonName;

public class AuthResult {
    /**
     * Filled from the JSON key register_id, which getRegisterId returns.
     */
    @JsonName("register_id")
    private String registerId;

    public String getRegisterId() {
        return registerId;
    }
}
