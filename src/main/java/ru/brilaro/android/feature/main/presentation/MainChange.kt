package ru.brilaro.android.feature.main.presentation

import ru.brilaro.android.common.arch.presentation.ItemState

/**
 * This is the only change type, so every state update comes from here.
 */
sealed class MainChange : ItemState {
    data class BottomNavigationVisibility(
        val isVisible: Boolean
    ) : MainChange()
}
