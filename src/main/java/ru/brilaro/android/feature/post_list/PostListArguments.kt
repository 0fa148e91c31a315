/*
 * Converts post feed input data to and from an Android Bundle, using the same string keys in both
 * directions so a bundle made by toBundle reads back into equal values. A bundle without these
 * keys yields a default feed.
 */
package ru.brilaro.android.feature.post_list

import android.os.Bundle
import android.os.Parcelable
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.filter.presentation.FilterData

/**
 * Each safe cast with an elvis fallback turns an absent key or a value of another type into a
 * default; for example, a missing EXTRA_SECTION gives PostSection.HOT. The string reads give an
 * empty string when the key is absent.
 */
fun Bundle.toPostFeedInputData(): PostFeedInputData = PostFeedInputData(
    type = getSerializable("ru.brilaro.android.EXTRA_TYPE") as? PostSource
        ?: PostSource.Feed,
    section = getSerializable("ru.brilaro.android.EXTRA_SECTION") as? PostSection
        ?: PostSection.HOT,
    subtype = getSerializable("ru.brilaro.android.EXTRA_SUB_TYPE") as? FeedFilter
        ?: FeedFilter.All,
    searchQuery = getString("ru.brilaro.android.EXTRA_SEARCH_QUERY", ""),
    userName = getString("ru.brilaro.android.EXTRA_USER_NAME", ""),
    communityLinkName = getString("ru.brilaro.android.EXTRA_COMMUNITY_LINK_NAME", ""),
    filterData = getParcelable<Parcelable>("ru.brilaro.android.EXTRA_FILTER_PARAMS") as? FilterData
        ?: FilterData.DEFAULT
)

/**
 * Keys are written in a different order than they are read, which is harmless because Bundle
 * entries are found by key. A key renamed on only one side would silently fall back to the
 * default.
 */
fun PostFeedInputData.toBundle(): Bundle = Bundle().apply {
    putSerializable("ru.brilaro.android.EXTRA_SECTION", section)
    putSerializable("ru.brilaro.android.EXTRA_SUB_TYPE", subtype)
    putString("ru.brilaro.android.EXTRA_SEARCH_QUERY", searchQuery)
    putSerializable("ru.brilaro.android.EXTRA_TYPE", type)
    putString("ru.brilaro.android.EXTRA_USER_NAME", userName)
    putString("ru.brilaro.android.EXTRA_COMMUNITY_LINK_NAME", communityLinkName)
    putParcelable("ru.brilaro.android.EXTRA_FILTER_PARAMS", filterData)
}
