/*
 * Carries a user's avatar, name and id as a Parcelable data class. empty is one shared instance
 * whose id is zero.
 */
package ru.brilaro.android.feature.filter.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortUser(
    val avatar: String,
    val name: String,
    val userId: Int,
) : Parcelable {
    companion object {
        val empty: ShortUser = ShortUser(
            avatar = "",
            name = "",
            userId = 0
        )
    }
}
