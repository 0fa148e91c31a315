/*
 * Comment sort order, serialized to JSON as "1" or "2".
 */
package ru.brilaro.android.model.comment;

import com.google.gson.annotations.SerializedName;

public enum SortType {
	@SerializedName("1") TIME,
	@SerializedName("2") TOPICAL
}
