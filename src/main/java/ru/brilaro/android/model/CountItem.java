package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A named item with a count: a saved-posts category. A category made on the device has a negative
 * id until the server stores it.
 */
public class CountItem implements Serializable {

    private static int lastLocalId = 0;

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("count")
    private int count;

    public CountItem(String name) {
        this.id = nextLocalId();
        this.name = name;
    }

    public CountItem(CountItem item) {
        this.id = item.id;
        this.name = item.name;
        this.count = item.count;
    }

    private static synchronized int nextLocalId() {
        return --lastLocalId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isServerCategory() {
        return id >= 0;
    }
}
