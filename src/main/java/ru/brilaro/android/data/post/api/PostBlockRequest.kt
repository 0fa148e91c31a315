/*
 * Describes one story block as a flat record in which every field is nullable, including the
 * cut_from and cut_to values.
 */
package ru.brilaro.android.data.post.api

data class PostBlockRequest(
    val id: String?,
    val type: String?,
    val body: String?,
    val url: String?,
    val duration: Long?,
    val is_animated_images: Boolean?,
    val is_muted: Boolean?,
    val fid: Int?,
    val cut_to: Int?,
    val cut_from: Int?,
)
