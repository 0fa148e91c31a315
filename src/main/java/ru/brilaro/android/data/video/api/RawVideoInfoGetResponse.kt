/*
 * Converts a possibly null video info response into a VideoInfo, returning EMPTY for null and a
 * default for each missing field.
 */
package ru.brilaro.android.data.video.api

import ru.brilaro.android.data.video.model.VideoInfo

internal fun VideoInfoGetResponse?.toDomain() = if (this == null) {
    VideoInfo.EMPTY
} else {
    VideoInfo(
        id ?: "",
        url ?: "",
        host ?: "",
        ratio ?: 0f,
        duration ?: 0,
        thumb ?: "",
        isNsfw ?: false,
        type ?: ""
    )
}
