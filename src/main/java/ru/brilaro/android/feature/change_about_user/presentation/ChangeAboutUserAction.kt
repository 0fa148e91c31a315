/*
 * User intents of the about-user edit screen: close, save, and text edits that carry the entered
 * text.
 */
package ru.brilaro.android.feature.change_about_user.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class ChangeAboutUserAction : UiAction {
    object CloseClicked : ChangeAboutUserAction()
    object SaveClicked : ChangeAboutUserAction()
    data class AboutUserInput(val aboutUser: String) : ChangeAboutUserAction()
}
