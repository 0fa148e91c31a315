/*
 * Ad placements, each with its string code; COMMENTS carries the singular "comment".
 */
package ru.brilaro.android.clickhouse

enum class AdType(val type: String) {
    BANNER("banner"),
    FEED("feed"),
    COMMENTS("comment"),
    IMAGE_GALLERY("image_gallery"),
    VIDEO_END("video_end"),
    UNDER_POST("under_post"),
    TILE("tile"),
    UNDER_COMMENTS("under_comments")
}
