package ru.brilaro.android.feature.ignore_user_list.presentation

import androidx.annotation.StringRes

/**
 * Rows of the ignore list. Empty carries a string resource id, not text.
 */
sealed class IgnoreUserListItem {

    data class Empty(

        @StringRes
        val message: Int
    ) : IgnoreUserListItem()

    object LoadingItem : IgnoreUserListItem()

    data class IgnoreUser(

        val name: String,

        val avatar: String,

        val id: Int,

        val isIgnored: Boolean
    ) : IgnoreUserListItem()
}
