package ru.brilaro.android.feature.settings_profile.view.common_dialog

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of a pick list are told apart by their title.
 */
class ProfileSettingsCommonItemsDiffCallback : DiffUtil.ItemCallback<CommonDialogItem>() {

    override fun areItemsTheSame(oldItem: CommonDialogItem, newItem: CommonDialogItem) =
        oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: CommonDialogItem, newItem: CommonDialogItem) =
        oldItem == newItem
}
