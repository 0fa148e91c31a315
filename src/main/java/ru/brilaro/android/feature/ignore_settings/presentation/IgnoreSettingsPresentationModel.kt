/*
 * Holds one immutable snapshot of the ignore-settings screen. It covers the visibility flags, the
 * ignored users, communities, tags and keywords, the chosen period with its validUntil value,
 * whether the rule is new, and tag search suggestions. As a data class, a new state comes from
 * copy and states compare by value.
 */
package ru.brilaro.android.feature.ignore_settings.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.autocomplete_search.SearchListItem
import ru.brilaro.android.common.view.chips.ChipsTagItem
import ru.brilaro.android.data.ignore.model.IgnorePeriod

/**
 * Snapshot of the screen.
 */
data class IgnoreSettingsPresentationModel(
    val isProgressVisible: Boolean,
    val isListVisible: Boolean,
    val isUserInputVisible: Boolean,
    val isCommunityInputVisible: Boolean,
    val users: List<IgnoreItem>,
    val communities: List<IgnoreItem>,
    val tags: List<ChipsTagItem>,
    val keywords: List<String>,
    val period: IgnorePeriod,
    val validUntil: Int,
    val isNewRule: Boolean,
    val tagSearch: List<SearchListItem>
): UiModel {
    /**
     * Both overrides keep the UiModel defaults.
     */
    override val isClickable: Boolean get() = super.isClickable

    override val key: String get() = super.key

}
