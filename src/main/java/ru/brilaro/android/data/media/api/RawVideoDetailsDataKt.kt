/*
 * Maps raw video details to VideoDetailsData, replacing each missing value.
 */
@file:JvmName("RawVideoDetailsDataKt")

package ru.brilaro.android.data.media.api

import ru.brilaro.android.data.media.model.VideoDetailsData

/**
 * A null receiver gives EMPTY; otherwise thumb becomes previewUrl, missing strings become empty
 * and missing numbers become 0.
 */
fun RawVideoDetailsData?.toDomain(): VideoDetailsData = if (this == null) {
	VideoDetailsData.EMPTY
} else {
	VideoDetailsData(
		url = url.orEmpty(),
		previewUrl = thumb.orEmpty(),
		width = width ?: 0,
		height = height ?: 0,
		duration = duration ?: 0,
		ratio = ratio ?: 0f
	)
}
