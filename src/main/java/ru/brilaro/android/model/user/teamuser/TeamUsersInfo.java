package ru.brilaro.android.model.user.teamuser;

import java.util.List;

/**
 * A list of team users as the server answers it.
 */
public class TeamUsersInfo {

    private List<TeamUserInfo> users;

    public List<TeamUserInfo> getUsers() {
        return users;
    }
}
