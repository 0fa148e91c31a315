/*
 * Gson-mapped post draft: title, tags, several publishing flags, an optional target community, a
 * parent story id and the ordered editor blocks. The two constructors derive isCommunity
 * differently: one from a positive community id, the other from a non-null Community object whose
 * id it copies. Neither constructor sets time, and the first does not set parentStoryId, so both
 * stay 0. communityData is marked @Expose(deserialize = false), so Gson skips it on reading when
 * Gson is configured to honor @Expose.
 */
package ru.brilaro.android.model.posteditor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.utils.ListUtils;

public class DraftData implements Serializable {
    private String title;
    private String tags;
    @SerializedName("is_adult")
    private boolean isAdult;
    private long time;
    @SerializedName("is_authors")
    private boolean isAuthors;
    @SerializedName("is_donations_disabled")
    private boolean isDonationsDisabled;
    @SerializedName("is_author_content")
    private boolean isAuthorContent;
    @SerializedName("is_community")
    private boolean isCommunity;

    private int community = 0; //community_id если публикуем пост в сообщество
    @SerializedName("community_data")
    @Expose(deserialize = false)
    private Community communityData;

    @SerializedName("parent_story_id")
    private int parentStoryId;

    private ArrayList<PostBlockItem> blocks;

    /**
     * isCommunity is true only for ids above 0, so an id of 0 or below means no community;
     * communityData stays null.
     */
    public DraftData(String title, String tags, boolean isAdult, boolean isAuthors, boolean isAuthorContent, int community,
                     ArrayList<PostBlockItem> blocks, boolean isDonationsDisabled) {
        this.title = title;
        this.tags = tags;
        this.isAdult = isAdult;
        this.isAuthors = isAuthors;
        this.isAuthorContent = isAuthorContent;
        isCommunity = community > 0;
        this.community = community;
        this.communityData = null;
        this.blocks = blocks;
        this.isDonationsDisabled = isDonationsDisabled;
    }

    /**
     * A null community gives id 0 and isCommunity false; otherwise both the id and the object are
     * stored.
     */
    public DraftData(String title, int parentStoryId, String tags, boolean isAdult, boolean isAuthors, boolean isAuthorContent, Community community,
                     ArrayList<PostBlockItem> blocks, boolean isDonationsDisabled) {
        this.title = title;
        this.tags = tags;
        this.isAdult = isAdult;
        this.isAuthors = isAuthors;
        this.isAuthorContent = isAuthorContent;
        this.isDonationsDisabled = isDonationsDisabled;
        isCommunity = community != null;
        this.community = community != null ? community.getId() : 0;
        this.communityData = community;
        this.blocks = blocks;
        this.parentStoryId = parentStoryId;
    }

    public ArrayList<PostBlockItem> getBlocks() {
        // Returns what ListUtils.copyOrEmpty yields for the stored list, cast through the raw
        // ArrayList type to the element type.
        return (ArrayList) ListUtils.copyOrEmpty(blocks);
    }

    public int getCommunity() {
        return community;
    }

    public Community getCommunityData() {
        return communityData;
    }

    public int getParentStoryId() { return parentStoryId; }

    public String getTags() {
        return tags;
    }

    /**
     * No constructor or setter here assigns time, so it is 0 unless it was filled from JSON.
     */
    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public boolean isAuthors() {
        return isAuthors;
    }

    public boolean isAuthorContent() {
        return isAuthorContent;
    }

    public boolean isCommunity() {
        return isCommunity;
    }

    public boolean isDonationsDisabled() {
        return isDonationsDisabled;
    }

    /**
     * The community must be non-null; the id and the object are updated together, but isCommunity
     * keeps the value set at construction.
     */
    public void setCommunity(Community community) {
        this.communityData = community;
        this.community = community.getId();
    }

    public void setParentStoryId(int parentStoryId) { this.parentStoryId = parentStoryId; }
}
