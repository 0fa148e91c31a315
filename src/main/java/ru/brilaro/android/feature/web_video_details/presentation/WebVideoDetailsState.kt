/*
 * Parcelable screen state holding one url; EMPTY starts with an empty url, and withUrl builds a
 * new state instead of changing the existing one.
 */
package ru.brilaro.android.feature.web_video_details.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class WebVideoDetailsState(
    val url: String,
) : UIState, Parcelable {

    companion object {
        val EMPTY = WebVideoDetailsState(
            url = ""
        ) 
    }

    fun withUrl(url: String) = WebVideoDetailsState(
        url = url
    )
}
