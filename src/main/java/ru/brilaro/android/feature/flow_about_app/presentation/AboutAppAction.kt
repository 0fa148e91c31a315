package ru.brilaro.android.feature.flow_about_app.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

/**
 * Singleton objects; the ViewModel's when must list each of them.
 */
sealed class AboutAppAction : HeaderItem {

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
