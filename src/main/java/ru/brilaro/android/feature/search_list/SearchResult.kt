package ru.brilaro.android.feature.search_list

import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.feature.filter.presentation.ShortCommunity
import ru.brilaro.android.feature.filter.presentation.ShortUser

/**
 * What a search list hands back to the filter screen: the picked user or community, or the tags
 * to add to or exclude from the filter.
 */
sealed class SearchResult {
    data class UserResult(val user: ShortUser) : SearchResult()

    data class CommunityResult(val community: ShortCommunity) : SearchResult()

    data class AddedTagResult(val tags: List<Tag>) : SearchResult()

    data class ExcludedTagResult(val tags: List<Tag>) : SearchResult()
}
