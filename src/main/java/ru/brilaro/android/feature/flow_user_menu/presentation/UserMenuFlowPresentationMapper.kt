/*
 * Adapts the generic mapper interface to the user menu by casting the state and copying three of
 * its fields into the presentation model.
 */
package ru.brilaro.android.feature.flow_user_menu.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class UserMenuFlowPresentationMapper : UiMapper<UIState, UiModel> {

    /**
     * The cast throws ClassCastException if any state other than UserMenuFlowState is passed in.
     */
    override fun map(state: UIState): UiModel {
        return toPresentationModel(
            state as UserMenuFlowState
        )
    }

    fun toPresentationModel(state: UserMenuFlowState): UserMenuFlowPresentationModel {

        return with(state) {
            // Arguments are positional, so isAuth fills isUserAuthorized and the order must match
            // the model's constructor.
            UserMenuFlowPresentationModel(
                isAuth,
                userAvatar,
                userName
            )
        }
    }
}
