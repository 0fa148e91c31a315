package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.media.api.RawMediaAnimationDetails
import ru.brilaro.android.data.media.api.RawVideoData
import ru.brilaro.android.data.media.api.toDomain
import ru.brilaro.android.data.post.model.PostDataDetails

/**
 * Every field is nullable, so a partly filled object still converts; fid is read as videoId, thumb
 * as previewUrl, and img_size is passed on as imgSize without checking its length.
 */
data class RawPostDataDetails(
    val small: String?,
    val large: String?,
    val animation: RawMediaAnimationDetails?,
    val img_size: List<Int>?,
    val url: String?,
    val thumb: String?,
    val ratio: Float?,
    val duration: Int?,
    val text: String?,
    val html: String?,
    val fid: Int?,
    val is_muted: Boolean?,
    val mp4: RawVideoData?,
    val webm: RawVideoData?,
    val width: Int?,
    val height: Int?,
)

/**
 * A null receiver maps to PostDataDetails.EMPTY. Otherwise missing fields default: strings and
 * lists empty, sizes and ratio 0, duration and videoId -1.
 */
internal fun RawPostDataDetails?.toDomain(): PostDataDetails =
    this?.let {
        PostDataDetails(
            small = small ?: "",
            large = large ?: "",
            animation = animation.toDomain(),
            imgSize = img_size ?: emptyList(),
            url = url ?: "",
            previewUrl = thumb ?: "",
            ratio = ratio ?: 0f,
            duration = duration ?: -1,
            text = text ?: "",
            html = html ?: "",
            videoId = fid ?: -1,
            isMuted = is_muted ?: false,
            mp4 = mp4.toDomain(),
            webm = webm.toDomain(),
            width = width ?: 0,
            height = height ?: 0,
        )
    } ?: PostDataDetails.EMPTY
