/*
 * Builds each new profile-settings screen state by copying the previous ProfileSettingsState and
 * changing only the fields that the incoming event affects. The generic reduce entry casts to the
 * feature's own state and event types, then hands off to reduceState. The state keeps account
 * fields in userSettings, content preferences in settings and app preferences in appSettings, with
 * loading flags and image Uris beside them. Only the DataLoaded branch acts beyond the returned
 * state.
 */
package ru.brilaro.android.feature.settings_profile.presentation

import android.net.Uri
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.model.managers.Settings

class ProfileSettingsReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): UIState {
        // Both casts are unchecked, so passing any other UIState or UiChange throws
        // ClassCastException instead of being ignored.
        return reduceState(state as ProfileSettingsState, change as ProfileSettingsEvent)
    }

    /**
     * The when is an expression with no else branch, so it must cover every ProfileSettingsEvent.
     * Adding an event type means adding a branch here, or the code no longer compiles.
     */
    fun reduceState(state: ProfileSettingsState, change: ProfileSettingsEvent): ProfileSettingsState =
        when (change) {
            is ProfileSettingsEvent.ProgressVisibility -> {
                state.copy(
                    isLoading = change.isLoading
                )
            }
            is ProfileSettingsEvent.InitialLoadVisibility -> {
                state.copy(isInitialLoading = change.isLoading)
            }
            is ProfileSettingsEvent.DataLoaded -> {
                // Before the new state is built, the loaded ads-disabled and GIF autoplay flags
                // are written into the Settings singleton and persisted with save, every time this
                // event arrives.
                Settings.getInstance().apply {
                    setIsAdsDisabled(change.data.isAdsDisabled)
                    setAutoplayGif(change.data.autoPlayStoryGif)
                    save()
                }
                // userSettings is copied rather than replaced, so the name set by UserInfoLoaded
                // survives. settings is replaced whole by the loaded data, so any toggle applied
                // before this event is overwritten.
                state.copy(
                    userSettings = state.userSettings
                        .copy(
                            about = change.data.about,
                            phone = change.data.phone,
                            email = change.data.email,
                            gender = change.data.gender,
                            isAdsDisabled = change.data.isAdsDisabled,
                            isDisableAdsAllowed = change.data.isDisableAdsAllowed,
                            oauthData = change.data.oauth
                        ),
                    settings = change.data
                )
            }
            is ProfileSettingsEvent.AvatarLoaded -> {
                // Only the first key of the map is used. If the map is empty or that key is not a
                // Uri, the avatar becomes Uri.EMPTY rather than keeping the previous value; the
                // background branch below follows the same rule.
                state.copy(avatarUri = change.data.keys.firstOrNull() as? Uri ?: Uri.EMPTY)
            }
            is ProfileSettingsEvent.ProfileBackgroundLoaded -> {
                state.copy(profileBackgroundUri = change.data.keys.firstOrNull() as? Uri ?: Uri.EMPTY)
            }
            is ProfileSettingsEvent.UserInfoLoaded -> state.copy(
                avatarUri = Uri.parse(change.data.userShortData.avatar),
                profileBackgroundUri = Uri.parse(change.data.userShortData.profileBackground),
                userSettings = state.userSettings.copy(
                    name = change.data.userShortData.userName
                )
            )
            is ProfileSettingsEvent.SettingsLoaded -> {
                state.copy(
                    appSettings = change.settings
                )
            }
            is ProfileSettingsEvent.AdsDisablingChanged -> {
                // Only userSettings changes here. settings.isAdsDisabled and the Settings
                // singleton keep the value from the last DataLoaded, and the mapper reads the
                // userSettings copy.
                state.copy(
                    userSettings = state.userSettings.copy(
                        isAdsDisabled = change.isAdsDisabled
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
                    settings = state.settings.copy(showAdultStories = change.isNSFWContentEnabled)
                )
            }
            is ProfileSettingsEvent.ColorThemeChanged -> {
                state.copy(appSettings = state.appSettings.copy(colorTheme = change.colorTheme))
            }

            is ProfileSettingsEvent.ShowTagsOnTopChanged -> {
                state.copy(
                    appSettings = state.appSettings.copy(showTagsOnTop = change.showTagsOnTopEnabled)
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
                state.copy(imageFileType = change.type)
            }
            is ProfileSettingsEvent.PostWithRatingChanged -> {
                // Stores the chosen rating's code. The mapper turns the stored value back
                // through RatingThreshold.fromRatingCode.
                state.copy(
                    settings = state.settings.copy(minRatingStories = change.rating.ratingCode)
                )
            }
            is ProfileSettingsEvent.CommentsWithRatingChanged -> {
                // Unlike the post rating, which stores ratingCode, this stores the filter's code,
                // and mapState reverses it with CommentRatingFilter.fromCode.
                state.copy(
                    settings = state.settings.copy(minRatingComments = change.rating.code)
                )
            }
            is ProfileSettingsEvent.CommentsDepthChanged -> {
                state.copy(
                    settings = state.settings.copy(maxCommentsBranchDepth = change.depth.code)
                )
            }
            is ProfileSettingsEvent.CommentsSortChanged -> {
                state.copy(
                    settings = state.settings.copy(commentSort = change.sort)
                )
            }
            is ProfileSettingsEvent.ProfileBackgroundRemovedChange -> {
                // Clearing uses the same Uri.EMPTY value that the load branches fall back to.
                state.copy(profileBackgroundUri = Uri.EMPTY)
            }
            is ProfileSettingsEvent.PostTagsFoldModeChanged -> {
                state.copy(
                    settings = state.settings.copy(tagsFoldMode = change.tagsFoldMode)
                )
            }
            is ProfileSettingsEvent.Refresh -> {
                // refreshing is independent of isLoading and isInitialLoading, and each flag is
                // set only by its own event.
                state.copy(refreshing = change.isRefreshing)
            }
            is ProfileSettingsEvent.AvatarLoadingFinished -> {
                // These two events only flip this flag. The avatar Uri itself arrives separately
                // through AvatarLoaded or UserInfoLoaded.
                state.copy(avatarInProgress = false)
            }
            is ProfileSettingsEvent.AvatarLoadingInProgress -> {
                state.copy(avatarInProgress = true)
            }
        }
}
