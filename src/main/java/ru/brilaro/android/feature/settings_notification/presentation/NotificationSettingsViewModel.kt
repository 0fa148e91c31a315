/*
 * View model for the notification settings screen, in a redux style. Actions arrive in
 * processAction and become SettingsChange values passed to sendChange, where SettingsReducer folds
 * them into state; one-off dialog effects go out as SettingsEffect events. Settings are fetched on
 * workers.io whenever an observer becomes active. Opening a setting copies it into a temporary
 * slot, Bell and Push clicks edit that copy, and Save sends the copy to NotificationsService
 * before committing it to the loaded list.
 */
package ru.brilaro.android.feature.settings_notification.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.presentation.contracts.FlowRouter as Router
import notifications.NotificationsService
import workers.Workers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.notification.model.NotificationSettingType
import ru.brilaro.android.feature.settings_notification.presentation.NotificationSettingsAction.*

class NotificationSettingsViewModel(
        private val notificationsService: NotificationsService,
        reducer: SettingsReducer,
        stateModelMapper: SettingsViewStateMapper,
        workers: Workers,
        private val stateHandle: SavedStateHandle
) : ReduxViewModel<NotificationSettingsAction, SettingsChange, NotificationSettingsState,
        SettingsViewState, Router>(workers, reducer, stateModelMapper, stateHandle) {

    // Starts empty, so openSettingDialog finds nothing until a DataLoaded change has filled
    // settings.
    override var state: NotificationSettingsState = NotificationSettingsState.empty()

    // No external change stream; every change comes from sendChange calls in this class.
    override suspend fun provideChangesObservable(): Flow<SettingsChange> {
        return emptyFlow()
    }

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        // Reloads each time an observer becomes active, not only on first creation, and each of
        // these loads uses the initial-load indicator.
        if (active)
            loadSettings(true)
    }

    // firstTime picks the indicator: InitialLoadVisibility for loads triggered by an active
    // observer, ProgressVisibility for LoadClick. The same kind is shown here and hidden at the
    // end.
    private fun loadSettings(firstTime: Boolean) {
        viewModelScope.launch(workers.io) {
            sendChange(
                    if (firstTime) SettingsChange.InitialLoadVisibility(true)
                    else SettingsChange.ProgressVisibility(true)
            )
            try {
                val settings = notificationsService.getSettings()
                sendChange(SettingsChange.DataLoaded(settings))
            } catch (e: CancellationException) {
                // Cancellation is ignored unless it carries a server error
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
            // Reached after success and after either catch branch, so the indicator shown above is
            // also hidden on a handled error or a swallowed cancellation.
            sendChange(
                    if (firstTime) SettingsChange.InitialLoadVisibility(false)
                    else SettingsChange.ProgressVisibility(false)
            )
        }
    }

    private fun openSettingDialog(type: NotificationSettingType) {
        // Matches by type in the loaded list; when the list is empty or lacks that type, no change
        // or dialog event is produced.
        val setting = state.settings.find { it.type == type }
        if (setting == null) return
        // The temporary copy is selected before the dialog event, so the dialog and later Bell,
        // Push and Save actions act on this setting.
        sendChange(SettingsChange.TempSettingsSelected(setting))
        event.value = SettingsEffect.DialogEvent(setting)
    }

    private fun saveSettings() {
        viewModelScope.launch(workers.io) {
            sendChange(SettingsChange.ProgressVisibility(true))
            try {
                // Reads the temporary setting when the coroutine runs, so it includes every Bell
                // or Push change reduced before that point.
                val setting = state.tempNotificationSetting
                notificationsService.setSettings(setting)
                // Dismiss and SaveSettings are reached only if setSettings returns without
                // throwing; on failure the dialog stays open and the loaded list is left
                // unchanged.
                sendEvent(SettingsEffect.Dismiss)
                sendChange(SettingsChange.SaveSettings(setting))
            } catch (e: CancellationException) {
                // Cancellation is ignored unless it carries a server error
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(SettingsChange.ProgressVisibility(false))
        }
    }

    override fun processAction(action: NotificationSettingsAction) {
        when (action) {
            ModeratorUserClick -> openSettingDialog(NotificationSettingType.ModeratorUserAction)
            ModeratorStoryClick -> openSettingDialog(NotificationSettingType.ModeratorStoryAction)
            CommunityStoryRejectClick -> openSettingDialog(NotificationSettingType.CommunityStoryReject)
            CommunityStoryMoveClick -> openSettingDialog(NotificationSettingType.CommunityStoryMove)
            StoryInHotClick -> openSettingDialog(NotificationSettingType.StoryInHot)
            StoryInMediaClick -> openSettingDialog(NotificationSettingType.StoryInMedia)
            StoryReplyClick -> openSettingDialog(NotificationSettingType.StoryReply)
            CommentAnswerClick -> openSettingDialog(NotificationSettingType.CommentAnswer)
            CommentMentionClick -> openSettingDialog(NotificationSettingType.CommentMention)
            TagEditClick -> openSettingDialog(NotificationSettingType.TagEdit)
            ManageCommunityClick -> openSettingDialog(NotificationSettingType.ManageCommunity)
            BrilaroNewsClick -> openSettingDialog(NotificationSettingType.BrilaroNews)
            InterestingCommunitiesClick -> openSettingDialog(NotificationSettingType.InterestingCommunities)
            BrilaroInterestingEventsClick -> openSettingDialog(NotificationSettingType.BrilaroInterestingEvents)
            AchievementsClick -> openSettingDialog(NotificationSettingType.Achievements)
            NewDonationsClick -> openSettingDialog(NotificationSettingType.NewDonations)
            DonationsTechnicalClick -> openSettingDialog(NotificationSettingType.DonationsTechnical)
            // Only SaveClick and LoadClick start network work; the click branches above open a
            // dialog.
            SaveClick -> saveSettings()
            is BellClick -> sendChange(SettingsChange.TempSettingsBellChanged(action.isBell))
            is PushClick -> sendChange(SettingsChange.TempSettingsPushChanged(action.isPush))
            LoadClick -> loadSettings(false)
        }
    }

    // create takes only the SavedStateHandle, so an implementation must supply the other
    // constructor dependencies itself.
    interface Factory {
        fun create(stateHandle: SavedStateHandle): NotificationSettingsViewModel
    }
}
