package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * items mixes empty-state text, comment rows and a trailing progress indicator.
 */
data class CommentPresentationModel(
        val isLoading: Boolean,
        val isEmptyCommentListErrorShow: Boolean,
        val items: List<Any>
) : UiModel
