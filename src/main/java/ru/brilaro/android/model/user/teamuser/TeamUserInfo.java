package ru.brilaro.android.model.user.teamuser;

import java.io.Serializable;

/**
 * A member of a community team (admin, moderator, chief) or a partner company. role is the caption
 * shown under the name; it is set on the device.
 */
public class TeamUserInfo implements Serializable {

    private int id;
    private String name;
    private transient String role = "";
    private String avatar;

    public TeamUserInfo(int id, String name, String role, String avatar) {
        this.id = id;
        this.name = name;
        this.role = role;
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role != null ? role : "";
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAvatar() {
        return avatar;
    }
}
