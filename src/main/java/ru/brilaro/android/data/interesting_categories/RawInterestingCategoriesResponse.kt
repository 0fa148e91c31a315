/*
 * Interesting-categories result: the category list plus the flag Gson reads from in_exp.
 */
package ru.brilaro.android.data.interesting_categories

import com.google.gson.annotations.SerializedName

data class RawInterestingCategoriesResponse(
    val interests: List<RawInterestingCategory>,
    @field:SerializedName("in_exp") val inExp: Boolean
)
