/*
 * Wrapper matching a JSON reply whose profile sits under the "user" key.
 */
package ru.brilaro.android.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileData implements Serializable {

    @SerializedName("user")
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }
}
