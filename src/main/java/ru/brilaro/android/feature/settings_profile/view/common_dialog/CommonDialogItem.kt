package ru.brilaro.android.feature.settings_profile.view.common_dialog

/**
 * One row of a settings pick list: its shown title.
 */
data class CommonDialogItem(val title: String)
