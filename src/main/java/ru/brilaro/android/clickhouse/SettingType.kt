/*
 * Setting kinds whose type strings often differ from names, e.g. NSFW maps to nsfw_show.
 */
package ru.brilaro.android.clickhouse

enum class SettingType(val type: String) {
    About("about"),
    Sex("sex"),
    PostMinRating("post_rating_from_show"),
    NSFW("nsfw_show"),
    NastyPost("tag_nasty_post_show"),
    CommentRating("comment_rating_from_show"),
    CommentCollapseLevel("comments_level_from_collapse"),
    CommentSort("comments_sort"),
    /**
     * Its string is singular, viewed_post, though the name is plural.
     */
    ViewedPosts("viewed_post"),
    InvitroCashback("invitro_cashback"),
}
