/*
 * Converts a nullable RawImageData into a non-null ImageData, replacing every missing value with
 * an empty string, zero or empty list.
 */
@file:JvmName("RawImageDataKt")

package ru.brilaro.android.data.media.api

import ru.brilaro.android.data.media.model.AnimationFormat
import ru.brilaro.android.data.media.model.ImageData
import ru.brilaro.android.data.media.model.MediaAnimationDetails

fun RawImageData?.toDomain(): ImageData {
    // A null receiver returns ImageData.EMPTY without building anything.
    if (this == null) return ImageData.EMPTY

    return ImageData(
        this.small ?: "",
        this.large ?: "",
        MediaAnimationDetails(
            this.animation?.preview ?: "",
            this.animation?.raw_url ?: "",
            AnimationFormat(
                this.animation?.formats?.gif ?: 0,
                this.animation?.formats?.mp4 ?: 0,
                this.animation?.formats?.webm ?: 0
            )
        ),
        this.img_size ?: emptyList()
    )
}
