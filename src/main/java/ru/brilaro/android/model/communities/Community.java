/*
 * Models one community, filled from JSON through Gson key names or built by hand with partial data
 * through its constructors. Identity rests on the numeric id alone, so equal ids mean equal
 * objects in sets and maps. getChiefs merges the admin, moderators and chiefs into one list and
 * stamps a role label on each. subscribeCommunity and unsubscribeCommunity change the subscribed
 * flag and the cached subscriber count together. isLinkOnly reports whether the descriptive fields
 * and counts are still unset.
 */
package ru.brilaro.android.model.communities;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.brilaro.android.model.user.teamuser.TeamUserInfo;

public class Community implements Serializable {
    private int id;
    private String name;

    @SerializedName("link_name")
    private String linkName;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("bg_image_url")
    private String bgImageUrl;

    private String rules;

    /**
     * -1 marks an unknown count, and isLinkOnly relies on it. Only the full constructor overwrites
     * these, so the other constructors leave both at -1.
     */
    private int stories = -1;
    private int subscribers = -1;

    @SerializedName("community_chiefs")
    private List<TeamUserInfo> chiefs;

    @SerializedName("community_admin")
    private TeamUserInfo admin;

    @SerializedName("community_moderators")
    private List<TeamUserInfo> moderators;

    private String url;

    private String description;

    private ArrayList<String> tags;

    @SerializedName("is_ignored")
    private boolean isIgnored;

    @SerializedName("is_subscribed")
    private boolean isSubscribed;

    @SerializedName("is_nsfw")
    private boolean isNsfw;

    @SerializedName("is_locked")
    private boolean isLocked;

    @SerializedName("lock_message")
    private String lockMessage;

    /**
     * Filled from the is_in_preview_mode key and read through isPremoderation.
     */
    @SerializedName("is_in_preview_mode")
    private boolean isPremoderation;

    private String restriction;

    public Community() {
    }

    public Community(String name, String linkName) {
        this.name = name;
        this.linkName = linkName;
    }

    public Community(String name, String linkName, boolean isNSFW) {
        this.name = name;
        isNsfw = isNSFW;
        this.linkName = linkName;
    }

    public Community(int id, String name, String linkName, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.linkName = linkName;
        this.avatarUrl = avatarUrl;
    }

    public Community(int id, String name, String linkName, String avatarUrl,
                     int stories, int subscribers, String rules,
                     boolean isSubscribed, boolean isIgnored, boolean isNsfw, boolean isLocked, String lockMessage) {
        this.id = id;
        this.name = name;
        this.linkName = linkName;
        this.avatarUrl = avatarUrl;
        this.rules = rules;
        this.subscribers = subscribers;
        this.stories = stories;

        this.isSubscribed = isSubscribed;
        this.isIgnored = isIgnored;
        this.isNsfw = isNsfw;

        this.isLocked = isLocked;
        this.lockMessage = lockMessage;
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared, so two objects with different names but the same id are equal. The
        // name-only constructors never set id, so every object they build has id 0 and equals
        // every other such object.
        return obj instanceof Community && ((Community) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getRules() {
        return rules;
    }

    public int getStories() {
        return stories;
    }

    public int getSubscribers() {
        return subscribers;
    }

    /**
     * Builds a new list on each call, in the order admin, moderators, chiefs, and skips any null
     * group. The role label is set on the TeamUserInfo objects themselves, and the list holds
     * those same references, so other holders of them see the label too.
     */
    public ArrayList<TeamUserInfo> getChiefs() {
        ArrayList<TeamUserInfo> list = new ArrayList<>();

        if (admin != null) {
            admin.setRole("A\u0434\u043c\u0438\u043d\u0438\u0441\u0442\u0440\u0430\u0442\u043e\u0440");
            list.add(admin);
        }

        if (moderators != null) {
            for (TeamUserInfo moderator : moderators) {
                moderator.setRole("Модератор");
            }
            list.addAll(moderators);
        }

        if (chiefs != null) {
            for (TeamUserInfo chief : chiefs) {
                chief.setRole("Руководитель");
            }
            list.addAll(chiefs);
        }

        return list;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public boolean isIgnored() {
        return isIgnored;
    }

    public boolean isNsfw() {
        return isNsfw;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public void setIgnored(boolean ignored) {
        isIgnored = ignored;
    }

    /**
     * The flag is not checked first, so two calls in a row add 2. Starting from the unknown value
     * -1, the count becomes 0, and isLinkOnly then returns false.
     */
    public void subscribeCommunity() {
        isSubscribed = true;
        subscribers += 1;
    }

    /**
     * Mirrors subscribeCommunity: from 10 subscribers the count drops to 9 and the flag clears.
     */
    public void unsubscribeCommunity() {
        isSubscribed = false;
        subscribers -= 1;
    }

    /**
     * True only when description, rules and avatar URL are null or empty and both counts still
     * hold -1. An object made by the two-argument constructor returns true. One made by the
     * four-argument constructor with a non-empty avatar URL returns false.
     */
    public boolean isLinkOnly() {
        return TextUtils.isEmpty(getDescription()) &&
                TextUtils.isEmpty(getRules()) &&
                TextUtils.isEmpty(getAvatarUrl()) &&
                getStories() == -1 &&
                getSubscribers() == -1;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public String getLockMessage() {
        return lockMessage;
    }

    public boolean isPremoderation() {
        return isPremoderation;
    }

    public String getRestriction() {
        return restriction;
    }
}
