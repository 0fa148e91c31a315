/*
 * Converts a nullable RawCommentData into a CommentData, replacing each missing field with an
 * empty string, zero, empty list or CommentData.EMPTY so that the result holds no nulls. Images
 * and videos are mapped one element at a time into ImageData and VideoDetailsData.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.comment.model.CommentData
import ru.brilaro.android.data.media.model.AnimationFormat
import ru.brilaro.android.data.media.model.ImageData
import ru.brilaro.android.data.media.model.MediaAnimationDetails
import ru.brilaro.android.data.media.model.VideoDetailsData

/**
 * A null receiver returns CommentData.EMPTY. Animation details are always built, so an image
 * without animation gets a MediaAnimationDetails with empty URLs and all three format values set
 * to 0 rather than a null.
 */
fun RawCommentData?.toDomain() = this?.let {
    CommentData(
        text = text ?: "",
        images = images?.map { image ->
            ImageData(
                small = image.small ?: "",
                large = image.large ?: "",
                animation = MediaAnimationDetails(
                    previewUrl = image.animation?.preview ?: "",
                    url = image.animation?.raw_url ?: "",
                    formats = AnimationFormat(
                        gif = image.animation?.formats?.gif ?: 0,
                        mp4 = image.animation?.formats?.mp4 ?: 0,
                        webm = image.animation?.formats?.webm ?: 0,
                    )
                ),
                imgSize = image.img_size ?: emptyList()
            )
        } ?: emptyList(),
        videos = videos?.map { video ->
            VideoDetailsData(
                url = video.url ?: "",
                previewUrl = video.thumb ?: "",
                width = video.width ?: 0,
                height = video.height ?: 0,
                duration = video.duration ?: 0,
                ratio = video.ratio ?: 0f
            )
        } ?: emptyList()
    )
} ?: CommentData.EMPTY
