/*
 * Converts CommunityPostsInputData to and from a Bundle, using two private string keys.
 */
package ru.brilaro.android.feature.sub_flow_community_posts

import android.os.Bundle

private const val EXTRA_COMMUNITY_LINK_NAME =
    "ru.brilaro.android.EXTRA_COMMUNITY_LINK_NAME"
private const val EXTRA_COMMUNITY_NAME =
    "ru.brilaro.android.EXTRA_COMMUNITY_NAME"

/**
 * A missing key reads as null and becomes an empty string, so an empty Bundle still gives data.
 */
fun Bundle.toCommunityPostsInputData() =
    CommunityPostsInputData(
        communityLinkName = getString(EXTRA_COMMUNITY_LINK_NAME).orEmpty(),
        communityName = getString(EXTRA_COMMUNITY_NAME).orEmpty(),
    )

fun CommunityPostsInputData.toBundle() =
    Bundle().apply {
        putString(EXTRA_COMMUNITY_LINK_NAME, communityLinkName)
        putString(EXTRA_COMMUNITY_NAME, communityName)
    }
