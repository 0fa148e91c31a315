/*
 * Defines the closed set of changes that feed the ignore-settings screen state. Because the class
 * is sealed, a reducer can match them exhaustively. Each case carries the data for one change:
 * loaded rules with a rule id, loaded users or tag hits, an added or removed entry, a new period,
 * or the progress flag.
 */
package ru.brilaro.android.feature.ignore_settings.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.view.chips.ChipsTagItem
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.ignore.model.IgnoreRules
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.data.user.model.User
import ru.brilaro.android.feature.search_list.SearchResult

sealed class IgnoreSettingsResult : UiChange {

    /**
     * Both overrides keep the UiChange defaults.
     */
    override val isClickable: Boolean get() = super.isClickable

    override val key: String get() = super.key

    /**
     * Carries only an Int, whereas the matching RemoveCommunityClick action carries the whole
     * community item.
     */
    data class CommunityRemoved(val data: Int) : IgnoreSettingsResult()

    data class DataLoaded(val data: IgnoreRules, val ruleId: Int) : IgnoreSettingsResult()

    data class FilterInfoChanged(val resultData: SearchResult) : IgnoreSettingsResult()

    data class KeywordAdded(val data: String) : IgnoreSettingsResult()

    data class KeywordInputChanged(val data: String) : IgnoreSettingsResult()

    data class KeywordRemoved(val data: String) : IgnoreSettingsResult()

    data class PeriodChanged(val data: IgnorePeriod) : IgnoreSettingsResult()

    /**
     * Both showing and hiding progress use this one case, with true or false.
     */
    data class ProgressVisibility(val isLoading: Boolean) : IgnoreSettingsResult()

    data class TagRemoved(val data: ChipsTagItem.TagItem) : IgnoreSettingsResult()

    data class TagSearchResultReady(val data: List<Tag>) : IgnoreSettingsResult()

    data class UserLoaded(val data: List<User>) : IgnoreSettingsResult()

    data class UserRemoved(val data: Int) : IgnoreSettingsResult()
}
