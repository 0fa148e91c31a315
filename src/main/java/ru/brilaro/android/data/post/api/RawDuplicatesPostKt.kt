/*
 * Maps a nullable RawDuplicatesPost to DuplicatePost, giving DuplicatePost.EMPTY for a null
 * receiver and a default for each null field.
 */
@file:JvmName("RawDuplicatesPostKt")

package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.media.model.ImageType
import ru.brilaro.android.data.post.model.DuplicatePost
import ru.brilaro.android.data.post.model.PostBlockType

/**
 * story_id and relevance fall back to -1, time, sizes and ratio to 0, and strings to empty; type
 * and img_type go to their convert calls even when null.
 */
fun RawDuplicatesPost?.toDomain(): DuplicatePost =
    if (this == null) DuplicatePost.EMPTY
    else DuplicatePost(
        type = PostBlockType.convert(type),
        postId = story_id ?: -1,
        postUrl = story_url.orEmpty(),
        title = story_title.orEmpty(),
        time = story_time ?: 0,
        textBefore = text_before.orEmpty(),
        textAfter = text_after.orEmpty(),
        text = text.orEmpty(),
        imgType = ImageType.convert(img_type),
        imageUrl = image_url.orEmpty(),
        previewUrl = preview_url.orEmpty(),
        videoUrl = video_emb_url.orEmpty(),
        videoId = video_id.orEmpty(),
        videoHost = video_host.orEmpty(),
        width = width ?: 0,
        height = height ?: 0,
        videoRatio = video_ratio ?: 0f,
        relevance = relevance ?: -1
    )
