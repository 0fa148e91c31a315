/*
 * Maps a possibly null RawPostBlock to the domain PostBlock. A null receiver yields
 * PostBlock.EMPTY. Otherwise each field is copied across with its snake_case name renamed:
 * url_preview becomes previewUrl, id falls back to an empty string, and type is resolved by
 * PostBlockType.convert. The three video file fields are read from the nested info object.
 */
@file:JvmName("RawPostBlockKt")

package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.post.model.PostBlock
import ru.brilaro.android.data.post.model.PostBlockType

internal fun RawPostBlock?.toDomain() = if (this == null) {
    PostBlock.EMPTY
} else {
    // videoFileId, videoFilePreview and videoFileDuration all become null together when info is
    // absent.
    PostBlock(
        id = this@toDomain.id ?: "",
        type = PostBlockType.convert(this@toDomain.type),
        body = this@toDomain.body,
        url = this@toDomain.url,
        isAnimatedImages = this@toDomain.is_animated_images,
        previewUrl = this@toDomain.url_preview,
        size = this@toDomain.size,
        ratio = this@toDomain.ratio,
        duration = this@toDomain.duration,
        host = this@toDomain.host,
        videoFileId = this@toDomain.info?.fid,
        videoFilePreview = this@toDomain.info?.thumb,
        videoFileDuration = this@toDomain.info?.duration,
        isMuted = this@toDomain.is_muted,
        cutTo = this@toDomain.cut_to,
        cutFrom = this@toDomain.cut_from,
    )
}
