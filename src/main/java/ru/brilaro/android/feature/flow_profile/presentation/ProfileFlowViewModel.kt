/*
 * Drives the profile screen as a Redux-style view model. UI ProfileEvents enter through
 * processAction, side effects run in viewModelScope on workers.io, and results come back as
 * ProfileFlowChange values through sendChange, which the reducer and mapper turn into state and
 * presentation models. Loading starts whenever an observer becomes active and again on
 * RefreshProfile, and a new load cancels any earlier one. Actions that need a signed-in user go
 * through callOnAuth, which opens the auth flow when nobody is authorized. Ignoring, subscribing
 * and note saving are handed to action objects that receive this view model, so several of its
 * fields are internal.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.EventName
import app.analytics.ParamName
import app.analytics.RegistrationSetting
import app.analytics.ScreenName
import app.analytics.ViewSection
import app.subscriptions.SubscriptionsInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import media.MediaService
import user.UserInteractor
import profilerouter.ProfileFlowRouter
import workers.Workers
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.media.model.FileType
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.domain.ignore.IgnoreInteractor
import ru.brilaro.android.feature.filter.FilterResult
import ru.brilaro.android.feature.filter.presentation.ShortUser
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.flow_profile.ProfileFlowInputData
import ru.brilaro.android.model.addeddata.AddedUser
import ru.brilaro.android.utils.AppUtils

/**
 * The stateHandle is kept here and is also passed to the base class; the reducer, mapper and
 * workers go only to the base class.
 */
class ProfileFlowViewModel(
    private val authService: AuthInteractor,
    internal val userService: UserInteractor,
    private val mediaService: MediaService,
    internal val subscriptionService: SubscriptionsInteractor,
    internal val ignoreService: IgnoreInteractor,
    internal val inputData: ProfileFlowInputData,
    reducer: ProfileReducer,
    mapper: ProfileViewStateMapper,
    private val analyticsTracker: AnalyticsTracker,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<ProfileEvent, ProfileFlowChange, ProfileFlowState,
    ProfileFlowPresentationModel, ProfileFlowRouter>(workers, reducer, mapper, stateHandle) {

    /**
     * Starts from ProfileFlowState.empty; notificationChange compares against this same value to
     * tell whether a profile has been loaded yet.
     */
    override var state: ProfileFlowState = ProfileFlowState.empty

    /**
     * Holds the running load so loadData can cancel it before starting another, which leaves at
     * most one profile load active.
     */
    private var loadProfileJob: Job? = null
    /**
     * Set by saveNote; saveNoteNow does nothing until at least one note edit has passed through
     * saveNote in this view model.
     */
    private var noteWasEdited = false

    companion object {
        private const val PROFILE_DELETED_ERROR = 404
        /**
         * Key passed to router.openFilter with the filter request; the result comes back to the
         * callback given in the FilterClick branch.
         */
        private const val PROFILE_FILTER_RESULT_KET = "PROFILE_FILTER_RESULT_KET"
    }

    /**
     * Pending delayed note save; SaveNoteAction cancels it on each accepted edit so that only the
     * latest text is written.
     */
    internal var saveNoteJob: Job? = null
    /**
     * Cleared once the first "add note" analytics event is sent, so later saves report an edit
     * instead.
     */
    internal var needSendAddNoteEvent = true
    /**
     * Note text before editing, set by UpdateOldNote; an empty value makes a save with a non-empty
     * result count as adding a note rather than editing one.
     */
    internal var oldNoteText = ""

    /**
     * Ignores a null result or one without data; otherwise it both updates the state and tells the
     * view, so the shown list can follow the new filter.
     */
    private fun applyFilter(data: FilterResult?) {
        data?.data?.also {
            sendChange(ProfileFlowChange.FilterDataChanged(it))
            sendEvent(ProfileFlowEvent.FilterUpdate(it))
        }
    }

    /**
     * Runs the block on workers.io, but only for an authorized user; otherwise it launches the
     * auth flow action. Exceptions from the authorization check or from the block go to onError
     * unless they are a plain cancellation. The block runs inline in this coroutine, so callers
     * that need further async work launch their own coroutine inside it.
     */
    private fun callOnAuth(callOnAuth: () -> Unit) {
        viewModelScope.launch(workers.io) {
            try {
                if (!authService.isUserAuthorized) {
                    // This inner launch has no workers.io argument, so the auth action runs on the
                    // main dispatcher that viewModelScope uses by default.
                    viewModelScope.launch {
                        OpenAuthFlowAction(this@ProfileFlowViewModel)(this)
                    }
                } else {
                    callOnAuth()
                }
            } catch (e: Exception) {
                // Cancellation is ignored unless it is a server error
                if (e is ServerException || e !is CancellationException) onError(e)
            }
        }
    }

    /**
     * The toggle itself is delegated to ToggleIgnoreCommentsAction, which runs in its own io
     * coroutine after the auth check.
     */
    private fun changeIgnoringComments() {
        callOnAuth {
            viewModelScope.launch(workers.io) {
                ToggleIgnoreCommentsAction(this@ProfileFlowViewModel)(this)
            }
        }
    }

    /**
     * If the author's posts are already ignored, this unignores at once; otherwise it asks the
     * view to show the ignore screen with an AddedUser built from the profile.
     */
    private fun changeIgnoringPosts() {
        callOnAuth {
            if (state.profile.isIgnoredPosts) {
                viewModelScope.launch(workers.io) {
                    UnignoreUserAction(this@ProfileFlowViewModel)(this)
                }
            } else {
                // The first banHistory entry supplies the ban reason; with no history the reason
                // passed on is an empty string.
                val lastBan = state.profile.banHistory.firstOrNull()
                // The ignore screen event is sent only while a router is attached.
                if (router != null) {
                    sendEvent(
                        ProfileFlowEvent.ShowIgnore(
                            AddedUser(
                                state.profile.userId,
                                state.profile.userName,
                                state.profile.avatar,
                                state.profile.isBanned,
                                lastBan?.reason.orEmpty()
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads in four steps on workers.io: the user named by the input data, then the user profile
     * info, the current user, and the ignore rules. Only the first step is required; if it fails,
     * nothing more is loaded. Each later step falls back on failure to the value already in state,
     * or -1 for the rule id, so one failing call does not block DataLoaded. Progress is shown
     * before the first step and hidden at the end.
     */
    private fun loadData() {
        loadProfileJob?.cancel()
        loadProfileJob = viewModelScope.launch(workers.io) {
            sendChange(ProfileFlowChange.ProgressVisibility(true))
            val profile = try {
                // coroutineScope rethrows failures of work started inside the action, so they
                // reach the catch below as ordinary exceptions.
                coroutineScope { LoadUserByInputAction(this@ProfileFlowViewModel)(this) }
            } catch (e: Exception) {
                with(e) {
                    // Example: a ServerException with messageCode 404 yields ErrorProfileDeleted
                    // without calling onError, while messageCode 500 yields ErrorLoadProfile and
                    // then onError.
                    if (this is ServerException && messageCode == PROFILE_DELETED_ERROR) {
                        sendChange(ProfileFlowChange.ErrorProfileDeleted)
                    } else {
                        sendChange(ProfileFlowChange.ErrorLoadProfile)
                        onError(this)
                    }
                }
                null
            }

            profile?.also {
                val userInfo = try {
                    coroutineScope { LoadUserProfileAction(this@ProfileFlowViewModel)(this) }
                } catch (e: Exception) {
                    state.userInfo
                }
                val isNeedShowPopup = try {
                    coroutineScope { LoadCurrentUserAction(this@ProfileFlowViewModel)(this) }.also {
                        // The popup analytics event is reported here, as soon as the current user
                        // is seen to have only deprecating social networks.
                        if (it.hasOnlyDeprecatingSocialNetworks) sendPopupShow()
                    }.hasOnlyDeprecatingSocialNetworks
                } catch (e: Exception) {
                    state.isNeedShowPopup
                }
                // Looks for the first ignore rule that lists the user in current state among its
                // authors; -1 means that no rule matched or that loading the rules failed.
                val ignoredRuleId = try {
                    val ignoredRuleId =
                        coroutineScope { LoadIgnoredUsersAction(this@ProfileFlowViewModel)(this) }
                            .rules.firstOrNull {
                                it.authors.any { it.id == state.profile.userId }
                            }
                    ignoredRuleId?.id ?: -1
                } catch (e: Exception) {
                    -1
                }
                sendChange(
                    ProfileFlowChange.DataLoaded(profile, userInfo, isNeedShowPopup, ignoredRuleId)
                )
            }
            // Hides progress after both the success path and the failure path.
            sendChange(ProfileFlowChange.ProgressVisibility(false))
        }
    }

    /**
     * The current notification flag is read before launching, so the toggle is based on the state
     * at click time. Turning notifications on for an author the user is not subscribed to also
     * subscribes to that author.
     */
    private fun notificationChange() {
        val isAlreadyFollowed = state.profile.isSubscribedToNotifications
        viewModelScope.launch(workers.io) {
            try {
                // takeUnless treats the empty initial state as having no profile, so nothing is
                // reported to analytics or sent to the server before a load.
                val followedUser = state.takeUnless { it == ProfileFlowState.empty }?.profile
                followedUser?.let {
                    sendSubscribeNotificationsClickEvent(
                        it.userId.toString(),
                        !isAlreadyFollowed
                    )
                    userService.updateNotifications(it.userId, !isAlreadyFollowed)
                    if (!isAlreadyFollowed && !state.profile.isSubscribed) {
                        subscribe()
                    }
                }
                sendChange(ProfileFlowChange.NotificationSubscriptionChange(!isAlreadyFollowed))
            } catch (e: Exception) {
                if (e is ServerException || e !is CancellationException) EmptyErrorHandler(e)
            }
        }
    }

    /**
     * Notes are never set on the user's own profile, so this returns before marking the note as
     * edited. Otherwise SaveNoteAction runs after the auth check and schedules a delayed save.
     */
    private fun saveNote(note: String) {
        if (state.profile.userId == AppUtils.getUserId()) {
            return
        }

        noteWasEdited = true

        callOnAuth(SaveNoteAction(note, this))
    }

    /**
     * Saves without the delay. It is skipped when getUserId returns -1, when the profile is the
     * user's own, or when no edit has passed through saveNote.
     */
    private fun saveNoteNow(note: String) {
        val currentUserId = AppUtils.getUserId()
        if (
            currentUserId == -1 ||
            currentUserId == state.profile.userId ||
            !noteWasEdited
        ) {
            return
        }
        callOnAuth {
            viewModelScope.launch(workers.io) {
                NoteStatusCoroutine(this@ProfileFlowViewModel, note)(this)
            }
        }
    }

    /**
     * Reports USER_NOTE_ADD or USER_NOTE_EDIT. The textLengthLog argument goes under the RATING
     * parameter, and the callers shown pass profile.rating there.
     */
    internal fun sendChangeNoteEvent(
        isAddAction: Boolean,
        authorId: String,
        textLengthLog: String
    ) {
        val params = mutableMapOf<ParamName, String?>()
        val eventName =
            if (isAddAction) EventName.USER_NOTE_ADD else EventName.USER_NOTE_EDIT
        analyticsTracker.putString(params, ParamName.RATING, textLengthLog)
        analyticsTracker.putString(params, ParamName.AUTHOR_ID, authorId)
        analyticsTracker.reportEvent(eventName, params)
    }

    /**
     * Sends ADD_TO_IGNORE_LIST for comment ignoring from the profile, with the SIZE parameter
     * fixed to "-1".
     */
    internal fun sendIgnoreCommentsEvent(authorId: String) {
        val params = mutableMapOf<ParamName, String?>()
        analyticsTracker.putString(params, ParamName.AUTHOR_ID, authorId)
        analyticsTracker.putString(params, ParamName.TYPE, ViewSection.PROFILE_IGNORE_USER.type)
        analyticsTracker.putString(params, ParamName.SIZE, "-1")
        analyticsTracker.putString(
            params,
            ParamName.IGNORE_TYPE,
            ViewSection.IGNORE_TYPE_COMMENTS.type
        )
        analyticsTracker.reportEvent(EventName.ADD_TO_IGNORE_LIST, params)
    }

    /**
     * Reported on ClosePopup with the same REG_DISABLE_ALERT type that sendPopupShow uses.
     */
    private fun sendPopupClose() {
        val params = mutableMapOf<ParamName, String?>()
        analyticsTracker.putString(params, ParamName.TYPE, RegistrationSetting.REG_DISABLE_ALERT.type)
        analyticsTracker.reportEvent(EventName.POPUP_CLOSE, params)
    }

    /**
     * Called from loadData when the current user has only deprecating social networks.
     */
    private fun sendPopupShow() {
        val params = mutableMapOf<ParamName, String?>()
        analyticsTracker.putString(params, ParamName.TYPE, RegistrationSetting.REG_DISABLE_ALERT.type)
        analyticsTracker.reportEvent(EventName.POPUP_SHOW, params)
    }

    /**
     * Reported before the router opens the report screen for the same user id.
     */
    private fun sendReportClickEvent(authorId: String) {
        val params = mutableMapOf<ParamName, String?>()
        analyticsTracker.putString(params, ParamName.AUTHOR_ID, authorId)
        analyticsTracker.putString(params, ParamName.TYPE, ViewSection.REPORT_USER.type)
        analyticsTracker.reportEvent(EventName.REPORT_BUTTON_TAPPED, params)
    }

    /**
     * isSubscribeClick selects SUBSCRIBE_TO_AUTHOR or UNSUBSCRIBE; the section is always HEADER.
     */
    internal fun sendSubscribeButtonClickEvent(
        isSubscribeClick: Boolean,
        authorId: String
    ) {
        val params = mutableMapOf<ParamName, String?>()
        val eventName =
            if (isSubscribeClick) EventName.SUBSCRIBE_TO_AUTHOR else EventName.UNSUBSCRIBE
        analyticsTracker.putString(params, ParamName.AUTHOR_ID, authorId)
        analyticsTracker.putString(params, ParamName.TYPE, ViewSection.HEADER.type)
        analyticsTracker.reportEvent(eventName, params)
    }

    /**
     * Sent on ProfileMoreClick just before the more dialog is requested.
     */
    private fun sendSubscribeButtonMenuClickEvent() {
        val params = mutableMapOf<ParamName, String?>()
        analyticsTracker.putString(params, ParamName.BUTTON, ScreenName.PROFILE_SUBSCRIBE_MENU.type)
        analyticsTracker.reportEvent(EventName.CLICK, params)
    }

    /**
     * isSubscribeClick selects the subscribe or unsubscribe notification event, tagged with the
     * AUTHOR_PAGE section.
     */
    private fun sendSubscribeNotificationsClickEvent(
        authorId: String,
        isSubscribeClick: Boolean
    ) {
        val params = mutableMapOf<ParamName, String?>()
        val eventName =
            if (isSubscribeClick) EventName.SUBSCRIBE_TO_NOTIFICATION else EventName.UNSUBSCRIBE_TO_NOTIFICATION
        analyticsTracker.putString(params, ParamName.TYPE, ViewSection.AUTHOR_PAGE.type)
        analyticsTracker.putString(params, ParamName.AUTHOR_ID, authorId)
        analyticsTracker.reportEvent(eventName, params)
    }

    /**
     * Passes the current comment and post ignore flags from state to the dialog.
     */
    private fun showProfileMoreDialog() {
        sendEvent(
            ProfileFlowEvent.ShowProfileMoreDialog(
                state.profile.isIgnoredComments,
                state.profile.isIgnoredPosts
            )
        )
    }

    /**
     * Subscription toggling runs in its own io coroutine after the auth check; notificationChange
     * also calls this.
     */
    private fun subscribe() {
        callOnAuth {
            viewModelScope.launch(workers.io) {
                ToggleSubscriptionCoroutine(this@ProfileFlowViewModel)(this)
            }
        }
    }

    /**
     * Uploads the picked photo as an avatar and sends the first key of the returned map as the new
     * avatar, or an empty string if the map is empty. AvatarLoadingFinished is sent after the try,
     * and on failure ErrorResetHandler also sends it before onError.
     */
    private fun uploadImage(photoUri: Uri) {
        viewModelScope.launch(workers.io) {
            val errorHandler = ErrorResetHandler(this@ProfileFlowViewModel)

            sendChange(ProfileFlowChange.AvatarLoadingInProgress)

            try {
                sendChange(
                    ProfileFlowChange.AvatarLoaded(
                        mediaService.uploadImage(photoUri, FileType.AVATAR)
                            .keys.firstOrNull()?.toString().orEmpty()
                    )
                )
            } catch (e: Exception) {
                if (e is ServerException || e !is CancellationException) errorHandler(e)
            }
            sendChange(ProfileFlowChange.AvatarLoadingFinished)
        }
    }

    /**
     * Reloads the profile every time an observer becomes active, not only the first time.
     */
    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        if (active) {
            loadData()
        }
    }

    /**
     * distinctUntilChanged stops repeated equal user info from producing redundant changes.
     */
    override suspend fun provideChangesObservable() =
        userService.observeUserInfo()
            .distinctUntilChanged()
            .map { ProfileFlowChange.OnUserInfoChanged(it) }

    /**
     * Maps each event either to a side effect or to a direct state change; events not listed reach
     * the else branch and are ignored. Router calls use ?., so navigation is skipped while no
     * router is attached.
     */
    override fun processAction(action: ProfileEvent) {
        when (action) {
            is ProfileEvent.SubscribeClick -> subscribe()
            is ProfileEvent.ProfileMoreClick -> {
                sendSubscribeButtonMenuClickEvent()
                showProfileMoreDialog()
            }
            is ProfileEvent.RefreshProfile -> loadData()
            is ProfileEvent.IgnoreCommentsChange -> changeIgnoringComments()
            is ProfileEvent.IgnorePostsChange -> changeIgnoringPosts()
            is ProfileEvent.ReportClick -> {
                val userId = state.profile.userId
                sendReportClickEvent(userId.toString())
                router?.openReport(userId)
            }
            is ProfileEvent.ProfileNotificationClick -> notificationChange()
            is ProfileEvent.NoteChanged -> saveNote(action.note)
            ProfileEvent.LoginClick -> router?.openAuth(
                AuthFlowInputData.AnalyticsInputData.EMPTY
            )
            ProfileEvent.MenuClick -> router?.openMenu()
            ProfileEvent.NotificationsClick -> router?.openNotifications()
            ProfileEvent.WritePostClick -> router?.openWritePost()
            is ProfileEvent.SortEvent -> sendChange(ProfileFlowChange.SortTypeChanged(action.sortType))
            // Flips the current sort direction in state.
            ProfileEvent.SortOrderClick -> sendChange(
                ProfileFlowChange.SortOrderChanged(!state.sortDesc)
            )
            ProfileEvent.SearchTabClick -> sendChange(ProfileFlowChange.SearchModeEnabled)
            // Opens the filter with the current filter data, but its user list is replaced by one
            // entry naming the profile's user. The result goes through applyFilter, and anything
            // that is not a FilterResult becomes null and is ignored.
            ProfileEvent.FilterClick -> {
                router?.openFilter(
                    PROFILE_FILTER_RESULT_KET,
                    state.filterData.copy(
                        user = listOf(ShortUser.empty.copy(name = inputData.userName))
                    )
                ) { data ->
                    applyFilter(data as? FilterResult)
                }
            }
            is ProfileEvent.UpdateOldNote -> oldNoteText = action.note
            is ProfileEvent.ImageChose -> uploadImage(action.image)
            is ProfileEvent.ClosePopup -> sendPopupClose()
            is ProfileEvent.SaveNoteNow -> saveNoteNow(action.note)
            else -> Unit
        }
    }

    /**
     * Builds the view model from a SavedStateHandle; that handle is the only argument supplied per
     * creation.
     */
    interface ProfileFlowViewModelFactory {
        fun create(
            stateHandle: SavedStateHandle
        ): ProfileFlowViewModel
    }
}
