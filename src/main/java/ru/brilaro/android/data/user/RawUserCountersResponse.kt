/*
 * Bundles two nullable counts with a nullable list of RawStoryInfo entries taken from the post
 * package.
 */
package ru.brilaro.android.data.user

import ru.brilaro.android.data.post.RawStoryInfo

data class RawUserCountersResponse(
    val new_subs_count: Int?,
    val new_messages_count: Int?,
    val discussed_stories: List<RawStoryInfo>?
)
