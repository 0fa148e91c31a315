/*
 * Drives the profile settings screen by turning each SettingsAction in processAction into reducer
 * changes sent with sendChange, one-off screen events sent with sendEvent, analytics reports, and
 * background server or storage calls. A toggle reads the current value from state, negates it,
 * reports the new and old values, sends the optimistic change, and then launches a save. For most
 * saves the Settings returned by the server is fed back as DataLoaded. Every background call runs
 * on workers.io inside viewModelScope and sends failures to onError, and most calls also raise and
 * lower a progress flag around the work. Edits to the about text take a separate path: they go
 * into aboutStateFlow, and the collector started in init debounces them into one setUserAbout
 * call. refresh first loads app settings, and then loads user info and server settings in parallel
 * when the user id is positive.
 */
package ru.brilaro.android.feature.settings_profile.presentation

import app.analytics.AnalyticsTracker
import app.analytics.EventName
import app.analytics.ParamName
import app.analytics.SettingKey
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import workers.Workers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import media.MediaService
import profilerouter.SettingsProfileRouter
import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import app.settings.model.FeedSection
import app.settings.model.FontSize
import app.settings.model.RatingThreshold
import app.settings.model.TagsDisplayMode
import app.settings.model.ThemeMode
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.utils.booleanToString
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.media.model.FileType
import ru.brilaro.android.data.settings.model.AppSettings
import ru.brilaro.android.data.settings.model.Settings
import ru.brilaro.android.data.user.model.UserGender
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.model.ThemeName
import ru.brilaro.android.utils.AppUtils
import app.settings.SettingsInteractor
import user.UserInteractor

/**
 * This is the ViewModel for the profile settings screen. State changes go through sendChange to
 * the reducer, and dialogs and one-off UI events go through sendEvent. Server work runs on
 * workers.io inside viewModelScope, so it is cancelled together with the ViewModel.
 */
@StabilityInferred(parameters = 0)
class ProfileSettingsViewModel(
    private val settingsService: SettingsInteractor,
    private val mediaService: MediaService,
    private val userService: UserInteractor,
    private val analyticsTracker: AnalyticsTracker,
    reducer: ProfileSettingsReducer,
    stateModelMapper: ProfileSettingsUiMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
        SettingsAction,
        ProfileSettingsEvent,
        ProfileSettingsState,
        ProfileSettingsPresentationModel,
        SettingsProfileRouter
        >(workers, reducer, stateModelMapper, stateHandle) {

    // Starts from ProfileSettingsState.EMPTY until the first refresh publishes loaded data.
    override var state: ProfileSettingsState = ProfileSettingsState.EMPTY

    // Holds the latest about text typed by the user. Its initial empty string is skipped by
    // drop(1) in init. UserAboutChanged also reads an empty value here to mean that no edit has
    // arrived yet.
    private val aboutStateFlow = MutableStateFlow("")

    // Builds the ViewModel around a given SavedStateHandle, which is passed on to ReduxViewModel
    // and also kept as stateHandle.
    interface ProfileSettingsViewModelFactory {
        fun create(stateHandle: SavedStateHandle): ProfileSettingsViewModel
    }

    companion object {
        /**
         * Quiet period, in milliseconds, before the about text is saved. For example, edits at 0
         * s, 1 s and 2 s produce a single save at about 7 s, carrying the text from the 2 s edit.
         */
        private const val DEBOUNCE_DELAY = 5000L
        /**
         * Pause, in milliseconds, that saveAppSettings waits before calling setAppSettings. The
         * progress flag stays raised during the pause. The pause does not merge saves, because
         * each call launches its own coroutine.
         */
        private const val SETTINGS_SAVE_DELAY = 300L
    }

    // Runs for the ViewModel's lifetime on workers.io. Each typed value goes into
    // aboutStateFlow, and this collector turns a burst of edits into one setUserAbout call.
    init {
        // Saves the about text once the user has stopped typing
        viewModelScope.launch(workers.io) {
            // drop(1) discards the empty value the StateFlow holds at start, so opening the screen
            // saves nothing. The comparator in distinctUntilChanged is plain equality. debounce
            // lets a value through only after DEBOUNCE_DELAY passes with no newer value.
            aboutStateFlow
                .drop(1)
                .distinctUntilChanged { old, new ->
                    old == new
                }
                .debounce(DEBOUNCE_DELAY)
                .collectLatest {
                    // setUserAbout launches its own coroutine in viewModelScope. When
                    // collectLatest cancels this block for a newer value, a server call that has
                    // already started keeps running.
                    setUserAbout(it)
                }
        }
    }

    // The base class is told first, and then refresh(true) runs each time observers become active.
    // Coming back to the screen therefore reloads everything with the initial-load indicator
    // rather than the pull-to-refresh one.
    override fun onObserverActive(hasObservers: Boolean) {
        super.onObserverActive(hasObservers)

        if (hasObservers)
            refresh(true)
    }

    // Gives the base class an empty flow, so no outside source of ProfileSettingsEvent is supplied
    // from this class.
    override suspend fun provideChangesObservable(): Flow<ProfileSettingsEvent> {
        return emptyFlow()
    }

    // Several branches read state after calling sendChange. Values that must not depend on whether
    // the reducer has already applied the change are captured first, or are set explicitly in the
    // copy that gets saved.
    override fun processAction(action: SettingsAction) {
        when (action) {
            is SettingsAction.AdsDisablingChanged -> {
                // Reports the negated value as new and the current value as old. For example, if
                // ads are currently not disabled, the report carries new true and old false.
                sendAdsTurnOffChangeEvent(!state.settings.isAdsDisabled, state.settings.isAdsDisabled)
                val isDisabled = !state.settings.isAdsDisabled
                sendChange(ProfileSettingsEvent.AdsDisablingChanged(isDisabled))
                // Sends the negated flag to the server. The Settings returned replace the current
                // ones through DataLoaded.
                changeAdsDisabling(isDisabled)
            }

            SettingsAction.ChangeGenderClick -> {
                // Opens the gender picker with the current gender by assigning event.value
                // directly, not by calling sendEvent.
                event.value = SettingsProfileEvent.GenderEvent(state.settings.gender)
            }

            is SettingsAction.GenderSelected -> {
                // changeGender only launches a coroutine, and the analytics report is sent right
                // after it. The new name comes from the action, and the old name is built from
                // state.userSettings using UserGender.
                changeGender(action.genderId)
                sendGenderChangeEvent(
                    action.genderSelected,
                    UserGender.getGenderNameStringByCode(state.userSettings.gender.gender)
                )
            }

            SettingsAction.LongPostChanged -> {
                // The toggle is computed once and then reused for both the reducer change and the
                // saved copy.
                val isShown = !state.settings.autoExpandStories
                sendChange(ProfileSettingsEvent.LongPostChanged(isShown))
                // The copy sets autoExpandStories explicitly, so the saved object carries the new
                // value whether or not sendChange has already updated state.settings.
                saveFeedSettings(state.settings.copy(autoExpandStories = isShown))
            }

            SettingsAction.EnableViolentContent -> {
                // ViolentContentClick opens ViolentContentDialogEvent only while the setting is
                // off, and this action is the one that sets it to true.
                handleViolentContentState(true)
            }

            is SettingsAction.EnableNSFWContent -> {
                // Sets NSFW content to true. Turning it off goes through NSFWContentClick instead.
                handleNSFWContentState(true)
            }

            is SettingsAction.ColorThemeClicked -> {
                // Opens the theme picker preselected with the stored app theme.
                sendEvent(SettingsProfileEvent.ColorThemeDialogEvent(state.appSettings.colorTheme))
            }

            is SettingsAction.ColorThemeChosen -> {
                // Both codes are turned into readable labels with ThemeMode.labelFor, the new code
                // from the action and the old one from stored app settings.
                sendColorThemeChangeEvent(
                    ThemeMode.labelFor(action.colorTheme.code),
                    ThemeMode.labelFor(state.appSettings.colorTheme.code)
                )
                sendChange(ProfileSettingsEvent.ColorThemeChanged(action.colorTheme))
                // App-level settings go through setAppSettings inside saveAppSettings. No
                // DataLoaded follows, so the reducer change sent above is the only update to
                // state.
                saveAppSettings(state.appSettings.copy(colorTheme = action.colorTheme))

                // Applies the theme right away, without waiting for the save to finish.
                sendEvent(
                    SettingsProfileEvent.ApplyThemeEvent(
                        when (action.colorTheme) {
                            ThemeMode.DARK -> ThemeName.DARK
                            ThemeMode.LIGHT -> ThemeName.LIGHT
                        }
                    )
                )
            }

            is SettingsAction.ShowTagsOnTopChanged -> {
                // Negates the stored flag and saves it through app settings. No analytics event is
                // sent for this setting.
                val isShown = !state.appSettings.showTagsOnTop
                sendChange(ProfileSettingsEvent.ShowTagsOnTopChanged(isShown))
                saveAppSettings(state.appSettings.copy(showTagsOnTop = isShown))
            }

            SettingsAction.GifAutoPlayChanged -> {
                // Reports new and old values. For example, with autoplay currently on, the report
                // carries new false and old true.
                val isEnabled = !state.settings.autoPlayStoryGif
                sendAutoPlayGifChangeEvent(isEnabled, state.settings.autoPlayStoryGif)
                sendChange(ProfileSettingsEvent.AutoplayGifChanged(isEnabled))
                saveFeedSettings(state.settings.copy(autoPlayStoryGif = isEnabled))
                // Also writes the flag to the global Settings instance and calls save(). This
                // write happens immediately, whether or not the server save in saveFeedSettings
                // later succeeds.
                ru.brilaro.android.model.managers.Settings.getInstance().run {
                    isAutoplayGif = isEnabled
                    save()
                }
            }

            SettingsAction.ChangeTextSizeClick -> {
                // The stored textSize is a position that FontSize.fromPosition turns into the
                // option preselected in the dialog.
                sendEvent(
                    SettingsProfileEvent.TextSizeDialogEvent(FontSize.fromPosition(state.appSettings.textSize))
                )
            }

            is SettingsAction.ImageChose -> {
                // uploadImage reads state.imageFileType. ChooseAvatarMenuClick or
                // ChooseBackgroundMenuClick must therefore have set it before the image arrives.
                uploadImage(action.image)
            }

            SettingsAction.ChooseAvatarMenuClick -> {
                // Only records which image the next upload replaces. No request is made yet.
                sendChange(ProfileSettingsEvent.ImageFileTypeChanged(FileType.AVATAR))
            }

            SettingsAction.ChooseBackgroundMenuClick -> {
                sendChange(ProfileSettingsEvent.ImageFileTypeChanged(FileType.PROFILE_BACKGROUND))
            }

            SettingsAction.RemoveBackgroundMenuClick -> {
                // Goes to the server straight away with no confirmation step. The reducer is
                // updated only once the server call succeeds.
                removeProfileBackground()
            }

            SettingsAction.ChangePostWithRatingClick -> {
                // The stored minimum story rating is a code that RatingThreshold.fromRatingCode
                // maps to the dialog option.
                sendEvent(
                    SettingsProfileEvent.PostRatingDialogEvent(RatingThreshold.fromRatingCode(state.settings.minRatingStories))
                )
            }

            SettingsAction.ChangePostTagsFoldModeClick -> {
                sendEvent(
                    SettingsProfileEvent.TagsFoldModeDialogEvent(
                        TagsDisplayMode.fromCode(state.settings.tagsFoldMode.type)
                    )
                )
            }

            SettingsAction.ChangeCommentsWithRatingClick -> {
                sendEvent(
                    SettingsProfileEvent.CommentsRatingDialogEvent(
                        CommentRatingFilter.fromCode(state.settings.minRatingComments)
                    )
                )
            }

            is SettingsAction.PostRatingChosen -> {
                sendChange(ProfileSettingsEvent.PostWithRatingChanged(action.rating))
                // Story ratings are stored by ratingCode and saved through the story settings
                // endpoint. Comment ratings, below, use code and the comment endpoint.
                saveFeedSettings(state.settings.copy(minRatingStories = action.rating.ratingCode))
            }

            is SettingsAction.CommentsRatingChosen -> {
                sendChange(ProfileSettingsEvent.CommentsWithRatingChanged(action.rating))
                // Saved through updateCommentSettings, not updateStorySettings.
                saveCommentSettings(state.settings.copy(minRatingComments = action.rating.code))
            }

            SettingsAction.ChangeCommentsDepthClick -> {
                sendEvent(
                    SettingsProfileEvent.CommentsDepthDialogEvent(
                        CommentsDepth.fromCode(state.settings.maxCommentsBranchDepth)
                    )
                )
            }

            is SettingsAction.CommentsDepthChosen -> {
                // The new depth comes from the action and the old one from stored settings, and
                // both are turned into labels by CommentsDepth.labelFor.
                sendCommentsFoldChangeEvent(
                    CommentsDepth.labelFor(action.depth.code),
                    CommentsDepth.labelFor(state.settings.maxCommentsBranchDepth)
                )
                sendChange(ProfileSettingsEvent.CommentsDepthChanged(action.depth))
                // maxCommentsBranchDepth holds the depth's code, which CommentsDepth.fromCode
                // reads back when the dialog opens.
                saveCommentSettings(state.settings.copy(maxCommentsBranchDepth = action.depth.code))
            }

            SettingsAction.ChangeCommentsSortClick -> {
                // Opens the sort picker with the stored CommentSort.
                sendEvent(SettingsProfileEvent.CommentsSortDialogEvent(state.settings.commentSort))
            }

            is SettingsAction.CommentsSortChosen -> {
                // Both sort codes are turned into name strings for analytics.
                sendCommentsSortChangeEvent(
                    CommentSort.getNameStringByCode(action.sort.code),
                    CommentSort.getNameStringByCode(state.settings.commentSort.code)
                )
                sendChange(ProfileSettingsEvent.CommentsSortChanged(action.sort))
                saveCommentSettings(state.settings.copy(commentSort = action.sort))
            }

            SettingsAction.ChangeDefaultFeedClick -> {
                // The stored PostSection is mapped to a FeedSection, which the dialog preselects.
                sendEvent(
                    SettingsProfileEvent.DefaultFeedDialogEvent(
                        FeedSection.fromPostSection(state.appSettings.defaultSection)
                    )
                )
            }

            is SettingsAction.UserAboutChanged -> {
                // Text equal to the stored about enters the flow only once an edit has entered it,
                // so the stored value alone does not start a save.
                if (action.aboutText == state.userSettings.about && aboutStateFlow.value.isEmpty()) return
                // For example, say the stored about is "hi". Restoring "hi" into the field is
                // ignored while the flow is empty. If the user then types "hix" and goes back to
                // "hi", the flow is no longer empty, so "hi" is accepted and saved after the
                // debounce.
                aboutStateFlow.value = action.aboutText
            }

            SettingsAction.ChangeImagesClick -> {
                // A URI whose string form is empty counts as no image. The two flags tell the
                // dialog whether an avatar and a background are present.
                val isAvatar = state.avatarUri.toString().isNotEmpty()
                val isBackground = state.profileBackgroundUri.toString().isNotEmpty()

                sendEvent(SettingsProfileEvent.ChooseImageDialogEvent(isAvatar, isBackground))
            }

            SettingsAction.CheckNeedUpdateProfile -> {
                // setNeedUpdateProfile(false) runs whether or not a refresh was needed. It does
                // not run if isProfileUpdateNeeded throws, so the flag stays set for the next
                // check.
                viewModelScope.launch(workers.io) {
                    try {
                        if (settingsService.isProfileUpdateNeeded()) {
                            // refresh launches its own coroutine, so the flag is cleared without
                            // waiting for the reload to finish.
                            refresh(false)
                        }
                        settingsService.setNeedUpdateProfile(false)
                    } catch (e: CancellationException) {
                        (e as? ServerException)?.let { onError(it) }
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
            }

            SettingsAction.Refresh -> {
                // A user-started reload, which uses the Refresh indicator rather than the
                // initial-load one.
                refresh(false)
            }

            is SettingsAction.NSFWContentClick -> {
                // Turning NSFW content on goes through NsfwDialogEvent first. Turning it off is
                // applied at once.
                if (!state.settings.showAdultStories)
                    sendEvent(SettingsProfileEvent.NsfwDialogEvent)
                else
                    handleNSFWContentState(false)
            }

            SettingsAction.ViolentContentClick -> {
                // Works like NSFWContentClick: enabling opens a dialog first, and disabling is
                // applied directly.
                if (!state.settings.showHorrorStories)
                    sendEvent(SettingsProfileEvent.ViolentContentDialogEvent)
                else
                    handleViolentContentState(false)
            }

            is SettingsAction.TagsFoldModeChosen -> {
                // Converts the chosen display code into the fold mode stored in Settings. The old
                // label is read from the stored fold mode's type.
                val foldMode = TagsDisplayMode.toFoldMode(action.tagsFoldMode.code)

                sendTagsDisplayChangeEvent(
                    TagsDisplayMode.labelFor(action.tagsFoldMode.code),
                    TagsDisplayMode.labelFor(state.settings.tagsFoldMode.type)
                )
                sendChange(ProfileSettingsEvent.PostTagsFoldModeChanged(foldMode))
                // The global Settings instance takes the raw display code right away, before the
                // server save runs.
                ru.brilaro.android.model.managers.Settings.getInstance().setTagSettings(action.tagsFoldMode.code)
                saveFeedSettings(state.settings.copy(tagsFoldMode = foldMode))
            }

            is SettingsAction.SaveAboutNoteNow -> {
                // Saves at once, without the debounce. aboutStateFlow is left unchanged, so a
                // value it is still holding back is still saved once its 5 s have passed.
                setUserAbout(action.note)
            }
        }
    }

    // Every USER_SETTING_CHANGE helper in this class builds a new map, sets TYPE from a
    // SettingKey, and reports the event. This one also sets VALUE_NEW and VALUE_OLD to the tag
    // display labels.
    private fun sendTagsDisplayChangeEvent(typeNew: String, typeOld: String) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.TAGS_DISPLAY.getType()
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_NEW,
            typeNew
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_OLD,
            typeOld
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // Booleans are turned into text with booleanToString before they go into the map.
    private fun sendAutoPlayGifChangeEvent(isOn: Boolean, wasOn: Boolean) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.AUTO_PLAY_GIF.getType()
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_NEW,
            booleanToString(isOn)
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_OLD,
            booleanToString(wasOn)
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // Same shape as the GIF event, under SettingKey.AD_TURN_OF.
    private fun sendAdsTurnOffChangeEvent(isOn: Boolean, wasOn: Boolean) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.AD_TURN_OF.getType()
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_NEW,
            booleanToString(isOn)
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_OLD,
            booleanToString(wasOn)
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // Uses SettingKey.TAG_NASTY_POST_SHOW, and is called from handleViolentContentState.
    private fun sendShowViolentChangeEvent(isOn: Boolean, wasOn: Boolean) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.TAG_NASTY_POST_SHOW.getType()
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_NEW,
            booleanToString(isOn)
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_OLD,
            booleanToString(wasOn)
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // Uses SettingKey.NSFW_SHOW, and is called from handleNSFWContentState.
    private fun sendNSFWChangeEvent(isOn: Boolean, wasOn: Boolean) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.NSFW_SHOW.getType()
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_NEW,
            booleanToString(isOn)
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_OLD,
            booleanToString(wasOn)
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // The permission events carry only TYPE, set to the given file type string, and have no new or
    // old values. This one reports PERMISSION_APPROVE.
    private fun sendPermissionGrantedEvent(fileType: String) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            fileType
        )

        analyticsTracker.reportEvent(EventName.PERMISSION_APPROVE, params)
    }

    // Reports PERMISSION_REQUEST with the file type as TYPE.
    private fun sendPermissionRequestEvent(fileType: String) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            fileType
        )

        analyticsTracker.reportEvent(EventName.PERMISSION_REQUEST, params)
    }

    // Reports PERMISSION_DENY with the file type as TYPE.
    private fun sendPermissionDeniedEvent(fileType: String) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            fileType
        )

        analyticsTracker.reportEvent(EventName.PERMISSION_DENY, params)
    }

    // Receives gender names that the caller has already converted, the new one from the action and
    // the old one from user settings.
    private fun sendGenderChangeEvent(genderNew: String, genderOld: String) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.SEX.getType()
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_NEW,
            genderNew
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_OLD,
            genderOld
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // Receives CommentSort name strings, not raw codes.
    private fun sendCommentsSortChangeEvent(typeNew: String, typeOld: String) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.COMMENTS_SORT.getType()
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_NEW,
            typeNew
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_OLD,
            typeOld
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // Uses SettingKey.COMMENTS_LEVEL_FROM_COLLAPSE for the branch depth setting.
    private fun sendCommentsFoldChangeEvent(typeNew: String, typeOld: String) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.COMMENTS_LEVEL_FROM_COLLAPSE.getType()
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_NEW,
            typeNew
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_OLD,
            typeOld
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // Receives ThemeMode labels for the new and old themes.
    private fun sendColorThemeChangeEvent(typeNew: String, typeOld: String) {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.COLOR_THEME.getType()
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_NEW,
            typeNew
        )

        analyticsTracker.putString(
            params, ParamName.VALUE_OLD,
            typeOld
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // Sets only TYPE, so the about text itself never goes into the analytics map. It is called
    // only after updateProfileInfo succeeds.
    private fun sendAboutChangeEvent() {
        val params = mutableMapOf<ParamName, String>()

        analyticsTracker.putString(
            params, ParamName.TYPE,
            SettingKey.ABOUT.getType()
        )

        analyticsTracker.reportEvent(EventName.USER_SETTING_CHANGE, params)
    }

    // The old value is read before sendChange, so the report shows the value held before this
    // change.
    private fun handleNSFWContentState(isEnable: Boolean) {
        val wasOnContent = state.settings.showAdultStories
        sendNSFWChangeEvent(isEnable, wasOnContent)
        sendChange(ProfileSettingsEvent.NSFWContentChanged(isEnable))
        saveFeedSettings(state.settings.copy(showAdultStories = isEnable))
    }

    // The reducer change is sent before the report, but the old value was captured first, so that
    // order does not alter the reported old value.
    private fun handleViolentContentState(isEnable: Boolean) {
        val wasOnViolentContent = state.settings.showHorrorStories
        sendChange(ProfileSettingsEvent.ViolentContentChanged(isEnable))
        sendShowViolentChangeEvent(isEnable, wasOnViolentContent)
        saveFeedSettings(state.settings.copy(showHorrorStories = isEnable))
    }

    // Reloads only the user info, with the progress flag around it. uploadImage calls this after a
    // successful upload.
    private fun loadUserInfo() {
        viewModelScope.launch(workers.io) {
            sendChange(ProfileSettingsEvent.ProgressVisibility(true))

            // A CancellationException that is not a ServerException is rethrown. The coroutine
            // then ends before the ProgressVisibility(false) below is sent.
            try {
                sendChange(ProfileSettingsEvent.UserInfoLoaded(userService.loadUserInfo()))
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { onError(it) } ?: throw e
            } catch (e: Exception) {
                onError(e)
            }

            sendChange(ProfileSettingsEvent.ProgressVisibility(false))
        }
    }

    // isInitial selects which indicator is shown. Both branches clear that same indicator at the
    // end, even after an error.
    private fun refresh(isInitial: Boolean) {
        viewModelScope.launch(workers.io) {
            if (isInitial) {
                sendChange(ProfileSettingsEvent.InitialLoadVisibility(true))
            } else {
                sendChange(ProfileSettingsEvent.Refresh(true))
            }

            // These start as null and stay null for a user id of 0 or below, so the awaits below
            // are skipped for a signed-out user.
            var userDeferred: Deferred<UserInfo>? = null
            var settingsLoaderDeferred: Deferred<Settings>? = null

            try {
                // A failed request fails only this scope, so the catch below handles it and the
                // launch still ends normally.
                coroutineScope {
                    // App settings are awaited before the user requests start, so SettingsLoaded
                    // always comes before UserInfoLoaded and DataLoaded.
                    val settingsDeferred = async { settingsService.getAppSettings() }
                    val settings = settingsDeferred.await()

                    sendChange(ProfileSettingsEvent.SettingsLoaded(settings))

                    // User data is only loaded for a signed-in user
                    with(AppUtils.getUserId()) {
                        if (this > 0) {
                            // The two user requests run in parallel. If either one fails,
                            // coroutineScope cancels the other and rethrows the failure to the
                            // catch below.
                            userDeferred = async { userService.loadUserInfo() }
                            settingsLoaderDeferred = async { settingsService.getSettings() }
                        }
                    }

                    // UserInfoLoaded is sent before DataLoaded, whichever request finishes first.
                    userDeferred?.await()?.let {
                        sendChange(ProfileSettingsEvent.UserInfoLoaded(it))
                    }

                    settingsLoaderDeferred?.await()?.let {
                        sendChange(ProfileSettingsEvent.DataLoaded(it))
                    }
                }
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { onError(it) }
            } catch (e: Exception) {
                onError(e)
            }

            // This step is reached after success and after each caught failure, so the indicator
            // raised at the start is lowered.
            if (isInitial) {
                sendChange(ProfileSettingsEvent.InitialLoadVisibility(false))
            } else {
                sendChange(ProfileSettingsEvent.Refresh(false))
            }
        }
    }

    // No progress flag is raised here. ch only forwards to onError.
    private fun removeProfileBackground() {
        viewModelScope.launch(workers.io) {
            val ch: (Exception) -> Unit = { onError(it) }

            try {
                settingsService.removeProfileBackground()
                sendChange(ProfileSettingsEvent.ProfileBackgroundRemovedChange)
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { ch(it) }
            } catch (e: Exception) {
                ch(e)
            }
        }
    }

    // The Settings returned by updateCommentSettings replace the current ones through DataLoaded,
    // and the saved dialog follows. On failure neither is sent, and the optimistic reducer change
    // sent by the caller stays in place.
    private fun saveCommentSettings(settings: Settings) {
        viewModelScope.launch(workers.io) {
            sendChange(ProfileSettingsEvent.ProgressVisibility(true))

            try {
                sendChange(ProfileSettingsEvent.DataLoaded(settingsService.updateCommentSettings(settings)))
                sendEvent(SettingsProfileEvent.SettingsSavedDialogEvent)
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { onError(it) }
            } catch (e: Exception) {
                onError(e)
            }

            sendChange(ProfileSettingsEvent.ProgressVisibility(false))
        }
    }

    // Same flow as saveCommentSettings, but uses updateStorySettings. It is shared by the NSFW,
    // violent content, long post, GIF, rating and tag fold actions.
    private fun saveFeedSettings(settings: Settings) {
        viewModelScope.launch(workers.io) {
            sendChange(ProfileSettingsEvent.ProgressVisibility(true))

            try {
                sendChange(ProfileSettingsEvent.DataLoaded(settingsService.updateStorySettings(settings)))
                sendEvent(SettingsProfileEvent.SettingsSavedDialogEvent)
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { onError(it) }
            } catch (e: Exception) {
                onError(e)
            }

            sendChange(ProfileSettingsEvent.ProgressVisibility(false))
        }
    }

    // Nothing is fed back into state, because the caller has already sent the reducer change. The
    // saved dialog follows only after the delay and a successful setAppSettings call.
    private fun saveAppSettings(settings: AppSettings) {
        viewModelScope.launch(workers.io) {
            sendChange(ProfileSettingsEvent.ProgressVisibility(true))

            try {
                delay(SETTINGS_SAVE_DELAY)
                settingsService.setAppSettings(settings)
                sendEvent(SettingsProfileEvent.SettingsSavedDialogEvent)
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { onError(it) }
            } catch (e: Exception) {
                onError(e)
            }

            sendChange(ProfileSettingsEvent.ProgressVisibility(false))
        }
    }

    // The server call used here is updateAdultContentFlag, and its result replaces settings.
    // Unlike the other saves, no saved dialog is shown.
    private fun changeAdsDisabling(isAdsDisabled: Boolean) {
        viewModelScope.launch(workers.io) {
            sendChange(ProfileSettingsEvent.ProgressVisibility(true))

            try {
                sendChange(ProfileSettingsEvent.DataLoaded(settingsService.updateAdultContentFlag(isAdsDisabled)))
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { onError(it) }
            } catch (e: Exception) {
                onError(e)
            }

            sendChange(ProfileSettingsEvent.ProgressVisibility(false))
        }
    }

    // The gender code is sent through updateIntSetting. The saved dialog is sent before
    // DataLoaded, the opposite order from the other save methods.
    private fun changeGender(genderId: Int) {
        viewModelScope.launch(workers.io) {
            sendChange(ProfileSettingsEvent.ProgressVisibility(true))

            try {
                val settings = settingsService.updateIntSetting(genderId)
                sendEvent(SettingsProfileEvent.SettingsSavedDialogEvent)
                sendChange(ProfileSettingsEvent.DataLoaded(settings))
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { onError(it) }
            } catch (e: Exception) {
                onError(e)
            }

            sendChange(ProfileSettingsEvent.ProgressVisibility(false))
        }
    }

    // AvatarLoadingInProgress and AvatarLoadingFinished bracket the whole upload. Finished is sent
    // even after a failure.
    private fun uploadImage(uri: Uri) {
        viewModelScope.launch(workers.io) {
            val ch: (Exception) -> Unit = { onError(it) }

            sendChange(ProfileSettingsEvent.AvatarLoadingInProgress)

            try {
                // The upload target is whatever type the menu actions last stored in state.
                val map = mediaService.uploadImage(uri, state.imageFileType)

                // A result for any type other than AVATAR or PROFILE_BACKGROUND is dropped, but
                // the user info is still reloaded.
                when (state.imageFileType) {
                    FileType.AVATAR -> sendChange(ProfileSettingsEvent.AvatarLoaded(map))
                    FileType.PROFILE_BACKGROUND -> sendChange(ProfileSettingsEvent.ProfileBackgroundLoaded(map))
                    else -> Unit
                }

                // loadUserInfo launches separately, so AvatarLoadingFinished is sent without
                // waiting for that reload.
                loadUserInfo()
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { ch(it) }
            } catch (e: Exception) {
                ch(e)
            }

            sendChange(ProfileSettingsEvent.AvatarLoadingFinished)
        }
    }

    // No progress flag is shown and state is not changed. Only the analytics event follows a
    // successful call. Both the debounced collector and SaveAboutNoteNow call this method.
    private fun setUserAbout(aboutText: String) {
        viewModelScope.launch(workers.io) {
            try {
                settingsService.updateProfileInfo(aboutText)

                sendAboutChangeEvent()
            } catch (e: CancellationException) {
                (e as? ServerException)?.let { onError(it) }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
