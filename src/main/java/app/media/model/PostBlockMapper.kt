/*
 * Maps a local post block to a PostBlockRequest, passing its fields by position and taking type's
 * type value.
 */
package app.media.model

import ru.brilaro.android.data.post.api.PostBlockRequest
import ru.brilaro.android.feature.write_post.PostLocalBlock

fun PostLocalBlock.toPostBlockRequest() = PostBlockRequest(
    id,
    type.type,
    body,
    url,
    duration,
    isAnimatedImages,
    isMuted,
    videoFileId,
    cutTo,
    cutFrom
)
