package ru.brilaro.android.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of user.name.check: whether the name is free and free names to choose from.
 */
public class NicknameResult {

    @SerializedName("is_available")
    public boolean isAvailable;
    @SerializedName("available_usernames")
    public List<String> availableNicknames;
}
