/*
 * Holds one comment as Gson fills it from server keys, plus local state used to lay comments out
 * as a tree: depth, child ids, child counts, a group id and a bit set of display flags in params.
 * createMore builds a placeholder entry that stands for a batch of collapsed children, and
 * buildMoreComments later turns its ids into loaded comments, in the same order. As an
 * IActionsEntity it takes votes and rating updates, saves and shares itself, and announces updates
 * or removal through DataUpdater. The story title is turned from HTML into styled text on first
 * use and cached until the app theme changes.
 */
package ru.brilaro.android.model.comment;

import com.google.gson.annotations.SerializedName;

import android.app.Activity;
import android.content.Context;

import com.briletec.utils.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.IEntity;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.ThemeName;
import ru.brilaro.android.model.VoteType;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.RateAppListener;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.SpanTextHelper;

/**
 * A single comment. Fields tagged with SerializedName carry the server key name; the untagged
 * fields below them hold local tree and list layout state.
 */
public class Comment implements IActionsEntity, Serializable {
    /**
     * Each flag is a distinct bit of params, tested by getParam and switched by setParam, so any
     * mix of flags can be held in one field.
     */
    private static final int IS_EXPAND = 0x0001;
    private static final int IS_PARENT_SHOWN = 0x0002;
    private static final int IS_PARENT = 0x0004;
    private static final int HAS_CHILDREN = 0x0008;
    private static final int LOAD_CHILDREN = 0x0010;
    private static final int END_GROUP = 0x0020;
    private static final int START_OVERFLOW = 0x0040;
    private static final int END_OVERFLOW = 0x0080;
    private static final int HIGHLIGHT = 0x0100;
    private static final int MORE = 0x0200;
    private static final int TARGET = 0x0400;
    /**
     * The ignoreCode value that isUserIgnoredByAuthorComment matches; any other code makes it
     * return false.
     */
    private static final int IGNORE_CODE_AUTHOR_COMMENT_USER = 4;

    @SerializedName("comment_id")
    private int commentId;
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("comment_time")
    private int commentTime;
    @SerializedName("comment_rating")
    private Integer commentRating;
    @SerializedName("comment_minuses")
    private Integer commentMinuses;
    @SerializedName("comment_pluses")
    private Integer commentPluses;
    @SerializedName("comment_desc")
    private CommentDescData commentDesc;
    @SerializedName("can_vote")
    private boolean canVote;
    @SerializedName("can_replay")
    private boolean canReplay;
    @SerializedName("can_ignore")
    private boolean canIgnore;
    @SerializedName("ignored_by")
    private ArrayList<String> ignoredBy;
    @SerializedName("can_edit")
    private boolean canEdit;
    @SerializedName("is_unreaded")
    private boolean isUnreaded;
    @SerializedName("is_comment_saved")
    private boolean isCommentSaved;
    @SerializedName("is_hidden_comment")
    private boolean isHiddenComment;
    @SerializedName("is_ignored_user")
    private boolean isIgnoredUser;
    @SerializedName("is_user_ignored")
    private boolean isUserIgnored;
    @SerializedName("is_official")
    private boolean isOfficial;
    @SerializedName("is_user_brilaro_team")
    private boolean isUserBrilaroTeam;
    @SerializedName("is_user_community_moderator")
    private boolean isUserCommunityModerator;
    @SerializedName("can_hide")
    private boolean isCanHide;
    @SerializedName("can_reveal")
    private boolean isCanReveal;
    @SerializedName("is_hidden")
    private boolean isHidden;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_profile_url")
    private String userProfileUrl;
    @SerializedName("user_avatar_url")
    private String userAvatarUrl;
    @SerializedName("user_gender")
    private int userGender;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_approve")
    private String userApprove;
    @SerializedName("comstory_data")
    private Post comstoryData;
    @SerializedName("is_comstory")
    private boolean isComStory;
    @SerializedName("is_own_story")
    private boolean isOwnStory;
    @SerializedName("story_id")
    private int storyId;
    @SerializedName("story_title")
    private String storyTitle;
    @SerializedName("story_url")
    private String storyUrl;
    @SerializedName("is_story_comment")
    private boolean isStoryComment;
    /**
     * Not read from the server; stays -1 until setPostAuthorId is called.
     */
    private int postAuthorId = -1;

    @SerializedName("is_deleted")
    private boolean isDeleted;
    @SerializedName("is_ignored_by_someone")
    private boolean isIgnoredBySomeone;
    @SerializedName("has_user_note")
    private boolean hasUserNote;
    @SerializedName("ignore_code")
    private int ignoreCode;

    @SerializedName("comment_platform")
    private Integer commentPlatform;

    @SerializedName("curr_user_vote")
    private int currUserVote;

    @SerializedName("is_current_user_sponsor")
    private boolean isCurrentUserSponsor;
    
    /**
     * Depth of the comment in the tree; 0 unless setLevel or createMore sets it.
     */
    private int level = 0;

    /**
     * Wrapped in a synchronized list so single add and get calls from different threads are
     * serialized; createMore fills it and buildMoreComments walks it in order.
     */
    private List<Integer> childIds = Collections.synchronizedList(new ArrayList<Integer>());
    /**
     * Total child count, used by getGroupSize and buildHidedCommentsText; newCommentsCount is the
     * part of it shown with a plus sign.
     */
    private int allChildrenCount = 0;
    private int newCommentsCount = 0;

    /**
     * Starts at 1, which is the IS_EXPAND bit, so a new comment reports isExpand true until
     * setExpand(false) clears it.
     */
    private long params = 1L;
    /**
     * -1 means no group has been set.
     */
    private int groupId = -1;

    private boolean shouldBeExpanded;
    private long viewStartTimeInMillis;

    /**
     * Transient caches start as null after deserialization, so the title is rebuilt on first call.
     */
    private transient CharSequence formattedStoryTitle = null;
    /**
     * Theme current when formattedStoryTitle was built; a different current theme makes
     * getStoryTitle rebuild the title.
     */
    private transient ThemeName themeName = null;

    /**
     * Builds a placeholder for collapsed children: it takes the first child id as its own id, or
     * Integer.MIN_VALUE when the list is empty, keeps every id for buildMoreComments, and is
     * flagged MORE. Example: ids [12, 15] with 7 children gives id 12, and getGroupSize returns 7.
     */
    public static Comment createMore(ArrayList<Integer> ids, int allChildrenCount, int parentId, int level) {
        Comment item = new Comment();
        item.commentId = ids.isEmpty() ? Integer.MIN_VALUE : ids.get(0);
        item.setParam(MORE, true);
        item.parentId = parentId;
        item.isHiddenComment = false;
        item.childIds.addAll(ids);
        item.allChildrenCount = allChildrenCount;
        item.level = level;
        return item;
    }

    /**
     * True when any bit of mask is set; every mask is a positive power of two, so the result is
     * above zero exactly when that bit is on.
     */
    private boolean getParam(int mask) {
        return (params & mask) > 0;
    }

    /**
     * OR sets the bit and AND with the inverted mask clears it, leaving all other bits as they
     * were. Example: params 0x0001 with MORE set becomes 0x0201; clearing IS_EXPAND then gives
     * 0x0200.
     */
    private void setParam(int mask, boolean value) {
        params = value ? params | mask : params & (~mask);
    }

    public ArrayList<ImageData> getOnlyImages() {
        return getCommentDesc().getOnlyImages();
    }

    /**
     * For each child id in order, takes the first comment in the list with that id; ids with no
     * match are skipped, so the result can be shorter than childIds. Costs one scan of the list
     * per id.
     */
    public ArrayList<Comment> buildMoreComments(ArrayList<Comment> comments) {
        ArrayList<Comment> result = new ArrayList<>();
        for (Integer id : childIds) {
            for (Comment comment : comments) {
                if (comment.getId() == id) {
                    result.add(comment);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Copies only the time, body and the edit, vote and reply permissions from the edited version;
     * rating, votes, flags and tree state stay as they were.
     */
    public void editTo(Comment commentToEdit) {
        this.commentTime = commentToEdit.commentTime;
        this.commentDesc = commentToEdit.commentDesc;
        this.canEdit = commentToEdit.canEdit;
        this.canVote = commentToEdit.canVote;
        this.canReplay = commentToEdit.canReplay;
    }

    /**
     * Joins the count of old children and the count of new ones. Example: 10 children with 3 new
     * gives "7 + 3"; 3 children all new gives "+ 3"; 5 with none new gives "5"; none at all gives
     * an empty string.
     */
    public String buildHidedCommentsText() {
        StringBuilder hiddenCommentText = new StringBuilder();
        int commentsCount = getAllChildrenCount() - getNewCommentsCount();
        if (commentsCount > 0) {
            hiddenCommentText.append(commentsCount);
        }
        if (getNewCommentsCount() > 0 && hiddenCommentText.length() > 0) {
            hiddenCommentText.append(" ");
        }
        if (getNewCommentsCount() > 0) {
            hiddenCommentText.append("+ ").append(getNewCommentsCount());
        }
        return hiddenCommentText.toString();
    }

    public int getCommentTime() {
        return commentTime;
    }

    public Post getComstoryData() {
        return comstoryData;
    }

    public CommentDescData getCommentDesc() {
        return commentDesc;
    }

    public boolean isUserIgnoredByAuthorComment(){
        return ignoreCode == IGNORE_CODE_AUTHOR_COMMENT_USER;
    }

    public boolean isOwnStory() {
        return isOwnStory;
    }

    public int getLevel() {
        return level;
    }

    public boolean isStartOverflow() {
        return getParam(START_OVERFLOW);
    }

    public boolean isEndOverflow() {
        return getParam(END_OVERFLOW);
    }

    public boolean isEndGroup() {
        return getParam(END_GROUP);
    }

    public boolean isExpand() {
        return getParam(IS_EXPAND);
    }

    public boolean isParent() {
        return getParam(IS_PARENT);
    }

    public boolean isParentShown() {
        return getParam(IS_PARENT_SHOWN);
    }

    public boolean isTarget() {
        return getParam(TARGET);
    }

    public boolean isMore() {
        return getParam(MORE);
    }

    public void setNewCommentsCount(int i) {
        newCommentsCount = i;
    }

    @Override
    public int getNewCommentsCount() {
        return newCommentsCount;
    }

    public void setAllChildrenCount(int i) {
        allChildrenCount = i;
    }

    public int getAllChildrenCount() {
        return allChildrenCount;
    }

    public void incNewCommentsCount() {
        newCommentsCount++;
    }

    /**
     * Number of list rows this entry stands for: a MORE placeholder stands for its hidden
     * children, an expanded comment for itself alone, a collapsed one for itself and all children.
     * Example: collapsed with 4 children gives 5.
     */
    public int getGroupSize() {
        return isMore() ? getAllChildrenCount() : (isExpand() ? 1 : getAllChildrenCount() + 1);
    }

    public void setStartOverflow(boolean value) {
        setParam(START_OVERFLOW, value);
    }

    public void setEndOverflow(boolean value) {
        setParam(END_OVERFLOW, value);
    }

    public void setEndGroup(boolean value) {
        setParam(END_GROUP, value);
    }

    public void setHighlight(boolean value) {
        setParam(HIGHLIGHT, value);
    }

    public void setExpand(boolean value) {
        setParam(IS_EXPAND, value);
    }

    public void setTarget(boolean value) {
        setParam(TARGET, value);
    }

    public void setParentShown(boolean value) {
        setParam(IS_PARENT_SHOWN, value);
    }

    public void setIsParent(boolean value) {
        setParam(IS_PARENT, value);
    }

    public void setLoadChildren(boolean value) {
        setParam(LOAD_CHILDREN, value);
    }

    public void setHasChildren(boolean value) {
        setParam(HAS_CHILDREN, value);
    }

    public boolean hasChildren() {
        return getParam(HAS_CHILDREN);
    }

    public boolean isLoadChildren() {
        return getParam(LOAD_CHILDREN);
    }

    public boolean isHighlight() {
        return getParam(HIGHLIGHT);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<Integer> getChildIds() {
        return childIds;
    }

    public int getPostAuthorId() {
        return postAuthorId;
    }

    public void setPostAuthorId(int postAuthorId) {
        this.postAuthorId = postAuthorId;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public boolean isUserBrilaroTeam() {
        return isUserBrilaroTeam;
    }

    @Override
    public Integer getPluses() {
        return commentPluses;
    }

    /**
     * A null value is ignored, so a partial update keeps the current count; setMinuses and
     * setRating follow the same rule.
     */
    @Override
    public void setPluses(Integer pluses) {
        if (pluses != null) {
            commentPluses = pluses;
        }
    }

    @Override
    public Integer getMinuses() {
        return commentMinuses;
    }

    @Override
    public void setMinuses(Integer minuses) {
        if (minuses != null) {
            commentMinuses = minuses;
        }
    }

    @Override
    public Integer getRating() {
        return commentRating;
    }

    @Override
    public void setRating(Integer rating) {
        if (rating != null) {
            commentRating = rating;
        }
    }

    public CharSequence getText(Context context) {
        return getCommentDesc().getText(context);
    }

    public CharSequence getSmallText(Context context) {
        return getCommentDesc().getSmallText(context);
    }

    @Override
    public int getType() {
        return R.string.type_comment;
    }

    @Override
    public int getId() {
        return commentId;
    }

    @Override
    public CharSequence getTitle() {
        return getStoryTitle();
    }

    /**
     * Adds a plus sign only for a positive rating; zero gives "0" and a negative number keeps its
     * own minus sign.
     */
    public String getFormattedRating() {
        String rating = (getRating()!=null && getRating() > 0 ? "+" : "") + getRating();
        return rating;
    }

    @Override
    public String wrapCaption(String caption) {
        return caption;
    }

    public boolean isUserIgnored() {
        return isUserIgnored;
    }

    public boolean isIgnoredUser() {
        return isIgnoredUser;
    }

    @Override
    public VoteType getVoteType() {
        return VoteType.COMMENT;
    }

    @Override
    public int getUserVote() {
        return currUserVote;
    }

    /**
     * Clamps the vote into -1..1. Example: 5 becomes 1, -3 becomes -1, 0 stays 0.
     */
    @Override
    public void setUserVote(int vote) {
        int voteState = vote;
        if (vote > 1)
            voteState = 1;
        else if (vote < -1)
            voteState = -1;
        currUserVote = voteState;
    }

    @Override
    public int getLastUpdateTime() {
        return getCommentTime();
    }

    /**
     * Last update time is the comment time, so this setter overwrites commentTime.
     */
    @Override
    public void setLastUpdateTime(int lastUpdateTime) {
        this.commentTime = lastUpdateTime;
    }

    /**
     * Query time is not tracked: the getter returns 0 and the setter does nothing.
     */
    @Override
    public long getQueryTime() {
        return 0;
    }

    @Override
    public void setQueryTime(long queryTime) {

    }

    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean canVote() {
        return canVote;
    }

    @Override
    public boolean isEdited(IEntity other) {
        // Reports an edit for any other entity, without comparing anything.
        return true;
    }

    /**
     * True only when the flag is set and the story data was also received.
     */
    public boolean isComStory(){
        return isComStory && comstoryData!=null;
    }

    public boolean isCanBlockAuthor() {
        return isCanBlockAuthor;
    }

    /**
     * Declared after its accessor but mapped by Gson like the other tagged fields.
     */
    @SerializedName("can_block_author")
    private boolean isCanBlockAuthor;

    /**
     * Reads the saved state before flipping it: a saved comment sends REMOVE, an unsaved one sends
     * ADD and also the save event. The local flag is toggled at once, without waiting for the
     * server reply, and the method returns true.
     */
    @Override
    public boolean save(Activity activity) {
        ScreensAnalytics.sendBaseAction("CommentSaveTap");
        BrilaroServerApi.setSavedComment(Settings.getInstance().getUser().getId(), getId(), isSaved() ? Action.REMOVE : Action.ADD, new RateAppListener());
        if (!isSaved())
            YandexEventHelperKt.sendCommentSaveEvent(AppUtils.getUserId(), this, activity);
        setSaved(!isSaved());
        return true;
    }

    @Override
    public boolean isSaved() {
        return isCommentSaved;
    }

    @Override
    public void setSaved(boolean saved) {
        isCommentSaved = saved;
    }

    /**
     * Records this comment as the shared one in Settings and saves Settings before sharing, then
     * shares the story URL with this comment's id added by appendCidParam.
     */
    @Override
    public void share(Context context) {
        ScreensAnalytics.sendBaseAction("CommentShareTap");
        Settings.getInstance().setSharedComment(this);
        Settings.getInstance().save();
        UrlUtils.shareText(context, wrapCaption(AppUtils.appendCidParam(getStoryUrl(), getId(), isStoryComment())), context.getString(R.string.comment_share_subject));
    }

    @Override
    public String getError(Context context) {
        return null;
    }

    /**
     * No comment count of its own: the getter returns -1 and the reset and set methods do nothing.
     */
    @Override
    public int getCommentsCount() {
        return -1;
    }

    @Override
    public void resetCommentsCount() {

    }

    @Override
    public void setCommentsCount(int i) {

    }

    @Override
    public void emitToUpdate() {
        // Sends a new EntityData wrapping this comment; emitToRemove does the same for removal.
        DataUpdater.emitToUpdateComment(new EntityData(this));
    }

    @Override
    public void emitToRemove() {
        DataUpdater.emitToRemoveComment(new EntityData(this));
    }

    public boolean isHiddenComment() {
        return isHiddenComment;
    }

    public long getViewStartTimeInMillis() {
        return viewStartTimeInMillis;
    }

    public void setViewStartTimeInMillis(long viewStartTimeInMillis) {
        this.viewStartTimeInMillis = viewStartTimeInMillis;
    }

    public void setShouldBeExpanded(boolean shouldBeExpanded) {
        this.shouldBeExpanded = shouldBeExpanded;
    }
    public boolean isShouldBeExpanded() {
        return shouldBeExpanded;
    }

    public boolean isCanHide() {
        return isCanHide;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isCanReveal() {
        return isCanReveal;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public boolean isCanIgnore() {
        return canIgnore;
    }

    public ArrayList<String> getIgnoredBy() {
        return ignoredBy;
    }

    public boolean isCanReplay() {
        return canReplay;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    public int getUserGender() {
        return userGender;
    }

    public int getUserId() {
        return userId;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getUserApprove() {
        return userApprove;
    }

    public boolean isStoryComment() {
        return isStoryComment;
    }

    public boolean isUserCommunityModerator() {
        return isUserCommunityModerator;
    }

    public Integer getCommentPlatform() {
        return commentPlatform;
    }

    public boolean isIgnoredBySomeone() {
        return isIgnoredBySomeone;
    }

    public boolean isUnreaded() {
        return isUnreaded;
    }

    public boolean isHasUserNote() {
        return hasUserNote;
    }

    public boolean getIsCurrentUserSponsor() { return isCurrentUserSponsor; }

    public String getStoryUrl() {
        return storyUrl;
    }

    public int getParentId() {
        return parentId;
    }

    /**
     * Drops the cached title when it was built under a different theme, returns the cache if still
     * valid, otherwise parses the HTML title, trims outer whitespace and records the current
     * theme. Example: built under theme A, read under theme B, it is rebuilt and then stamped with
     * B.
     */
    public CharSequence getStoryTitle() {
        if (themeName != null && themeName != Settings.getInstance().getTheme()) {
            formattedStoryTitle = null;
        }
        if (formattedStoryTitle != null)
            return formattedStoryTitle;
        formattedStoryTitle = SpanTextHelper.trimWhitespace(AppUtils.fromHtml(storyTitle));
        themeName = Settings.getInstance().getTheme();
        return formattedStoryTitle;
    }
}
