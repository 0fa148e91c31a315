package ru.brilaro.android.model.profile;

import O3.c_2;

import java.io.Serializable;

/**
 * Wrapper around a profile. getProfile returns null when no user was filled in.
 */
public class ProfileData implements Serializable {

    @c_2("user")
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }
}
