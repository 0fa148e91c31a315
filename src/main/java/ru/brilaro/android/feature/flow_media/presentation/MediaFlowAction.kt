/*
 * Lists user actions for the media flow; only dismissal exists.
 */
package ru.brilaro.android.feature.flow_media.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class MediaFlowAction : UiAction {

    object Dismiss : MediaFlowAction()
}
