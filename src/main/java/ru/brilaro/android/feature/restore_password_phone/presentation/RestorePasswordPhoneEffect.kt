/*
 * Lists one-off screen effects as ContentItem subtypes; NavigateBack is a single shared instance
 * with no payload.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class RestorePasswordPhoneEffect: ContentItem {
    object NavigateBack: RestorePasswordPhoneEffect()
}
