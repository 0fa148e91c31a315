/*
 * Names the parameters attached to analytics events, each constant pairing the string key from
 * getParam with an integer code from getCode. Codes are distinct but sparse and not in declaration
 * order, so ordinal() cannot replace getCode, and a reverse lookup from a code has to scan the
 * constants. The constants cover identifiers, screen context, rating counts, search and
 * recommendation data, timing, and device resource usage.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ParamName {
    /**
     * Codes 1 through 12 are consecutive; 13, 14 and 16 have no constant.
     */
    CREATE_AT("create_at", 1),
    USER_ID("user_id", 2),
    APP_VERSION("app_version", 3),
    PLATFORM("platform", 4),
    POST_ID("post_id", 5),
    AUTHOR_ID("author_id", 6),
    COMMENT_ID("comment_id", 7),
    TAG_ID("tag_id", 8),
    SCREEN("screen", 9),
    TYPE("type", 10),
    IS_AUTHORISED("is_authorised", 11),
    DEVICE_ID("device_id", 12),
    SOURCE("source", 15),
    PLUSES("pluses", 17),
    MINUSES("minuses", 18),
    TAGS("tags", 19),
    COMMENTS("comments", 20),
    SEARCH_INPUT("search_input", 25),
    AD_BIDS("ad_bids", 29),
    AD_CAMPAIGN_ID("ad_campaign_id", 30),
    SCREEN_REFERER("screen_referer", 31),
    COMMENT_AUTHOR_ID("comment_author_id", 32),
    COMMUNITY_ID("community_id", 33),
    CONTENT_TYPE("content_type", 34),
    DUPLICATES_COUNT("duplicates_count", 36),
    DUPLICATES_ID("duplicates_id", 37),
    DUPLICATES_PROBABILITY("duplicates_probability", 38),
    EMAIL("email", 39),
    FILTER_TYPE("filter_type", 40),
    IGNORE_TYPE("ignore_type", 41),
    LOGIN("login", 43),
    PHONE("phone", 44),
    POST_LINK("post_link", 45),
    PROMO_ID("promo_id", 46),
    RATING("rating", 47),
    SCREEN_INDEX("screen_index", 48),
    SESSION_ID("session_id", 49),
    SETTINGS_TYPE("settings_type", 50),
    SOCIAL_NETWORK("social_network", 51),
    TRANSITION_SOURCE("transition_source", 52),
    TRANSITION_TYPE("transition_type", 53),
    USER_RATE("user_rate", 54),
    SEARCH_FILTER("search_filter", 55),
    URL("url", 56),
    URL_PARAM("url_params", 57),
    SESSION_TS("session_ts", 58),
    TAGS_MASK("tags_mask", 59),
    VIEW_TIME("view_time", 60),
    VIEW_RATIO("view_ratio", 61),
    SHOW_FULL_POST("show_full_post", 62),
    REC_SCORE("rec_score", 63),
    /**
     * POSITION (65) is declared before REC_ALGORITHM (64), the first place where code order and
     * declaration order disagree.
     */
    POSITION("position", 65),
    REC_ALGORITHM("rec_algorithm", 64),
    LINK("link", 66),
    REASON("reason", 67),
    VALUE_OLD("value_old", 71),
    VALUE_NEW("value_new", 72),
    LEVEL("level", 73),
    LIST("list", 74),
    FOLDER("folder", 75),
    LENGTH("length", 76),
    TIME_OLD("time_old", 77),
    TIME_NEW("time_new", 78),
    FOLDER_ID("folder_id", 79),
    STATUS("status", 80),
    PARTNER_ID("partner_id", 81),
    POSTS("posts", 82),
    SUBSCRIBERS("subscribers", 83),
    HIDE_VISITED("hide_visited", 84),
    NSFW("nsfw", 85),
    SIZE("size", 90),
    LIST_F32("list_f32", 91),
    TYPE_I8("type_i8", 92),
    SCORE("score", 97),
    SCREEN_COMMUNITY_NAME("screen_community_name", 98),
    SCREEN_USER_NAME("screen_user_name", 99),
    SOUND_ON("sound_on", 108),
    SOUND_VOLUME("sound_volume", 109),
    BUTTON("button", 110),
    MENU_ITEM("menu_item", 111),
    MODE("mode", 112),
    COMPONENT_NAME("component_name", 113),
    TIME("time", 115),
    NETWORK("network", 116),
    BYTES_RECEIVED("bytes_received", 117),
    BYTES_SENT("bytes_sent", 118),
    AD_PARAMS("ad_params", 121),
    ITEM_ID("item_id ", 136),
    CURRENCY("currency ", 137),
    /**
     * TAG is declared last with code 96, below the 97 to 137 of the constants just before it, so
     * the highest code, 137, belongs to CURRENCY.
     */
    TAG("tag", 96);

    /**
     * The key string is fixed at construction and distinct across constants, though TAGS and TAG
     * differ only by the trailing s.
     */
    @NotNull
    private final String param;
    /**
     * Holds the numeric parameter code, distinct per constant.
     */
    private final int code;

    ParamName(String param, int code) {
        this.param = param;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getParam() {
        return this.param;
    }

    /**
     * Kotlin entries list in declaration order; because TAG sits last, iterating it does not give
     * ascending codes.
     */
    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
