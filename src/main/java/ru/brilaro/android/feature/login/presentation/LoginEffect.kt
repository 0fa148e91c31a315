/*
 * One-off login screen effects: three provider events and two Google dialogs, each a single data
 * object instance.
 */
package ru.brilaro.android.feature.login.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

internal sealed class LoginEffect : ContentItem {

    data object GoogleEvent : LoginEffect()
    data object VkEvent : LoginEffect()
    data object YandexEvent : LoginEffect()
    data object ShowStopRegistrationGoogleDialog : LoginEffect()
    data object ShowStopSupportGoogleDialog : LoginEffect()
}
