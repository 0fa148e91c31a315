/*
 * Lists the user actions the about-app screen can send; AboutAppViewModel.processAction covers
 * every one, but only Back and OpenLink do anything.
 */
package ru.brilaro.android.feature.flow_about_app.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class AboutAppAction : UiAction {

    object Retry : AboutAppAction()

    object Reset : AboutAppAction()

    object Expand : AboutAppAction()

    object Refresh : AboutAppAction()

    object Dismiss : AboutAppAction()

    object Like : AboutAppAction()

    object ClickVersion : AboutAppAction()

    object Back : AboutAppAction()

    object OpenLink : AboutAppAction()
}
