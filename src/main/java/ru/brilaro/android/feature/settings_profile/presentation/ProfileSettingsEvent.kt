/*
 * Defines the closed set of changes that the profile settings presentation reports through
 * UiChange, each case carrying one setting's new value, loaded data or a loading flag. Because the
 * class is sealed, a `when` over it can be exhaustive, so a new case breaks every such `when`
 * without an else branch until it is handled.
 */
package ru.brilaro.android.feature.settings_profile.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.media.model.FileType
import ru.brilaro.android.data.settings.model.AppSettings
import ru.brilaro.android.data.settings.model.Settings
import ru.brilaro.android.data.settings.model.TagsFoldMode
import ru.brilaro.android.data.user.model.UserInfo
import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import app.settings.model.RatingThreshold
import app.settings.model.ThemeMode

/**
 * Data classes here compare by value, so two events with the same payload are equal.
 */
sealed class ProfileSettingsEvent : UiChange {

    data class SettingsLoaded(val settings: AppSettings) : ProfileSettingsEvent()

    data class Refresh(val isRefreshing: Boolean) : ProfileSettingsEvent()

    data class UserInfoLoaded(val data: UserInfo) : ProfileSettingsEvent()

    data class DataLoaded(val data: Settings) : ProfileSettingsEvent()

    data class ImageFileTypeChanged(val type: FileType) : ProfileSettingsEvent()

    /**
     * The map is star-projected, so its keys and values read only as Any? and any reader must
     * check their types itself.
     */
    data class AvatarLoaded(val data: Map<*, *>) : ProfileSettingsEvent()

    /**
     * Payload-free cases are data objects: one shared instance each, printed by plain name.
     */
    data object AvatarLoadingInProgress : ProfileSettingsEvent()

    data object AvatarLoadingFinished : ProfileSettingsEvent()

    data class ProfileBackgroundLoaded(val data: Map<*, *>) : ProfileSettingsEvent()

    data object ProfileBackgroundRemovedChange : ProfileSettingsEvent()

    data class AutoplayGifChanged(val autoplayGif: Boolean) : ProfileSettingsEvent()

    data class PostTagsFoldModeChanged(val tagsFoldMode: TagsFoldMode) : ProfileSettingsEvent()

    data class ColorThemeChanged(val colorTheme: ThemeMode) : ProfileSettingsEvent()

    /**
     * InitialLoadVisibility, ProgressVisibility and Refresh each carry their own Boolean, so these
     * three flags are set independently.
     */
    data class InitialLoadVisibility(val isLoading: Boolean) : ProfileSettingsEvent()

    data class ProgressVisibility(val isLoading: Boolean) : ProfileSettingsEvent()

    data class PostWithRatingChanged(val rating: RatingThreshold) : ProfileSettingsEvent()

    data class ViolentContentChanged(val violentContentEnabled: Boolean) : ProfileSettingsEvent()

    data class ShowTagsOnTopChanged(val showTagsOnTopEnabled: Boolean) : ProfileSettingsEvent()

    data class NSFWContentChanged(val isNSFWContentEnabled: Boolean) : ProfileSettingsEvent()

    data class AdsDisablingChanged(val isAdsDisabled: Boolean) : ProfileSettingsEvent()

    data class CommentsDepthChanged(val depth: CommentsDepth) : ProfileSettingsEvent()

    data class LongPostChanged(val longPostEnabled: Boolean) : ProfileSettingsEvent()

    data class CommentsSortChanged(val sort: CommentSort) : ProfileSettingsEvent()

    data class CommentsWithRatingChanged(val rating: CommentRatingFilter) : ProfileSettingsEvent()
}
