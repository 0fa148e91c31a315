package app.media.model

import ru.brilaro.android.data.post.api.PostBlockRequest
import ru.brilaro.android.feature.write_post.PostLocalBlock

/**
 * Arguments are positional, so their order must match the PostBlockRequest constructor.
 */
fun PostLocalBlock.toPostBlockRequest() = PostBlockRequest(
    id,
    kind.type,
    text,
    source,
    durationSeconds,
    isLoop,
    isAutoPlay,
    videoId,
    height,
    views
)
