package ru.brilaro.android.model.communities;

import serialization.JsonKey;

import java.io.Serializable;

public enum CommunityFeedMode implements Serializable {	@JsonKey("new") NEW("new"),	@JsonKey("hot") HOT("hot"), @JsonKey("best") BEST("best");	String name;	CommunityFeedMode(String name) {		this.name = name;	}	@Override	public String toString() {		return name;	}}
