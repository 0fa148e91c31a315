/*
 * Declares the one user action the write-post flow handles, a back press.
 */
package ru.brilaro.android.feature.write_post.flow_write_post.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class WritePostFlowAction : UiAction {
    object BackPressed : WritePostFlowAction()
}
