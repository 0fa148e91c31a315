package ru.brilaro.android.feature.write_post.flow_write_post.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * What the write-post flow host renders: only whether its progress is visible.
 */
data class WritePostFlowPresentationModel(val isProgressVisible: Boolean) : UiModel
