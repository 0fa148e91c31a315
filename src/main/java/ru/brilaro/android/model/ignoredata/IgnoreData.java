/*
 * Holds the ignore lists of users, communities and tags, read from JSON through Gson; no
 * constructor or setter fills these fields here, so they come only from deserialization.
 */
package ru.brilaro.android.model.ignoredata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IgnoreData implements Serializable {
    private ArrayList<IgnoredUser> users;
    private ArrayList<IgnoredCommunity> communities;
    private ArrayList<IgnoredTag> tags;
    /**
     * Gson reads this flag from the JSON key is_in_ignore.
     */
    @SerializedName("is_in_ignore") private boolean isInIgnore;

    public ArrayList<IgnoredUser> getUsers() {
        return users;
    }

    public ArrayList<IgnoredCommunity> getCommunities() {
        return communities;
    }

    public ArrayList<IgnoredTag> getTags() {
        return tags;
    }

    public boolean isInIgnore() {
        return isInIgnore;
    }
}
