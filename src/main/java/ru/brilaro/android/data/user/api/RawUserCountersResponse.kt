/*
 * Groups nullable counter values with an optional list of RawStoryInfo entries for discussed
 * stories.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.post.api.RawStoryInfo

data class RawUserCountersResponse(
    val new_subs_count: Int?,
    val new_messages_count: Int?,
    val discussed_stories: List<RawStoryInfo>?,
    val notification_count: Int?
)
