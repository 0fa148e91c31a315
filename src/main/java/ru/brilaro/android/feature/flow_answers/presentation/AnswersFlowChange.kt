/*
 * Carries the one state change here: newly observed user info, which the reducer stores in the
 * state.
 */
package ru.brilaro.android.feature.flow_answers.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.UserInfo

sealed class AnswersFlowChange : UiChange {

    data class OnUserInfoChanged(val userInfo: UserInfo) : AnswersFlowChange()

}
