package ru.brilaro.android.feature.main.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState

/**
 * Parcelize lets the state be saved to a Bundle and restored.
 */
@Parcelize
data class MainState(
    val isProgressVisible: Boolean,
    val isBottomNavigationVisible: Boolean,
) : UIState, Parcelable {

    companion object {
        /**
         * Starting state with progress and bottom navigation both hidden.
         */
        val empty = MainState(isProgressVisible = false, isBottomNavigationVisible =  false)
    }
}
