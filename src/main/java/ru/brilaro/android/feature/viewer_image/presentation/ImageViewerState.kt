/*
 * Parcelable image viewer state that holds only the url to show.
 */
package ru.brilaro.android.feature.viewer_image.presentation

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class ImageViewerState(
    val url: String,
) : UIState {

    companion object {

        /**
         * Kept out of the parcel; only the constructor's url is written.
         */
        @IgnoredOnParcel
        val EMPTY = ImageViewerState("")
    }
}
