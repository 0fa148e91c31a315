/*
 * One-off requests to open the minimum rating popup or the tag folding popup.
 */
package ru.brilaro.android.feature.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class PopupEvent : ContentItem {
    object MinRatingPopupEvent : PopupEvent()
    object TagPopupEvent : PopupEvent()
}
