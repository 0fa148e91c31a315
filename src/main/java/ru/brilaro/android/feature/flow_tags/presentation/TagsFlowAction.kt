/*
 * Data-free user intents of the tags flow; the view model maps each one to a single router call.
 */
package ru.brilaro.android.feature.flow_tags.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class TagsFlowAction : UiAction {
    object CloseAction : TagsFlowAction()

    object BackAction : TagsFlowAction()

    object DismissAction : TagsFlowAction()

    object LoginAction : TagsFlowAction()

    object OpenSettingsAction : TagsFlowAction()
}
