/*
 * Pairs a filter state with the result key that goes along with it.
 */
package ru.brilaro.android.feature.filter

import ru.brilaro.android.feature.filter.presentation.FilterData

data class FilterInputData(
    val resultKey: String,
    val filterData: FilterData
)
