/*
 * Models one story as the server sends it. Gson fills the annotated fields from JSON, and the
 * unannotated fields hold client-side state such as the expand choice, view data for each
 * orientation, the feed mode, view counts and a cached formatted title. The first call to
 * getStoryData normalises the block list once: it merges neighbouring plain text blocks, attaches
 * images to their carousel and drops those images from the top level. The image and carousel
 * helpers then read that list. The interface methods for voting, saving, sharing and counters
 * update local fields and publish changes through DataUpdater. Identity depends only on storyId.
 */
package ru.brilaro.android.model.post;

import com.google.gson.annotations.SerializedName;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import com.briletec.controls.TypefaceSpanEx;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.AnalyticsTracker;
import com.briletec.utils.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.R;
import ru.brilaro.android.dialogs.SaveDialog;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.FeedMode;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.IEntity;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.ThemeName;
import ru.brilaro.android.model.VoteType;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.posteditor.DraftData;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.RateAppListener;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.SpanTextHelper;

public class Post implements IActionsEntity, Serializable {
    /**
     * Delay in milliseconds before a save request is sent. Another save tap within this window
     * cancels the pending request, so the server only receives the last state.
     */
    private static final int SAVE_DELAY = 500;

    /**
     * The only key used by equals, hashCode and getId.
     */
    @SerializedName("story_id")
    private int storyId;
    @SerializedName("parent_story_id")
    private int parentStoryId;
    /**
     * Boxed so that a missing rating stays null. setRating only writes here when this value is
     * already non-null.
     */
    @SerializedName("story_digs")
    private Integer storyDigs;
    @SerializedName("story_pluses")
    private Integer storyPluses;
    @SerializedName("story_minuses")
    private Integer storyMinuses;
    @SerializedName("story_title")
    private String storyTitle;
    /**
     * Holds the blocks as deserialized until the first getStoryData call, which replaces the list
     * with its normalised form.
     */
    @SerializedName("story_data")
    private ArrayList<PostItem> storyData;
    @SerializedName("story_time")
    private int storyTime;
    @SerializedName("new_comments_count")
    private int newCommentsCount;

    private ArrayList<String> tags;

    @SerializedName("is_hidden_in_profile")
    private Boolean isHiddenInProfile;

    @SerializedName("can_hide_in_profile")
    private Boolean canHideInProfile;

    @SerializedName("can_unhide_in_profile")
    private Boolean canUnhideInProfile;

    @SerializedName("advert_company")
    private String advertCompany;

    @SerializedName("comments_count")
    private int commentsCount;
    @SerializedName("is_visited")
    private boolean isVisited;
    @SerializedName("is_deleted")
    private boolean isDeleted;
    @SerializedName("is_authors")
    private boolean isAuthors;
    @SerializedName("user_approve")
    private String userApprove;
    @SerializedName("author_description")
    private String authorDescription;
    @SerializedName("is_adult")
    private boolean isAdult;
    @SerializedName("is_saved_story")
    private boolean isSavedStory;
    @SerializedName("is_longpost")
    private boolean isLongpost;
    @SerializedName("can_vote")
    private boolean canVote;
    @SerializedName("is_rating_hidden")
    private boolean isRatingHidden;
    @SerializedName("hidden_rating_icon")
    private String hiddenRatingIcon;
    /**
     * setUserVote clamps this to the range -1..1.
     */
    @SerializedName("curr_user_vote")
    private int currUserVote;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_profile_url")
    private String userProfileUrl;
    @SerializedName("user_avatar_url")
    private String userAvatarUrl;
    @SerializedName("story_url")
    private String storyUrl;
    @SerializedName("can_edit")
    private boolean canEdit;
    @SerializedName("og_caption")
    private String ogCaption;
    @SerializedName("og_url")
    private String ogUrl;
    @SerializedName("subs_code")
    private Integer isPostInSubs;
    @SerializedName("is_subscribed")
    private boolean isUserInSubs;
    @SerializedName("community_is_locked")
    private boolean communityLocked;
    @SerializedName("community_lock_message")
    private String communityLockMessage;
    @SerializedName("community_name")
    private String communityName;
    @SerializedName("community_link")
    private String communityLink;
    @SerializedName("community_id")
    private int communityId;
    @SerializedName("community_avatar")
    private String communityAvatar;
    @SerializedName("community_subscribed")
    private boolean communitySubscribed;
    @SerializedName("community_ignored")
    private boolean communityIgnored;
    @SerializedName("community_subs_count")
    private int communitySubscribersCount;
    @SerializedName("community_stories_count")
    private int communityStoriesCount;
    @SerializedName("community_rules")
    private String communityRules;
    @SerializedName("top_comment")
    private Comment topComment;
    @SerializedName("community_is_nsfw")
    private boolean communityIsNsfw;
    /**
     * isAuthorApproved looks for the code "approved" in this list.
     */
    @SerializedName("user_name_label_codes")
    private List<String> userNameLabelCodes;
    @SerializedName("is_custom_advert")
    private boolean isCustomAdvert;
    @SerializedName("advert_id")
    private int advertId;
    @SerializedName("show_vote_block")
    private boolean showVoteBlock;
    @SerializedName("is_comm_disabled")
    private boolean isCommentDisabled;
    @SerializedName("is_expanded_story")
    private boolean isExpandedStory;
    @SerializedName("announced_advert_blog_advert_id")
    private Integer announcedAdvertBlogAdvertId;

    @SerializedName("view_counter_key")
    private String viewCounterKey;
    @SerializedName("counter_url")
    private String counterUrl;
    @SerializedName("cpm_label")
    private String advertLabel;
    @SerializedName("subscribed_tags")
    private List<String> subscribedTags;
    @SerializedName("can_donate")
    private boolean canDonate;
    @SerializedName("is_unique_author_story")
    private boolean isUniqueAuthorStory;
    @SerializedName("can_move_to_common_feed")
    private boolean canMoveToCommonFeed;
    @SerializedName("can_move_to_community")
    private boolean canMoveToCommunity;
    @SerializedName("can_block_author")
    private boolean canBlockAuthor;
    @SerializedName("is_user_blocked_in_community")
    private boolean isUserBlockedInCommunity;
    @SerializedName("is_pinned_story")
    private boolean isPinnedStory;
    @SerializedName("is_advert_blog")
    private boolean isAdvertBlog;
    @SerializedName("rec_algorithm")
    private Integer algorithm;
    @SerializedName("rec_score")
    private Float score;
    /**
     * Like the other Boolean wrappers here, null means absent. The matching getters return false
     * in that case through firstNonNull.
     */
    @SerializedName("is_ads_position")
    private Boolean isAdsPosition;
    @SerializedName("is_pinned_in_profile")
    private Boolean isPinnedInProfile;
    @SerializedName("can_profile_pin")
    private Boolean canProfilePin;
    @SerializedName("can_profile_unpin")
    private Boolean canProfileUnpin;
    @SerializedName("has_user_note")
    private boolean hasUserNote;

    private int listPosition;
    /**
     * Built lazily by getCommunityInfo from the flat community fields and reused afterwards.
     * subscribeCommunity and unsubscribeCommunity update both this object and the flat counter.
     */
    private Community communityInfo;

    /**
     * Null means the user has not chosen. isExpand then falls back to isCustomAdvert &&
     * isExpandedStory, and canAdvertClickSave requires this to be null.
     */
    private Boolean expand = null;
    /**
     * Guards getStoryData so the normalisation runs only once for each instance. The flag is set
     * before the merge starts.
     */
    private boolean isChanged = false;
    /**
     * One view data object per orientation flag; see getViewData. The copy constructor shares
     * these same instances with the copy.
     */
    private PostViewData viewDataPort = new PostViewData();
    private PostViewData viewDataLand = new PostViewData();
    private long queryTime = 0;

    /**
     * Transient fields are not serialized. After deserialization they are null, and the title
     * cache and save handler are rebuilt lazily.
     */
    private transient CharSequence formattedStoryTitle = null;
    private transient ThemeName themeName = null;
    private transient Handler saveHandler = null;
    private FeedMode feedMode = FeedMode.HOT;
    /**
     * -1 means the count is unknown. setViewsCount also records when the value was set.
     */
    private int viewsCount = -1;
    private long viewsCountStartTimeMills = 0;
    private long viewStartTimeInMillis;
    private boolean fromPostActivity = false;

    public Post() {
    }

    /**
     * Returns an empty string when there is no community name. Otherwise it returns the name
     * spanned with the community font in the theme accent colour. The size is 12 plus the user's
     * font offset, so an offset of 2 gives 14.
     */
    public CharSequence buildCommunity(Context _context) {
        CharSequence ex = "";

        if (!TextUtils.isEmpty(getCommunityName())) {
            int fontSize = Settings.getInstance().getFontData().getOffset() + 12;
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ssCommunity = new SpannableString(getCommunityName());
            ssCommunity.setSpan(new TypefaceSpanEx(_context, R.font.community_name_font, fontSize, AppUtils.resolveAttrResourceId(_context, R.attr.colorAccent)), 0, ssCommunity.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ssCommunity);
            ex = ssb;
        }
        return ex;
    }

    /**
     * True only when the user has not toggled expansion, the post is not expanded by default and
     * an advert id is set. Because expand is null here, isExpand reduces to isCustomAdvert &&
     * isExpandedStory.
     */
    public boolean canAdvertClickSave() {
        return expand == null && !isExpand() && advertId > 0;
    }

    public boolean canEdit() {
        return canEdit;
    }

    public boolean canMovePost() {
        return canMoveToCommonFeed || canMoveToCommunity;
    }

    /**
     * Custom adverts decide voting from show_vote_block. All other posts use can_vote.
     */
    @Override
    public boolean canVote() {
        return isCustomAdvert ? showVoteBlock : canVote;
    }

    /**
     * Converts each block in the current storyData list to an editor block. It reads the field
     * directly, so the result follows whatever form the list is in at that moment. Tags are joined
     * with commas, so ["a", "b"] becomes "a,b".
     */
    public DraftData convertToDraft(Context _context) {
        final ArrayList<PostBlockItem> blockItems = new ArrayList<>();
        for (PostItem item : storyData) {
            blockItems.add(item.convertToBlock(_context));
        }

        return new DraftData(storyTitle, TextUtils.join(",", tags), isAdult, isAuthors, isUniqueAuthorStory, 0, blockItems, canDonate);
    }

    /**
     * Returns a shallow copy; see the constructor below.
     */
    public Post copy() {
        return new Post(this);
    }

    /**
     * Copies references field by field, so the block list, tags, view data and top comment are
     * shared with the source, and changing one changes both. Fields not assigned here keep their
     * declaration defaults: feedMode is HOT, isChanged is false, and the community fields are zero
     * or null.
     */
    public Post(Post _other) {
        storyId = _other.storyId;
        parentStoryId = _other.parentStoryId;
        storyDigs = _other.storyDigs;
        storyPluses = _other.storyPluses;
        storyMinuses = _other.storyMinuses;
        storyTitle = _other.storyTitle;
        storyData = _other.storyData;
        storyTime = _other.storyTime;
        tags = _other.tags;
        commentsCount = _other.commentsCount;
        isVisited = _other.isVisited;
        isDeleted = _other.isDeleted;
        isAuthors = _other.isAuthors;
        isAdult = _other.isAdult;
        isSavedStory = _other.isSavedStory;
        isLongpost = _other.isLongpost;
        canVote = _other.canVote;
        currUserVote = _other.currUserVote;
        userId = _other.userId;
        userName = _other.userName;
        userProfileUrl = _other.userProfileUrl;
        userAvatarUrl = _other.userAvatarUrl;
        storyUrl = _other.storyUrl;
        expand = _other.expand;
        viewDataPort = _other.viewDataPort;
        viewDataLand = _other.viewDataLand;
        formattedStoryTitle = _other.formattedStoryTitle;
        topComment = _other.topComment;
        isCustomAdvert = _other.isCustomAdvert;
        advertId = _other.advertId;
        showVoteBlock = _other.showVoteBlock;
        isCommentDisabled = _other.isCommentDisabled;
        isExpandedStory = _other.isExpandedStory;
        counterUrl = _other.counterUrl;
        advertLabel = _other.advertLabel;
        subscribedTags = _other.subscribedTags;
        canDonate = _other.canDonate;
        userNameLabelCodes = _other.userNameLabelCodes;
        announcedAdvertBlogAdvertId = _other.announcedAdvertBlogAdvertId;
        viewsCount = _other.viewsCount;
        viewsCountStartTimeMills = _other.viewsCountStartTimeMills;
        isPinnedInProfile = _other.isPinnedInProfile;
        canProfilePin = _other.canProfilePin;
        canProfileUnpin = _other.canProfileUnpin;
        advertCompany = _other.advertCompany;
        isAdsPosition = _other.isAdsPosition;
    }

    @Override
    public void emitToRemove() {
        // Wraps this post in an EntityData so DataUpdater subscribers can drop it.
        DataUpdater.emitToRemovePost(new EntityData(this));
    }

    @Override
    public void emitToUpdate() {
        // Publishes this post through DataUpdater so views holding the same story id can refresh.
        DataUpdater.emitToUpdatePost(new EntityData(this));
    }

    @Override
    public boolean equals(Object _other) {
        // Two posts with the same storyId are equal even when their contents differ. isEdited is
        // what detects content changes.
        if (this == _other) {
            return true;
        }

        if (!(_other instanceof Post)) {
            return false;
        }

        Post otherData = (Post) _other;
        return storyId == otherData.storyId;
    }

    @Override
    public int hashCode() {
        // Uses storyId directly as the hash, which keeps it consistent with equals.
        return storyId;
    }

    public String getAdvertCompany() {
        return advertCompany;
    }

    public int getAdvertId() {
        return advertId;
    }

    public String getAdvertLabel() {
        return advertLabel;
    }

    public Integer getAlgorithm() {
        return algorithm;
    }

    public Integer getAnnouncedAdvertBlogAdvertId() {
        return announcedAdvertBlogAdvertId;
    }

    public String getAuthorDescription() {
        return authorDescription;
    }

    public boolean getCanDonate() {
        return canDonate;
    }

    public Boolean getCanProfilePin() {
        return ObjectUtils.firstNonNull(canProfilePin, false);
    }

    public Boolean getCanProfileUnpin() {
        return ObjectUtils.firstNonNull(canProfileUnpin, false);
    }

    /**
     * Scans the storyData field for carousel blocks whose data is set and collects the images
     * whose carousel id matches. The carousel image lists are filled in by getStoryData, so
     * results depend on that method having run.
     */
    public ArrayList<ImageData> getCarouselImagesById(String carouselId) {
        ArrayList<ImageData> list = new ArrayList<>();
        for (PostItem item : storyData) {
            if (item.getType() == PostItemType.CAROUSEL) {
                PostCarouselItem carouselItem = (PostCarouselItem) item;
                if (carouselItem.getData() != null) {
                    for (ImageData d : ((PostCarouselItem) item).getData().getCarouselImages()) {
                        if (d.getCarouselId().equals(carouselId)) {
                            list.add(d);
                        }
                    }
                }
            }
        }

        return list;
    }

    @Override
    public int getCommentsCount() {
        return commentsCount;
    }

    public String getCommunityAvatar() {
        return communityAvatar;
    }

    public int getCommunityId() {
        return communityId;
    }

    public Community getCommunityInfo() {
        // A community id of 0 means the post has no community, and callers get null.
        if (communityId == 0) {
            return null;
        }

        if (communityInfo == null) {
            communityInfo = new Community(communityId, communityName, communityLink, communityAvatar, communityStoriesCount, communitySubscribersCount, communityRules, communitySubscribed, communityIgnored, communityIsNsfw, communityLocked, communityLockMessage);
        }

        return communityInfo;
    }

    public String getCommunityLink() {
        return communityLink;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getCommunityStoriesCount() {
        return communityStoriesCount;
    }

    public String getCompanyDescr() {
        return userApprove;
    }

    public String getCounterUrl() {
        return counterUrl;
    }

    @Override
    public String getError(Context _context) {
        // Deleted posts report the upper-cased "story deleted" string. Any other post returns
        // null, meaning there is no error.
        return isDeleted() ? _context.getString(R.string.story_deleted).toUpperCase() : null;
    }

    public FeedMode getFeedMode() {
        return feedMode;
    }

    public String getHiddenRatingIcon() {
        return hiddenRatingIcon;
    }

    @Override
    public int getId() {
        return storyId;
    }

    /**
     * Goes through getStoryData, so normalisation happens first and carousel images are already
     * removed. Only plain image blocks whose isImage is true are returned.
     */
    public ArrayList<ImageData> getImages() {
        ArrayList<PostItem> postItems = getStoryData();
        ArrayList<ImageData> images = new ArrayList<>();
        for (int i = 0; i < postItems.size(); i++) {
            if (postItems.get(i).getType() == PostItemType.IMAGE) {
                PostImageItem imageItem = (PostImageItem) postItems.get(i);
                if (imageItem.isImage()) {
                    images.add(imageItem.getData());
                }
            }
        }
        return images;
    }

    public Boolean getIsPinnedInProfile() {
        return ObjectUtils.firstNonNull(isPinnedInProfile, false);
    }

    public Integer getIsPostInSubs() {
        return isPostInSubs;
    }

    public boolean getIsUserInSubs() {
        return isUserInSubs;
    }

    @Override
    public int getLastUpdateTime() {
        // The story time doubles as the last update time; setLastUpdateTime writes it back.
        return getStoryTime();
    }

    public int getListPosition() {
        return listPosition;
    }

    @Override
    public Integer getMinuses() {
        return storyMinuses;
    }

    @Override
    public int getNewCommentsCount() {
        return newCommentsCount;
    }

    public String getOgCaption() {
        return ogCaption;
    }

    public String getOgUrl() {
        return ogUrl;
    }

    public int getParentStoryId() {
        return parentStoryId;
    }

    @Override
    public Integer getPluses() {
        return storyPluses;
    }

    @Override
    public long getQueryTime() {
        return queryTime;
    }

    @Override
    public Integer getRating() {
        return storyDigs;
    }

    public Float getScore() {
        return score;
    }

    /**
     * The first call normalises the list and every later call returns it unchanged. For example,
     * [text A, text B, image, text C] becomes [A+B, image, text C]. Highlighted text and separator
     * blocks are never merged.
     */
    public ArrayList<PostItem> getStoryData() {
        if (isChanged) {
            return storyData;
        }

        isChanged = true;

        // Склеиваем данные
        ArrayList<PostItem> data = new ArrayList<>();
        PostItem prevType = null;
        if (storyData != null) {
            for (PostItem item : storyData) {
                // The merge needs both the previous kept block and this block to be plain text
                // that is neither highlighted nor a separator. The merged block is dropped while
                // prevType stays on the first block, so a run of three text blocks folds into one.
                if (prevType instanceof PostTextItem && item instanceof PostTextItem && !((PostTextItem) item).isHighlightText() && !((PostTextItem) prevType).isHighlightText() && item.getType() != PostItemType.SEPARATOR && prevType.getType() != PostItemType.SEPARATOR) {
                    ((PostTextItem) prevType).addRawData(((PostTextItem) item).getRawData());
                } else {
                    // Collects, in list order, every image in the original unmerged list whose
                    // carousel id equals this carousel's id. The result replaces the carousel's
                    // image list.
                    if (item instanceof PostCarouselItem) {
                        PostCarouselItem carouselItem = (PostCarouselItem) item;
                        String id = carouselItem.getId();

                        List<ImageData> carouselImages = new ArrayList<ImageData>();
                        for (PostItem i : this.storyData) {
                            if (i.getType() == PostItemType.IMAGE) {
                                PostImageItem imageItem = (PostImageItem) i;
                                if (imageItem.getData().getCarouselId().equals(id)) {
                                    carouselImages.add(imageItem.getData());
                                }
                            }
                        }

                        carouselItem.getData().setCarouselImages(carouselImages);
                    }

                    // Only blocks that were not merged are kept and become the next merge
                    // candidate.
                    data.add(item);
                    prevType = item;
                }
            }
        }


        // удаляем картинки из карусели
        ArrayList<PostItem> unCorrectData = new ArrayList<>();
        // Removes images with a non-empty carousel id because they now live inside their carousel.
        // Images with an empty carousel id stay in the list.
        for (PostItem t : data) {
            if (!(t.getType() == PostItemType.IMAGE && !((PostImageItem) t).getData().getCarouselId().isEmpty())) {
                unCorrectData.add(t);
            }
        }

        // Replaces the field in place, so the raw server list is no longer reachable from this
        // object.
        storyData = unCorrectData;

        return storyData;
    }

    public int getStoryTime() {
        return storyTime;
    }

    public CharSequence getStoryTitle() {
        // The cached title is tied to the theme it was built under. Switching the app theme forces
        // the title to be rebuilt.
        if (themeName != null && themeName != Settings.getInstance().getTheme()) {
            formattedStoryTitle = null;
        }

        if (formattedStoryTitle != null) {
            return formattedStoryTitle;
        }

        // Parses the HTML title into styled text and trims the whitespace around it, then records
        // the current theme for the check above.
        formattedStoryTitle = SpanTextHelper.trimWhitespace(AppUtils.fromHtml(storyTitle));
        themeName = Settings.getInstance().getTheme();
        return formattedStoryTitle;
    }

    public String getStoryUrl() {
        return storyUrl;
    }

    public List<String> getSubscribedTags() {
        // Never returns null; a missing list becomes an empty one.
        return subscribedTags != null ? subscribedTags : new ArrayList<>();
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    @Override
    public int getType() {
        // The entity type is identified by a string resource id rather than an enum.
        return R.string.feed_story_type_id;
    }

    @Override
    public CharSequence getTitle() {
        return getStoryTitle();
    }

    public Comment getTopComment() {
        return topComment;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    @Override
    public int getUserVote() {
        return currUserVote;
    }

    public String getViewCounterKey() {
        return viewCounterKey;
    }

    public PostViewData getViewData(Context _context) {
        // Passes the isTablet resource boolean as the landscape flag, so tablets get viewDataLand
        // and phones get viewDataPort.
        return getViewData(_context.getResources().getBoolean(R.bool.isTablet));
    }

    public PostViewData getViewData(boolean _isLandscape) {
        return _isLandscape ? viewDataLand : viewDataPort;
    }

    public long getViewStartTimeInMillis() {
        return viewStartTimeInMillis;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public long getViewsCountStartTimeMills() {
        return viewsCountStartTimeMills;
    }

    @Override
    public VoteType getVoteType() {
        return VoteType.STORY;
    }

    /**
     * Returns true at the first carousel block, image block with a non-empty title, or vote block
     * with a non-empty title. It reads the storyData field directly.
     */
    public boolean hasUnsupportedBlocks() {
        for (PostItem item : storyData) {
            if (item instanceof PostCarouselItem) {
                return true;
            } else if (item instanceof PostImageItem && ((PostImageItem) item).getData().getTitle() != null && !((PostImageItem) item).getData().getTitle().isEmpty()) {
                return true;
            } else if (item instanceof PostVoteItem && ((PostVoteItem) item).getData().getTitle() != null && !((PostVoteItem) item).getData().getTitle().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public Boolean isAdsPosition() {
        return ObjectUtils.firstNonNull(isAdsPosition, false);
    }

    public boolean isAdult() {
        return isAdult;
    }

    public boolean isAuthorApproved() {
        // Needs userNameLabelCodes to be present, because contains is called on it directly.
        return userNameLabelCodes.contains("approved");
    }

    public boolean isAuthors() {
        return isAuthors;
    }

    public boolean isCanBlockAuthor() {
        return canBlockAuthor;
    }

    public Boolean isCanHideInProfile() {
        return ObjectUtils.firstNonNull(canHideInProfile, false);
    }

    public Boolean isCanUnhideInProfile() {
        return ObjectUtils.firstNonNull(canUnhideInProfile, false);
    }

    public Boolean isCommentsDisabled() {
        return ObjectUtils.firstNonNull(this.isCommentDisabled, false);
    }

    public boolean isCommunitySubscribed() {
        return communitySubscribed;
    }

    public boolean isCompany() {
        return isAdvertBlog;
    }

    public boolean isCustomAdvert() {
        return isCustomAdvert;
    }

    public boolean isCustomAdvertCommentDisabled() {
        // True only for custom adverts or advert blog posts whose comments are disabled.
        return (isCustomAdvert || isAdvertBlog) && isCommentDisabled;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Checks the shared EntityData comparison first, then edits to the top comment when both posts
     * have one, then the advert, vote block, comment, subscription, expansion, counter URL and
     * subscribed tag fields. For example, the same story with a changed counter_url counts as
     * edited. _other is cast to Post, so it must be one.
     */
    @Override
    public boolean isEdited(IEntity _other) {
        boolean isEdited = EntityData.isEdited(this, _other);
        if (!isEdited) {
            if (topComment != null && ((Post) _other).topComment != null && EntityData.isEdited(topComment, ((Post) _other).topComment)) {
                isEdited = true;
            } else if (isCustomAdvert != ((Post) _other).isCustomAdvert || advertId != ((Post) _other).advertId || showVoteBlock != ((Post) _other).showVoteBlock || isCommentDisabled != ((Post) _other).isCommentDisabled || communitySubscribed != ((Post) _other).communitySubscribed || isExpandedStory != ((Post) _other).isExpandedStory || !TextUtils.equals(counterUrl, ((Post) _other).counterUrl) || !Objects.equals(subscribedTags, ((Post) _other).subscribedTags)) {
                isEdited = true;
            }
        }

        return isEdited;
    }

    public boolean isExpand() {
        // An explicit setExpand choice wins. Otherwise only custom adverts marked as expanded
        // stories start expanded.
        return expand != null ? expand : (isCustomAdvert && isExpandedStory);
    }

    public boolean isExpandedStory() {
        return isExpandedStory;
    }

    public boolean isFromPostActivity() {
        return fromPostActivity;
    }

    public boolean isHasUserNote() {
        return hasUserNote;
    }

    public Boolean isHiddenInProfile() {
        return ObjectUtils.firstNonNull(isHiddenInProfile, false);
    }

    public boolean isHot() {
        // Both the HOT and HOT_ACTUAL feed modes count as hot.
        return getFeedMode() == FeedMode.HOT || getFeedMode() == FeedMode.HOT_ACTUAL;
    }

    public boolean isLongpost() {
        return isLongpost;
    }

    public boolean isPinnedStory() {
        return isPinnedStory;
    }

    public boolean isRatingHidden() {
        return isRatingHidden;
    }

    @Override
    public boolean isSaved() {
        return isSavedStory;
    }

    public boolean isShowVoteBlock() {
        return showVoteBlock;
    }

    public boolean isUniqueAuthorStory() {
        return isUniqueAuthorStory;
    }

    public boolean isUserBlockedInCommunity() {
        return isUserBlockedInCommunity;
    }

    public boolean isVisited() {
        return isVisited;
    }

    @Override
    public void resetCommentsCount() {
        newCommentsCount = 0;
    }

    /**
     * When the save menu is hidden or the post is already saved, the saved flag toggles
     * immediately and the method returns true. Otherwise the save dialog opens and the method
     * returns false without changing any state.
     */
    @Override
    public boolean save(Activity _activity) {
        if (Settings.getInstance().isHideSaveStoriesMenu() || isSaved()) {
            // Reuses one handler so that removeCallbacksAndMessages cancels a request still
            // waiting from an earlier tap. new Handler() binds to the calling thread's Looper, so
            // this must run on a thread that has one.
            if (saveHandler == null) {
                saveHandler = new Handler();
            } else {
                saveHandler.removeCallbacksAndMessages(null);
            }

            // Captures the state from before this tap. The error path restores it and the success
            // path stores its negation.
            final boolean saved = isSaved();
            saveHandler.postDelayed(() -> {
                AnalyticsTracker.logEvent("post_saved", "post_id", String.valueOf(getId()));
                // isSaved is read when the task runs, after the flip below. A post that was
                // unsaved is now true here, so ADD is sent.
                if (isSaved()) {
                    ScreensAnalytics.sendBaseAction("SaveIconTap");
                    AnalyticsTracker.logEvent("SaveIconTap");
                }

                BrilaroServerApi.setSavedStory(AppUtils.getUserId(), getId(), isSaved() ? Action.ADD : Action.REMOVE, -1, new RateAppListener() {
                    @Override
                    protected void onError(final ApiResult _result) {
                        // On failure the local flag reverts, views are notified again and the
                        // server message is shown if one exists.
                        setSaved(saved);
                        DataUpdater.emitToUpdatePost(new EntityData(Post.this));

                        if (_result.getError().getMessage() != null) {
                            Toast.makeText(ApplicationEx.getAppContext(), Html.fromHtml(_result.getError().getMessage()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onSuccess(final ApiResult _apiResult) {
                        // Sets the same value as the optimistic flip, so success needs no extra UI
                        // update.
                        setSaved(!saved);
                        ScreensAnalytics.sendBaseAction("SaveSuccess");
                        AnalyticsTracker.logEvent("SaveSuccess");
                        super.onSuccess(_apiResult);
                    }
                });
            }, SAVE_DELAY);
            // The flip happens before the delayed task runs, so the UI updates at once. Example:
            // an unsaved post tapped twice within 500 ms goes false, true, false. The second tap
            // cancels the first request and only REMOVE is sent.
            setSaved(!isSaved());
            DataUpdater.emitToUpdatePost(new EntityData(this));
            return true;
        } else {
            ScreensAnalytics.sendBaseAction("SaveIconTap");
            AnalyticsTracker.logEvent("SaveIconTap");
            SaveDialog.show(_activity, this);
        }
        return false;
    }

    public void setCanHideInProfile(Boolean canHideInProfile) {
        this.canHideInProfile = canHideInProfile;
    }

    /**
     * Pinning and unpinning are kept mutually exclusive, and each setter clears the other flag.
     */
    public void setCanProfilePin() {
        this.canProfilePin = true;
        this.canProfileUnpin = false;
    }

    public void setCanProfileUnpin() {
        this.canProfilePin = false;
        this.canProfileUnpin = true;
    }

    public void setCanUnhideInProfile(Boolean canUnhideInProfile) {
        this.canUnhideInProfile = canUnhideInProfile;
    }

    @Override
    public void setCommentsCount(int _commentsCount) {
        commentsCount = _commentsCount;
    }

    public void setExpand(boolean _expand) {
        expand = _expand;
    }

    public void setFeedMode(FeedMode _feedMode) {
        feedMode = _feedMode;
    }

    public void setFromPostActivity(boolean _fromPostActivity) {
        fromPostActivity = _fromPostActivity;
    }

    public void setHiddenInProfile(Boolean isHiddenInProfile) {
        this.isHiddenInProfile = isHiddenInProfile;
    }

    public void setHiddenRatingIcon(String ratingIcon) {
        hiddenRatingIcon = ratingIcon;
    }

    public void setIsUserInSubs(boolean isSubs) {
        isUserInSubs = isSubs;
    }

    @Override
    public void setLastUpdateTime(int _lastUpdateTime) {
        storyTime = _lastUpdateTime;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    @Override
    public void setMinuses(Integer _minuses) {
        // A null count is ignored and the current minuses are kept.
        if (_minuses != null) {
            storyMinuses = _minuses;
        }
    }

    @Override
    public void setPluses(Integer _pluses) {
        // A null count is ignored and the current pluses are kept.
        if (_pluses != null) {
            storyPluses = _pluses;
        }
    }

    @Override
    public void setQueryTime(long _queryTime) {
        queryTime = _queryTime;
    }

    @Override
    public void setRating(Integer _rating) {
        // Writes only when a rating already exists. A post deserialized without story_digs keeps a
        // null rating.
        if (storyDigs != null) {
            storyDigs = _rating;
        }
    }

    public void setRatingHidden(boolean isRatingHidden) {
        this.isRatingHidden = isRatingHidden;
    }

    @Override
    public void setSaved(boolean _isSaved) {
        isSavedStory = _isSaved;
    }

    @Override
    public void setUserVote(int _userVote) {
        // Clamps the vote to -1..1: 2 becomes 1, -5 becomes -1, and 0 stays 0.
        currUserVote = _userVote > 1 ? 1
                : _userVote < -1 ? -1 : _userVote;
    }

    public void setViewStartTimeInMillis(long viewStartTimeInMillis) {
        this.viewStartTimeInMillis = viewStartTimeInMillis;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
        // Records when the count was set, which getViewsCountStartTimeMills exposes.
        viewsCountStartTimeMills = System.currentTimeMillis();
    }

    @Override
    public void share(Context _context) {
        // The share text is the og URL wrapped with the og caption plus a resource string. The
        // post is stored in Settings and persisted before the share sheet opens.
        String shareTitle = wrapCaption(getOgUrl()) + _context.getString(R.string.password_changed);
        ScreensAnalytics.sendBaseAction("ShareIconTap");
        Settings.getInstance().setSharedPost(this);
        Settings.getInstance().save();
        UrlUtils.shareText(_context, shareTitle, _context.getString(R.string.share_story_text));
    }

    public void subscribeCommunity() {
        // Updates the flat subscriber count and the cached Community together. It needs a non-zero
        // communityId, because getCommunityInfo returns null otherwise.
        communitySubscribersCount++;
        getCommunityInfo().subscribeCommunity();
    }

    public void unsubscribeCommunity() {
        // Mirrors subscribeCommunity by decrementing both the flat count and the cached Community.
        communitySubscribersCount--;
        getCommunityInfo().unsubscribeCommunity();
    }

    @Override
    public String wrapCaption(String _caption) {
        // Appends the og caption on a new line. For example, "url" with caption "Cap" gives
        // "url\nCap", and an empty input gives "Cap". Without an og caption the input is returned
        // unchanged.
        if (!TextUtils.isEmpty(getOgCaption())) {
            if (TextUtils.isEmpty(_caption)) {
                _caption = getOgCaption();
            } else {
                _caption += "\n";
                _caption += getOgCaption();
            }
        }

        return _caption;
    }
}
