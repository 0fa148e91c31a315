package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.community.api.RawCommunityData

data class RawPostEditData(
    val title: String?,
    val tags: String?,
    val time: Int?,
    val is_adult: Boolean?,
    val is_authors: Boolean?,
    val blocks: List<RawPostBlock>?,
    val is_community: Boolean?,
    val community: Int?,
    val community_data: RawCommunityData?,
)
