package ru.brilaro.android.feature.settings_profile.presentation

import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import app.settings.model.FeedSection
import app.settings.model.FontSize
import app.settings.model.RatingThreshold
import app.settings.model.TagsDisplayMode
import app.settings.model.UrlType
import ru.brilaro.android.common.arch.presentation.ListItem
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.data.media.model.FileType

/**
 * Flattens ProfileSettingsState into the model the screen renders. Fields are gathered from
 * userSettings, settings and appSettings.
 */
class ProfileSettingsUiMapper : UiMapper<UIState, ListItem> {

    override fun map(state: UIState): ListItem {
        // Throws ClassCastException for any state that is not a ProfileSettingsState.
        return mapState(state as ProfileSettingsState)
    }

    /**
     * Raw stored numbers and codes are turned back into setting enums through their fromValue
     * factories. So state keeps the plain values and only this model carries the enums.
     */
    fun mapState(state: ProfileSettingsState): ProfileSettingsPresentationModel {
        return ProfileSettingsPresentationModel(
            isLoadingState = state.isLoadingState,
            isRefreshing = state.isRefreshing,
            name = state.userSettings.name,
            about = state.userSettings.about,
            gender = state.userSettings.gender,
            isAdsDisabled = state.userSettings.isAdsDisabled,
            isDisableAdsAllowed = state.userSettings.isDisableAdsAllowed,
            textSize = FontSize.fromValue(state.appSettings.textSize),
            minRatingStories = RatingThreshold.fromValue(state.settings.minRatingStories),
            minRatingComments = CommentRatingFilter.fromValue(state.settings.minRatingComments),
            maxCommentsBranchDepth = CommentsDepth.fromValue(state.settings.maxCommentsBranchDepth),
            commentSort = state.settings.commentSort,
            defaultSection = FeedSection.fromValue(state.appSettings.defaultSection),
            autoExpandStories = state.settings.autoExpandStories,
            showAdultStories = state.settings.showAdultStories,
            showHorrorStories = state.settings.showHorrorStories,
            autoPlayStoryGif = state.settings.autoPlayStoryGif,
            showTagsOnTop = state.appSettings.showTagsOnTop,
            tagsFoldMode = TagsDisplayMode.fromValue(state.settings.tagsFoldMode.type),
            avatarUri = state.avatarUri,
            uiUrlType = when (state.imageFileType) {
                // Only PROFILE_BACKGROUND selects BACKGROUND. Every other file type, including the
                // state's starting value, falls back to AVATAR.
                FileType.PROFILE_BACKGROUND -> UrlType.BACKGROUND
                else -> UrlType.AVATAR
            },
            profileBackgroundUri = state.profileBackgroundUri,
            colorTheme = state.appSettings.colorTheme,
            topListMinRating = state.settings.topListMinRating,
            showViolentContent = state.isInitialLoadingState,
            isAvatarInProgress = state.isAvatarInProgress
        )
    }
}
