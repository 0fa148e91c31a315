/*
 * Sealed ContentItem effects; OpenDatePicker carries Long start and end values.
 */
package ru.brilaro.android.feature.filter.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class FilterEffect: ContentItem {
    data class OpenDatePicker(val startDate: Long, val endDate: Long) : FilterEffect()
}
