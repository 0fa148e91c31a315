/*
 * Parcelable state holding the video url. EMPTY has an empty url, and withUrl returns a copy with
 * a new one.
 */
package ru.brilaro.android.feature.youtube_details.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class YoutubeVideoDetailsState(
    val url: String
) : UIState {
    fun withUrl(url: String) = copy(url = url)

    companion object {
        val EMPTY = YoutubeVideoDetailsState("")
    }
}
