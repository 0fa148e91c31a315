package ru.brilaro.android.feature.filter

import ru.brilaro.android.feature.filter.presentation.FilterData

/**
 * What the filter screen hands back to its caller under the caller's result key.
 */
data class FilterResult(val data: FilterData)
