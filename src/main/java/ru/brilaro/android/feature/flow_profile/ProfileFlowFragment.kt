/*
 * Shows a user's profile: header, ban and status labels, stats, expandable sections, a personal
 * note, and an embedded post list with sort tabs, search and filters. View listeners dispatch
 * ProfileEvent values to the view model. The view model pushes back full
 * ProfileFlowPresentationModel snapshots, which renderModel draws, and one-off events, which
 * renderEvent handles. Dependencies come from a component that the host activity builds from the
 * fragment arguments; that component also creates the filter, ignore-settings, report and
 * search-list child components. The child PostsFragment is driven directly here with searches and
 * reloads. A DataUpdater follows the fragment's start, stop and saved-state calls and feeds
 * updated posts into that list.
 */
package ru.brilaro.android.feature.flow_profile

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.MovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.briletec.dialogs.AlertFragment
import com.briletec.server.DiskCache
import com.briletec.utils.ViewUtils as AndroidUtils
import com.briletec.utils.FragmentPermissionRequester
import com.briletec.utils.UrlUtils
import com.skydoves.balloon.Balloon
import app.di.filter.FilterComponent
import filteroptions.PeriodType
import app.di.ignoresettings.IgnoreSettingsComponent
import java.util.Calendar
import java.util.Timer
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import listeners.PostsErrorListener
import profilerouter.ProfileFlowRouter
import di.ReportUserComponent
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.ClickType
import ru.brilaro.android.clickhouse.IgnoreFromScreenType
import ru.brilaro.android.clickhouse.sendClickEvent
import ru.brilaro.android.clickhouse.sendLogoutEvent
import ru.brilaro.android.clickhouse.sendPermissionRequestEvent
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.LinkClickMovementMethod
import ru.brilaro.android.common.android.getColorFromAttr
import ru.brilaro.android.common.android.getStringRes
import ru.brilaro.android.common.android.loadCircularPlaceholderRes as loadAvatar
import ru.brilaro.android.common.android.loadCircularImage as loadAvatarOverDrawable
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes as loadImage
import ru.brilaro.android.common.android.setImageResource as setIcon
import ru.brilaro.android.common.android.setStartDrawable
import ru.brilaro.android.common.android.showDefaultTooltip as showBalloon
import ru.brilaro.android.common.android.showFragmentSnackbarRes as showErrorMessage
import ru.brilaro.android.common.android.showFragmentSnackbarResAlt as showSuccessMessage
import ru.brilaro.android.common.android.toSpanned as toHtmlText
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.data.ErrorItem
import ru.brilaro.android.data.user.model.UserGender
import ru.brilaro.android.databinding.DialogProfileMoreBinding
import ru.brilaro.android.databinding.FragmentFlowProfileBinding
import ru.brilaro.android.feature.filter.FilterInputData
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.flow_profile.di.ProfileFlowComponent
import ru.brilaro.android.feature.flow_profile.presentation.ProfileEvent
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowEvent
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowPresentationModel
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowViewModel
import ru.brilaro.android.feature.flow_profile.presentation.ProfileSortType
import ru.brilaro.android.feature.flow_profile.view.AwardListAdapter
import ru.brilaro.android.feature.flow_profile.view.CommunityListAdapter
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsInputData
import ru.brilaro.android.feature.report_user.ReportUserInputData
import ru.brilaro.android.feature.search_list.SearchListArgs
import ru.brilaro.android.fragments.PostsFragment
import ru.brilaro.android.model.EntityData
import ru.brilaro.android.model.Search
import ru.brilaro.android.model.ignore.Rule
import ru.brilaro.android.model.managers.DataUpdater
import ru.brilaro.android.model.managers.ScreensAnalytics
import ru.brilaro.android.model.tabs.PostTab
import ru.brilaro.android.screens.CommunityActivity
import ru.brilaro.android.screens.IgnoreSettingsActivity
import ru.brilaro.android.screens.MainActivity
import ru.brilaro.android.screens.SearchSettingsActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.DateDifference
import searchlist.SearchListComponent

class ProfileFlowFragment :
    BaseFragment(R.layout.fragment_flow_profile),
    BackPressHandler,
    ReportUserComponent.ComponentProvider,
    IgnoreSettingsComponent.ComponentProvider,
    FilterComponent.ComponentProvider,
    SearchListComponent.ComponentProvider,
    DataUpdater.OnUpdateCallback {

    companion object {

        private const val REQ_PICK_AVATAR = 0
        private const val REQ_SEARCH_SETTINGS = 0

        /**
         * Tag passed to the logout confirmation dialog.
         */
        private const val TAG_LOGOUT = "logout"

        /**
         * These indexes must match the tab order in profilePostsSortTabs, since onTabSelected
         * switches on the tab position.
         */
        private const val TAB_SORT_BY_TIME = 0
        private const val TAB_SORT_BY_RATING = 1
        private const val TAB_SORT_BY_MINE = 2
        private const val TAB_SORT_SEARCH = 3

        /**
         * Stores the input as arguments so it survives recreation; the component reads it back
         * lazily.
         */
        fun create(inputData: ProfileFlowInputData): Fragment {
            return ProfileFlowFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }

    private val binding: FragmentFlowProfileBinding by viewBinding()

    // region DI
    private val component: ProfileFlowComponent by lazy {
        // requireArguments throws if the fragment was not built through create(). The host
        // activity must implement ProfileFlowComponent.ComponentProvider, or the cast fails.
        val inputData = requireArguments().fromBundle()
        (activity as ProfileFlowComponent.ComponentProvider).provideProfileFlowComponent(this, inputData)
    }

    /**
     * Filled by component.inject in onCreate; reading any injected field earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ProfileFlowViewModel.ProfileFlowViewModelFactory

    @Inject
    lateinit var router: ProfileFlowRouter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * The lambda delegates to the injected viewModelFactory, so the view model must not be touched
     * before onCreate has injected.
     */
    internal val viewModel: ProfileFlowViewModel by viewModels {
        FragmentViewModelFactory(this) { state ->
            viewModelFactory.create(state)
        }.invoke()
    }

    /**
     * Assigned in onViewCreated from the child fragment with id postList. The listeners that use
     * it only run after that point.
     */
    internal lateinit var postsFragment: PostsFragment
    /**
     * Last rendered model, null until the first render. The avatar click and the search-settings
     * result read it.
     */
    private var currentModel: ProfileFlowPresentationModel? = null
    private var dataUpdater: DataUpdater? = null
    private var infoBalloon: Balloon? = null

    /**
     * True until the first model with a non-empty user name has been handed to postsFragment. It
     * is saved and restored with the instance state, so a recreated fragment does not repeat that
     * step.
     */
    private var isFirstStart = false
    /**
     * Copied from each rendered model and reused when refresh or the sort button reload the feed.
     */
    private var sortAsc = false
    private var sortType: ProfileSortType = ProfileSortType.TIME

    /**
     * Debounces search typing. Each edit updates the search in postsFragment at once, and a feed
     * reload task is scheduled 1500 ms after the last edit; every new edit cancels the previous
     * timer.
     */
    private val queryChangeListener = object : TextWatcher {

        private var timer: Timer? = null
        // Time in epoch milliseconds at which the scheduled reload is due; cancelReload compares
        // against it.
        private var reloadAt = 0L
        private var reloadPending = false

        // Called from onPause. Stops the timer and remembers whether a reload was still due, so
        // resumeReload can schedule it again.
        fun cancelReload() {
            // Example: an edit at t=0 sets reloadAt to 1500; a pause at t=600 finds 600 < 1500 and
            // keeps reloadPending true.
            reloadPending = timer != null && System.currentTimeMillis() < reloadAt
            timer?.cancel()
            timer = null
        }

        // Called from onResume. A reload cut short by a pause gets a fresh full 1500 ms delay, not
        // the time that was left.
        fun resumeReload() {
            if (reloadPending) {
                reloadPending = false
                reloadAt = System.currentTimeMillis() + 1500
                // java.util.Timer runs its task on its own background thread, not the main thread.
                timer = Timer().apply {
                    schedule(
                        ReloadFeedTask(this@ProfileFlowFragment), 1500
                    )
                }
            }
        }

        // Shows the list again in case a posts error had replaced it with the empty view.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            showPostsFragment()
        }

        // Rebuilds the current search with the new text. Every other field is kept from the
        // previous search, with defaults when there is none. Its Date values are wrapped in
        // Calendar because the Search constructor takes Calendar values.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val search = postsFragment.search

            val dateFrom = search?.dateFrom?.let { date ->
                Calendar.getInstance().apply {
                    time = date
                }
            }

            val dateTo = search?.dateTo?.let { date ->
                Calendar.getInstance().apply {
                    time = date
                }
            }

            // Only the search is replaced here; the reload itself is left to the timer started in
            // afterTextChanged.
            postsFragment.setSearchWithoutHeader(
                Search(
                    s?.toString(),
                    search?.type,
                    search?.isHideVisited ?: false,
                    search?.rating,
                    dateFrom,
                    dateTo,
                    search?.sort ?: 1,
                    search?.tags,
                    postsFragment.user ?: "",
                    search?.community,
                    search?.communityName,
                    search?.showIgnoredTags ?: false,
                ),
            )
        }

        // Restarting the timer on every edit makes the reload fire once, 1500 ms after the user
        // stops typing.
        override fun afterTextChanged(s: Editable) {
            timer?.cancel()
            reloadAt = System.currentTimeMillis() + 1500
            timer = Timer().apply {
                schedule(
                    ReloadFeedTask(this@ProfileFlowFragment), 1500
                )
            }
        }
    }

    /**
     * The getter builds a new listener on each access. The logout is reported to analytics before
     * AppUtils.logout runs, and then the dialog closes.
     */
    private val logoutPositiveClickListener: DialogInterface.OnClickListener
        get() {
            return DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                sendLogoutEvent(AppUtils.getUserId(), requireContext())
                ScreensAnalytics.sendBaseAction("ExitTap")
                AppUtils.logout(context)
                dialog.dismiss()
            }
        }

    private val dismissClickListener: DialogInterface.OnClickListener
        get() {
            return DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
        }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is created; addAvatar launches it.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->

        if (result != null && !result.isSuccessful && result == com.canhub.cropper.CropImage.CancelledResult) {
            // A user cancel ends quietly, with no error message.
            return@registerForActivityResult
        }

        // Any other result without a content URI that has a non-empty path, a failed crop
        // included, shows the pick-photo error.
        if (result?.uriContent != null && !result.uriContent?.path.isNullOrEmpty()) {

            result.uriContent?.let {
                // The view model takes over from here; renderModel dims the avatar while
                // avatarInProgress is set.
                viewModel.dispatch(ProfileEvent.ImageChose(it))
            }

        } else {

            showErrorMessage(R.string.failed_pick_photo_error)
        }
    }

    /**
     * Starts the cropper for a gallery image only (no camera). The crop is a fixed 1:1 oval,
     * written as PNG to a URI supplied by DiskCache.
     */
    private fun addAvatar() {

        val outputFile = DiskCache.getInstance()
        val fileExtension = Bitmap.CompressFormat.PNG
        val imageUri = outputFile.getImageUri(fileExtension)

        val cropImageOptions = CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            cropMenuCropButtonTitle = getString(R.string.crop_image_title)
            allowFlipping = false
            customOutputUri = imageUri
            imageSourceIncludeCamera = false
            imageSourceIncludeGallery = true
            scaleType = CropImageView.ScaleType.CENTER
            cropShape = CropImageView.CropShape.OVAL
            outputCompressFormat = fileExtension
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
        }

        // No source URI is given, so the cropper lets the user pick the image.
        cropImage.launch(CropImageContractOptions(null, cropImageOptions))
    }

    /**
     * Checks for the media read permission that matches the OS version before cropping. The
     * requester's retry button calls this method again, so each denial can start a new round.
     */
    private fun addAvatarWithPermission() {

        if (permissionsGranted()) {

            addAvatar()

        } else {

            sendPermissionRequestEvent(AppUtils.getUserId(), requireContext(), -1, true)

            // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES, older releases
            // READ_EXTERNAL_STORAGE; permissionsGranted checks the same split.
            val permissionRequester = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                FragmentPermissionRequester(this, REQ_PICK_AVATAR)
                    .addPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                FragmentPermissionRequester(this, REQ_PICK_AVATAR)
                    .addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            permissionRequester.setSettingsMessageRes(R.string.permission_settings_message)
                .setDeniedButtonsRes(R.string.retry_button, R.string.cancel_action) { _, _ ->
                    addAvatarWithPermission()
                }
                .request()
        }
    }

    /**
     * Converts FilterData into a Search for the post list and reloads the feed. isShowVisited is
     * negated into the hide-visited argument, and a rating of 666 is passed as null. Only the
     * first excluded tag and the first community are kept, and the added tags go in as the list's
     * toString text.
     */
    private fun applyFilter(it: FilterData) {
        postsFragment.setSearchWithoutHeader(
            Search(
                postsFragment.searchText ?: "",
                getPostType(it),
                !it.isShowVisited,
                if (it.currentRating != 666) it.currentRating else null,
                getPeriodAsCalendar(it, it.fromPeriod),
                getPeriodAsCalendar(it, it.toPeriod),
                it.showFirstType.rawId,
                it.addedTagList.toString(),
                if (it.excludedTagList.isNotEmpty()) it.excludedTagList.first() else null,
                if (it.community.isNotEmpty()) it.community.first().linkName else null,
                if (it.community.isNotEmpty()) it.community.first().name else null,
                false,
            ),
        )

        postsFragment.reloadFeed()
    }

    /**
     * Builds a leading space plus the plural changes text, all of it orange, then gives the whole
     * string the regular text style.
     */
    private fun buildChangesCountSpannableText(changesCount: Int): CharSequence {

        // The theme's orange attribute wins; the color resource is used only when the theme does
        // not define it.
        val orangeColor = MaterialColors.getColor(
            requireContext(),
            R.attr.orange,
            ContextCompat.getColor(requireContext(), R.color.orange),
        )

        val changesText = requireContext().resources.getQuantityString(
            R.plurals.changes,
            changesCount,
            changesCount,
        )

        val spannableChangesText = SpannableString(changesText).apply {
            setSpan(
                ForegroundColorSpan(orangeColor),
                0,
                changesText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        return SpannableStringBuilder().apply {
            append(" ")
            append(spannableChangesText)
            setSpan(
                TextAppearanceSpan(requireContext(), R.style.Pika_Text_Regular),
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    private fun buildVoteSpannableText(newVotesCount: Int, editVotesCount: Int): CharSequence {

        val orangeColor = MaterialColors.getColor(
            requireContext(),
            R.attr.orange,
            ContextCompat.getColor(requireContext(), R.color.orange),
        )

        val greenColor = MaterialColors.getColor(
            requireContext(),
            R.attr.green,
            ContextCompat.getColor(requireContext(), R.color.green),
        )

        val newVotesText = requireContext().resources.getQuantityString(
            R.plurals.votes_plus,
            newVotesCount,
            newVotesCount,
        )

        val editVotesText = requireContext().resources.getQuantityString(
            R.plurals.votes,
            editVotesCount,
            editVotesCount,
        )

        val spannableNewVotesText = SpannableString(newVotesText).apply {
            setSpan(
                ForegroundColorSpan(orangeColor),
                0,
                newVotesCount.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        val spannableEditVotesText = SpannableString(editVotesText).apply {
            setSpan(
                ForegroundColorSpan(greenColor),
                0,
                editVotesCount.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        return SpannableStringBuilder().apply {
            append(" ")
            append(spannableNewVotesText)
            append(" ")
            append(requireContext().getString(R.string.separator_to_another))
            append(" ")
            append(spannableEditVotesText)
            // The style span covers the whole built text, spaces and separator included.
            setSpan(
                TextAppearanceSpan(requireContext(), R.style.Pika_Text_Regular),
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Uses the same leading-digits coloring as buildVoteSpannableText, for a single orange count.
     */
    private fun buildVotesCountSpannableText(votesCount: Int): CharSequence {

        val orangeColor = MaterialColors.getColor(
            requireContext(),
            R.attr.orange,
            ContextCompat.getColor(requireContext(), R.color.orange),
        )

        val votesText = requireContext().resources.getQuantityString(
            R.plurals.votes_plus_from_users,
            votesCount,
            votesCount,
        )

        val spannableVotesText = SpannableString(votesText).apply {
            setSpan(
                ForegroundColorSpan(orangeColor),
                0,
                votesCount.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        return SpannableStringBuilder().apply {
            append(" ")
            append(spannableVotesText)
            setSpan(
                TextAppearanceSpan(requireContext(), R.style.Pika_Text_Regular),
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Runs on pull-to-refresh, so the activity, community and award sections are closed after
     * reloading.
     */
    private fun collapseExpandableItems() {

        binding.profileAdditionalsBlock.apply {
            profileActivityLayout.toggle(false, false)
            profileCommunityListLayout.toggle(false, false)
            profileAwardsListLayout.toggle(false, false)
        }
    }

    /**
     * Gives a Calendar only when a custom period is chosen and both ends are positive. Otherwise
     * both ends of the search become null. Example: fromPeriod 0 with toPeriod set gives null for
     * both.
     */
    private fun getPeriodAsCalendar(it: FilterData, period: Long): Calendar? {
        return if (it.period == PeriodType.Period && it.fromPeriod > 0 && it.toPeriod > 0) {
            Calendar.getInstance().apply {
                timeInMillis = period
            }
        } else {
            null
        }
    }

    /**
     * The first set flag wins, checked in the order text, image, video, NSFW, authors. With no
     * flag set there is no type filter.
     */
    private fun getPostType(it: FilterData): Int? {
        return when {
            it.isPostText -> 2
            it.isPostImage -> 4
            it.isPostVideo -> 8
            it.isPostNsfw -> 32
            it.isPostAuthors -> 16
            else -> null
        }
    }

    /**
     * Subscribe and more-button clicks go to the view model. An avatar click opens the picker only
     * when the last rendered model marks the profile as the user's own.
     */
    private fun initProfileHeader() {

        binding.apply {

            profileInfoBlock.profileSubscribe.subscribeAction = {
                viewModel.dispatch(ProfileEvent.SubscribeClick)
            }

            profileInfoBlock.profileSubscribe.moreButtonAction = {
                viewModel.dispatch(ProfileEvent.ProfileMoreClick)
            }

            profileInfoBlock.profileAvatar.setOnClickListener {

                if (currentModel?.isCurrentUserProfile == true) {

                    addAvatarWithPermission()
                }
            }
        }
    }

    /**
     * Both lists wrap their items into rows with FlexboxLayoutManager. renderProfileSections casts
     * these adapters back to their types, so this setup must run before the first render.
     */
    private fun initProfileSections() {

        binding.profileAdditionalsBlock.apply {

            profileAwardsList.apply {

                layoutManager = FlexboxLayoutManager(requireContext()).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                    alignItems = AlignItems.FLEX_START
                }
                itemAnimator = DefaultItemAnimator()

                // Tapping an award shows its description as a tooltip over the tapped image.
                adapter = AwardListAdapter { imageView, description ->
                    showTooltip(imageView, description)
                }
            }

            profileCommunityList.apply {

                layoutManager = FlexboxLayoutManager(requireContext()).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                    alignItems = AlignItems.FLEX_START
                }
                itemAnimator = DefaultItemAnimator()

                adapter = CommunityListAdapter {
                    // Tapping a community opens CommunityActivity for it.
                    CommunityActivity.show(requireActivity(), it)
                }
            }
        }
    }

    /**
     * Starts in a loading state, with the spinner shown and the content hidden, until renderModel
     * decides otherwise. Every view listener is wired either to view-model events or to direct
     * postsFragment calls.
     */
    private fun initViews() {

        binding.apply {

            profileProgress.isVisible = true
            profileSwipeRefresh.isVisible = false
            popupView.isVisible = false

            popupView.setCloseListener {
                viewModel.dispatch(ProfileEvent.ClosePopup)
            }

            profileDeletedView.onBackClickListener = {
                onBackPress()
            }

            profileSwipeRefresh.setOnRefreshListener {
                // The typed note text is sent to the view model first, ahead of the refresh
                // request.
                viewModel.dispatch(ProfileEvent.SaveNoteNow(binding.profileAdditionalsBlock.profileNoteEditText.text.toString()))

                viewModel.dispatch(ProfileEvent.RefreshProfile)
                // The feed reload starts here, not in the view model, using the sort type and
                // order from the last rendered model.
                postsFragment.reloadProfileFeed(sortType, sortAsc)

                collapseExpandableItems()
            }

            initProfileHeader()
            initProfileSections()

            profileExitButton.setOnClickListener {
                // Logout runs only after the positive button of this dialog; the negative button
                // just closes it.
                AlertFragment.create().setMessage(R.string.logout_confirm)
                    .setPositiveListener(logoutPositiveClickListener)
                    .setNegativeListener(dismissClickListener)
                    .setTag(TAG_LOGOUT)
                    .show(activity)
            }

            profileBackButton.setOnClickListener {
                onBackPress()
            }

            profileInfoBlock.profileNotificationIcon.setOnClickListener {
                viewModel.dispatch(ProfileEvent.ProfileNotificationClick)
            }

            profileAdditionalsBlock.profileNoteEditText.addTextChangedListener(ProfileNoteTextWatcher(this, this@ProfileFlowFragment))
            // Focusing the note field does not open the keyboard on its own.
            profileAdditionalsBlock.profileNoteEditText.showSoftInputOnFocus = false

            profileErrorView.setOnTryAgainClickListener {

                viewModel.dispatch(ProfileEvent.RefreshProfile)
            }

            // Pull-to-refresh is enabled only while the app bar offset is 0, that is, fully
            // expanded.
            profileAppBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { _, i ->
                    profileSwipeRefresh.isEnabled = i == 0
                },
            )

            // Each sort tab shows the list, tells the view model the new sort and reloads with it
            // at once. The sortType field still holds the previous value at this point, until the
            // next render.
            profilePostsBlock.profilePostsSortTabs.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {

                    override fun onTabSelected(tab: TabLayout.Tab) {

                        when (tab.position) {

                            TAB_SORT_BY_TIME -> {

                                showPostsFragment()

                                val profileSortType = ProfileSortType.TIME
                                viewModel.dispatch(ProfileEvent.SortEvent(profileSortType))
                                AndroidUtils.hideKeyboard(activity)
                                postsFragment.reloadProfileFeed(profileSortType, sortAsc)
                            }

                            TAB_SORT_BY_RATING -> {

                                showPostsFragment()

                                val profileSortType = ProfileSortType.RATING
                                viewModel.dispatch(ProfileEvent.SortEvent(profileSortType))
                                AndroidUtils.hideKeyboard(activity)
                                postsFragment.reloadProfileFeed(profileSortType, sortAsc)
                            }

                            TAB_SORT_BY_MINE -> {

                                showPostsFragment()

                                val profileSortType = ProfileSortType.AUTHOR
                                viewModel.dispatch(ProfileEvent.SortEvent(profileSortType))
                                AndroidUtils.hideKeyboard(activity)
                                // The author tab always reloads with false as the order flag,
                                // whatever sortAsc holds.
                                postsFragment.reloadProfileFeed(profileSortType, false)
                            }

                            // The search tab starts no reload. It clears the query and switches
                            // postsFragment to search mode; later typing drives reloads through
                            // queryChangeListener.
                            TAB_SORT_SEARCH -> {

                                showPostsFragment()
                                viewModel.dispatch(ProfileEvent.SortEvent(ProfileSortType.NONE))
                                profilePostsBlock.profilePostSearchEditText.text?.clear()
                                postsFragment.selectSearchTab()
                                viewModel.dispatch(ProfileEvent.SearchTabClick)
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                },
            )

            // Reloads with the opposite of the current order right away; the view model's new
            // order reaches sortAsc only on the next render.
            profilePostsBlock.profileSortButton.setOnClickListener {
                viewModel.dispatch(ProfileEvent.SortOrderClick)

                postsFragment.reloadProfileFeed(sortType, !sortAsc)
            }

            profilePostsBlock.profilePostsFilter.setOnClickListener {
                sendClickEvent(
                    null,
                    null,
                    AppUtils.getUserId(),
                    requireActivity(),
                    ClickType.Search,
                )
                // Seeded with the current search; the result comes back to onActivityResult under
                // REQ_SEARCH_SETTINGS.
                SearchSettingsActivity.show(this@ProfileFlowFragment, REQ_SEARCH_SETTINGS, postsFragment.search)
            }
        }
    }

    /**
     * Checks the same version-dependent permission that addAvatarWithPermission requests.
     */
    private fun permissionsGranted(): Boolean {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED
        } else {

            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Handles the screen-specific events and passes everything else to processCommonEvent,
     * including ProfileFlowEvent values with no case here.
     */
    private fun renderEvent(event: UIEvent) {

        if (event is ProfileFlowEvent) {

            when (event) {

                is ProfileFlowEvent.ShowProfileMoreDialog -> {
                    showProfileMoreDialog(event.isCommentsHidden, event.isPostsHidden)
                }

                ProfileFlowEvent.ShowSuccessIgnoreOperation -> showSuccessMessage(R.string.user_ignored)
                ProfileFlowEvent.ShowNoteSavedMessage -> showSuccessMessage(R.string.save_profile_note)

                is ProfileFlowEvent.ShowIgnore -> {

                    // Request code 101 is matched in onActivityResult, which refreshes the profile
                    // and shows a toast on an OK result.
                    IgnoreSettingsActivity.show(
                        this,
                        Rule.fromUser(event.addedUser),
                        101,
                        IgnoreFromScreenType.PROFILE_HEADER,
                    )
                }

                else -> processCommonEvent(event)
            }
        } else {

            processCommonEvent(event)
        }
    }

    /**
     * Applies one full model to the views. It then stores what other handlers read later: the
     * model itself, the sort order and the sort type.
     */
    private fun renderModel(model: ProfileFlowPresentationModel) {

        binding.apply {

            // The popup can only appear on the user's own profile.
            popupView.isVisible = model.isNeedShowPopup && model.isCurrentUserProfile
            profileExitButton.isVisible = model.isCurrentUserProfile
            // Content shows once data is initialized and there is no load error. Until then the
            // standalone spinner shows progress, not the pull-to-refresh indicator.
            profileSwipeRefresh.isVisible = model.isDataInitialized && !model.isLoadProfileError

            if (model.isDataInitialized) {
                profileProgress.isVisible = false
                profileSwipeRefresh.isRefreshing = model.isProgressVisible
            } else {
                profileProgress.isVisible = model.isProgressVisible
            }

            profileInfoBlock.also {

                // This runs after the block above, so an avatar upload in progress forces
                // profileProgress visible.
                if (model.avatarInProgress) {

                    profileProgress.isVisible = true
                    it.profileAvatar.alpha = 0.5f
                } else {

                    profileProgress.isVisible = !model.isDataInitialized && model.isProgressVisible
                    it.profileAvatar.alpha = 1.0f
                }
            }

            renderProfileHeader(model)
            renderProfileLabels(model)
            renderProfileStats(model)
            renderProfileSections(model)

            profileErrorView.isVisible = model.isLoadProfileError

            setNote(model.node, model.formattedNote)

            profilePostsBlock.profileSortButton.isVisible = model.isNeedShowSortButton

            val notificationIconRes = if (model.isSubscribedToNotifications) {
                R.drawable.ic_24_notifications_on_white
            } else {
                R.drawable.ic_24_notifications_off_white
            }

            profileInfoBlock.profileNotificationIcon.setIcon(notificationIconRes)

            profilePostsBlock.searchGroup.isVisible = model.isSearchMode
            profileInfoBlock.profileSubscribeGroup.isVisible = !model.isCurrentUserProfile
            profileAdditionalsBlock.profileNoteEditText.isVisible = !model.isCurrentUserProfile

            // The delayed-posts row appears only when at least one scheduled post exists.
            profileAdditionalsBlock.delayedScheduledGroup.isVisible = model.scheduledStoriesCount > 0

            profileAdditionalsBlock.profileScheduledPosts.text = getString(
                R.string.delayed_posts_N,
                resources.getQuantityString(
                    R.plurals.post_count_N,
                    model.scheduledStoriesCount,
                    model.scheduledStoriesCount,
                ),
            )

            val iconRes = if (model.sortDesc) {
                R.drawable.ic_24_arrow_down
            } else {
                R.drawable.ic_24_arrow_up
            }

            profilePostsBlock.profileSortButton.setIcon(iconRes)
        }

        currentModel = model
        sortAsc = model.sortDesc
        this.sortType = model.sortType

        // postsFragment.user is set once, from the first model that carries a non-empty name.
        if (isFirstStart && model.userName.isNotEmpty()) {

            postsFragment.user = model.userName
            isFirstStart = false
        }

        // A deleted profile hides the content and the generic error view, overriding the error
        // visibility set earlier in this pass.
        if (model.isProfileDeletedError) {

            binding.contentGroup.isVisible = false
            binding.profileErrorView.isVisible = false
            binding.profileDeletedView.isVisible = true
            binding.profileDeletedView.error = ErrorItem.DeletedError
        }
    }

    /**
     * The avatar loads only for a profile that is not deleted and has a non-empty URL; otherwise
     * the view keeps whatever image it already shows.
     */
    private fun renderProfileHeader(model: ProfileFlowPresentationModel) {

        val profileHeaderBlock = binding.profileInfoBlock

        profileHeaderBlock.profileBackground.loadImage(model.headerBackgroundUrl, R.drawable.placeholder_subscriptions_header)

        val avatarUrl = model.avatarUrl

        if (!model.isProfileDeleted && avatarUrl.isNotEmpty()) {

            if (profileHeaderBlock.profileAvatar.drawable != null) {

                // загружаем новую аватарку поверх старой и убираем предыдущую,
                // если просто установить плейсхолдер(как ниже), то он видимо будет мигать на короткое время
                profileHeaderBlock.profileAvatar.loadAvatarOverDrawable(
                    avatarUrl,
                    profileHeaderBlock.profileAvatar.drawable,
                )
            } else {

                profileHeaderBlock.profileAvatar.loadAvatar(avatarUrl, R.drawable.ic_profile_36_placeholder)
            }

            if (model.isCurrentUserProfile) {

                // The own avatar URL is saved with the update flag set, so consumeAvatarUrl
                // returns it once.
                saveAvatarUrl(requireContext(), avatarUrl)
            }
        }

        profileHeaderBlock.profileUserName.text =
            if (model.isProfileDeleted) {
                getString(R.string.profile_type_deleted)
            } else {
                model.userName
            }

        profileHeaderBlock.companyBlogText.isVisible = model.isAdvertBlogsUser
        // The click listener is replaced on every render.
        profileHeaderBlock.companyBlogText.setOnClickListener {
            sendClickEvent(
                null,
                null,
                AppUtils.getUserId(),
                requireContext(),
                ClickType.CompanyBlogLabel,
            )

            // Inside MainActivity the company feed tab opens in place. Otherwise a new
            // MainActivity starts with the tab name in KEY_OPEN_TAB.
            if (context is MainActivity) {
                (context as? MainActivity)?.openFeed(PostTab.COMPANY)
            } else {
                Intent(context, MainActivity::class.java).apply {
                    putExtra("KEY_OPEN_TAB", PostTab.COMPANY.getName())
                }.also { requireContext().startActivity(it) }
            }
        }

        // Signup time and the current time are both built in UTC before DateDifference measures
        // the span between them.
        val timeZone = org.joda.time.DateTimeZone.UTC

        profileHeaderBlock.profileUserRegisterTime.text = getString(
            R.string.profile_user_register_time,
            getString(
                when (model.gender) {
                    // Any gender other than female or male falls back to the not-specified text.
                    UserGender.FEMALE -> R.string.profile_female
                    UserGender.MALE -> R.string.profile_male
                    else -> R.string.profile_not_specified
                },
            ),
            DateDifference.between(
                org.joda.time.DateTime(UrlUtils.parseDate(model.signupDate.toInt()), timeZone).toDate(),
                org.joda.time.DateTime(timeZone).toDate(),
            ).format(context),
        )

        profileHeaderBlock.profileDescription.isVisible = model.about.isNotBlank()
        profileHeaderBlock.profileDescription.text = model.about
        profileHeaderBlock.profileSubscribe.showProgress = model.isSubscribeInProcess
        profileHeaderBlock.profileSubscribe.subscribed = model.isSubscribed
    }

    /**
     * The permanent-ban text wins over the timed one when both flags are set. The click handlers
     * capture this model, so a tooltip shows the values of the latest render.
     */
    private fun renderProfileLabels(model: ProfileFlowPresentationModel) {

        binding.profileInfoBlock.profileBanIcon.isVisible = model.isBanned || model.isTemporaryBanned

        val banText = if (model.isBanned) {
            getString(R.string.profile_label_forever_ban_tip)
        } else {
            getString(R.string.profile_label_ban_tip, model.banTimeText)
        }

        binding.profileInfoBlock.profileBanIcon.setOnClickListener {

            val text = getString(
                R.string.profile_label_ban_tip_full,
                banText,
                model.banReasonText,
            )

            showTooltip(it, text)
        }

        binding.profileInfoBlock.profileWarningIcon.isVisible = model.isSlowModeEnabled
        binding.profileInfoBlock.profileWarningIcon.setOnClickListener {
            showTooltip(it, model.slowModeText)
        }

        // The approved icon shows only when the approval text is not blank, and tapping it shows
        // that text.
        binding.profileInfoBlock.profileApprovedIcon.isVisible = model.approved.isNotBlank()
        binding.profileInfoBlock.profileApprovedIcon.setOnClickListener {
            showTooltip(it, model.approved)
        }
    }

    /**
     * The start texts use the female wording only for FEMALE; any other gender gets the male
     * wording.
     */
    private fun renderProfileSections(model: ProfileFlowPresentationModel) {

        binding.profileAdditionalsBlock.apply {
            profileVote.text = buildVoteSpannableText(model.pluses, model.minuses)
            profileVoteStartText.text =
                if (model.gender == UserGender.FEMALE) getString(R.string.profile_vote_start_text_female) else getString(R.string.profile_vote_start_text_male)

            profileChangesCount.text = buildChangesCountSpannableText(model.editChangesCount)
            profileChangesCountStartText.text =
                if (model.gender == UserGender.FEMALE) getString(R.string.profile_changes_count_start_text_female) else getString(R.string.profile_changes_count_start_text_male)

            profileVotesCount.text = buildVotesCountSpannableText(model.editVotesCount)
            profileVotesCountStartText.text =
                if (model.gender == UserGender.FEMALE) getString(R.string.profile_votes_count_start_text_female) else getString(R.string.profile_votes_count_start_text_male)

            // An empty section is hidden, but its adapter still receives the empty list.
            profileCommunityListLayout.isVisible = model.communityList.isNotEmpty()
            (profileCommunityList.adapter as CommunityListAdapter).submitList(model.communityList)

            profileAwardsListLayout.isVisible = model.awards.isNotEmpty()
            (profileAwardsList.adapter as AwardListAdapter).submitList(model.awards)
        }
    }

    /**
     * The label plurals are chosen by the raw counts, while the numbers shown are the model's
     * preformatted texts.
     */
    private fun renderProfileStats(model: ProfileFlowPresentationModel) {

        binding.profileRatingBlock.apply {
            profileRating.text = model.ratingText
            profileRatingLabel.text = getString(R.string.rating_label)

            profileSubscribersCount.text = model.subscribersCountText
            profileSubscribersCountLabel.text = getString(R.string.profile_subscribers_label)

            profileCommentsCount.text = model.commentsCountText
            profileCommentsCountLabel.text =
                resources.getQuantityText(R.plurals.comments_explain, model.commentsCount)

            profilePostsCount.text = model.postsCountText
            profilePostsCountLabel.text =
                resources.getQuantityText(R.plurals.pages, model.postsCount)

            profileHotCommentsCount.text = model.hotPostsCountText
            profileHotCommentsCountLabel.text = resources.getString(R.string.profile_hot_posts)

            profileSponsorsCount.text = model.sponsorsCountText
            profileSponsorsCountLabel.text =
                resources.getQuantityText(R.plurals.profile_sponsors, model.sponsorsCount)
        }
    }

    /**
     * Shows the note rendered from HTML with link handling. While the field has focus, this waits
     * until focus is lost so the user's typing is not overwritten. The Ref holder lets the focus
     * listener and NoteTextUpdater share the movement method, which is created after the listener
     * that reads it.
     */
    private fun setNote(note: String, latinLogin: String) {

        binding.profileAdditionalsBlock.apply {

            val movementMethod = Ref.ObjectRef<MovementMethod>()

            val editTextOnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

                if (!hasFocus) {

                    // The listener removes itself, so it runs for only this one focus loss.
                    profileNoteEditText.onFocusChangeListener = null
                    profileNoteEditText.movementMethod = movementMethod.element
                    profileNoteEditText.setText(note.toHtmlText())
                }
            }

            movementMethod.element = LinkClickMovementMethod(
                NoteTextUpdater(
                    this,
                    this@ProfileFlowFragment,
                    latinLogin,
                    movementMethod,
                    note,
                    editTextOnFocusChangeListener,
                ),
            )

            if (!profileNoteEditText.isFocused) {

                profileNoteEditText.setText(note.toHtmlText())
                profileNoteEditText.movementMethod = movementMethod.element
            } else {

                profileNoteEditText.onFocusChangeListener = editTextOnFocusChangeListener
            }
        }
    }

    /**
     * Reverses what the posts error listener does.
     */
    private fun showPostsFragment() {

        postsFragment.view?.isVisible = true
        binding.emptyPostsView.isVisible = false
    }

    /**
     * Each label and icon shows what a tap will do: the disable text appears when that content is
     * already hidden. Each option dispatches its event and closes the sheet.
     */
    private fun showProfileMoreDialog(commentsHidden: Boolean, postsHidden: Boolean) {

        val dialogBinding = DialogProfileMoreBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogBinding.root)

        dialog.setCancelable(true)

        dialogBinding.profileReport.setOnClickListener {
            viewModel.dispatch(ProfileEvent.ReportClick)
            dialog.dismiss()
        }

        dialogBinding.profileHidePosts.run {
            text = this.getStringRes(if (postsHidden) R.string.profile_hide_posts_disable else R.string.hide_posts)
            this.setStartDrawable(if (postsHidden) R.drawable.ic_24_eye_off else R.drawable.ic_24_eye)
            setOnClickListener {
                viewModel.dispatch(ProfileEvent.IgnorePostsChange)
                dialog.dismiss()
            }
        }

        dialogBinding.profileHideComments.run {
            text = this.getStringRes(if (commentsHidden) R.string.profile_hide_comments_disable else R.string.hide_comments)
            this.setStartDrawable(if (commentsHidden) R.drawable.ic_24_comment_off else R.drawable.ic_24_comment)
            setOnClickListener {
                viewModel.dispatch(ProfileEvent.IgnoreCommentsChange)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Keeps at most one tooltip open. A balloon already showing is dismissed first, and the
     * dismiss listener drops the reference.
     */
    private fun showTooltip(view: View, text: String) {

        if (infoBalloon?.isShowing == true) {
            infoBalloon?.dismiss()
        }

        infoBalloon = view.showBalloon(text, com.skydoves.balloon.BalloonAlign.TOP)

        infoBalloon?.setOnBalloonDismissListener {
            infoBalloon = null
        }
    }

    /**
     * Results other than RESULT_OK are ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {

            REQ_SEARCH_SETTINGS -> {

                // The search from the settings screen gets this profile's user name put back
                // before it is applied and the feed reloads.
                val search = data?.getSerializableExtra("search") as? Search
                search?.user = currentModel?.userName

                postsFragment.setSearchWithoutHeader(search)
                postsFragment.reloadFeed()
            }

            // Result of the ignore-settings screen opened from the ShowIgnore event.
            101 -> {

                viewModel.dispatch(ProfileEvent.RefreshProfile)

                AndroidUtils.showToast(activity, R.string.user_ignored)
            }
        }
    }

    /**
     * Finishes the host only when it is the feature MainActivity. It returns true in every case,
     * so the press always counts as handled.
     */
    override fun onBackPress(): Boolean {

        val activity = requireActivity()

        (activity as? ru.brilaro.android.feature.main.MainActivity)?.finish()

        return true
    }

    /**
     * Injection must happen here, before anything reads the injected fields or viewModel; touching
     * component builds it from the arguments. isFirstStart is true when there is no saved state or
     * no saved flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // region DI инжектим после получения компонента
        component.inject(this)
        // endregion

        isFirstStart = savedInstanceState?.getBoolean("KEY_IS_FIRST_START", true) ?: true
    }

    /**
     * Undoes what onResume set up. The navigator is detached, the query watcher is removed, a
     * pending search reload is parked, and the note text is sent to the view model for saving.
     */
    override fun onPause() {

        navigatorHolder.removeNavigator()

        super.onPause()

        viewModel.dispatch(ProfileEvent.SaveNoteNow(binding.profileAdditionalsBlock.profileNoteEditText.text.toString()))

        binding.profilePostsBlock.profilePostSearchEditText.removeTextChangedListener(queryChangeListener)
        queryChangeListener.cancelReload()
    }

    override fun onCommentsRemoved(commentsData: Array<EntityData>?) {}

    override fun onCommentsUpdate(data: Array<EntityData>?) {}

    /**
     * Forwards each updated post to the list; the other DataUpdater callbacks do nothing here.
     */
    override fun onPostsUpdate(data: Array<EntityData>?) {

        data?.forEach { postData ->
            postsFragment.updatePostData(postData)
        }
    }

    override fun onPostRemoved(data: Array<EntityData>?) {}

    override fun onSubscribeUpdate(id: Int, subscribed: Boolean) {}

    /**
     * Only the first result is checked, since one permission was requested; a grant starts the
     * cropper directly.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQ_PICK_AVATAR) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addAvatar()
            }
        }
    }

    /**
     * Mirror of onPause. If the note field is already laid out, its text is reported as the old
     * note at once; otherwise ProfileNoteInitializer is attached for a later layout pass.
     */
    override fun onResume() {

        super.onResume()

        binding.apply {

            // The navigator is attached only while the fragment is resumed.
            navigatorHolder.setNavigator(navigator)

            profilePostsBlock.profilePostSearchEditText.addTextChangedListener(queryChangeListener)
            queryChangeListener.resumeReload()

            profileAdditionalsBlock.profileNoteEditText.apply {
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {

                    val note = profileAdditionalsBlock.profileNoteEditText.text.toString()
                    viewModel.dispatch(ProfileEvent.UpdateOldNote(note))
                } else {

                    addOnLayoutChangeListener(ProfileNoteInitializer(binding, this@ProfileFlowFragment))
                }
            }
        }
    }

    /**
     * Saves the DataUpdater state and the first-start flag that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        dataUpdater?.saveInstanceState(outState)
        outState.putBoolean("KEY_IS_FIRST_START", isFirstStart)
    }

    override fun onStart() {

        super.onStart()

        // Forwards the lifecycle call to DataUpdater, which onViewCreated has already created by
        // this point.
        dataUpdater?.onStart()
    }

    override fun onStop() {

        super.onStop()

        dataUpdater?.onStop()
    }

    /**
     * Order matters here. Listeners and adapters are set up and postsFragment is assigned within
     * this call. LiveData delivers to viewLifecycleOwner only once it is started, after this
     * method returns, so renderModel always finds postsFragment and the adapters ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            activity?.window?.statusBarColor =
                requireContext().getColorFromAttr(R.attr.statusBarColor)

            dataUpdater = DataUpdater(this@ProfileFlowFragment, requireActivity()).also {
                it.setIsFragmentHosted(true)
            }

            initViews()

            viewModel.router = router

            viewModel.observableModel.observe(viewLifecycleOwner) { model ->
                renderModel(model)
            }

            viewModel.observableEvent.observe(viewLifecycleOwner) { event ->
                renderEvent(event)
            }

            // Restores DataUpdater state only after it has been created above.
            dataUpdater?.restoreInstanceState(savedInstanceState)

            ViewCompat.setElevation(profileAppBarLayout, 0f)

            postsFragment = (childFragmentManager.findFragmentById(R.id.postList) as PostsFragment)
                .apply {

                // Puts the embedded list in its profile mode.
                setMode(PostsFragment.ListMode.PROFILE)

                setPostsErrorListener(
                    object : PostsErrorListener {

                        // A posts error swaps the list for the empty view; showPostsFragment
                        // switches back.
                        override fun onPostsError() {

                            postsFragment.view?.isVisible = false
                            emptyPostsView.isVisible = true
                        }
                    },
                )
            }
        }
    }

    /**
     * Child screens get components built from this fragment's component.
     */
    override fun provideFilterComponent(inputData: FilterInputData): FilterComponent {
        return component.filter()
            .create(inputData)
    }

    override fun provideIgnoreSettingsComponent(inputData: IgnoreSettingsInputData): IgnoreSettingsComponent {
        return component.ignoreSettings()
            .create(inputData)
    }

    override fun provideReportUserComponent(inputData: ReportUserInputData): ReportUserComponent {
        return component.reportUser()
            .create(inputData)
    }

    override fun provideSearchListComponent(inputData: SearchListArgs): SearchListComponent {
        return component.searchList()
            .create(inputData)
    }
}
