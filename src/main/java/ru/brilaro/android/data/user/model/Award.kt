package ru.brilaro.android.data.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An award shown in a user's profile; date stays the server's text.
 */
@Parcelize
data class Award(
    val id: Int,
    val awardId: Int,
    val awardImage: String,
    val awardTitle: String,
    val storyId: Int,
    val storyTitle: String,
    val date: String,
    val isHidden: Boolean,
) : Parcelable
