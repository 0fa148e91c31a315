/*
 * Keeps the app's stored user preferences and session data in one process-wide object backed by a
 * private SharedPreferences file. The constructor is reached only through initInstance, and it
 * reads every stored key into fields once. After that, getters and setters work only on those
 * in-memory fields, and nothing reaches storage until save() or saveSync() writes the whole set
 * back through a single editor. Primitives and strings are stored directly, enums by ordinal, and
 * model objects as JSON strings through the JsonSerializer. A field's initializer or an explicit
 * literal serves as the fallback when its key is absent.
 */
package ru.brilaro.android.model.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerProvider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.settings.model.TagsFoldMode;
import ru.brilaro.android.model.CommonSettings;
import ru.brilaro.android.model.Counters;
import ru.brilaro.android.model.FontSizeOffset;
import ru.brilaro.android.model.FontStyle;
import ru.brilaro.android.model.MediaType;
import ru.brilaro.android.model.RateAppData;
import ru.brilaro.android.model.Sort;
import ru.brilaro.android.model.TextHistory;
import ru.brilaro.android.model.ThemeName;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.comment.MyCommentsSort;
import ru.brilaro.android.model.featurediscovery.DiscoveryInfo;
import ru.brilaro.android.model.guide.GuideData;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.model.tag.Tags;
import ru.brilaro.android.model.user.User;
import ru.brilaro.android.utils.NightModeTracker;
import ru.brilaro.android.utils.AchievementTracker;
import ru.brilaro.android.utils.UiUtils;

public class Settings {
    /**
     * The key strings, not the constant names, identify stored data. Renaming a constant is
     * harmless, but changing its string makes load() miss the old entry and fall back to the
     * default. The old entry also stays in the file, since nothing here removes keys.
     */
    private static final String KEY_HOT_SORT = "hotSort";
    private static final String KEY_USER = "user";
    private static final String KEY_POST_COMMENTS_SORT = "postCommentsSort";
    private static final String KEY_SEND_COMMENT_SORT = "sendCommentSort";
    private static final String KEY_COUNTERS = "counters";
    private static final String KEY_COUNTERS_LAST_UPDATE = "countersLastUpdate";
    private static final String KEY_USER_DATA_LAST_UPDATE = "userDataLastUpdate";
    /**
     * Name of the preferences file opened in the constructor; every key above lives in this one
     * file.
     */
    private static final String PERSISTENCE_NAME = "Settings";
    private static final String KEY_MY_COMMENTS_SORT = "myCommentsSort";
    private static final String KEY_COMMUNITIES_RATING = "communitiesRating";
    private static final String KEY_HIDE_SAVE_STORIES_MENU = "hideSaveStoriesMenu";
    private static final String KEY_BEST_TIME = "bestTime";
    private static final String KEY_BEST_FROM = "bestFrom";
    private static final String KEY_BEST_TO = "bestTo";
    private static final String KEY_RANDOM = "random";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_VERSION_NAME = "versionName";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_THEME = "theme";
    private static final String KEY_AUTO_THEME = "autoTheme";
    private static final String KEY_FONT_DATA = "fontData";
    private static final String KEY_FONT_STYLE = "fontStyle";
    private static final String KEY_AUTO_THEME_FROM = "autoThemeFrom";
    private static final String KEY_AUTO_THEME_TO = "autoThemeTo";
    private static final String KEY_VIDEO_PLAYER = "videoPlayer";
    private static final String KEY_DEFAULT_POST_TAB = "defaultPostTab";
    private static final String KEY_SEARCH_HISTORY = "searchHistory";
    private static final String KEY_TAGS_HISTORY = "tagsHistory";
    private static final String KEY_APP_INSTALL_DATE = "appInstallDate";
    private static final String KEY_HIDE_VISITED = "hideVisited";
    private static final String KEY_RETURN_EVENTS_COUNT = "returnEventsCount";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_LAST_SMS_SENDING = "lastSmsSending";
    private static final String KEY_SHOWN_IGNORE_DISCOVERY = "shownIgnoreDiscovery";
    private static final String KEY_SHOWN_DISCOVERY_INFO = "shownDiscoveryInfo";
    private static final String KEY_FIREBASE_AD_EVENTS = "firebaseAdEventsRecreate";
    private static final String KEY_MUTE_ON = "muteOn";
    private static final String KEY_RATE_APP_DATA = "rateAppData";
    private static final String KEY_GUIDE_DATA = "guideData";
    private static final String KEY_COMMON_SETTINGS = "commonSettings";
    /**
     * This key holds pushTokenCreateDate even though the constant is named after a token; only its
     * string value must stay stable for stored data to be found.
     */
    private static final String KEY_PUSH_TOKEN_CREATE_TOKEN = "pushTokenCreateToken";
    private static final String KEY_APP_NOTIFICATION_STYLE = "useAppNotificationStyle";
    private static final String KEY_NIGHT_THEME_EVENTS = "nightThemeEvents";
    private static final String KEY_SHOULD_SHOW_ONBOARDING = "should_show_onboarding";
    private static final String KEY_APP_TAG_MODE = "tag_mode_settings";
    private static final String KEY_APP_IS_MY_FEED_VISIBLE = "is_my_feed_visible";
    private static final String KEY_ADS_DISABLED = "isAdsDisabled";
    private static final String KEY_PUSH_PERMISSION_REQUEST = "KEY_PUSH_PERMISSION_REQUEST";
    private static final String KEY_AUTOPLAY_GIF = "autoplayGif";
    private static final String KEY_NSWF = "isNSWF";
    private static final String KEY_EXP_ONBOARDING_SHOWN = "exp_onboarding_shown";
    private static final String KEY_SHOW_YOUTUBE_ERROR_DIALOG = "KEY_SHOW_YOUTUBE_ERROR_DIALOG";
    private static final String KEY_IS_EMPTY_PASSWORD = "KEY_IS_EMPTY_PASSWORD";
    private static final String KEY_REMOVED_USER = "KEY_REMOVED_USER";
    private static final String KEY_BACKUP_USER = "KEY_BACKUP_USER";
    private static final String KEY_IS_APP_LAUNCHED_FROM_NOTIFICATION = "IS_APP_LAUNCHED_FROM_NOTIFICATION";
    private static final String KEY_IS_NEED_CHECK_PUSH = "KEY_IS_NEED_CHECK_PUSH";
    private static final String KEY_IS_DONATES_ENABLED = "KEY_IS_DONATES_ENABLED";
    private static final String KEY_NEW_USER = "KEY_NEW_USER";
    private static final String KEY_INTERESTS_SURVEY = "KEY_INTERESTS_SURVEY";
    private static final String KEY_SHARED_POST = "KEY_SHARED_POST";
    private static final String KEY_SHARED_COMMENT = "KEY_SHARED_COMMENT";
    private static final String KEY_IS_FIRST_AUTHOR_POST = "KEY_IS_FIRST_AUTHOR_POST";
    private static final String KEY_LAST_SHOW_PUSH_PERMISSION_REQUEST = "KEY_LAST_SHOW_PUSH_PERMISSION_REQUEST";
    private static final String KEY_SHOW_RATIONALE_PUSH_PERMISSION_REQUEST = "KEY_SHOW_RATIONALE_PUSH_PERMISSION_REQUEST";
    private static final String KEY_NEED_UPDATE_HEADER = "NEED_UPDATE_HEADER";


    /**
     * Assigned in the constructor before load() runs. Both load() and save(boolean) read and write
     * through it, so it must be set before either is called.
     */
    private SharedPreferences sharedPrefs;
    /**
     * Stays null until initInstance is called, so getInstance returns null before that first call.
     */
    private static Settings instance;

    /**
     * Field initializers run before the constructor body, so each value here is already in place
     * when load() passes it as the fallback for a missing key. A fresh install therefore starts
     * with these defaults, except where load() supplies its own literal.
     */
    private int hotSort = 1;
    private User user = null;
    private Sort postCommentsSort = Sort.ACTUALITY;
    /**
     * Kept only so that setUser can clear the user it holds; no other method here touches it.
     */
    private AuthStorage authStorage;
    private boolean sendCommentSort = false;
    private Counters counters = new Counters();
    private long countersLastUpdate = 0;
    private long userDataLastUpdate = 0;
    private MyCommentsSort myCommentsSort = MyCommentsSort.TOPICAL;
    private int communitiesRating = 0;
    private boolean hideSaveStoriesMenu = false;
    private int bestTime = 0;
    private String bestFrom = "";
    private String bestTo = "";
    private boolean isRandom = false;
    /**
     * Stays -1 until a version code has been stored and reloaded, or set through setVersionCode.
     */
    private int versionCode = -1;
    private String versionName = "";
    private String message = "";
    private ThemeName theme = ThemeName.LIGHT;
    private boolean autoTheme = false;
    private FontSizeOffset fontData = FontSizeOffset.NORMAL;
    private FontStyle fontStyle = FontStyle.REGULAR;
    /**
     * Both bounds are plain ints, stored and returned exactly as given; nothing in this class
     * checks their range or compares them.
     */
    private int autoThemeFrom = 1320;
    private int autoThemeTo = 240;
    private MediaType videoPlayer = MediaType.DEFAULT;
    private PostTab defaultPostTab = PostTab.HOT;
    private TextHistory searchHistory = new TextHistory();
    private Tags tagsHistory = new Tags();
    private long appInstallDate = -1;
    private int returnEventsCount = 0;
    private String phone = null;
    private long lastSmsSending = 0;
    private boolean shownIgnoreDiscovery = false;
    /**
     * Persisted as JSON under KEY_SHOWN_DISCOVERY_INFO; the stored object replaces this instance
     * when present.
     */
    private DiscoveryInfo showDiscoveryInfo = new DiscoveryInfo();
    private AchievementTracker firebaseAdEvents = new AchievementTracker();
    /**
     * Null only until load() runs. load() always assigns either the stored tracker or a newly
     * built one, and no setter exists, so getNightThemeEvents never returns null after
     * construction.
     */
    private NightModeTracker nightThemeEvents = null;
    private boolean muteOn = false;
    private RateAppData rateAppData = new RateAppData();
    private GuideData guideData = new GuideData();
    /**
     * May stay null after load() when nothing usable is stored. getCommonSettings creates one on
     * demand, and setCommonSettings can put null back.
     */
    private CommonSettings commonSettings = null;
    private long pushTokenCreateDate = 0;
    private boolean useAppNotificationStyle = false;
    /**
     * Stored as a raw int code rather than an enum ordinal, and getShowTagsSettings maps it back.
     * When the key is missing, load() uses 0 instead of this initializer, and getShowTagsSettings
     * also reads 0 as Several.
     */
    private int showTagsSettings = TagsFoldMode.Several.getType();
    private boolean isMyFeedVisible = true;
    private boolean shouldShowOnboarding = false;
    private boolean expOnboardingShown = false;
    private boolean isAdsDisabled = false;
    private boolean isPushPermissionRequest = true;
    private boolean isShowRationalePushPermissionRequest = false;
    private long lastShowPushPermissionTime = -1;
    private boolean isAutoplayGif = true;
    private boolean hideVisited = false;
    private boolean isNsfw = false;
    private boolean isShowYoutubeErrorDialog = true;
    /**
     * Has no initializer; load() sets it and falls back to true when the key is absent.
     */
    private boolean isEmptyPassword;
    private User removedUser = null;
    private User backupUser = null;
    /**
     * Persisted like the other flags; load() falls back to false when the key is absent.
     */
    private boolean isAppLaunchedFromPush;
    private boolean isNeedCheckPush = true;
    private boolean newUser = false;
    private boolean interestsSurveyFinished = false;
    private boolean isDonatesEnabled = false;
    /**
     * Neither loaded nor saved. It starts false in every new instance and holds only what
     * setIsExpDonatesEnabled sets while the process runs.
     */
    private boolean isExpDonatesEnabled = false;
    /**
     * Together with sharedComment, stored as JSON and left null by load() when no stored value can
     * be read.
     */
    private Post sharedPost = null;
    private Comment sharedComment = null;
    private boolean isFirstAuthorPost = true;
    private boolean needUpdateHeader = false;

    /**
     * Private, so the only way to get an instance is through initInstance. sharedPrefs must be
     * assigned before load(), which reads from it. authStorage is created here because setUser
     * depends on it.
     */
    private Settings(Context context) {
        sharedPrefs = context.getSharedPreferences(PERSISTENCE_NAME, Context.MODE_PRIVATE);
        authStorage = new AuthStorage(context);
        load();
    }

    public static Settings getInstance() {
        return instance;
    }

    /**
     * Builds the instance only on the first call. Later calls, even with a different Context, keep
     * the first instance and do nothing. The Context goes to getSharedPreferences and to
     * AuthStorage.
     */
    public static void initInstance(Context context) {
        if (instance == null) instance = new Settings(context);
    }

    /**
     * Reads every persisted key once, each with a fallback. Many fallbacks are the field's current
     * value, taken from its initializer, and the others are literals written inline below.
     */
    private void load() {
        hotSort = sharedPrefs.getInt(KEY_HOT_SORT, hotSort);
        user = load(KEY_USER, User.class, user);
        // Enums are stored by ordinal and rebuilt with values()[i], so the stored index must exist
        // in the current enum. Reordering or inserting constants changes which constant an old
        // index maps to. For example, a stored 1 always becomes whichever constant is second at
        // the time of reading.
        postCommentsSort = Sort.values()[sharedPrefs.getInt(KEY_POST_COMMENTS_SORT, postCommentsSort.ordinal())];
        sendCommentSort = sharedPrefs.getBoolean(KEY_SEND_COMMENT_SORT, false);
        counters = load(KEY_COUNTERS, Counters.class, counters);
        countersLastUpdate = sharedPrefs.getLong(KEY_COUNTERS_LAST_UPDATE, countersLastUpdate);
        userDataLastUpdate = sharedPrefs.getLong(KEY_USER_DATA_LAST_UPDATE, userDataLastUpdate);
        // Falls back to index 0, the first MyCommentsSort constant, rather than to the field's
        // initializer.
        myCommentsSort = MyCommentsSort.values()[sharedPrefs.getInt(KEY_MY_COMMENTS_SORT, 0)];
        communitiesRating = sharedPrefs.getInt(KEY_COMMUNITIES_RATING, communitiesRating);
        hideSaveStoriesMenu = sharedPrefs.getBoolean(KEY_HIDE_SAVE_STORIES_MENU, hideSaveStoriesMenu);
        bestTime = sharedPrefs.getInt(KEY_BEST_TIME, bestTime);
        bestFrom = sharedPrefs.getString(KEY_BEST_FROM, bestFrom);
        bestTo = sharedPrefs.getString(KEY_BEST_TO, bestTo);
        versionCode = sharedPrefs.getInt(KEY_VERSION_CODE, versionCode);
        versionName = sharedPrefs.getString(KEY_VERSION_NAME, versionName);
        message = sharedPrefs.getString(KEY_MESSAGE, message);
        theme = ThemeName.values()[sharedPrefs.getInt(KEY_THEME, theme.ordinal())];
        autoTheme = sharedPrefs.getBoolean(KEY_AUTO_THEME, autoTheme);
        fontData = FontSizeOffset.values()[sharedPrefs.getInt(KEY_FONT_DATA, fontData.ordinal())];
        fontStyle = FontStyle.values()[sharedPrefs.getInt(KEY_FONT_STYLE, fontStyle.ordinal())];
        autoThemeFrom = sharedPrefs.getInt(KEY_AUTO_THEME_FROM, autoThemeFrom);
        autoThemeTo = sharedPrefs.getInt(KEY_AUTO_THEME_TO, autoThemeTo);
        hideVisited = sharedPrefs.getBoolean(KEY_HIDE_VISITED, hideVisited);
        videoPlayer = MediaType.values()[sharedPrefs.getInt(KEY_VIDEO_PLAYER, videoPlayer.ordinal())];
        defaultPostTab = PostTab.values()[sharedPrefs.getInt(KEY_DEFAULT_POST_TAB, defaultPostTab.ordinal())];
        searchHistory = load(KEY_SEARCH_HISTORY, TextHistory.class, searchHistory);
        tagsHistory = load(KEY_TAGS_HISTORY, Tags.class, tagsHistory);
        appInstallDate = sharedPrefs.getLong(KEY_APP_INSTALL_DATE, appInstallDate);
        returnEventsCount = sharedPrefs.getInt(KEY_RETURN_EVENTS_COUNT, returnEventsCount);
        // getString returns the null fallback when no phone is stored, so phone stays null on a
        // fresh install.
        phone = sharedPrefs.getString(KEY_PHONE, phone);
        lastSmsSending = sharedPrefs.getLong(KEY_LAST_SMS_SENDING, lastSmsSending);
        shownIgnoreDiscovery = sharedPrefs.getBoolean(KEY_SHOWN_IGNORE_DISCOVERY, shownIgnoreDiscovery);
        showDiscoveryInfo = load(KEY_SHOWN_DISCOVERY_INFO, DiscoveryInfo.class, showDiscoveryInfo);
        firebaseAdEvents = load(KEY_FIREBASE_AD_EVENTS, AchievementTracker.class, firebaseAdEvents);
        // Must come after the theme and autoTheme reads above. When no tracker is stored, the
        // fallback is built from the values just loaded, with the first argument true only for
        // DARK. The fallback object is constructed even when a stored tracker exists and is then
        // discarded.
        nightThemeEvents = load(KEY_NIGHT_THEME_EVENTS, NightModeTracker.class, new NightModeTracker(theme == ThemeName.DARK, autoTheme));
        muteOn = sharedPrefs.getBoolean(KEY_MUTE_ON, muteOn);
        rateAppData = load(KEY_RATE_APP_DATA, RateAppData.class, rateAppData);
        guideData = load(KEY_GUIDE_DATA, GuideData.class, guideData);
        // Passes the current field as the fallback, which is null on construction, so
        // commonSettings stays null until something is stored or getCommonSettings is called.
        commonSettings = load(KEY_COMMON_SETTINGS, CommonSettings.class, commonSettings);
        pushTokenCreateDate = sharedPrefs.getLong(KEY_PUSH_TOKEN_CREATE_TOKEN, pushTokenCreateDate);
        useAppNotificationStyle = sharedPrefs.getBoolean(KEY_APP_NOTIFICATION_STYLE, useAppNotificationStyle);
        isMyFeedVisible = sharedPrefs.getBoolean(KEY_APP_IS_MY_FEED_VISIBLE, true);
        shouldShowOnboarding = sharedPrefs.getBoolean(KEY_SHOULD_SHOW_ONBOARDING, false);
        // A missing key gives 0, which getShowTagsSettings turns into Several through its default
        // branch.
        showTagsSettings = sharedPrefs.getInt(KEY_APP_TAG_MODE, 0);
        isAdsDisabled = sharedPrefs.getBoolean(KEY_ADS_DISABLED, false);
        isAutoplayGif = sharedPrefs.getBoolean(KEY_AUTOPLAY_GIF, true);
        isPushPermissionRequest = sharedPrefs.getBoolean(KEY_PUSH_PERMISSION_REQUEST, true);
        isShowRationalePushPermissionRequest = sharedPrefs.getBoolean(KEY_SHOW_RATIONALE_PUSH_PERMISSION_REQUEST, false);
        // -1 when no request time has been stored; the field initializer holds the same value.
        lastShowPushPermissionTime = sharedPrefs.getLong(KEY_LAST_SHOW_PUSH_PERMISSION_REQUEST, -1);
        isNsfw = sharedPrefs.getBoolean(KEY_NSWF, false);
        isRandom = sharedPrefs.getBoolean(KEY_RANDOM, false);
        expOnboardingShown = sharedPrefs.getBoolean(KEY_EXP_ONBOARDING_SHOWN, false);
        isShowYoutubeErrorDialog = sharedPrefs.getBoolean(KEY_SHOW_YOUTUBE_ERROR_DIALOG, true);
        // A missing key makes this true, unlike most boolean flags here, which fall back to false.
        isEmptyPassword = sharedPrefs.getBoolean(KEY_IS_EMPTY_PASSWORD, true);
        removedUser = load(KEY_REMOVED_USER, User.class, removedUser);
        backupUser = load(KEY_BACKUP_USER, User.class, backupUser);
        newUser = sharedPrefs.getBoolean(KEY_NEW_USER, false);
        interestsSurveyFinished = sharedPrefs.getBoolean(KEY_INTERESTS_SURVEY, false);
        isNeedCheckPush = sharedPrefs.getBoolean(KEY_IS_NEED_CHECK_PUSH, true);
        isDonatesEnabled = sharedPrefs.getBoolean(KEY_IS_DONATES_ENABLED, false);
        isAppLaunchedFromPush = sharedPrefs.getBoolean(KEY_IS_APP_LAUNCHED_FROM_NOTIFICATION, false);
        sharedComment = load(KEY_SHARED_COMMENT, Comment.class, sharedComment);
        // The shared post and shared comment fall back to null, so their getters return null until
        // a value has been stored or set.
        sharedPost = load(KEY_SHARED_POST, Post.class, sharedPost);
        isFirstAuthorPost = sharedPrefs.getBoolean(KEY_IS_FIRST_AUTHOR_POST, true);
        needUpdateHeader = sharedPrefs.getBoolean(KEY_NEED_UPDATE_HEADER, false);
    }

    public long getAppInstallDate() {
        return appInstallDate;
    }

    public int getAutoThemeFrom() {
        return autoThemeFrom;
    }

    public int getAutoThemeTo() {
        return autoThemeTo;
    }

    public User getBackupUser() {
        return backupUser;
    }

    public String getBestFrom() {
        return bestFrom;
    }

    public int getBestTime() {
        return bestTime;
    }

    public String getBestTo() {
        return bestTo;
    }

    /**
     * Creates and keeps an empty CommonSettings on first access when none was loaded or set, so
     * callers never receive null. The new object is written to storage only on the next save.
     */
    public CommonSettings getCommonSettings() {
        if (commonSettings == null) {
            commonSettings = new CommonSettings();
        }
        return commonSettings;
    }

    public int getCommunitiesRating() {
        return communitiesRating;
    }

    /**
     * Returns the held object itself, so changes made through it are written by the next save()
     * without calling setCounters. The same holds for the other object getters that return a field
     * directly.
     */
    public Counters getCounters() {
        return counters;
    }

    public long getCountersLastUpdate() {
        return countersLastUpdate;
    }

    public PostTab getDefaultPostTab() {
        return defaultPostTab;
    }

    public AchievementTracker getFirebaseAdEvents() {
        return firebaseAdEvents;
    }

    public FontSizeOffset getFontData() {
        return fontData;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public GuideData getGuideData() {
        return guideData;
    }

    public int getHotSort() {
        return hotSort;
    }

    public boolean getIsAppLaunchedFromPush() {
        return isAppLaunchedFromPush;
    }

    public long getLastShowPushPermissionTime() {
        return lastShowPushPermissionTime;
    }

    public long getLastSmsSending() {
        return lastSmsSending;
    }

    public String getMessage() {
        return message;
    }

    public MyCommentsSort getMyCommentsSort() {
        return myCommentsSort;
    }

    public NightModeTracker getNightThemeEvents() {
        return nightThemeEvents;
    }

    public String getPhone() {
        return phone;
    }

    public Sort getPostCommentsSort() {
        return postCommentsSort;
    }

    public long getPushTokenCreateDate() {
        return pushTokenCreateDate;
    }

    public RateAppData getRateAppData() {
        return rateAppData;
    }

    public User getRemovedUser() {
        return removedUser;
    }

    public int getReturnEventsCount() {
        return returnEventsCount;
    }

    /**
     * The history object is returned by reference; editing it and then calling save() persists the
     * edit.
     */
    public TextHistory getSearchHistory() {
        return searchHistory;
    }

    public Comment getSharedComment() {
        return sharedComment;
    }

    public Post getSharedPost() {
        return sharedPost;
    }

    public DiscoveryInfo getShowDiscoveryInfo() {
        return showDiscoveryInfo;
    }

    /**
     * Maps the stored int code back to a mode. A code of 1 gives None, 2 gives All, and any other
     * value gives Several, including 0 and unknown codes such as 7. For example, after
     * setTagSettings(2) this returns All, and it still does after a save and reload.
     */
    public TagsFoldMode getShowTagsSettings() {
        switch (showTagsSettings) {
            case 1:
                return TagsFoldMode.None;
            case 2:
                return TagsFoldMode.All;
            default:
                return TagsFoldMode.Several;
        }
    }

    public Tags getTagsHistory() {
        return tagsHistory;
    }

    public ThemeName getTheme() {
        return theme;
    }

    public User getUser() {
        return user;
    }

    public long getUserDataLastUpdate() {
        return userDataLastUpdate;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public MediaType getVideoPlayer() {
        return videoPlayer;
    }

    public boolean isAdsDisabled() {
        return isAdsDisabled;
    }

    public boolean isAutoTheme() {
        return autoTheme;
    }

    public boolean isAutoplayGif() {
        return isAutoplayGif;
    }

    /**
     * SYSTEM defers to UiUtils.isDarkTheme with the given Context. Any other theme counts as dark
     * only when it is DARK. autoTheme and the from/to bounds are not consulted, so callers that
     * use them must check them separately.
     */
    public boolean isDark(Context context) {
        if (theme == ThemeName.SYSTEM) {
            return UiUtils.isDarkTheme(context);
        } else {
            return theme == ThemeName.DARK;
        }
    }

    public boolean isDonatesEnabled() {
        return isDonatesEnabled;
    }

    public boolean isEmptyPassword() {
        return isEmptyPassword;
    }

    public boolean isExpDonatesEnabled() {
        return isExpDonatesEnabled;
    }

    public boolean isExpOnboardingShown() {
        return expOnboardingShown;
    }

    public boolean isFirstAuthorPost() {
        return isFirstAuthorPost;
    }

    public boolean isHideSaveStoriesMenu() {
        return hideSaveStoriesMenu;
    }

    public boolean isHideVisited() {
        return hideVisited;
    }

    public boolean isInterestsSurveyFinished() {
        return interestsSurveyFinished;
    }

    public boolean isMuteOn() {
        return muteOn;
    }

    public boolean isMyFeedVisible() {
        return isMyFeedVisible;
    }

    public boolean isNeedCheckPush() {
        return isNeedCheckPush;
    }

    public boolean isNeedPushPermissionRequest() {
        return isPushPermissionRequest;
    }

    /**
     * Returns a Boolean autoboxed from the primitive field, so the result is never null.
     */
    public Boolean isNeedUpdateHeader() {
        return needUpdateHeader;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isNsfw() {
        return isNsfw;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public boolean isSendCommentSort() {
        return sendCommentSort;
    }

    public boolean isShowRationalePushPermissionRequest() {
        return isShowRationalePushPermissionRequest;
    }

    public boolean isShowYoutubeErrorDialog() {
        return isShowYoutubeErrorDialog;
    }

    public boolean isShownIgnoreDiscovery() {
        return shownIgnoreDiscovery;
    }

    /**
     * Uses apply(). The in-memory SharedPreferences reflect the new values at once, and the write
     * to disk happens in the background.
     */
    public void save() {
        save(false);
    }

    /**
     * Uses commit(), which blocks the calling thread until the file has been written.
     */
    public void saveSync() {
        save(true);
    }

    /**
     * Like every setter in this class, this only assigns the field. Nothing reaches storage until
     * save() or saveSync() is called, and unsaved changes are lost when the process ends.
     */
    public void setAppInstallDate(long appInstallDate) {
        this.appInstallDate = appInstallDate;
    }

    public void setAutoTheme(boolean autoTheme) {
        this.autoTheme = autoTheme;
    }

    public void setAutoThemeFrom(int autoThemeFrom) {
        this.autoThemeFrom = autoThemeFrom;
    }

    public void setAutoThemeTo(int autoThemeTo) {
        this.autoThemeTo = autoThemeTo;
    }

    public void setAutoplayGif(boolean autoplayGif) {
        isAutoplayGif = autoplayGif;
    }

    public void setBackupUser(User backupUser) {
        this.backupUser = backupUser;
    }

    public void setBestFrom(String bestFrom) {
        this.bestFrom = bestFrom;
    }

    public void setBestTime(int bestTime) {
        this.bestTime = bestTime;
    }

    public void setBestTo(String bestTo) {
        this.bestTo = bestTo;
    }

    public void setCommonSettings(CommonSettings commonSettings) {
        this.commonSettings = commonSettings;
    }

    public void setCommunitiesRating(int communitiesRating) {
        this.communitiesRating = communitiesRating;
    }

    public void setCounters(Counters counters) {
        this.counters = counters;
    }

    public void setCountersLastUpdate(long countersLastUpdate) {
        this.countersLastUpdate = countersLastUpdate;
    }

    public void setDefaultPostTab(PostTab defaultPostTab) {
        this.defaultPostTab = defaultPostTab;
    }

    public void setEmptyPassword(boolean emptyPassword) {
        isEmptyPassword = emptyPassword;
    }

    public void setExpOnboardingShown(boolean expOnboardingShown) {
        this.expOnboardingShown = expOnboardingShown;
    }

    public void setFontData(FontSizeOffset fontData) {
        this.fontData = fontData;
    }

    public void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setHideSaveStoriesMenu(boolean hideSaveStoriesMenu) {
        this.hideSaveStoriesMenu = hideSaveStoriesMenu;
    }

    public void setHotSort(int hotSort) {
        this.hotSort = hotSort;
    }

    public void setIsAdsDisabled(boolean isAdsDisabled) {
        this.isAdsDisabled = isAdsDisabled;
    }

    public void setIsAppLaunchedFromPush(boolean isAppLaunchedFromPush) {
        this.isAppLaunchedFromPush = isAppLaunchedFromPush;
    }

    public void setIsDonatesEnabled(boolean donatesEnabled) {
        isDonatesEnabled = donatesEnabled;
    }

    public void setIsExpDonatesEnabled(boolean expDonatesEnabled) {
        isExpDonatesEnabled = expDonatesEnabled;
    }

    public void setIsFirstAuthorPost(boolean isFirstAuthorPost) {
        this.isFirstAuthorPost = isFirstAuthorPost;
    }

    public void setIsMyFeedVisible(boolean isMyFeedVisible) {
        this.isMyFeedVisible = isMyFeedVisible;
    }

    public void setIsNSFW(boolean nsfw) {
        isNsfw = nsfw;
    }

    public void setIsNeedCheckPush(boolean needCheckPush) {
        isNeedCheckPush = needCheckPush;
    }

    public void setIsNeedPushPermissionRequest(boolean needPushPermissionRequest) {
        isPushPermissionRequest = needPushPermissionRequest;
    }

    public void setIsRandom(boolean random) {
        isRandom = random;
    }

    public void setIsShowRationalePushPermissionRequest(boolean showRationalePushPermissionRequest) {
        isShowRationalePushPermissionRequest = showRationalePushPermissionRequest;
    }

    public void setLastShowPushPermissionTime(long lastShowPushPermissionTime) {
        this.lastShowPushPermissionTime = lastShowPushPermissionTime;
    }

    public void setLastSmsSending(long lastSmsSending) {
        this.lastSmsSending = lastSmsSending;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMuteOn(boolean muteOn) {
        this.muteOn = muteOn;
    }

    public void setMyCommentsSort(MyCommentsSort myCommentsSort) {
        this.myCommentsSort = myCommentsSort;
    }

    public void setNeedUpdateHeader(boolean needUpdateHeader) {
        this.needUpdateHeader = needUpdateHeader;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostCommentsSort(Sort postCommentsSort) {
        this.postCommentsSort = postCommentsSort;
    }

    public void setPushTokenCreateDate(long pushTokenCreateDate) {
        this.pushTokenCreateDate = pushTokenCreateDate;
    }

    public void setRemovedUser(User removedUser) {
        this.removedUser = removedUser;
    }

    public void setReturnEventsCount(int returnEventsCount) {
        this.returnEventsCount = returnEventsCount;
    }

    public void setSendCommentSort(boolean sendCommentSort) {
        this.sendCommentSort = sendCommentSort;
    }

    public void setSharedComment(Comment sharedComment) {
        this.sharedComment = sharedComment;
    }

    public void setSharedPost(Post sharedPost) {
        this.sharedPost = sharedPost;
    }

    public void setShouldShowOnboarding(boolean shouldShowOnboarding) {
        this.shouldShowOnboarding = shouldShowOnboarding;
    }

    public void setShowYoutubeErrorDialog(boolean showYoutubeErrorDialog) {
        isShowYoutubeErrorDialog = showYoutubeErrorDialog;
    }

    public void setShownIgnoreDiscovery(boolean shownIgnoreDiscovery) {
        this.shownIgnoreDiscovery = shownIgnoreDiscovery;
    }

    /**
     * Accepts any int. Values other than 1 and 2 read back as Several through getShowTagsSettings,
     * but they are stored unchanged.
     */
    public void setTagSettings(int tagSettings) {
        showTagsSettings = tagSettings;
    }

    public void setTheme(ThemeName theme) {
        this.theme = theme;
    }

    public void setUseAppNotificationStyle(boolean useAppNotificationStyle) {
        this.useAppNotificationStyle = useAppNotificationStyle;
    }

    /**
     * Setting null also clears AuthStorage's user when it holds one, so neither store keeps a user
     * in memory. A non-null user is not passed to AuthStorage. The preferences copy still changes
     * only on the next save() or saveSync().
     */
    public void setUser(User user) {
        this.user = user;
        if (user == null && authStorage.getUser() != null) {
            authStorage.setUser(null);
        }
    }

    public void setUserDataLastUpdate(long userDataLastUpdate) {
        this.userDataLastUpdate = userDataLastUpdate;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVideoPlayer(MediaType videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public boolean shouldShowOnboarding() {
        return shouldShowOnboarding;
    }

    public boolean useAppNotificationStyle() {
        return useAppNotificationStyle;
    }

    /**
     * Writes every persisted field into one editor, so the whole set lands in a single apply or
     * commit. A field added to this class must be written here and read in load() under the same
     * key, or it will not survive a restart. Object fields go through the JSON serializer, enums
     * by ordinal, and showTagsSettings as its raw int code.
     */
    private void save(boolean sync) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(KEY_HOT_SORT, hotSort);
        editor.putString(KEY_USER, SerializerProvider.get(JsonSerializer.class).write(user));
        editor.putInt(KEY_POST_COMMENTS_SORT, postCommentsSort.ordinal());
        editor.putBoolean(KEY_SEND_COMMENT_SORT, sendCommentSort);
        editor.putString(KEY_COUNTERS, SerializerProvider.get(JsonSerializer.class).write(counters));
        editor.putLong(KEY_COUNTERS_LAST_UPDATE, countersLastUpdate);
        editor.putLong(KEY_USER_DATA_LAST_UPDATE, userDataLastUpdate);
        editor.putInt(KEY_MY_COMMENTS_SORT, myCommentsSort.ordinal());
        editor.putInt(KEY_COMMUNITIES_RATING, communitiesRating);
        editor.putBoolean(KEY_HIDE_SAVE_STORIES_MENU, hideSaveStoriesMenu);
        editor.putInt(KEY_BEST_TIME, bestTime);
        editor.putString(KEY_BEST_FROM, bestFrom);
        editor.putString(KEY_BEST_TO, bestTo);
        editor.putBoolean(KEY_RANDOM, isRandom);
        editor.putInt(KEY_VERSION_CODE, versionCode);
        editor.putString(KEY_VERSION_NAME, versionName);
        editor.putString(KEY_MESSAGE, message);
        editor.putInt(KEY_THEME, theme.ordinal());
        editor.putBoolean(KEY_AUTO_THEME, autoTheme);
        editor.putInt(KEY_FONT_DATA, fontData.ordinal());
        editor.putInt(KEY_FONT_STYLE, fontStyle.ordinal());
        editor.putInt(KEY_AUTO_THEME_FROM, autoThemeFrom);
        editor.putInt(KEY_AUTO_THEME_TO, autoThemeTo);
        editor.putInt(KEY_VIDEO_PLAYER, videoPlayer.ordinal());
        editor.putInt(KEY_DEFAULT_POST_TAB, defaultPostTab.ordinal());
        editor.putString(KEY_SEARCH_HISTORY, SerializerProvider.get(JsonSerializer.class).write(searchHistory));
        editor.putString(KEY_TAGS_HISTORY, SerializerProvider.get(JsonSerializer.class).write(tagsHistory));
        editor.putLong(KEY_APP_INSTALL_DATE, appInstallDate);
        editor.putInt(KEY_RETURN_EVENTS_COUNT, returnEventsCount);
        editor.putString(KEY_PHONE, phone);
        editor.putLong(KEY_LAST_SMS_SENDING, lastSmsSending);
        editor.putBoolean(KEY_SHOWN_IGNORE_DISCOVERY, shownIgnoreDiscovery);
        editor.putString(KEY_SHOWN_DISCOVERY_INFO, SerializerProvider.get(JsonSerializer.class).write(showDiscoveryInfo));
        editor.putString(KEY_FIREBASE_AD_EVENTS, SerializerProvider.get(JsonSerializer.class).write(firebaseAdEvents));
        editor.putString(KEY_NIGHT_THEME_EVENTS, SerializerProvider.get(JsonSerializer.class).write(nightThemeEvents));
        editor.putBoolean(KEY_MUTE_ON, muteOn);
        editor.putString(KEY_RATE_APP_DATA, SerializerProvider.get(JsonSerializer.class).write(rateAppData));
        editor.putString(KEY_GUIDE_DATA, SerializerProvider.get(JsonSerializer.class).write(guideData));
        editor.putString(KEY_COMMON_SETTINGS, SerializerProvider.get(JsonSerializer.class).write(commonSettings));
        editor.putLong(KEY_PUSH_TOKEN_CREATE_TOKEN, pushTokenCreateDate);
        editor.putBoolean(KEY_APP_IS_MY_FEED_VISIBLE, isMyFeedVisible);
        editor.putBoolean(KEY_APP_NOTIFICATION_STYLE, useAppNotificationStyle);
        editor.putBoolean(KEY_SHOULD_SHOW_ONBOARDING, shouldShowOnboarding);
        editor.putInt(KEY_APP_TAG_MODE, showTagsSettings);
        editor.putBoolean(KEY_HIDE_VISITED, hideVisited);
        editor.putBoolean(KEY_ADS_DISABLED, isAdsDisabled);
        editor.putBoolean(KEY_PUSH_PERMISSION_REQUEST, isPushPermissionRequest);
        editor.putBoolean(KEY_SHOW_RATIONALE_PUSH_PERMISSION_REQUEST, isShowRationalePushPermissionRequest);
        editor.putLong(KEY_LAST_SHOW_PUSH_PERMISSION_REQUEST, lastShowPushPermissionTime);
        editor.putBoolean(KEY_AUTOPLAY_GIF, isAutoplayGif);
        editor.putBoolean(KEY_NSWF, isNsfw);
        editor.putBoolean(KEY_EXP_ONBOARDING_SHOWN, expOnboardingShown);
        editor.putBoolean(KEY_SHOW_YOUTUBE_ERROR_DIALOG, isShowYoutubeErrorDialog);
        editor.putBoolean(KEY_IS_EMPTY_PASSWORD, isEmptyPassword);
        editor.putString(KEY_REMOVED_USER, SerializerProvider.get(JsonSerializer.class).write(removedUser));
        editor.putString(KEY_BACKUP_USER, SerializerProvider.get(JsonSerializer.class).write(backupUser));
        editor.putBoolean(KEY_IS_NEED_CHECK_PUSH, isNeedCheckPush);
        editor.putBoolean(KEY_IS_DONATES_ENABLED, isDonatesEnabled);
        editor.putBoolean(KEY_IS_APP_LAUNCHED_FROM_NOTIFICATION, isAppLaunchedFromPush);
        editor.putBoolean(KEY_NEW_USER, newUser);
        editor.putBoolean(KEY_INTERESTS_SURVEY, interestsSurveyFinished);
        editor.putString(KEY_SHARED_POST, SerializerProvider.get(JsonSerializer.class).write(sharedPost));
        editor.putString(KEY_SHARED_COMMENT, SerializerProvider.get(JsonSerializer.class).write(sharedComment));
        editor.putBoolean(KEY_IS_FIRST_AUTHOR_POST, isFirstAuthorPost);
        editor.putBoolean(KEY_NEED_UPDATE_HEADER, needUpdateHeader);
        if (sync) {
            // commit() returns whether the write succeeded; that result is not used here.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * A setter despite its getter-style name. It overloads isHideVisited() and only assigns the
     * field.
     */
    public void isHideVisited(boolean hideVisited) {
        this.hideVisited = hideVisited;
    }

    /**
     * A setter named like a getter; it overloads isInterestsSurveyFinished() and only assigns the
     * field.
     */
    public void isInterestsSurveyFinished(boolean interestsSurveyFinished) {
        this.interestsSurveyFinished = interestsSurveyFinished;
    }

    /**
     * A setter named like a getter; it overloads isNewUser() and only assigns the field.
     */
    public void isNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * Reads the JSON string stored under the key, with null as the missing-key fallback, and asks
     * the serializer to read it as classInfo. Whenever that result is null, the caller's
     * defaultValue is returned instead. The serializer is looked up from SerializerProvider on
     * every call.
     */
    private <T> T load(String key, Class<T> classInfo, T defaultValue) {
        String json = sharedPrefs.getString(key, null);
        T object = SerializerProvider.get(JsonSerializer.class).read(json, classInfo);
        return object != null ? object : defaultValue;
    }

}
