/*
 * Defines the closed set of actions the ignore-settings screen can send. Because the class is
 * sealed, a consumer can match them exhaustively with when. Objects carry no payload, while data
 * classes carry the text, tag or item that the action is about.
 */
package ru.brilaro.android.feature.ignore_settings.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.common.view.chips.ChipsTagItem

sealed class IgnoreSettingsAction: UiAction {

    /**
     * Both overrides keep the UiAction defaults, so no action changes its clickability or key.
     */
    override val isClickable: Boolean get() = super.isClickable

    override val key: String get() = super.key

    object Back : IgnoreSettingsAction()

    object Retry : IgnoreSettingsAction()

    object Refresh : IgnoreSettingsAction()

    object Save : IgnoreSettingsAction()

    /**
     * Holds the raw query text, and two instances with the same text compare equal.
     */
    data class KeywordQueryChanged(val data: String) : IgnoreSettingsAction()

    object Cancel : IgnoreSettingsAction()

    object Confirm : IgnoreSettingsAction()

    object Close : IgnoreSettingsAction()

    object Load : IgnoreSettingsAction()

    /**
     * Carries the whole community item, while the CommunityRemoved result carries only an Int.
     */
    data class RemoveCommunityClick(val item: IgnoreItem.IgnoreCommunity) :
        IgnoreSettingsAction()

    data class RemoveKeyWordClick(val data: String) : IgnoreSettingsAction()

    data class RemoveTagClick(val data: ChipsTagItem.TagItem) : IgnoreSettingsAction()

    data class RemoveUserClick(val item: IgnoreItem.IgnoreUser) : IgnoreSettingsAction()

    object ShowPeriodPicker : IgnoreSettingsAction()

    object ShowTagSearch : IgnoreSettingsAction()
}
