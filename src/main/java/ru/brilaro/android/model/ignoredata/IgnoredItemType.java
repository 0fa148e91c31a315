/*
 * Maps each kind of ignorable item to its API parameter name and to localized text for questions
 * and toggle messages; every switch covers all three constants, so the trailing null returns are
 * reached for none of them.
 */
package ru.brilaro.android.model.ignoredata;

import android.content.Context;

import java.io.Serializable;

import ru.brilaro.android.R;

public enum IgnoredItemType implements Serializable {
    USER, COMMUNITY, TAG;

    private static final String PARAM_USERS = "users";
    private static final String PARAM_COMMUNITIES = "communities";
    private static final String PARAM_TAGS = "tags";

    /**
     * Returns the plural key, so COMMUNITY gives communities, matching the list names held by
     * IgnoreData.
     */
    public String getParam() {
        switch (this) {
            case USER:
                return PARAM_USERS;
            case COMMUNITY:
                return PARAM_COMMUNITIES;
            case TAG:
                return PARAM_TAGS;
        }
        return null;
    }

    public String getNameToQuestion(Context context) {
        switch (this) {
            case USER:
                return context.getString(R.string.of_user);
            case COMMUNITY:
                return context.getString(R.string.of_community);
            case TAG:
                return context.getString(R.string.of_tag);
        }
        return null;
    }

    /**
     * isInIgnore picks the remove text when the item is already ignored and the add text
     * otherwise; name fills the string's format argument, so TAG with isInIgnore true uses
     * tag_remove_from_ignore.
     */
    public String getIgnoreMessage(Context context, String name, boolean isInIgnore) {
        switch (this) {
            case USER:
                return context.getString(isInIgnore
                        ? R.string.user_remove_from_ignore
                        : R.string.user_add_to_ignore, name);
            case COMMUNITY:
                return context.getString(isInIgnore
                        ? R.string.community_remove_from_ignore
                        : R.string.community_add_to_ignore, name);
            case TAG:
                return context.getString(isInIgnore
                        ? R.string.tag_remove_from_ignore
                        : R.string.tag_add_to_ignore, name);
        }
        return null;
    }
}
