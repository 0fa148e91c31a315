/*
 * Defines, as one sealed hierarchy, the one-off outcomes the security settings screen reacts to:
 * field changes, dialogs, deletion progress and errors.
 */
package ru.brilaro.android.feature.settings_security.presentation

import confirmation.ConfirmType
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.data.settings.model.EmptyPasswordType

/**
 * Being sealed, a when over these events can be exhaustive without an else branch, so a new
 * subtype must be handled there.
 */
sealed class SecuritySettingsEvent : ContentItem {
    data object PhoneChanged : SecuritySettingsEvent()
    data object EmailChanged : SecuritySettingsEvent()
    data object NameChanged : SecuritySettingsEvent()
    data class DeletingError(val message: String) : SecuritySettingsEvent()
    data object ShowStopSupportDialog : SecuritySettingsEvent()
    data class ShowDeleteAccountDialog(val confirmType: ConfirmType) : SecuritySettingsEvent()
    data object ShowSignOutDialog : SecuritySettingsEvent()
    data object AccountDeleted : SecuritySettingsEvent()
    /**
     * One flag covers both the start and the end of deletion.
     */
    data class DeletingInProgress(val inProgress: Boolean) : SecuritySettingsEvent()
    data object ProfileRestored : SecuritySettingsEvent()
    data object PasswordChanged : SecuritySettingsEvent()
    data object VkEvent : SecuritySettingsEvent()
    data object GoogleEvent : SecuritySettingsEvent()
    data object YandexEvent : SecuritySettingsEvent()
    data class CantResendCode(val message: String) : SecuritySettingsEvent()
    /**
     * Carries which EmptyPasswordType the snack bar should describe.
     */
    data class ShowEmptyPasswordSnackBar(val emptyPasswordType: EmptyPasswordType) :
        SecuritySettingsEvent()
}
