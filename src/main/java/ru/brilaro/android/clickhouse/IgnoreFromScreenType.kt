/*
 * Lists six screen sources with their type strings. Several strings differ from the names, such as
 * POST_DIALOG giving from_post_mini.
 */
package ru.brilaro.android.clickhouse

enum class IgnoreFromScreenType(val type: String) {
    PROFILE_HEADER("header"),
    COMMENTS_DIALOG("from_comments_mini"),
    COMMUNITY_INFO("community_info"),
    POST_DIALOG("from_post_mini"),
    REPORT("report"),
    COMMUNITIES_LIST("communities_list")
}
