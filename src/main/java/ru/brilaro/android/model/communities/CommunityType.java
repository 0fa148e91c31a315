/*
 * Lists three community list kinds. Each constant stores a string equal to its Gson serialized
 * name, and getValue returns that string.
 */
package ru.brilaro.android.model.communities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum CommunityType implements Serializable {
    @SerializedName("all")
    ALL("all"), @SerializedName("mine")
    MINE("mine"), @SerializedName("tag")
    TAG("tag");

    String value;

    CommunityType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
