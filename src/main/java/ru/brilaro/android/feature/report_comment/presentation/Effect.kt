/*
 * Declares a single one-shot Dismiss effect as a ContentItem singleton.
 */
package ru.brilaro.android.feature.report_comment.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class Effect : ContentItem {

    object Dismiss : Effect()
}
