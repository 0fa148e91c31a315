/*
 * Parcelable, immutable UI state for the profile settings screen: loading and refresh flags, app,
 * user and general settings, avatar and background image URIs, and the image file type.
 */
package ru.brilaro.android.feature.settings_profile.presentation

import android.net.Uri
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.media.model.FileType
import ru.brilaro.android.data.settings.model.AppSettings
import ru.brilaro.android.data.settings.model.Settings
import ru.brilaro.android.data.user.model.UserSettings

@Parcelize
data class ProfileSettingsState(
    val isLoading : Boolean,
    val refreshing : Boolean,
    val appSettings : AppSettings,
    val userSettings : UserSettings,
    val settings : Settings,
    val avatarUri: Uri,
    val profileBackgroundUri: Uri,
    val imageFileType: FileType,
    val isInitialLoading : Boolean,
    val avatarInProgress : Boolean
) : UIState {
    companion object {
        /**
         * Starting state with all models and URIs empty and the file type set to AVATAR; the last
         * two positional arguments set isInitialLoading to true and avatarInProgress to false.
         */
        val EMPTY = ProfileSettingsState(
            isLoading = false,
            refreshing = false,
            AppSettings.EMPTY,
            UserSettings.EMPTY,
            Settings.EMPTY,
            Uri.EMPTY,
            Uri.EMPTY,
            FileType.AVATAR,
            true,
            false

        )
    }
}
