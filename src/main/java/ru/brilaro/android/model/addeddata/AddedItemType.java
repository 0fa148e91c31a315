/*
 * Per-kind behaviour for the three things that can be added to a list: users, communities and
 * tags. Each constant switches on itself to choose its suggestion adapter, autocomplete API call,
 * result parsing and UI strings. A suggestion screen calls createSuggestionsAdapter first, then
 * loadSuggestions as text changes, then passes the API result to setSuggestions with that same
 * adapter, and turns a chosen row into an AddedItem with getFromObject. saveSuggestions and
 * createSuggestionsAdapter share the Bundle key "items", so the current list survives recreation.
 */
package ru.brilaro.android.model.addeddata;

import android.content.Context;
import android.os.Bundle;

import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.CallListener;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CommunityCursorAdapter;
import ru.brilaro.android.adapters.ItemsCursorAdapter;
import ru.brilaro.android.adapters.TagCursorAdapter;
import ru.brilaro.android.adapters.UserCursorAdapter;
import ru.brilaro.android.model.communities.Communities;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.tag.Tag;
import ru.brilaro.android.model.tag.Tags;
import ru.brilaro.android.model.tag.TagsCount;
import ru.brilaro.android.model.user.UserInfo;
import ru.brilaro.android.model.user.UsersInfo;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.AppUtils;

public enum AddedItemType implements Serializable {
    USER, COMMUNITY, TAG;

    /**
     * Request parameter names returned by getParam, one per constant.
     */
    private static final String PARAM_TAGS = "tags";
    private static final String PARAM_COMMUNITIES = "communities";
    private static final String PARAM_USERS = "users";

    /**
     * Builds the adapter that matches this kind. With a saved state it reuses the list that
     * saveSuggestions stored under "items"; otherwise it starts from an empty list, so the adapter
     * has no rows until results arrive.
     */
    public ItemsCursorAdapter createSuggestionsAdapter(Context context, Bundle savedInstanceState) {
        switch (this) {
            case USER:
                ArrayList<UserInfo> users;

                if (savedInstanceState != null)
                    users = (ArrayList<UserInfo>) savedInstanceState.getSerializable("items");
                else
                    users = new ArrayList<>();

                return new UserCursorAdapter(context, users);

            case COMMUNITY:
                ArrayList<Community> communities;

                if (savedInstanceState != null)
                    communities = (ArrayList<Community>) savedInstanceState.getSerializable("items");
                else
                    communities = new ArrayList<>();

                return new CommunityCursorAdapter(context, communities, false, false);

            case TAG:
                ArrayList<Tag> tags;

                if (savedInstanceState != null)
                    tags = (ArrayList<Tag>) savedInstanceState.getSerializable("items");
                else
                    tags = new ArrayList<>();

                return new TagCursorAdapter(context, tags);

            default:
                return null;
        }
    }

    /**
     * Converts a selected suggestion into the matching AddedItem, returning null when the object
     * is not the type this kind expects, e.g. a Tag passed to USER.
     */
    public AddedItem getFromObject(Object object) {
        switch (this) {
            case USER:
                if (!(object instanceof UserInfo))
                    return null;

                UserInfo u = (UserInfo) object;
                // The ban flag and ban reason are copied along with the id, name and avatar.
                return new AddedUser(u.getUserId(), u.getUserName(), u.getUserAvatarUrl(),
                        u.isBanned(), u.getBanReason());

            case COMMUNITY:
                if (!(object instanceof Community))
                    return null;

                Community community = (Community) object;
                return new AddedCommunity(community.getId(), community.getLinkName(),
                        community.getName(), community.getAvatarUrl());

            case TAG:
                if (!(object instanceof Tag))
                    return null;

                Tag tag = (Tag) object;
                // Only the tag's name is kept; no id or avatar is passed.
                return new AddedTag(tag.getName());

            default:
                return null;
        }
    }

    /**
     * Returns the search-field hint for this kind, read from string resources.
     */
    public String getHint(Context context) {
        String string = null;

        switch (this) {
            case USER:
                string = context.getString(R.string.hint_user_single);
                break;

            case COMMUNITY:
                string = context.getString(R.string.hint_community);
                break;

            case TAG:
                string = context.getString(R.string.hint_tags);
                break;
        }

        return string;
    }

    /**
     * Fixed type string per kind, e.g. COMMUNITY gives "simple-community".
     */
    public String getIgnoredPostType() {
        switch (this) {
            case USER:
                return "simple-user";

            case COMMUNITY:
                return "simple-community";

            case TAG:
                return "simple-tag";

            default:
                return null;
        }
    }

    public String getName(Context context) {
        String string = null;

        switch (this) {
            case USER:
                string = context.getString(R.string.user);
                break;

            case COMMUNITY:
                string = context.getString(R.string.community);
                break;

            case TAG:
                string = context.getString(R.string.tag);
                break;
        }

        return string;
    }

    /**
     * Reads the rule label string for this kind.
     */
    public String getNameToSubscribeQuestion(Context context) {
        String string = null;

        switch (this) {
            case USER:
                string = context.getString(R.string.rule_user);
                break;

            case COMMUNITY:
                string = context.getString(R.string.rule_community);
                break;

            case TAG:
                string = context.getString(R.string.rule_tag);
                break;
        }

        return string;
    }

    /**
     * Maps the kind to its request parameter, e.g. TAG to "tags".
     */
    public String getParam() {
        switch (this) {
            case USER:
                return PARAM_USERS;

            case COMMUNITY:
                return PARAM_COMMUNITIES;

            case TAG:
                return PARAM_TAGS;

            default:
                return null;
        }
    }

    public String getSelectError(Context context) {
        switch (this) {
            case USER:
                return context.getString(R.string.error_select_user);

            case COMMUNITY:
                return context.getString(R.string.error_select_community);

            case TAG:
                return context.getString(R.string.error_select_tag);

            default:
                return null;
        }
    }

    /**
     * Formats the subscribed or unsubscribed message using name as the format argument; when
     * context or name is missing it returns an empty string instead of null.
     */
    public String getSubscribeMessage(Context context, String name, boolean isSubscribe) {
        if (context == null || name == null)
            return "";

        String string = null;

        switch (this) {
            case USER:
                string = context.getString(isSubscribe ? R.string.subscribed_user
                        : R.string.no_subscribed_user, name);
                break;

            case COMMUNITY:
                string = context.getString(isSubscribe ? R.string.subscribed_community
                        : R.string.no_subscribed_community, name);
                break;

            case TAG:
                string = context.getString(isSubscribe ? R.string.subscribed_tag
                        : R.string.no_subscribed_tag, name);
                break;
        }

        return string;
    }

    /**
     * Plural list title for this kind; a null context yields an empty string.
     */
    public String getTitle(Context context) {
        if (context == null)
            return "";

        String string = null;

        switch (this) {
            case USER:
                string = context.getString(R.string.users);
                break;

            case COMMUNITY:
                string = context.getString(R.string.communities);
                break;

            case TAG:
                string = context.getString(R.string.tags);
                break;
        }

        return string;
    }

    /**
     * Starts the autocomplete request for this kind with the typed text, handing the listener to
     * the API call unchanged. Community and tag searches also send the current user id from
     * AppUtils, while user autocomplete does not.
     */
    public void loadSuggestions(String text, CallListener listener) {
        switch (this) {
            case USER:
                BrilaroApi.getUsersAutocomplete(text, listener);
                break;

            case COMMUNITY:
                BrilaroApi.searchCommunities(AppUtils.getUserId(), text, false, listener);
                break;

            case TAG:
                BrilaroApi.getTagsAutocomplete(text, AppUtils.getUserId(), listener);
                break;
        }
    }

    /**
     * Stores the adapter's current items under "items", or null when there is no adapter;
     * createSuggestionsAdapter reads this key back.
     */
    public void saveSuggestions(ItemsCursorAdapter adapter, Bundle outState) {
        outState.putSerializable("items", adapter != null ? adapter.getItems() : null);
    }

    /**
     * Replaces the adapter's items with the parsed API result and then filters them by query. If
     * the adapter is not the class this kind expects, it returns without touching it. If the
     * result holds no data, an empty list is set, so suggestions from an earlier query are
     * cleared.
     */
    public void setSuggestions(ItemsCursorAdapter adapter, ApiResult apiResult, String query, boolean showSubscribed) {
        switch (this) {
            case USER:
                if (!(adapter instanceof UserCursorAdapter))
                    return;

                UserCursorAdapter userAdapter = (UserCursorAdapter) adapter;
                UsersInfo users = apiResult.getData(UsersInfo.class);

                if (users != null && users.getUsers() != null)
                    userAdapter.setItems(users.getUsers());
                else
                    userAdapter.setItems(new ArrayList<UserInfo>());

                // Filtering runs after setItems, so the query applies to the new list.
                userAdapter.filter(query);
                break;

            case COMMUNITY:
                if (!(adapter instanceof CommunityCursorAdapter))
                    return;
                
                CommunityCursorAdapter communityAdapter = (CommunityCursorAdapter) adapter;
                Communities communities = apiResult.getData(Communities.class);

                // The Communities object itself is handed to setItems without unwrapping.
                if (communities != null)
                    communityAdapter.setItems(communities);
                else
                    communityAdapter.setItems(new ArrayList<Community>());

                communityAdapter.filter(query);
                break;

            case TAG:
                if (!(adapter instanceof TagCursorAdapter))
                    return;
                
                TagCursorAdapter tagAdapter = (TagCursorAdapter) adapter;
                TagsCount tags = apiResult.getData(TagsCount.class);

                // showSubscribed is passed to getTags both for the null check and for the list
                // that is set.
                if (tags != null && tags.getTags(showSubscribed) != null)
                    tagAdapter.setItems(tags.getTags(showSubscribed));
                else
                    tagAdapter.setItems(new Tags());

                tagAdapter.filter(query);
                break;
        }
    }
}
