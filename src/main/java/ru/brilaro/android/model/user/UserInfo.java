/*
 * Carries one user from an autocomplete answer, with Gson filling each annotated field by its
 * snake_case key. The three-argument constructor builds a local entry, such as the moderator
 * suggestion, and leaves the approval and ban flags false and the ban reason null.
 */
package ru.brilaro.android.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user found by users.autocomplete.get (mention and search suggestions).
 */
public class UserInfo implements Serializable {

    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_avatar_url")
    private String userAvatarUrl;
    @SerializedName("is_approved")
    private boolean isApproved;
    @SerializedName("is_permabanned")
    private boolean isBanned;
    @SerializedName("ban_reason")
    private String banReason;

    public UserInfo(int userId, String userName, String userAvatarUrl) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatarUrl = userAvatarUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    /**
     * Returns the approval flag; the permanent-ban flag is read through isBanned below.
     */
    public boolean getIsApproved() {
        return isApproved;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public String getBanReason() {
        return banReason;
    }
}
