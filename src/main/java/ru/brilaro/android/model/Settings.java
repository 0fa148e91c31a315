/*
 * Keeps the app's preferences and cached account data in one process-wide object backed by a
 * private SharedPreferences file. initInstance builds that object and loads every field from
 * storage, using the field initializers as defaults, and getInstance returns null until it has
 * run. Setters change only memory, so callers must call save() to write all fields back together.
 * Enums are stored by ordinal, and the user and counters objects are stored as JSON strings.
 */
package ru.brilaro.android.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.briletec.server.serializers.JsonSerializer;

import ru.brilaro.android.model.comment.MyCommentsSort;
import ru.brilaro.android.model.user.User;

public class Settings {
    private static final String PERSISTENCE_NAME = "Settings";
    private static final String KEY_USER = "user";
    private static final String KEY_HOT_SORT = "hotSort";
    private static final String KEY_POST_COMMENTS_SORT = "postCommentsSort";
    private static final String KEY_COUNTERS = "counters";
    private static final String KEY_COUNTERS_LAST_UPDATE = "countersLastUpdate";
    private static final String KEY_USER_DATA_LAST_UPDATE = "userDataLastUpdate";
    private static final String KEY_MY_COMMENTS_SORT = "myCommentsSort";
    private static final String KEY_COMMUNITIES_RATING = "communitiesRating";
    private static final String KEY_HIDE_SAVE_STORIES_MENU = "hideSaveStoriesMenu";
    private static final String KEY_BEST_TIME = "bestTime";
    private static final String KEY_BEST_FROM = "bestFrom";
    private static final String KEY_BEST_TO = "bestTo";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_VERSION_NAME = "versionName";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_FONT_DATA = "fontData";
    private static final String KEY_THEME = "theme";
    private static final String KEY_AUTO_THEME = "autoTheme";
    private static final String KEY_AUTO_THEME_FROM = "autoThemeFrom";
    private static final String KEY_AUTO_THEME_TO = "autoThemeTo";

    /**
     * Set by the first initInstance call; later calls keep this object and ignore the Context they
     * pass.
     */
    private static Settings instance = null;

    /**
     * Opened in the constructor before load() runs; both load() and save() read and write through
     * this handle.
     */
    private SharedPreferences sharedPrefs = null;

    /**
     * These initial values act as defaults: load() passes each one as the fallback for a missing
     * key, except postCommentsSort and myCommentsSort, which fall back to ordinal 0.
     */
    private int hotSort = 1;
    private User user = null;
    private Sort postCommentsSort = Sort.ACTUALITY;
    private Counters counters = new Counters();
    private long countersLastUpdate = 0;
    private long userDataLastUpdate = 0;
    private MyCommentsSort myCommentsSort = MyCommentsSort.TOPICAL;
    private int communitiesRating = 0;
    private boolean hideSaveStoriesMenu = false;
    private int bestTime = 0;
    private String bestFrom = "";
    private String bestTo = "";

    private int versionCode = -1;
    private String versionName = "";
    private String message = "";

    private ThemeName theme = ThemeName.LIGHT;
    private boolean autoTheme = false;
    private FontSizeOffset fontData = FontSizeOffset.NORMAL;
    /**
     * Defaults are 1320 and 240 (22 * 60 and 4 * 60); load() and save() pass them through
     * unchanged as plain ints.
     */
    private int autoThemeFrom = 22 * 60;
    private int autoThemeTo = 4 * 60;

    /**
     * Returns null until initInstance has been called at least once.
     */
    public static Settings getInstance() {
        return instance;
    }

    /**
     * Only the first call creates and loads the instance; the check-then-assign is not
     * synchronized.
     */
    public static void initInstance(Context context) {
        if (instance == null) {
            instance = new Settings(context);
        }
    }

    private Settings(Context context) {
        // MODE_PRIVATE limits the file to this app; the same file name is used for every read and
        // write.
        sharedPrefs = context.getSharedPreferences(PERSISTENCE_NAME, Context.MODE_PRIVATE);
        load();
    }

    /**
     * Reads exactly the keys save() writes, and each getter's fallback is the current field value,
     * so a fresh install keeps every initializer default.
     */
    private void load() {
        hotSort = sharedPrefs.getInt(KEY_HOT_SORT, hotSort);
        user = load(KEY_USER, User.class, user);
        // With no stored value this takes Sort.values()[0], the first declared constant, not the
        // ACTUALITY initializer. Stored ordinals follow declaration order, so reordering constants
        // changes what loads, and an ordinal past the last constant throws
        // ArrayIndexOutOfBoundsException.
        postCommentsSort = Sort.values()[sharedPrefs.getInt(KEY_POST_COMMENTS_SORT, 0)];
        counters = load(KEY_COUNTERS, Counters.class, counters);
        countersLastUpdate = sharedPrefs.getLong(KEY_COUNTERS_LAST_UPDATE, countersLastUpdate);
        userDataLastUpdate = sharedPrefs.getLong(KEY_USER_DATA_LAST_UPDATE, userDataLastUpdate);
        // Same ordinal rule as postCommentsSort: with no stored value the first MyCommentsSort
        // constant is used.
        myCommentsSort = MyCommentsSort.values()[sharedPrefs.getInt(KEY_MY_COMMENTS_SORT, 0)];
        communitiesRating = sharedPrefs.getInt(KEY_COMMUNITIES_RATING, communitiesRating);
        hideSaveStoriesMenu = sharedPrefs.getBoolean(KEY_HIDE_SAVE_STORIES_MENU, hideSaveStoriesMenu);
        bestTime = sharedPrefs.getInt(KEY_BEST_TIME, bestTime);
        bestFrom = sharedPrefs.getString(KEY_BEST_FROM, bestFrom);
        bestTo = sharedPrefs.getString(KEY_BEST_TO, bestTo);
        versionCode = sharedPrefs.getInt(KEY_VERSION_CODE, versionCode);
        versionName = sharedPrefs.getString(KEY_VERSION_NAME, versionName);
        message = sharedPrefs.getString(KEY_MESSAGE, message);
        // Here the fallback is the current ordinal, so with nothing stored the theme stays LIGHT;
        // FontSizeOffset below works the same way and stays NORMAL.
        theme = ThemeName.values()[sharedPrefs.getInt(KEY_THEME, theme.ordinal())];
        autoTheme = sharedPrefs.getBoolean(KEY_AUTO_THEME, autoTheme);
        fontData = FontSizeOffset.values()[sharedPrefs.getInt(KEY_FONT_DATA, fontData.ordinal())];
        autoThemeFrom = sharedPrefs.getInt(KEY_AUTO_THEME_FROM, autoThemeFrom);
        autoThemeTo = sharedPrefs.getInt(KEY_AUTO_THEME_TO, autoThemeTo);
    }

    /**
     * Reads the JSON string under key, or null when the key is absent, and deserializes it into
     * classTo. Any null result is replaced by defaultValue, so user stays null and counters keep
     * its fresh Counters when nothing usable is stored.
     */
    private <T> T load(String key, Class<T> classTo, T defaultValue) {
        T value = JsonSerializer.fromJson(sharedPrefs.getString(key, null), classTo);
        return value != null ? value : defaultValue;
    }

    /**
     * Writes every field in one editor batch. apply() updates the in-memory preferences at once
     * and writes to disk in the background, so no success result is returned.
     */
    public void save() {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(KEY_HOT_SORT, hotSort);
        // user may be null here; on the next start, load() keeps null whenever deserialization
        // yields null.
        editor.putString(KEY_USER, JsonSerializer.toJson(user));
        // Enum ordinals written here must be read back against the same declaration order in
        // load().
        editor.putInt(KEY_POST_COMMENTS_SORT, postCommentsSort.ordinal());
        editor.putString(KEY_COUNTERS, JsonSerializer.toJson(counters));
        editor.putLong(KEY_COUNTERS_LAST_UPDATE, countersLastUpdate);
        editor.putLong(KEY_USER_DATA_LAST_UPDATE, userDataLastUpdate);
        editor.putInt(KEY_MY_COMMENTS_SORT, myCommentsSort.ordinal());
        editor.putInt(KEY_COMMUNITIES_RATING, communitiesRating);
        editor.putBoolean(KEY_HIDE_SAVE_STORIES_MENU, hideSaveStoriesMenu);
        editor.putInt(KEY_BEST_TIME, bestTime);
        editor.putString(KEY_BEST_FROM, bestFrom);
        editor.putString(KEY_BEST_TO, bestTo);
        editor.putInt(KEY_VERSION_CODE, versionCode);
        editor.putString(KEY_VERSION_NAME, versionName);
        editor.putString(KEY_MESSAGE, message);
        editor.putInt(KEY_THEME, theme.ordinal());
        editor.putBoolean(KEY_AUTO_THEME, autoTheme);
        editor.putInt(KEY_FONT_DATA, fontData.ordinal());
        editor.putInt(KEY_AUTO_THEME_FROM, autoThemeFrom);
        editor.putInt(KEY_AUTO_THEME_TO, autoThemeTo);
        editor.apply();
    }

    public int getHotSort() {
        return hotSort;
    }

    public void setHotSort(int hotSort) {
        this.hotSort = hotSort;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Sort getPostCommentsSort() {
        return postCommentsSort;
    }

    public void setPostCommentsSort(Sort postCommentsSort) {
        this.postCommentsSort = postCommentsSort;
    }

    /**
     * Returns the held object itself, so changes made through it reach storage only on the next
     * save().
     */
    public Counters getCounters() {
        return counters;
    }

    public void setCounters(Counters counters) {
        this.counters = counters;
    }

    public long getCountersLastUpdate() {
        return countersLastUpdate;
    }

    public void setCountersLastUpdate(long countersLastUpdate) {
        this.countersLastUpdate = countersLastUpdate;
    }

    public long getUserDataLastUpdate() {
        return userDataLastUpdate;
    }

    public void setUserDataLastUpdate(long userDataLastUpdate) {
        this.userDataLastUpdate = userDataLastUpdate;
    }

    public MyCommentsSort getMyCommentsSort() {
        return myCommentsSort;
    }

    public void setMyCommentsSort(MyCommentsSort myCommentsSort) {
        this.myCommentsSort = myCommentsSort;
    }

    public int getCommunitiesRating() {
        return communitiesRating;
    }

    public void setCommunitiesRating(int communitiesRating) {
        this.communitiesRating = communitiesRating;
    }

    public boolean isHideSaveStoriesMenu() {
        return hideSaveStoriesMenu;
    }

    public void setHideSaveStoriesMenu(boolean hideSaveStoriesMenu) {
        this.hideSaveStoriesMenu = hideSaveStoriesMenu;
    }

    public int getBestTime() {
        return bestTime;
    }

    public void setBestTime(int bestTime) {
        this.bestTime = bestTime;
    }

    public String getBestFrom() {
        return bestFrom;
    }

    public void setBestFrom(String bestFrom) {
        this.bestFrom = bestFrom;
    }

    public String getBestTo() {
        return bestTo;
    }

    public void setBestTo(String bestTo) {
        this.bestTo = bestTo;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ThemeName getTheme() {
        return theme;
    }

    public void setTheme(ThemeName theme) {
        this.theme = theme;
    }

    public boolean isAutoTheme() {
        return autoTheme;
    }

    public void setAutoTheme(boolean autoTheme) {
        this.autoTheme = autoTheme;
    }

    public FontSizeOffset getFontData() {
        return fontData;
    }

    public void setFontData(FontSizeOffset fontData) {
        this.fontData = fontData;
    }

    public int getAutoThemeFrom() {
        return autoThemeFrom;
    }

    public void setAutoThemeFrom(int autoThemeFrom) {
        this.autoThemeFrom = autoThemeFrom;
    }

    public int getAutoThemeTo() {
        return autoThemeTo;
    }

    public void setAutoThemeTo(int autoThemeTo) {
        this.autoThemeTo = autoThemeTo;
    }
}
