/*
 * Immutable record of one post content block; only id, type, body and url must be non-null.
 */
package ru.brilaro.android.data.post

data class RawPostBlock(
    val id: String,
    val type: String,
    val body: String,
    val url: String,
    val is_animated_images: Boolean?,
    val size: List<String>?,
    val url_preview: String?,
    val duration: Int?,
    val ratio: Float?,
    val host: String?
)
