/*
 * Holds the two strings the sub-flow fragment receives as arguments.
 */
package ru.brilaro.android.feature.sub_flow_community_posts

data class CommunityPostsInputData(val communityLinkName: String, val communityName: String)
