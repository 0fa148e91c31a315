/*
 * Pairs a label resource with a description text.
 */
package ru.brilaro.android.data

import ru.brilaro.android.R

data class ErrorItem(
        val labelResId: Int,
        val description: String
) {
    companion object {
        /**
         * Both presets, not found and deleted, leave the description empty.
         */
        val NotFoundError = ErrorItem(R.string.story_not_found, "")
        val DeletedError = ErrorItem(R.string.story_deleted, "")
    }
}
