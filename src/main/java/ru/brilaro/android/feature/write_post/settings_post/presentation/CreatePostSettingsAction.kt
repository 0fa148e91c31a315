/*
 * Every user action the post settings screen can send: plain clicks as singleton objects, and
 * events that carry a value such as a toggle, a search query, a chosen community, a search result
 * or a tag.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.common.view.autocomplete_search.SearchListItem
import ru.brilaro.android.common.view.chips.ChipsTagItem

sealed class CreatePostSettingsAction : UiAction {

    object PublishClick : CreatePostSettingsAction()
    object DismissClick : CreatePostSettingsAction()
    object ClearSearchClick : CreatePostSettingsAction()
    object AddCommunityClick : CreatePostSettingsAction()
    object AddTagClick : CreatePostSettingsAction()

    data class SearchItemClick(val data: SearchListItem) : CreatePostSettingsAction()
    /**
     * The type admits only a real community, so the empty placeholder can never arrive as a click.
     */
    data class CommunityClick(val community: CommunityItem.Community) : CreatePostSettingsAction()
    data class IsNSFWChanged(val isNSFW: Boolean) : CreatePostSettingsAction()
    data class IsMineChanged(val isMine: Boolean) : CreatePostSettingsAction()
    data class IsCommunityChanged(val isCommunity: Boolean) : CreatePostSettingsAction()
    /**
     * Carries the raw query text for each edit of the community search field.
     */
    data class CommunitySearchQueryChanged(val data: String) : CreatePostSettingsAction()
    data class RemoveTagClick(val data: ChipsTagItem.TagItem) : CreatePostSettingsAction()

}
