/*
 * Lists one-off screen effects, typed as ContentItem rather than state changes, for social
 * sign-in, the Google notice and nickname pasting.
 */
package ru.brilaro.android.feature.registration.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class RegistrationEffect : ContentItem {

    data object VkEvent : RegistrationEffect()

    data object YandexEvent : RegistrationEffect()

    data object ShowStopSupportGoogleDialog : RegistrationEffect()

    data class PasteNickname(val nickname: String) : RegistrationEffect()
}
