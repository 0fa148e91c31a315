package ru.brilaro.android.model.user;

import java.util.ArrayList;

/**
 * A list of users as users.autocomplete.get answers it.
 */
public class UsersInfo {

    private ArrayList<UserInfo> users;

    public UsersInfo(ArrayList<UserInfo> users) {
        this.users = users;
    }

    /**
     * The local suggestion for "@m": the moderators' address.
     */
    public static UsersInfo createModerator() {
        ArrayList<UserInfo> users = new ArrayList<>();
        users.add(new UserInfo(0, "moderator", null));
        return new UsersInfo(users);
    }

    public ArrayList<UserInfo> getUsers() {
        return users;
    }
}
