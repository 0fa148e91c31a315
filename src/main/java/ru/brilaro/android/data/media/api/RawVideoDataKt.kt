/*
 * Maps raw video data to VideoData, defaulting any missing field.
 */
@file:JvmName("RawVideoDataKt")

package ru.brilaro.android.data.media.api

import ru.brilaro.android.data.media.model.VideoData

/**
 * A null receiver returns EMPTY; for example, a null url with size 5 gives an empty url and size
 * 5.
 */
fun RawVideoData?.toDomain(): VideoData = if (this == null) {
	VideoData.EMPTY
} else {
	VideoData(
		url = url.orEmpty(),
		size = size ?: 0,
	)
}
