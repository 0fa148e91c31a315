/*
 * Parcelable onboarding state holding only the current page position. empty starts it at -1 until
 * a page is selected, and withPosition returns a changed copy rather than mutating.
 */
package ru.brilaro.android.feature.flow_onboarding.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class OnboardingFlowState(
    val currentPosition: Int
) : UIState, Parcelable {

    companion object {
        val empty: OnboardingFlowState
            get() = EMPTY

        private val EMPTY = OnboardingFlowState(
            currentPosition = -1
        )
    }

    fun withPosition(position: Int) = copy(currentPosition = position)
}
