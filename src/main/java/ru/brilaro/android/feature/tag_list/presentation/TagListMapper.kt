/*
 * Turns the tag list state into what the screen draws: tags are optionally sorted by name,
 * converted to rows, and followed by a progress row while loading. Sorting happens here on every
 * mapping, so the state keeps tags in arrival order.
 */
package ru.brilaro.android.feature.tag_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.data.tags.model.Tag

class TagListMapper : UiMapper<UIState, UiModel> {
    /**
     * The generic entry point casts, so it only accepts a TagListState; any other state throws
     * ClassCastException.
     */
    override fun map(state: UIState): UiModel = map(state as TagListState)

    fun map(state: TagListState): TagListPresentationModel {
        val tags = state.originalTags

        // Only the displayed copy is sorted, so switching order never loses the server order kept
        // in the state.
        val sortedTags =
            if (state.isAlphabetical) {
                tags.sortedWith(TagComparator())
            } else {
                tags
            }

        // The progress row is appended after all tags, so it sits at the bottom of the list.
        val items =
            sortedTags.map {
                TagItem.Tag(
                    tag = it.tag,
                    count = it.count,
                )
            } +
                (if (state.isProgressVisible) listOf(TagItem.Progress) else emptyList())

        // The load-more flag is always false here; loading is started by the view model instead.
        return TagListPresentationModel(
            isLoadMoreVisible = false,
            isSearchVisible = state.isSearchVisible,
            items = items,
        )
    }

    /**
     * Compares tag names with natural String order, which is case-sensitive: "A" sorts before "a",
     * and "a" before "b".
     */
    class TagComparator : Comparator<Tag> {
        override fun compare(o1: Tag, o2: Tag): Int = compareValues(o1.tag, o2.tag)
    }
}
