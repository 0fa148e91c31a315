/*
 * Catalogues analytics events, each constant pairing a string name read through getEvent with an
 * integer code read through getCode. The two values are independent of each other and of position:
 * codes are not contiguous and do not follow declaration order, so neither ordinal() nor the index
 * in values() can stand in for getCode. Every code in the list is distinct, so a code identifies
 * exactly one constant, but turning a code back into a constant means searching the constants
 * rather than indexing by code. The constants also feed the LOOKUP entries list built at class
 * load.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum EventName {
    /**
     * Codes start at 1 here and rise by one through 15; after that the sequence has gaps.
     */
    START_SESSION("start_session", 1),
    AUTHORIZATION("authorization", 2),
    TRANSITION_TO_TAB("transition_to_tab", 3),
    SHOW_POST("show_post", 4),
    RATE_CONTENT("rate_content", 5),
    TRANSITION_TO_POST("transition_to_post", 6),
    SHOW_COMMENT("show_comment", 7),
    LEAVE_COMMENT("leave_comment", 8),
    SHOW_AD("show_ad", 9),
    CLICK_AD("click_ad", 10),
    CLICK_POST_LINK("click_post_link", 11),
    CLICK_REGISTRATION("click_registration", 12),
    CREATE_ACCOUNT("create_account", 13),
    APPROVE_PHONE("approve_phone", 14),
    CLICK_CREATE_POST("click_create_post", 15),
    /**
     * The code jumps from 15 to 18, so 16 and 17 belong to no constant; a new constant must take a
     * code that no existing constant uses.
     */
    PUBLISH_POST("publish_post", 18),
    CLICK_SHOW_FULL_POST("click_show_full_post", 19),
    SEARCH("search", 22),
    FILTER("filter", 23),
    TRANSITION_TO_TAG("transition_to_tag", 24),
    TRANSITION_TO_AUTHOR("transition_to_author", 25),
    TRANSITION_TO_COMMUNITY("transition_to_community", 26),
    SUBSCRIBE_TO_AUTHOR("subscribe_to_author", 27),
    SUBSCRIBE_TO_COMMUNITY("subscribe_to_community", 28),
    SUBSCRIBE_TO_TAG("subscribe_to_tag", 29),
    SAVE_POST("save_post", 30),
    CREATE_LOGIN("create_login", 31),
    CREATE_EMAIL("create_email", 32),
    CREATE_PHONE("create_phone", 33),
    CREATE_PASSWORD("create_password", 34),
    ADD_TEXT("add_text", 35),
    ADD_PICTURE("add_picture", 36),
    ADD_VIDEO("add_video", 37),
    ADD_TAG("add_tag", 38),
    MARK_MINE("mark_mine", 39),
    MARK_NSFW("mark_nsfw", 40),
    MARK_PUBLIC_FOR_COMMUNITY("mark_public_for_community", 41),
    SHOW_DUPLICATES("show_duplicates", 42),
    POST_PREVIEW("post_preview", 43),
    ADD_TO_IGNORE_LIST("add_to_ignore_list", 45),
    SHARE_TO_SOCIAL_NETWORK("share_to_social_network", 46),
    COMMENT_VIEW("comment_view", 49),
    POST_DONATION("post_donation", 50),
    PAGE_LOAD("page_load", 54),
    OPEN_APP_LINK("open_app_link", 55),
    CLICK_EXTERNAL_LINK("click_external_link", 58),
    REPORT_SEND("report_send", 63),
    USER_NOTE_ADD("user_note_add", 67),
    USER_NOTE_EDIT("user_note_edit", 68),
    USER_SETTING_CHANGE("user_setting_change", 69),
    COMMENT_BRANCH_SHOW("comment_branch_show", 70),
    /**
     * Together with COMMENT_BRANCH_SHOW just above, this pair takes consecutive codes 70 and 71,
     * as APP_ENTER and APP_EXIT do with 73 and 74.
     */
    COMMENT_BRANCH_COLLAPSE("comment_branch_collapse", 71),
    REACH_ELEMENT("reach_element", 72),
    APP_ENTER("app_enter", 73),
    APP_EXIT("app_exit", 74),
    SHOW_COMMENTS("show_comments", 75),
    CLICK("click", 76),
    LOG_OUT("log_out", 77),
    SAVE_CATEGORY_CREATE("save_category_create", 80),
    POST_BATCH_LOAD("post_batch_load", 81),
    VIDEO_PLAY("video_play", 82),
    VIDEO_PAUSE("video_pause", 83),
    VIDEO_FULLSCREEN("video_fullscreen", 84),
    VIDEO_TIMELINE_CLICK("video_timeline_click", 85),
    SEND_COMPANY_FEEDBACK("send_company_feedback", 86),
    SHOW_COMPANY_FEEDBACK_LINK("show_company_feedback_link", 87),
    ERROR_OCCURRED("error_occurred", 89),
    AUTHOR_DONATION("author_donation", 90),
    USER_PARAMS("user_params", 94),
    IMAGE_VIEW("image_view", 95),
    REGISTRATION_CODE_REQUEST("registration_code_request", 96),
    INPUT_START("input_start", 100),
    PERMISSION_REQUEST("permission_request", 101),
    PERMISSION_APPROVE("permission_approve", 102),
    PERMISSION_DENY("permission_deny", 103),
    FORM_SHOW("form_show", 104),
    FORM_INTERACT("form_interact", 105),
    SUBSCRIBE_TO_NOTIFICATION("subscribe_to_notification", 107),
    UNSUBSCRIBE_TO_NOTIFICATION("unsubscribe_from_notification", 108),
    UNSUBSCRIBE("unsubscribe", 109),
    SAVE_COMMENT("save_comment", 110),
    POST_PROFILE_HIDE("post_profile_hide", 111),
    POST_PROFILE_UNHIDE("post_profile_unhide", 112),
    /**
     * Codes jump from 112 to 132 here; this block runs 132 to 134.
     */
    MEMORY_USED("memory_used", 132),
    NETWORK_USED("network_used", 133),
    BATTERY_USED("battery_used", 134),
    FORM_CLOSE("form_close", 141),
    ACCOUNT_CREATED("account_created", 146),
    INTEREST_CHECKED("interest_checked", 152),
    INTERESTS_APPROVE_BUTTON_TAPPED("interests_approve_button_tapped", 153),
    AD_REQUEST("ad_request", 156),
    POPUP_SHOW("popup_show", 169),
    POPUP_CLOSE("popup_close", 170),
    BANNER_SHOWED("banner_showed", 174),
    AD_FAILED("ad_failed", 176),
    PUSH_ENABLED("PUSH_ENABLED", 182),
    PUSH_DISABLED("push_disabled", 183),
    SPINNER_SHOWED("spinner_showed", 186),
    VIDEO_FINISHED("video_finished", 187),
    PUSH_REQUESTED("push_requested", 188),
    PUSH_PERMISSION_POPUP_SHOWED("push_permission_popup_showed", 189),
    PUSH_PERMISSION_POPUP_APPROVED("push_permission_popup_approved", 190),
    PUSH_PERMISSION_POPUP_DECLINED("push_permission_popup_declined", 191),
    PUSH_PERMISSION_POPUP_BUTTON_TAPPED("push_permission_popup_button_tapped", 192),
    /**
     * From here declaration order stops tracking code: CONTENT_VIEWED carries 127 although it
     * follows a constant with 192, and later entries put values such as 59, 195 and 211 among
     * higher ones.
     */
    CONTENT_VIEWED("content_viewed", 127),
    CONTENT_SHOWED("content_showed", 144),
    /**
     * Codes 999 here and 9666 for AD_VIEW sit far above every other code, whose maximum is 320, so
     * an array indexed by code would need nearly ten thousand slots.
     */
    COMMENT_IMAGE_ADV_VIEW_EVENT("event_name", 999),
    GO_TO_CLOUDTIPS_BUTTON_TAPPED("go_to_cloudtips_button_tapped", 225),
    REPORT_BUTTON_TAPPED("report_button_tapped", 231),
    PUSH_RECEIVED_EVENT("push_received", 238),
    AD_VIEW("ad_view", 9666),
    AD_LOAD_FAILED("ad_load_failed", 195),
    /**
     * Codes 257 through 268 form an unbroken run covering content and comment rating and sharing.
     */
    CONTENT_LIKED("content_liked", 257),
    CONTENT_DISLIKED("content_disliked", 258),
    CONTENT_RATING_CANCELED("content_rating_canceled", 259),
    COMMENT_LIKED("comment_liked", 260),
    COMMENT_DISLIKED("comment_disliked", 261),
    COMMENT_RATING_CANCELED("comment_rating_canceled", 262),
    CONTENT_SHARED("content_shared", 263),
    COMMENT_SHARED("comment_shared", 264),
    CONTENT_SHARE_BUTTON_TAPPED("content_share_button_tapped", 265),
    CONTENT_COPY_LINK_BUTTON_TAPPED("content_copy_link_button_tapped", 266),
    COMMENT_SHARE_BUTTON_TAPPED("comment_share_button_tapped", 267),
    COMMENT_COPY_LINK_BUTTON_TAPPED("comment_copy_link_button_tapped", 268),
    TIP_SHOW("tip_show", 59),
    PIN_POST_BUTTON_TAPPED("pin_post_button_tapped", 239),
    UNPIN_POST_BUTTON_TAPPED("unpin_post_button_tapped", 240),
    REDEEMED_AD_SHOWED("redeemed_ad_showed", 286),
    UNABLE_EDIT_TIP_SHOWED("unable_edit_tip_showed", 287),
    GO_TO_WEB_BUTTON_TAPPED("go_to_web_button_tapped", 288),
    SURVEY_VOTE_ADDED("survey_vote_added", 211),
    NICKNAME_CHANGED("nickname_changed", 312),
    ACCOUNT_DELETED("account_deleted", 313),
    ACCOUNT_RESTORED("account_restored", 314),
    ACCOUNT_CONNECTED("account_connected", 315),
    PASSWORD_CHANGED("password_changed", 320);

    /**
     * Holds the event name string, distinct per constant and fixed at construction.
     */
    @NotNull
    private final String event;
    /**
     * Holds the numeric event code, distinct per constant and independent of ordinal(); for
     * example, TIP_SHOW has code 59 but is declared after COMMENT_COPY_LINK_BUTTON_TAPPED with
     * 268.
     */
    private final int code;

    /**
     * Runs once per constant while the class initialises, so both fields are set before any getter
     * can be called.
     */
    EventName(String event, int code) {
        this.event = event;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getEvent() {
        return this.event;
    }

    /**
     * Kotlin EnumEntries over values() in declaration order, so iterating it does not yield codes
     * in ascending order.
     */
    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
