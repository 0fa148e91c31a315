/*
 * Holds one-off events for the report screen: an error message to show, or a signal to dismiss.
 */
package ru.brilaro.android.feature.report_user.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class ReportUserEffect : ContentItem {

    data class Error(val message: String) : ReportUserEffect()
    object DismissEffect : ReportUserEffect()
}
