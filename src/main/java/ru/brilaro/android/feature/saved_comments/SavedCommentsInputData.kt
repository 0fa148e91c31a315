package ru.brilaro.android.feature.saved_comments

/**
 * Input of the saved comments list: the search query typed in the saved flow's toolbar.
 */
data class SavedCommentsInputData(val searchQuery: String)
