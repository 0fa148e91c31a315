/*
 * The only state change the main reducer applies: bottom-bar visibility.
 */
package ru.brilaro.android.feature.main.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class MainChange : UiChange {
    data class BottomNavigationVisibility(
        val isVisible: Boolean
    ) : MainChange()
}
