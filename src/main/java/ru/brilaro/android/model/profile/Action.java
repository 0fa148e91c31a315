package ru.brilaro.android.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The "action" param of the subscribe, ignore, save and note calls.
 */
public enum Action {
    @SerializedName("add") ADD,
    @SerializedName("remove") REMOVE
}
