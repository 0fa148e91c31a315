/*
 * Immutable snapshot of everything the profile settings screen shows, exposed as a UiModel. It
 * holds loading flags, the user's profile fields and avatar state, and the chosen reading, content
 * and display preferences. As a data class it compares by value, so a changed state is made with
 * copy() and compared field by field.
 */
package ru.brilaro.android.feature.settings_profile.presentation

import android.net.Uri
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.user.model.UserGender
import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import app.settings.model.FeedSection
import app.settings.model.FontSize
import app.settings.model.RatingThreshold
import app.settings.model.TagsDisplayMode
import app.settings.model.ThemeMode
import app.settings.model.UrlType

/**
 * isLoading, refreshing and isInitialLoading are separate booleans, and the class does not link
 * them, so whoever builds the model must keep them consistent. avatarUri and profileBackgroundUri
 * are non-null Uri values, so a missing image cannot be stored as null here.
 */
data class ProfileSettingsPresentationModel(
    val isLoading: Boolean,

    val refreshing: Boolean,

    val userName: String,
    val about: String,
    val gender: UserGender,

    /**
     * Отключена ли реклама
     */
    val isAdsDisabled: Boolean,

    /**
     * Можно ли отключить рекламу
     */
    val isDisableAdsAllowed: Boolean,

    val textSize: FontSize,
    val postRating: RatingThreshold,
    val commentsRating: CommentRatingFilter,
    val commentsDepth: CommentsDepth,
    val commentSort: CommentSort,
    val defaultFeed: FeedSection,
    val longPostEnabled: Boolean,
    val nsfwContentEnabled: Boolean,
    val violentContentEnabled: Boolean,
    val autoPlayGif: Boolean,
    val showTagsOnTop: Boolean,
    val tagsFoldMode: TagsDisplayMode,
    val avatarUri: Uri,
    val profileBackgroundUri: Uri,
    val urlType: UrlType,
    val colorTheme: ThemeMode,
    val topListMinRating: Int,
    val isInitialLoading: Boolean,
    val avatarInProgress: Boolean
) : UiModel
