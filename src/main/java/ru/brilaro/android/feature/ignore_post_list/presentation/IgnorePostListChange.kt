/*
 * State updates the view model emits for the reducer. PageLoaded carries one fetched page, with
 * isNextPage false for the first page of a reload and true otherwise.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.ignore.model.IgnoreRules

sealed class IgnorePostListChange : UiChange {

    data class PageLoaded(
        val data: List<IgnoreRules>,
        val page: Int,
        val isNextPage: Boolean,
        val eof: Boolean
    ) : IgnorePostListChange()

    data class ProgressVisibility(val isLoading: Boolean) : IgnorePostListChange()

    data class SearchQueryChanged(val data: String) : IgnorePostListChange()

    data class CategoryChanged(val data: IgnoreCategoryListItem) : IgnorePostListChange()

}
