/*
 * Holds what the view renders, mapped from the state: the progress flag and the header model.
 */
package ru.brilaro.android.feature.flow_notification.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView

internal data class NotificationsFlowPresentationModel(
    val progressVisible: Boolean,
    val headerData: HeaderView.RenderModel,
) : UiModel {
    /**
     * The label reads isProgressVisible, while the property is named progressVisible.
     */
    override fun toString(): String =
        "NotificationsFlowPresentationModel(" +
                "isProgressVisible=$progressVisible, " +
                "headerData=$headerData" +
                ")"
}
