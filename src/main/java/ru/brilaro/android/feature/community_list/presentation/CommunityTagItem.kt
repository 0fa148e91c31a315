package ru.brilaro.android.feature.community_list.presentation

/**
 * One tag chip of a community row; name is the tag as the server sends it.
 */
data class CommunityTagItem(val name: String)
