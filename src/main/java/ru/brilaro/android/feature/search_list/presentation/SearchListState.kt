/*
 * Parcelable screen state for a search list, holding the progress flag, query text, untyped result
 * items and list type, plus a default starting value.
 */
package ru.brilaro.android.feature.search_list.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.feature.search_list.SearchListType

/**
 * Result items are typed Any and marked RawValue, so each one must be writable by Parcel at
 * runtime.
 */
@Parcelize
data class SearchListState(
    val isProgressVisible: Boolean,
    val searchQuery: String,
    val searchResult: List<@RawValue Any>,
    val searchListType: SearchListType,
) : UIState, Parcelable {
    companion object {
        /**
         * Blank starting state that defaults to the AddTag list type.
         */
        val empty: SearchListState = SearchListState(
            isProgressVisible = false,
            searchQuery = "",
            searchResult = emptyList(),
            searchListType = SearchListType.AddTag,
        )
    }
}
