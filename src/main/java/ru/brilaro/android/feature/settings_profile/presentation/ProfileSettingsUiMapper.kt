/*
 * Turns the profile-settings state into the presentation model the screen renders, field by field
 * and with no side effects. map casts the generic state and delegates to mapState, which reads the
 * userSettings, settings and appSettings groups plus the top-level flags and Uris.
 */
package ru.brilaro.android.feature.settings_profile.presentation

import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import app.settings.model.FeedSection
import app.settings.model.FontSize
import app.settings.model.RatingThreshold
import app.settings.model.TagsDisplayMode
import app.settings.model.UrlType
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.data.media.model.FileType

/**
 * Holds no fields, so each result depends only on the state passed in.
 */
class ProfileSettingsUiMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        // This is an unchecked cast, so any UIState other than ProfileSettingsState throws
        // ClassCastException.
        return mapState(state as ProfileSettingsState)
    }

    /**
     * Raw stored numbers and codes are turned back into setting enums through their companion
     * lookups. So state keeps the plain values and only this model carries the enums.
     */
    fun mapState(state: ProfileSettingsState): ProfileSettingsPresentationModel {
        // The reducer stores the tag fold mode as an object, and only its type is read here and
        // passed to TagsDisplayMode.fromCode. commentSort and colorTheme pass through unchanged.
        return ProfileSettingsPresentationModel(
            isLoading = state.isLoading,
            refreshing = state.refreshing,
            userName = state.userSettings.name,
            about = state.userSettings.about,
            gender = state.userSettings.gender,
            isAdsDisabled = state.userSettings.isAdsDisabled,
            isDisableAdsAllowed = state.userSettings.isDisableAdsAllowed,
            textSize = FontSize.fromPosition(state.appSettings.textSize),
            postRating = RatingThreshold.fromRatingCode(state.settings.minRatingStories),
            commentsRating = CommentRatingFilter.fromCode(state.settings.minRatingComments),
            commentsDepth = CommentsDepth.fromCode(state.settings.maxCommentsBranchDepth),
            commentSort = state.settings.commentSort,
            defaultFeed = FeedSection.fromPostSection(state.appSettings.defaultSection),
            longPostEnabled = state.settings.autoExpandStories,
            nsfwContentEnabled = state.settings.showAdultStories,
            violentContentEnabled = state.settings.showHorrorStories,
            autoPlayGif = state.settings.autoPlayStoryGif,
            showTagsOnTop = state.appSettings.showTagsOnTop,
            tagsFoldMode = TagsDisplayMode.fromCode(state.settings.tagsFoldMode.type),
            avatarUri = state.avatarUri,
            profileBackgroundUri = state.profileBackgroundUri,
            urlType = when (state.imageFileType) {
                // Only PROFILE_BACKGROUND selects the background URL type; every other
                // imageFileType value yields AVATAR.
                FileType.PROFILE_BACKGROUND -> UrlType.BACKGROUND
                else -> UrlType.AVATAR
            },
            colorTheme = state.appSettings.colorTheme,
            topListMinRating = state.settings.topListMinRating,
            isInitialLoading = state.isInitialLoading,
            avatarInProgress = state.avatarInProgress,
        )
    }
}
