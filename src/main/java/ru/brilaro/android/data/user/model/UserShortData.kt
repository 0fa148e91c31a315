/*
 * Holds a compact, parcelable snapshot of a user's profile fields, with one shared blank instance
 * for when no user is loaded.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable writing and reading code from the constructor properties, so
 * each field needs a type that can go into a Parcel.
 */
@Parcelize
data class UserShortData(
    val registerId: String,
    val userId: Int,
    val userName: String,
    val avatar: String,
    val profileBackground: String,
    val rating: Double,
    val subscribersCount: Int,
    val isAddCommentPhotoBan: Boolean,
    val minRatingToAddCommentPhoto: Int,
    val isActiveStoryDraft: Boolean,
    val remember: String,
    val notification: String,
    val backgroundUrl: String,
    val isConfirmed: Boolean,
) : Parcelable {

    companion object {
        /**
         * Each field gets a blank value: userId -1, empty strings, zeros and false.
         */
        val EMPTY = UserShortData(
            registerId = "",
            userId = -1,
            userName = "",
            avatar = "",
            profileBackground = "",
            rating = 0.0,
            subscribersCount = 0,
            isAddCommentPhotoBan = false,
            minRatingToAddCommentPhoto = 0,
            isActiveStoryDraft = false,
            remember = "",
            notification = "",
            backgroundUrl = "",
            isConfirmed = false,
        )
    }
}
