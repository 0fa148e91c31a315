/*
 * Holds one search suggestion as three immutable strings set once by the constructor. Approval is
 * kept as the text "true" or "false" rather than a boolean, so reading it takes a string
 * comparison.
 */
package ru.brilaro.android.model.user;

import java.io.Serializable;

/**
 * A user suggestion of the search settings: name, avatar and approval ("true"/"false").
 */
public class UserSearchModel implements Serializable {

    private final String userName;
    private final String userAvatarUrl;
    private final String isApproved;

    public UserSearchModel(String userName, String userAvatarUrl, String isApproved) {
        this.userName = userName;
        this.userAvatarUrl = userAvatarUrl;
        this.isApproved = isApproved;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public String getIsApproved() {
        return isApproved;
    }
}
