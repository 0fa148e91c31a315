/*
 * Groups a post's optional settings with a required block list and required community data.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.community.RawCommunityData

/**
 * Each entry in blocks is a RawPostBlock.
 */
data class RawPostEditData(
    val title: String?,
    val tags: String?,
    val time: Int?,
    val is_adult: Boolean?,
    val is_authors: Boolean?,
    val blocks: List<RawPostBlock>,
    val is_community: Boolean?,
    val community: Int?,
    val community_data: RawCommunityData
)
