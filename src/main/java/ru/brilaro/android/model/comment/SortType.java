package ru.brilaro.android.model.comment;

import serialization.JsonKey;

public enum SortType {
	@JsonKey("1") TIME,
	@JsonKey("2") TOPICAL
}
