/*
 * Keeps two most-recent-first history lists held by the Settings singleton: search queries and
 * tags. Each add removes the first earlier entry that matches the new item, inserts the item at
 * index 0, trims the list to ten entries and saves Settings. Queries match by equals and tags by
 * name, through the private Matcher callback.
 */
package ru.brilaro.android.utils;

import android.text.TextUtils;

import java.util.ArrayList;

import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.tag.Tag;

public abstract class HistoryUtils {
	private static void addUniqueToHistory(Object object, ArrayList objects) {
		addToHistory(object, objects, new Matcher() {
			@Override
			public boolean matches(Object value1, Object value2) {
				return value1.equals(value2);

			}
		});
	}

	/**
	 * A matching entry is moved to the front rather than duplicated. Only the first match is
	 * removed, and then the item is inserted at index 0.
	 */
	private static void addToHistory(Object object, ArrayList objects, Matcher equalizer) {
		for (int i = 0; i < objects.size(); ++i) {
			if (equalizer.matches(objects.get(i), object)) {
				objects.remove(i);
				break;
			}
		}
		objects.add(0, object);
		// At most one item is added per call, so removing the last one keeps the list at ten
		// entries and drops the oldest.
		if (objects.size() > 10) {
			objects.remove(objects.size() - 1);
		}
	}

	public static void addSearchQuery(String query) {
		// Null or empty queries are ignored, and Settings is not saved for them.
		if (TextUtils.isEmpty(query)) return;
		Settings settings = Settings.getInstance();
		addUniqueToHistory(query, settings.getSearchHistory());
		settings.save();
	}

	public static void addTagToHistory(Tag tag) {
		Settings settings = Settings.getInstance();
		addToHistory(tag, settings.getTagsHistory(), new Matcher() {
			@Override
			public boolean matches(Object value1, Object value2) {
				// Tags count as the same entry when their names are equal, even if their other
				// fields differ.
				return ((Tag) value1).getName().equals(((Tag) value2).getName());

			}
		});
		settings.save();
	}

	private interface Matcher {
		boolean matches(Object value1, Object value2);
	}
}
