/*
 * Lists three community sort keys. Each constant stores a string equal to its Gson serialized
 * name, and getValue returns that string.
 */
package ru.brilaro.android.model.communities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum CommunitySort implements Serializable {
    @SerializedName("act")
    ACT("act"), @SerializedName("time")
    TIME("time"), @SerializedName("subs")
    SUBS("subs");

    String value;

    CommunitySort(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
