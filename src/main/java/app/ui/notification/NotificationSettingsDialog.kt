/*
 * Builds an alert dialog for one notification setting: it inflates the settings layout, wires the
 * two switches and two buttons to caller callbacks, copies the given settings into the switches,
 * picks a title by setting type, and hides the bell switch for types without one. The dialog keeps
 * no state of its own; each toggle and click is only passed out through the callbacks, so the
 * caller owns the current values.
 */
package app.ui.notification

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import ru.brilaro.android.R
import ru.brilaro.android.data.notification.model.NotificationSettingType
import ru.brilaro.android.data.notification.model.NotificationSettings
import ru.brilaro.android.databinding.DialogNotificationSettingsBinding

object NotificationSettingsDialog {

    fun createDialog(
        parent: ViewGroup,
        notificationSettings: NotificationSettings,
        onPushChanged: (Boolean) -> Unit,
        onBellChanged: (Boolean) -> Unit,
        onCancelClick: () -> Unit,
        onConfirmClick: () -> Unit,
        ): Dialog {
        // attachToRoot is false: parent only supplies the context and layout params, and the view
        // is handed to the dialog through setView instead of being added to parent.
        val binding = DialogNotificationSettingsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Listeners are attached before the initial values are applied below, so if a switch has
        // to flip there, its callback fires once during creation; for example, a bell switch that
        // starts unchecked with settings.bell true calls onBellChanged(true).
        binding.settingBell.setOnCheckedChangeListener { _, isChecked ->
            onBellChanged.invoke(isChecked)
        }
        binding.settingPush.setOnCheckedChangeListener { _, checked ->
            onPushChanged.invoke(checked)
        }

        // These are views in the custom layout, not dialog buttons, so clicking them does not
        // close the dialog here.
        binding.notificationSettingsCancel.setOnClickListener {
            onCancelClick.invoke()
        }
        binding.notificationSettingsOk.setOnClickListener {
            onConfirmClick.invoke()
        }

        // Assigns only when the value differs, so a switch that already matches keeps its state
        // and fires no callback.
        if (binding.settingBell.isChecked != notificationSettings.bell) {
            binding.settingBell.isChecked = notificationSettings.bell
        }

        if (binding.settingPush.isChecked != notificationSettings.push) {
            binding.settingPush.isChecked = notificationSettings.push
        }

        // Both moderator types share one title, and any type not listed falls back to the generic
        // action title.
        val textId = when (notificationSettings.type) {
            NotificationSettingType.ModeratorUserAction -> R.string.notification_settings_moder_title
            NotificationSettingType.ModeratorStoryAction -> R.string.notification_settings_moder_title
            NotificationSettingType.CommunityStoryReject -> R.string.notification_settings_comm_story_acts_reject_title
            NotificationSettingType.CommunityStoryMove -> R.string.notification_settings_comm_story_acts_title
            NotificationSettingType.StoryInHot -> R.string.notification_settings_same_story_act_hot_title
            NotificationSettingType.StoryInMedia -> R.string.notification_settings_same_story_act_title
            NotificationSettingType.StoryReply -> R.string.notification_settings_story_answer_msg_title
            NotificationSettingType.CommentAnswer -> R.string.notification_settings_comment_answer_msg_title
            NotificationSettingType.CommentMention -> R.string.notification_settings_comment_mention_msg_title
            NotificationSettingType.TagEdit -> R.string.notification_settings_tag_edit_title
            NotificationSettingType.ManageCommunity -> R.string.notification_settings_notification_comm_invite_title
            NotificationSettingType.InterestingCommunities -> R.string.notification_settings_interesting_comm_title
            NotificationSettingType.BrilaroNews -> R.string.notification_settings_brilaro_news_title
            NotificationSettingType.BrilaroInterestingEvents -> R.string.notification_settings_brilaro_interesting_title
            NotificationSettingType.Achievements -> R.string.notification_settings_achievement_title
            NotificationSettingType.NewDonations -> R.string.notification_settings_new_donate_title
            NotificationSettingType.DonationsTechnical -> R.string.notification_settings_donate_tech_title
            else -> R.string.notification_settings_act_title
        }
        // Passing a resource id makes the view resolve the string through its own context.
        binding.notificationSettingType.setText(textId)

        // These setting types have no bell option
        when (notificationSettings.type) {
            // GONE also removes the switch from the layout, but its checked value and listener set
            // above remain in place.
            NotificationSettingType.ModeratorUserAction,
            NotificationSettingType.ModeratorStoryAction,
            NotificationSettingType.CommunityStoryReject,
            NotificationSettingType.StoryReply,
            NotificationSettingType.CommentAnswer,
            NotificationSettingType.CommentMention,
            NotificationSettingType.ManageCommunity,
            NotificationSettingType.BrilaroNews -> binding.settingBell.visibility = View.GONE
            else -> Unit
        }

        // create only builds the dialog from parent's context; showing it is up to the caller.
        return AlertDialog.Builder(parent.context)
            .setView(binding.root)
            .create()
    }



}
