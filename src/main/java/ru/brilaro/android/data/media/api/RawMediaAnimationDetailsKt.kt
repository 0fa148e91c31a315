/*
 * Converts nullable raw animation details into MediaAnimationDetails, substituting defaults for
 * missing values.
 */
@file:JvmName("RawMediaAnimationDetailsKt")

package ru.brilaro.android.data.media.api

import ru.brilaro.android.data.media.model.AnimationFormat
import ru.brilaro.android.data.media.model.MediaAnimationDetails

/**
 * A null receiver yields EMPTY; a null formats object sets gif, mp4 and webm all to 0.
 */
fun RawMediaAnimationDetails?.toDomain() = if (this == null) MediaAnimationDetails.EMPTY
else MediaAnimationDetails(
	previewUrl = preview.orEmpty(),
	url = raw_url.orEmpty(),
	formats = AnimationFormat(
		gif = formats?.gif ?: 0,
		mp4 = formats?.mp4 ?: 0,
		webm = formats?.webm ?: 0,
	)
)
