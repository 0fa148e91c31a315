/*
 * One-off requests to open the sort, branch depth or rating popup of the comment settings screen.
 */
package ru.brilaro.android.feature.settings_comments.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class CommentsSettingsEvent : ContentItem {
    object ShowSortPopup : CommentsSettingsEvent()
    object ShowBranchDepthPopup : CommentsSettingsEvent()
    object ShowRatingPopup : CommentsSettingsEvent()
}
