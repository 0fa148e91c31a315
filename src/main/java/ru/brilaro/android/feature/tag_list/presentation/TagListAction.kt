package ru.brilaro.android.feature.tag_list.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

sealed class TagListAction : HeaderItem {
    data class TagClick(val data: TagItem.Tag) : TagListAction()

    data class SearchQueryChanged(val data: String) : TagListAction()

    object LoadMoreAction : TagListAction()
}
