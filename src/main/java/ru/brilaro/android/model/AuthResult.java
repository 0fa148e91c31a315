/*
 * Holds the register_id string from a Gson-parsed response, read through one getter.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

public class AuthResult {
    @SerializedName("register_id")
    private String registerId;

    public String getRegisterId() {
        return registerId;
    }
}
