/*
 * Parcelable screen state holding only the user info. getEmpty returns one shared instance built
 * from UserInfo.Empty, which the view model uses as its starting state.
 */
package ru.brilaro.android.feature.flow_answers.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserInfo

@Parcelize
data class AnswersFlowState(val userInfo: UserInfo) : UIState {

    companion object {
        private val EMPTY = AnswersFlowState(UserInfo.Empty)

        fun getEmpty() = EMPTY
    }
}
