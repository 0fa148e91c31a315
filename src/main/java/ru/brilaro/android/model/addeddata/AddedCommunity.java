/*
 * Community entry of an added-items list, read by Gson; it feeds id, name and avatar to the
 * overridden AddedItem getters and converts back into a Community.
 */
package ru.brilaro.android.model.addeddata;

import com.google.gson.annotations.SerializedName;

import ru.brilaro.android.model.communities.Community;

public class AddedCommunity extends AddedItem {

    private int id;
    private String name;
    /**
     * Gson reads the link from either "link_name" or "slug" and writes it as "link_name".
     */
    @SerializedName(alternate = {"slug"}, value = "link_name")
    private String linkName;
    private String avatar;

    public AddedCommunity(int id, String linkName, String name, String avatar) {
        this.id = id;
        this.linkName = linkName;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getLinkName() {
        return linkName;
    }

    @Override
    public String getName() {
        return name;
    }
    
    public Community toCommunity() {
        // Community's constructor takes name before linkName, which is the reverse of this class's
        // constructor order.
        return new Community(id, name, linkName, avatar);
    }
}
