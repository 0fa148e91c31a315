package ru.brilaro.android.feature.change_about_user.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

sealed class ChangeAboutUserAction : HeaderItem {
    object CloseClicked : ChangeAboutUserAction()
    object SaveClicked : ChangeAboutUserAction()
    data class AboutUserInput(val aboutUser: String) : ChangeAboutUserAction()
}
