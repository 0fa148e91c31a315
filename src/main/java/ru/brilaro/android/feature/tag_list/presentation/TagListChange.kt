/*
 * State changes that the reducer folds into the tag list state: a new search query, a loaded page
 * of tags, and whether loading progress is shown.
 */
package ru.brilaro.android.feature.tag_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.tags.model.Tag

sealed class TagListChange : UiChange {
    data class SearchQueryChanged(val data: String) : TagListChange()

    /**
     * The list may repeat tags already held; the reducer merges it into the accumulated tags.
     */
    data class TagPageLoaded(
        val data: List<Tag>,
    ) : TagListChange()

    data class ProgressVisibility(
        val isLoading: Boolean,
    ) : TagListChange()
}
