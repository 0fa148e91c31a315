package ru.brilaro.android.data.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a user's public ban history.
 */
@Parcelize
data class Ban(
    val date: String,
    val reason: String,
) : Parcelable
