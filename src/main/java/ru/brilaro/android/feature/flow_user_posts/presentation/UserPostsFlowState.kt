/*
 * Holds the flow's parcelable UI state, a single progress flag, with one shared empty instance in
 * which progress is hidden.
 */
package ru.brilaro.android.feature.flow_user_posts.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class UserPostsFlowState(
    val isProgressVisible: Boolean,
) : UIState {

    companion object {

        private val EMPTY = UserPostsFlowState(false)

        fun getEmpty(): UserPostsFlowState = EMPTY
    }
}
