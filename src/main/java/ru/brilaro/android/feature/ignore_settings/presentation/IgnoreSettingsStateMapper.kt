/*
 * Turns an IgnoreSettingsState into the IgnoreSettingsPresentationModel the view draws, without
 * changing the state. Users, communities, tags and tag suggestions are mapped into their view item
 * types, and several visibility flags are derived from whether a list is empty or from the rule
 * id.
 */
package ru.brilaro.android.feature.ignore_settings.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.autocomplete_search.SearchListItem
import ru.brilaro.android.common.view.autocomplete_search.SearchScope
import ru.brilaro.android.common.view.chips.ChipsTagItem

class IgnoreSettingsStateMapper : UiMapper<UIState, UiModel> {
    override fun map(state: UIState): UiModel {
        return toViewState(state as IgnoreSettingsState)
    }

    fun toViewState(state: IgnoreSettingsState): IgnoreSettingsPresentationModel {
        // A tag input chip is always added last, so tags [a, b] become [TagItem(a), TagItem(b),
        // TagInputItem], and an empty list still yields the input chip on its own.
        val tags = state.tags.map { ChipsTagItem.TagItem(it.tag) }.toMutableList<ChipsTagItem>().apply { add(
            ChipsTagItem.TagInputItem) }
        val users = state.users.map { IgnoreItem.IgnoreUser(it.name, it.avatar, it.id) }
        val communities = state.communities.map { IgnoreItem.IgnoreCommunity(it.name, it.avatarUrl, it.id, it.link) }
        // Suggestion rows carry only the tag text and the Tag scope, with -1 and an empty string
        // in the remaining fields.
        val tagSearch = state.tagSearchResult.map { SearchListItem(-1, "", it.tag, SearchScope.Tag) }

        // The user and community input fields show only while their list is empty. A ruleId of -1
        // marks the rule as new.
        return IgnoreSettingsPresentationModel(
            isProgressVisible = state.isProgressVisible,
            isListVisible = state.isListVisible,
            isUserInputVisible = state.users.isEmpty(),
            isCommunityInputVisible = state.communities.isEmpty(),
            users = users,
            communities = communities,
            tags = tags,
            keywords = state.keywords,
            period = state.period,
            validUntil = state.validUntil,
            isNewRule = state.ruleId == -1,
            tagSearch = tagSearch,
        )
    }
}
