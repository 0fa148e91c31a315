/*
 * Maps the two list kinds, ignore and subscribe, to their on-screen text, their empty-state
 * drawable and the server calls that load or change the list. Every method switches on the
 * constant. A new constant therefore needs a case in each switch, or it falls through to null,
 * zero or doing nothing. The text methods read strings from the given Context, several formatting
 * in a name taken from AddedItemType. The request methods pass their arguments unchanged to a
 * static method of k chosen per constant.
 */
package ru.brilaro.android.model.addeddata;

import android.content.Context;

import com.briletec.server.a.b_2;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.server.k;

public enum AddedListType implements Serializable {
    IGNORE, SUBSCRIBE;

    public String getTitle(Context context) {
        switch (this) {
            case SUBSCRIBE:
                return context.getString(R.string.subscriptions);

            case IGNORE:
                return context.getString(R.string.ignore_list);
        }

        // Never reached with the two current constants, but Java requires a return after the
        // switch.
        return null;
    }

    public String getQuestion(Context context, AddedItemType type) {
        switch (this) {
            case SUBSCRIBE:
                // type must not be null, since its name is formatted into the string.
                return context.getString(R.string.delete_from_subscribe, type.getNameToSubscribeQuestion(context));

            case IGNORE:
                return context.getString(R.string.delete_from_ignore, type.getNameToIgnoreQuestion(context));
        }

        return null;
    }

    public String getEmptyText(Context context, AddedItemType type) {
        switch (this) {
            case SUBSCRIBE:
                // Only USER gets the user-specific empty text; comparing from the constant side
                // means a null type picks the other text instead of throwing.
                return context.getString(AddedItemType.USER.equals(type) ?
                        R.string.empty_subscribe_user_list : R.string.empty_subscribe_other_list);

            case IGNORE:
                return context.getString(R.string.empty_ignored_list);
        }

        return null;
    }

    public String getEmptySearch(Context context, AddedItemType type) {
        switch (this) {
            case SUBSCRIBE:
                return context.getString(R.string.empty_search_subscribe_list, type.getName(context));

            case IGNORE:
                return context.getString(R.string.empty_search_ignored_list, type.getName(context));
        }

        return null;
    }

    public int getEmptyDrawable() {
        switch (this) {
            case SUBSCRIBE:
                return R.drawable.subscribe_image;

            case IGNORE:
                return R.drawable.ignore_image;
        }

        return 0;
    }

    /**
     * SUBSCRIBE goes to k.b and IGNORE to k.a. The other request methods pair the constants with
     * k's methods differently, so check each switch on its own.
     */
    public void getList(int userId, String authorization, String filter, String type, String exclude, b_2 request) {
        switch (this) {
            case SUBSCRIBE:
                k.b(userId, authorization, filter, type, exclude, request);
                break;

            case IGNORE:
                k.a(userId, authorization, filter, type, exclude, request);
                break;
        }
    }

    /**
     * The pairing here is the reverse of getList: SUBSCRIBE calls k.a.
     */
    public void communityAction(int userId, String authorization, Action action, b_2 request) {
        switch (this) {
            case SUBSCRIBE:
                k.a(userId, authorization, action, request);
                break;

            case IGNORE:
                k.b(userId, authorization, action, request);
                break;
        }
    }

    public void tagAction(int userId, String authorization, Action action, b_2 request) {
        switch (this) {
            case SUBSCRIBE:
                k.c(userId, authorization, action, request);
                break;

            case IGNORE:
                k.d(userId, authorization, action, request);
                break;
        }

    }

    /**
     * Unlike the other request methods, this takes a target user id instead of an authorization
     * string, so the two int arguments select k's overloads.
     */
    public void userAction(int userId, int userTo, Action action, b_2 request) {
        switch (this) {
            case SUBSCRIBE:
                k.b(userId, userTo, action, request);
                break;

            case IGNORE:
                k.c(userId, userTo, action, request);
                break;
        }
    }
}
