/*
 * Holds the arguments a post feed opens with; the fragment writes them to a Bundle through
 * toBundle and reads them back through toPostFeedInputData.
 */
package ru.brilaro.android.feature.post_list

import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.filter.presentation.FilterData

data class PostFeedInputData(
    val type: PostSource,
    val section: PostSection,
    val subtype: FeedFilter,
    val searchQuery: String = "",
    val userName: String,
    val communityLinkName: String,
    val filterData: FilterData
)
