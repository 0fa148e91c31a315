/*
 * Immutable, parcelable screen state holding a progress flag and a title. The companion exposes
 * one shared blank instance for callers to copy from.
 */
package ru.brilaro.android.feature.flow_media.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class MediaFlowState(
    val isProgressVisible: Boolean,
    val title: String
) : UIState, Parcelable {
    companion object {
        private val EMPTY = MediaFlowState(isProgressVisible = false, title = "")

        val empty get() = EMPTY
    }
}
