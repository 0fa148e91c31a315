/*
 * Defines one-off events outside the state: submission done, close the screen, or show an error.
 */
package ru.brilaro.android.feature.write_comment.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class WriteCommentSideEffect : ContentItem {

    object Submitted : WriteCommentSideEffect()

    object Dismiss : WriteCommentSideEffect()

    object ShowError : WriteCommentSideEffect()
}
