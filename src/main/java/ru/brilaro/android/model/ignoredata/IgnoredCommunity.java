/*
 * Describes one ignored community, exposing id, name and avatar through the IgnoredItem contract
 * and turning itself into a Community model.
 */
package ru.brilaro.android.model.ignoredata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.brilaro.android.model.communities.Community;

public class IgnoredCommunity extends IgnoredItem implements Serializable {
    private int id;
    /**
     * Gson maps the JSON key link_name onto this field.
     */
    @SerializedName("link_name") private String linkName;
    private String name, avatar;

    public IgnoredCommunity(int id, String linkName, String name, String avatar) {
        this.id = id;
        this.linkName = linkName;
        this.name = name;
        this.avatar = avatar;
    }

    @Override public int getId() {return id;}

    public String getLinkName() {
        return linkName;
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getAvatar() {
        return avatar;
    }

    public Community toCommunity() {
        // Argument order differs from this class's constructor, because name comes before linkName
        // here.
        return new Community(id, name, linkName, avatar);
    }
}
