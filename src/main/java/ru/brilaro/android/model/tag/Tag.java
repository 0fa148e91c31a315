/*
 * One tag as read by Gson, with its name from the tag key and its count from the count key, plus a
 * local checked flag.
 */
package ru.brilaro.android.model.tag;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tag implements Serializable {
    @SerializedName("tag")
    private String name;
    @SerializedName("count")
    private int number;
    /**
     * Starts false and changes through setChecked, or through Gson if the JSON carries a checked
     * key.
     */
    private boolean checked = false;

    public Tag() {
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Tag(String name, int number) {
        this.name = name;
        this.number = number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
