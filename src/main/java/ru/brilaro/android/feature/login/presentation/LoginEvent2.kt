package ru.brilaro.android.feature.login.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

/**
 * One-off login actions with no payload, each a singleton data object.
 */
internal sealed class LoginEvent2 : ContentItem {

    data object GoogleEvent : LoginEvent2()
    data object VkEvent : LoginEvent2()
    data object YandexEvent : LoginEvent2()
    data object ShowStopRegistrationGoogleDialog : LoginEvent2()
    data object ShowStopSupportGoogleDialog : LoginEvent2()
}
