/*
 * Holds whether an item is in the subscriptions, together with its story and comment ignore
 * settings and a display name. Each isIgnored check looks only at the first rule and its first
 * entry: a user matches by id, while communities and tags match by name.
 */
package ru.brilaro.android.model.addeddata;

import android.text.TextUtils;

import ru.brilaro.android.model.ignore.IgnoredComments;
import ru.brilaro.android.model.ignore.IgnoredStories;
import ru.brilaro.android.model.ignore.Rule;

public class InListData {

    private IgnoredStories ignoredStories;
    private IgnoredComments ignoredComments;
    private boolean isInSubs;
    private String name;

    public InListData(boolean isInSubs, IgnoredStories ignoredStories, IgnoredComments ignoredComments, String name) {
        this.isInSubs = isInSubs;
        this.ignoredStories = ignoredStories;
        this.ignoredComments = ignoredComments;
        this.name = name;
    }

    public IgnoredComments getIgnoredComments() {
        return ignoredComments;
    }

    public IgnoredStories getIgnoredStories() {
        return ignoredStories;
    }

    public String getName() {
        return name;
    }

    /**
     * Has no checks: ignoredStories must be set and hold at least one rule, or this throws.
     */
    public Rule getRule() {
        return ignoredStories.getRules().get(0);
    }

    /**
     * True only when the first ignored-comments user has this id. Null or empty lists give false,
     * and later users in the list are not consulted.
     */
    public boolean isIgnoredInComments(int id) {
        return ignoredComments != null && ignoredComments.getUsers() != null && !ignoredComments.getUsers().isEmpty()
                && ignoredComments.getUsers().get(0).getId() == id;
    }

    public boolean isIgnoredInStories(AddedItem addedItem, AddedItemType type) {
        if (ignoredStories == null)
            return false;

        // Each branch null-checks the rules, the first rule and its list before comparing, so
        // missing data means not ignored; e.g. a first rule with tags ["cats"] matches a tag item
        // named "cats".
        switch (type) {
            case USER:
                return ignoredStories.getRules() != null && !ignoredStories.getRules().isEmpty()
                        && ignoredStories.getRules().get(0).getUsers() != null
                        && !ignoredStories.getRules().get(0).getUsers().isEmpty()
                        && ignoredStories.getRules().get(0).getUsers().get(0).getId() == addedItem.getId();

            case COMMUNITY:
                return ignoredStories.getRules() != null && !ignoredStories.getRules().isEmpty()
                        && ignoredStories.getRules().get(0).getCommunities() != null
                        && !ignoredStories.getRules().get(0).getCommunities().isEmpty()
                        && TextUtils.equals(ignoredStories.getRules().get(0).getCommunities().get(0)
                        .getName(), addedItem.getName());

            case TAG:
                return ignoredStories.getRules() != null && !ignoredStories.getRules().isEmpty()
                        && ignoredStories.getRules().get(0).getTags() != null
                        && !ignoredStories.getRules().get(0).getTags().isEmpty()
                        && TextUtils.equals(ignoredStories.getRules().get(0).getTags().get(0),
                        addedItem.getName());

            default:
                return false;
        }
    }

    public boolean isInSubs() {
        return isInSubs;
    }
}
