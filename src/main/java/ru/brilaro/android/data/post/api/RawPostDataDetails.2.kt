package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.media.api.toDomain
import ru.brilaro.android.data.post.model.PostDataDetails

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
