/*
 * Holds one duplicate post's raw values as an immutable record in which every property is
 * nullable.
 */
package ru.brilaro.android.data.post

/**
 * Generated equality compares all fifteen properties, so two posts match only when every field
 * matches.
 */
data class RawDuplicatesPost(
    val type: String?,
    val story_url: String?,
    val story_title: String?,
    val story_time: Int?,
    val text_before: String?,
    val text_after: String?,
    val text: String?,
    val img_type: Int?,
    val image_url: String?,
    val preview_url: String?,
    val video_emb_url: String?,
    val video_id: String?,
    val video_host: String?,
    val video_ratio: Float?,
    val relevance: Int?
)
