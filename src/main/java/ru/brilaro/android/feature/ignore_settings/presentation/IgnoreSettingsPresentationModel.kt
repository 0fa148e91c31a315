package ru.brilaro.android.feature.ignore_settings.presentation

import ru.brilaro.android.common.arch.presentation.ListItem
import ru.brilaro.android.data.ignore.model.IgnorePeriod

/**
 * Snapshot of the screen. Its item lists are untyped, so each reader casts the elements itself.
 */
data class IgnoreSettingsPresentationModel(
    val isProgressVisible: Boolean,
    val isListVisible: Boolean,
    val isUserInputVisible: Boolean,
    val isCommunityInputVisible: Boolean,
    val users: List<*>,
    val communities: List<*>,
    val tags: List<*>,
    val keywords: List<*>,
    val period: IgnorePeriod,
    val validUntil: Int,
    val isNewRule: Boolean,
    val tagSearch: List<*>
): ListItem {
    /**
     * Both overrides keep the ListItem defaults.
     */
    override val isClickable: Boolean get() = super.isClickable

    override val key: String get() = super.key

}
