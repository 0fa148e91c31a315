/*
 * Identifies feed and screen types, each constant pairing a string parameter from getParam with an
 * integer code from getCode. Codes are distinct but not contiguous: 0 through 27 run unbroken,
 * then 28 and several later values are skipped, so code and ordinal() agree only up to ABOUT_US.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum FeedType {
    /**
     * UNKNOWN is the only constant with code 0; every named feed has a code of 1 or more.
     */
    UNKNOWN("unknown", 0),
    HOT("hot", 1),
    BEST("best", 2),
    NEW("new", 3),
    MY_LENT("my_lent", 4),
    COMMUNITIES("communities", 5),
    COMMUNITIES_FEED("communities_feed", 6),
    SAVED("saved", 7),
    DISCUSSED("discussed", 8),
    POST("post", 9),
    POST_UNDER_COMMENTS("post_under_comments", 10),
    THEME_FEED("theme_feed", 11),
    SEARCH("search", 12),
    NOTIFICATION("notifications", 13),
    USER("user", 14),
    USER_SETTINGS("user_settings", 15),
    USER_ANSWERS("user_answers", 16),
    USER_COMMENTS("user_comments", 17),
    USER_LIKED("user_liked", 18),
    USER_SAVED_STORIES("user_saved_stories", 19),
    USER_SUBS_LIST("user_subs_list", 20),
    USER_IGNORE_LIST("user_ignore_list", 21),
    USER_NOTES("user_notes", 22),
    AUTHORIZATION("authorization", 23),
    CREATE_ACCOUNT("create_account", 24),
    POST_ADD("post_add", 25),
    TOP_COMMENTS("top_comments", 26),
    ABOUT_US("about_us", 27),
    /**
     * Code 28 is skipped here, since COMMUNITY follows ABOUT_US (27) with 29, so from this
     * constant on ordinal() is lower than the code.
     */
    COMMUNITY("community", 29),
    BRILARO_CONTACTS("brilaro_contacts", 30),
    AD("ad", 31),
    BRILARO_HELP("brilaro_help", 32),
    BRILARO_RULES("brilaro_rules", 33),
    BRILARO_TERMS("brilaro_terms", 34),
    AWARDS_LENT("awards_lent", 35),
    APPROVED_USERS("approved_users", 36),
    BANNED_PROFILES("banned_profiles", 37),
    TAGS("tags", 38),
    VISITED("visited", 42),
    MY_POSTS("my_posts", 48),
    COMPANIES("companies", 53),
    INTERESTS_SURVEY("interests_survey", 66);


    @NotNull
    private final String param;
    /**
     * Distinct per constant; the highest value is 66, for INTERESTS_SURVEY.
     */
    private final int code;

    FeedType(String param, int code) {
        this.param = param;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getParam() {
        return this.param;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
