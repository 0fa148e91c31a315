/*
 * Holds the list mode that selects which communities the screen shows.
 */
package ru.brilaro.android.feature.community_list

data class CommunityListInputData(
    val type: CommunityListMode
)
