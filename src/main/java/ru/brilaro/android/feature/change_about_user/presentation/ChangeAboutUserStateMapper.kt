/*
 * Builds the view model from the state's text and error flag only; the loading flag is not passed
 * to the model.
 */
package ru.brilaro.android.feature.change_about_user.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class ChangeAboutUserStateMapper : UiMapper<ChangeAboutUserState, ChangeAboutUserUiModel> {

    override fun map(state: ChangeAboutUserState): ChangeAboutUserUiModel =
        ChangeAboutUserUiModel(text = state.aboutUser, hasError = state.aboutUserError)
}
