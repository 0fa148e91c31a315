/*
 * Converts FilterInputData to and from a Bundle under two fixed keys; when an entry is missing,
 * reading falls back to an empty result key and FilterData.DEFAULT.
 */
package ru.brilaro.android.feature.filter

import android.os.Bundle
import ru.brilaro.android.feature.filter.presentation.FilterData

fun Bundle.fromBundle(): FilterInputData =
    FilterInputData(
        getString("ru.brilaro.android.EXTRA_RESULT_KEY").orEmpty(),
        getParcelable<FilterData>("ru.brilaro.android.EXTRA_FILTER_DATA") ?: FilterData.DEFAULT,
    )

fun FilterInputData.toBundle(): Bundle =
    Bundle().apply {
        putString("ru.brilaro.android.EXTRA_RESULT_KEY", resultKey)
        putParcelable("ru.brilaro.android.EXTRA_FILTER_DATA", filterData)
    }
