/*
 * Converts SavedCommentsInputData to and from a Bundle, keeping its search query under one private
 * key.
 */
package ru.brilaro.android.feature.saved_comments

import android.os.Bundle

private const val ARG_SEARCH_QUERY = "ru.brilaro.android.EXTRA_SEARCH_QUERY"

fun SavedCommentsInputData.toBundle(): Bundle = Bundle().apply {
    putString(ARG_SEARCH_QUERY, searchQuery)
}

fun Bundle.fromBundle(): SavedCommentsInputData {
    return SavedCommentsInputData(
        getString(ARG_SEARCH_QUERY, "")
    )
}
