package ru.brilaro.android.data.interesting_categories

import O3.c_2

/**
 * Neither field is nullable, unlike the fields of the other raw models.
 */
data class RawInterestingCategoriesResponse(
    val interests: List<RawInterestingCategory>,
    @field:c_2("in_exp") val inExp: Boolean
)
