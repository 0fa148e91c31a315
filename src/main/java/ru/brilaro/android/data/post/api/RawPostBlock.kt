package ru.brilaro.android.data.post.api

data class RawPostBlock(
    val id: String?,
    val type: String?,
    val body: String?,
    val url: String?,
    val is_animated_images: Boolean?,
    val size: List<String>?,
    val url_preview: String?,
    val duration: Long?,
    val ratio: Float?,
    val host: String?,
    val info: RawVideoFileInfo?,
    val is_muted: Boolean?,
    val cut_from: Int?,
    val cut_to: Int?,
)
