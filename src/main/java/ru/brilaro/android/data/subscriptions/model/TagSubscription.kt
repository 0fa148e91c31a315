/*
 * Parcelable record of one followed tag, held only as its text.
 */
package ru.brilaro.android.data.subscriptions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagSubscription(
    val tag: String
) : Parcelable {
    companion object {
        /**
         * Shared default instance with a blank tag.
         */
        val EMPTY = TagSubscription("")
    }
}
