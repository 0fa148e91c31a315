/*
 * UI actions for the notification settings screen, consumed by
 * NotificationSettingsViewModel.processAction. Each parameterless click object opens the dialog
 * for one NotificationSettingType. BellClick and PushClick carry the new toggle value for the
 * setting open in the dialog. SaveClick sends that edited setting to the server, and LoadClick
 * reloads the list.
 */
package ru.brilaro.android.feature.settings_notification.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

/**
 * Sealed, so the when in processAction is exhaustive and a new action will not compile until it
 * gets a branch there.
 */
sealed class NotificationSettingsAction : UiAction {

    // Интерактивные элементы
    object ModeratorUserClick : NotificationSettingsAction()
    object ModeratorStoryClick : NotificationSettingsAction()
    object CommunityStoryRejectClick : NotificationSettingsAction()
    object CommunityStoryMoveClick : NotificationSettingsAction()
    object StoryInHotClick : NotificationSettingsAction()
    object StoryInMediaClick : NotificationSettingsAction()
    object StoryReplyClick : NotificationSettingsAction()
    object CommentAnswerClick : NotificationSettingsAction()
    object CommentMentionClick : NotificationSettingsAction()
    object TagEditClick : NotificationSettingsAction()
    object ManageCommunityClick : NotificationSettingsAction()
    object BrilaroNewsClick : NotificationSettingsAction()
    object InterestingCommunitiesClick : NotificationSettingsAction()
    object BrilaroInterestingEventsClick : NotificationSettingsAction()
    object AchievementsClick : NotificationSettingsAction()
    object NewDonationsClick : NotificationSettingsAction()
    object DonationsTechnicalClick : NotificationSettingsAction()
    object SaveClick : NotificationSettingsAction()
    /**
     * The flag is the new value, not a toggle request; the reducer applies it to the temporary
     * setting only.
     */
    data class BellClick(val isBell: Boolean) : NotificationSettingsAction()
    data class PushClick(val isPush: Boolean) : NotificationSettingsAction()
    object LoadClick : NotificationSettingsAction()
}
