/*
 * Enum of gender choices, each carrying the string resource id of its display title.
 */
package ru.brilaro.android.model;

import ru.brilaro.android.R;

public enum Gender {

	NOT_DEFINE(R.string.not_select2),
	MAN(R.string.man),
	WOMAN(R.string.woman);

	int titleResId;

	Gender(int titleResId) {
		this.titleResId = titleResId;
	}

	public int getTitleResId() {
		return titleResId;
	}
}
