package ru.brilaro.android.feature.settings_profile.presentation

import android.net.Uri
import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.model.managers.Settings

/**
 * Turns each ProfileSettingsEvent into a new ProfileSettingsState copy. Only DataLoaded has a side
 * effect beyond building that copy.
 */
class ProfileSettingsReducer : Reducer<UIState, ItemState> {

    override fun reduce(state: UIState, change: ItemState): UIState {
        // Both casts throw ClassCastException if this reducer receives another screen's state or
        // event type.
        return reduceState(state as ProfileSettingsState, change as ProfileSettingsEvent)
    }

    /**
     * Used as an expression with no else branch, so every event type needs its own branch here or
     * this will not compile.
     */
    fun reduceState(state: ProfileSettingsState, change: ProfileSettingsEvent): ProfileSettingsState =
        when (change) {
            is ProfileSettingsEvent.ProgressVisibility -> {
                state.copy(
                    isLoadingState = change.progressLoading
                )
            }
            is ProfileSettingsEvent.InitialLoadVisibility -> {
                state.copy(isInitialLoadingState = change.loading)
            }
            is ProfileSettingsEvent.DataLoaded -> {
                // Writes to the process-wide Settings singleton and saves it each time DataLoaded
                // is reduced. Only these two flags are persisted here; later toggles change state
                // alone.
                Settings.getInstance().apply {
                    setIsAdsDisabled(change.settingsData.isAdsDisabled)
                    setAutoplayGif(change.settingsData.autoPlayStoryGif)
                    save()
                }
                // Name is left as it was, because it comes from UserInfoLoaded. That way
                // DataLoaded and UserInfoLoaded can arrive in either order without losing the
                // name.
                state.copy(
                    userSettings = state.userSettings
                        .copy(
                            about = change.settingsData.about,
                            phone = change.settingsData.phone,
                            email = change.settingsData.email,
                            gender = change.settingsData.gender,
                            isAdsDisabled = change.settingsData.isAdsDisabled,
                            isDisableAdsAllowed = change.settingsData.isDisableAdsAllowed,
                            oauth = change.settingsData.oauth
                        ),
                    settings = change.settingsData
                )
            }
            is ProfileSettingsEvent.AvatarLoaded -> {
                // Takes the first key of avatarData. An empty map resets the avatar to Uri.EMPTY.
                state.copy(avatarUri = change.avatarData.keys.firstOrNull() ?: Uri.EMPTY)
            }
            is ProfileSettingsEvent.ProfileBackgroundLoaded -> {
                state.copy(profileBackgroundUri = change.backgroundData.keys.firstOrNull() ?: Uri.EMPTY)
            }
            is ProfileSettingsEvent.UserInfoLoaded -> state.copy(
                avatarUri = Uri.parse(change.userInfo.userShortData.avatar),
                profileBackgroundUri = Uri.parse(change.userInfo.userShortData.profileBackground),
                userSettings = state.userSettings.copy(
                    name = change.userInfo.userShortData.getUserName()
                )
            )
            is ProfileSettingsEvent.SettingsLoaded -> {
                state.copy(
                    appSettings = change.appSettings
                )
            }
            is ProfileSettingsEvent.AdsDisablingChanged -> {
                // Changes only the in-memory flag; the Settings singleton is updated only by
                // DataLoaded.
                state.copy(
                    userSettings = state.userSettings.copy(
                        isAdsDisabled = change.adsDisabled
                    )
                )
            }
            is ProfileSettingsEvent.LongPostChanged -> {
                state.copy(
                    settings = state.settings.copy(autoExpandStories = change.longPostEnabled)
                )
            }
            is ProfileSettingsEvent.NSFWContentChanged -> {
                state.copy(
                    settings = state.settings.copy(showAdultStories = change.nsfwEnabled)
                )
            }
            is ProfileSettingsEvent.ColorThemeChanged -> {
                state.copy(appSettings = state.appSettings.copy(colorTheme = change.colorTheme))
            }

            is ProfileSettingsEvent.ShowTagsOnTopChanged -> {
                state.copy(
                    appSettings = state.appSettings.copy(showTagsOnTop = change.showTagsOnTop)
                )
            }
            is ProfileSettingsEvent.ViolentContentChanged -> {
                state.copy(
                    settings = state.settings.copy(showHorrorStories = change.violentContentEnabled)
                )
            }
            is ProfileSettingsEvent.AutoplayGifChanged -> {
                state.copy(
                    settings = state.settings.copy(autoPlayStoryGif = change.autoplayGif)
                )
            }
            is ProfileSettingsEvent.ImageFileTypeChanged -> {
                state.copy(imageFileType = change.fileType)
            }
            is ProfileSettingsEvent.PostWithRatingChanged -> {
                // Stores the d() conversion of the chosen rating. The mapper turns the stored
                // value back through RatingThreshold.fromValue.
                state.copy(
                    settings = state.settings.copy(minRatingStories = change.postRating.d())
                )
            }
            is ProfileSettingsEvent.CommentsWithRatingChanged -> {
                state.copy(
                    settings = state.settings.copy(minRatingComments = change.rating.c())
                )
            }
            is ProfileSettingsEvent.CommentsDepthChanged -> {
                state.copy(
                    settings = state.settings.copy(maxCommentsBranchDepth = change.depth.c())
                )
            }
            is ProfileSettingsEvent.CommentsSortChanged -> {
                state.copy(
                    settings = state.settings.copy(commentSort = change.sort)
                )
            }
            is ProfileSettingsEvent.ProfileBackgroundRemovedChange -> {
                // Same result as a ProfileBackgroundLoaded with an empty map.
                state.copy(profileBackgroundUri = Uri.EMPTY)
            }
            is ProfileSettingsEvent.PostTagsFoldModeChanged -> {
                state.copy(
                    settings = state.settings.copy(tagsFoldMode = change.tagsFoldMode)
                )
            }
            is ProfileSettingsEvent.Refresh -> {
                state.copy(isRefreshing = change.refreshing)
            }
            is ProfileSettingsEvent.AvatarLoadingFinished -> {
                state.copy(isAvatarInProgress = false)
            }
            is ProfileSettingsEvent.AvatarLoadingInProgress -> {
                state.copy(isAvatarInProgress = true)
            }
        }
}
