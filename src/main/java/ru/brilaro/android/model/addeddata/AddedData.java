/*
 * Gson-mapped response listing the added communities, tags and users, plus a flag saying whether
 * the queried item is already in the list.
 */
package ru.brilaro.android.model.addeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AddedData implements Serializable {

    private ArrayList<AddedCommunity> communities;
    private ArrayList<AddedTag> tags;
    private ArrayList<AddedUser> users;

    /**
     * Filled from "is_in_ignore" or "is_in_subs", so one field serves both ignore and subscription
     * responses.
     */
    @SerializedName(alternate = {"is_in_subs"}, value = "is_in_ignore")
    private boolean isInList;

    public ArrayList<AddedCommunity> getCommunities() {
        return communities;
    }

    public ArrayList<AddedTag> getTags() {
        return tags;
    }

    public ArrayList<AddedUser> getUsers() {
        return users;
    }

    public boolean isInList() {
        return isInList;
    }
}
