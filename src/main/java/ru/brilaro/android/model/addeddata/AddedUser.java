/*
 * A user entry of a subscription or ignore list. Gson fills the ban state and note flag from
 * is_permabanned, ban_reason and has_note.
 */
package ru.brilaro.android.model.addeddata;

import com.google.gson.annotations.SerializedName;

public class AddedUser extends AddedItem {

    private int id;
    private String name;
    private String avatar;
    @SerializedName("is_permabanned")
    private boolean banned;
    @SerializedName("ban_reason")
    private String banReason;
    @SerializedName("has_note")
    private boolean hasNote;

    /**
     * A user built with this constructor is not banned and has no ban reason.
     */
    public AddedUser(int id, String name, String avatar) {
        this(id, name, avatar, false, null);
    }

    public AddedUser(int id, String name, String avatar, boolean banned, String banReason) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.banned = banned;
        this.banReason = banReason;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public boolean isBanned() {
        return banned;
    }

    public String getBanReason() {
        return banReason;
    }

    /**
     * Only deserialization sets this, since no constructor does, so users built in code report
     * false.
     */
    public boolean hasNote() {
        return hasNote;
    }
}
