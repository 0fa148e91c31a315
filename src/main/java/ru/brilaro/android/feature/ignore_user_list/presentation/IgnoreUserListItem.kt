package ru.brilaro.android.feature.ignore_user_list.presentation

import androidx.annotation.StringRes

/**
 * Rows of the ignore list. EmptyItem carries a string resource id, not text.
 */
sealed class IgnoreUserListItem {

    data class EmptyItem(

        @StringRes
        val message: Int
    ) : IgnoreUserListItem()

    object LoadingItem : IgnoreUserListItem()

    data class IgnoreUserItem(

        val name: String,

        val avatar: String,

        val id: Int,

        val ignored: Boolean
    ) : IgnoreUserListItem()
}
