/*
 * Holds one notification that Gson reads from JSON through the SerializedName keys. Its fields
 * have getters but no setters, so only deserialization fills them.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Notification {
    @SerializedName("date")
    private long date;

    @SerializedName("datetime")
    private String dateTime;

    @SerializedName("is_new")
    private boolean isNew;

    @SerializedName("icon")
    private String icon;

    @SerializedName("text")
    private String text;

    @SerializedName("type")
    private String type;

    /**
     * Returns a new empty list on each call and reads none of this instance's fields.
     */
    public ArrayList<Notification> getData() {
        return new ArrayList<>();
    }

    public long getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
