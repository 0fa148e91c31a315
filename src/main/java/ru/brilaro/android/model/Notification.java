package ru.brilaro.android.model;

import O3.c_2;

import java.util.ArrayList;

public class Notification {
    @c_2("date")
    private long date;

    @c_2("datetime")
    private String dateTime;

    @c_2("is_new")
    private boolean isNew;

    @c_2("icon")
    private String icon;

    @c_2("text")
    private String text;

    @c_2("type")
    private String type;

    /**
     * Always returns a new empty list and never reads this notification's fields.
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
