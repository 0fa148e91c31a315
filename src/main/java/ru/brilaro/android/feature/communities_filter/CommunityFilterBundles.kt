/*
 * Converts CommunityFilterInputData to and from a Bundle under four fixed string keys, storing the
 * type and the sort by their string fields.
 */
package ru.brilaro.android.feature.communities_filter

import android.os.Bundle
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort

fun Bundle.fromBundle(): CommunityFilterInputData {
    val key: String = getString("ru.brilaro.android.EXTRA_RESULT_KEY", null)
    // Missing tags read as an empty string.
    val tags: String = getString("ru.brilaro.android.EXTRA_COMMUNITIES_TAGS", "")
    // The stored string is compared with each enum's type field. A missing or unmatched value
    // gives ALL, and the sort below falls back to ACTUAL the same way.
    val filterType: CommunityFilterType = CommunityFilterType.values().firstOrNull {
        it.type == getString("ru.brilaro.android.EXTRA_COMMUNITIES_FILTER_TYPE")
    } ?: CommunityFilterType.ALL
    val sort: CommunitySort = CommunitySort.values().firstOrNull {
        it.sort == getString("ru.brilaro.android.EXTRA_COMMUNITIES_SORT")
    } ?: CommunitySort.ACTUAL

    return CommunityFilterInputData(key, tags, filterType, sort)
}

fun CommunityFilterInputData.toBundle(): Bundle {
    return Bundle().also {
        it.putString("ru.brilaro.android.EXTRA_RESULT_KEY", resultKey)
        it.putString("ru.brilaro.android.EXTRA_COMMUNITIES_TAGS", tags)
        it.putString("ru.brilaro.android.EXTRA_COMMUNITIES_FILTER_TYPE", filterType.type)
        it.putString("ru.brilaro.android.EXTRA_COMMUNITIES_SORT", sort.sort)
    }
}
