package ru.brilaro.android.model.communities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Community feed mode; Gson uses the annotated names, and toString returns the same lowercase text
 * stored in name.
 */
public enum CommunityFeedMode implements Serializable {	@SerializedName("new") NEW("new"),	@SerializedName("hot") HOT("hot"), @SerializedName("best") BEST("best");	String name;	CommunityFeedMode(String name) {		this.name = name;	}	@Override	public String toString() {		return name;	}}
