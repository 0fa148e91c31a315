/*
 * Defines the single one-shot event, Message, posted on OpenLink.
 */
package ru.brilaro.android.feature.flow_about_app.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class AboutAppEvent : ContentItem {
    object Message : AboutAppEvent()
}
