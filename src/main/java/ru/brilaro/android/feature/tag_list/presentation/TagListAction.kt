/*
 * User intents the tag list sends to its view model: tapping a tag, editing the search text, and
 * asking for more tags.
 */
package ru.brilaro.android.feature.tag_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class TagListAction : UiAction {
    data class TagClick(val data: TagItem.Tag) : TagListAction()

    data class SearchQueryChanged(val data: String) : TagListAction()

    object LoadMoreAction : TagListAction()
}
