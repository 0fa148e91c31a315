/*
 * A sealed effect type whose only case carries a community id for the subscribe-more dialog.
 */
package ru.brilaro.android.feature.community_list.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class CommunityListEffect : ContentItem {
    data class ShowSubscribeMoreDialog(val communityId: Int) : CommunityListEffect()
}
