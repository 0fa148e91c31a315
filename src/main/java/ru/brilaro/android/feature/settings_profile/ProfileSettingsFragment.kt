/*
 * Shows and edits the signed-in user's profile and app preferences: avatar and background images,
 * gender, the about text, feed, post and comment options, theme and ads. Click listeners only
 * dispatch SettingsAction values to the view model. The view model sends back a presentation
 * model, drawn by renderModel, and one-off events, which renderEvent turns into dialogs whose
 * choices dispatch more actions. An image change runs from a permission check to the gallery
 * contract, then the crop contract, then an ImageChose action. The component must inject the
 * router and factory in onCreate before the view model is first read, and lastModel holds the last
 * rendered state for later clicks and cropping.
 */
package ru.brilaro.android.feature.settings_profile

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import by.kirich1409.viewbindingdelegate.viewBinding
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImage
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.briletec.controls.ProgressDrawable
import com.briletec.server.DiskCache
import com.briletec.utils.FragmentPermissionRequester
import com.briletec.utils.PermissionRequester
import com.briletec.utils.ViewUtils
import com.skydoves.balloon.Balloon
import di.ProfileSettingsComponent
import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import app.settings.model.FeedSection
import app.settings.model.RatingThreshold
import app.settings.model.TagsDisplayMode
import app.settings.model.ThemeMode
import app.settings.model.UrlType
import profilerouter.SettingsProfileRouter
import java.lang.ref.WeakReference
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendDefaultPostTabChangedEvent
import ru.brilaro.android.clickhouse.sendPermissionApproveEvent
import ru.brilaro.android.clickhouse.sendPermissionDenyEvent
import ru.brilaro.android.clickhouse.sendPermissionRequestEvent
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.showConfirmDialog
import ru.brilaro.android.common.android.showFragmentSnackbarRes
import ru.brilaro.android.common.android.showLongSnackbar
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.android.loadCircularImage
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.common.android.loadImageWithFallback
import ru.brilaro.android.common.android.loadImageWithPlaceholder
import ru.brilaro.android.common.android.setImageResource
import ru.brilaro.android.common.android.showDefaultTooltip
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.utils.syncSwipeRefreshWithPager
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.user.model.UserGender
import ru.brilaro.android.databinding.DialogChooseImageBinding
import ru.brilaro.android.databinding.FragmentProfileSettingsBinding
import ru.brilaro.android.feature.flow_profile.saveAvatarUrl
import ru.brilaro.android.feature.flow_settings.SettingsFlowView
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsPresentationModel
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsViewModel
import ru.brilaro.android.feature.settings_profile.presentation.SettingsAction
import ru.brilaro.android.feature.settings_profile.presentation.SettingsProfileEvent
import ru.brilaro.android.feature.settings_profile.view.common_dialog.CommonDialogItem
import ru.brilaro.android.feature.settings_profile.view.common_dialog.ProfileSettingCommonDialog
import ru.brilaro.android.feature.write_post.editor_post.GetImagesContract as GetImageContract
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.tabs.PostTab
import ru.brilaro.android.utils.AppUtils

class ProfileSettingsFragment : BaseFragment(R.layout.fragment_profile_settings) {

    companion object {
        /**
         * Request code passed to the permission requester and matched again in
         * onRequestPermissionsResult, so both places must keep the same value.
         */
        private const val REQ_PICK_AVATAR = 0
        private const val TYPE_GALLERY = "photo"

        fun create(): Fragment = ProfileSettingsFragment()
    }

    private val binding by viewBinding<FragmentProfileSettingsBinding>()

    /**
     * Held weakly so this fragment does not keep the flow view alive; the parent getter returns
     * null once it is gone, so every use goes through a null check.
     */
    private var parentRef: WeakReference<SettingsFlowView>? = null

    /**
     * Last tooltip shown from the ads hint.
     */
    private var adsBalloon: Balloon? = null
    /**
     * Last model passed to renderModel, null until the first render; the ads hint click and
     * startCrop read it after rendering has moved on.
     */
    private var lastModel: ProfileSettingsPresentationModel? = null
    /**
     * Created in initViews and wrapped around the avatar progress view; renderModel only sets it
     * to 0 or 1.
     */
    private var progressDrawable: ProgressDrawable? = null

    /**
     * Built on first use. Android 13 (TIRAMISU) and later need READ_MEDIA_IMAGES, older versions
     * READ_EXTERNAL_STORAGE; onRequestPermissionsResult and permissionsGranted repeat the same
     * split and must stay in step with it. The callback given with the denied-state buttons runs
     * addImageWithPermission again, which re-checks the permission.
     */
    private val permissions: PermissionRequester by lazy {
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        FragmentPermissionRequester(this, REQ_PICK_AVATAR)
            .addPermissions(permission)
            .setSettingsMessageRes(R.string.permission_gallery_request_message)
            .setDeniedButtonsRes(R.string.permission_access_cancel, R.string.permission_access_settings_btn) { _, _ ->
                addImageWithPermission()
            }
    }

    /**
     * Registered as a field initializer, since activity-result callers have to be registered
     * before the fragment is started. An empty selection ends quietly; otherwise only the first
     * URI is cropped and any further picks are ignored.
     */
    private val galleryResultCall = registerForActivityResult(GetImageContract()) { result ->
        if (result != null && result.isEmpty()) return@registerForActivityResult
        val uri = result!!.firstOrNull()
        uri?.let { startCrop(it) }
    }
    /**
     * A cancelled crop returns without a message. The result is sent to the view model only when
     * its content URI has a non-empty path; every other outcome, such as a URI whose path is "",
     * shows the could-not-change-image snackbar.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result != null && !result.isSuccessful && result == CropImage.CancelledResult) return@registerForActivityResult
        if (result?.uriContent != null) {
            val path = result.uriContent?.path
            if (!path.isNullOrEmpty()) {
                result.uriContent?.let { viewModel.dispatch(SettingsAction.ImageChose(it)) }
                return@registerForActivityResult
            }
        }
        this.showFragmentSnackbarRes(R.string.profile_settings_could_not_change_image)
    }

    /**
     * Depends on the parent fragment implementing ComponentProvider; any other parent makes the
     * cast throw. It is first read in onCreate.
     */
    private val component: ProfileSettingsComponent by lazy {
        (parentFragment as ProfileSettingsComponent.ComponentProvider).provideProfileSettingsComponent()
    }
    /**
     * Unsynchronized lazy: it is read only from fragment lifecycle and view-model setup, which run
     * on the main thread.
     */
    private val ownerProducer = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
    /**
     * The factory lambda reads viewModelFactory, so this delegate must not be touched before
     * component.inject has run in onCreate.
     */
    private val viewModel by createViewModelLazy(
        ProfileSettingsViewModel::class,
        ViewModelStoreProducer(ownerProducer),
        ViewModelExtrasLambda(null, ownerProducer),
        FragmentViewModelFactory(this) { viewModelFactory.create(it) },
    )

    /**
     * Assigned through component.inject; reading either property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: SettingsProfileRouter
    lateinit var viewModelFactory: ProfileSettingsViewModel.ProfileSettingsViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view-model access. Both onViewCreated and the lifecycle callbacks below
        // depend on the injected factory and router.
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores pan mode, pairing with the resize mode set in onViewCreated, so resize applies
        // only while this view exists.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onPause() {
        super.onPause()
        // Sends the about text on every pause so an edit is not lost when the screen is left. The
        // binding is still valid here, since onPause comes before onDestroyView.
        viewModel.dispatch(SettingsAction.SaveAboutNoteNow(binding.about.text.toString()))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only answers to the avatar request. On grant the gallery opens at once, with no second
        // call to addImageWithPermission; a denial is only logged.
        if (requestCode == REQ_PICK_AVATAR) {
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
            if (PermissionRequester.isPermissionGranted(permissions, grantResults, permission)) {
                sendPermissionApproveEvent(AppUtils.getUserId(), requireContext(), -1, true)
                galleryResultCall.launch(Unit)
            } else {
                sendPermissionDenyEvent(AppUtils.getUserId(), requireContext(), -1, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view model can check again whether the profile should be
        // reloaded after the user returns.
        viewModel.dispatch(SettingsAction.CheckNeedUpdateProfile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resize mode lets the keyboard shrink the window while the about field is edited;
        // onDestroyView switches back.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        initViews()

        // Set before the observers are attached, so the router is in place before any model or
        // event is handled.
        viewModel.router = router
        // Observing with the view lifecycle stops delivery after onDestroyView, so the render
        // methods can use the binding safely.
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    fun setParent(parent: SettingsFlowView) {
        // Must be called before onViewCreated for the pager sync in initViews to happen, because
        // initViews reads the parent only once.
        parentRef = WeakReference(parent)
    }

//region init
    private fun initViews() {
        // Pager and pull-to-refresh are only linked when a parent is attached and it exposes a
        // pager.
        parent?.let {
            it.getViewPager()?.let { pager ->
                pager.syncSwipeRefreshWithPager(binding.profileSettingsSwipeToRefresh)
            }
        }

        // Order matters: the keyboard is hidden, a focused about edit is flushed, focus is
        // cleared, and only then is Refresh dispatched, so the pending text is sent ahead of the
        // reload request.
        binding.profileSettingsSwipeToRefresh.setOnRefreshListener {
            ViewUtils.hideKeyboard(activity)
            if (binding.about.hasFocus()) {
                viewModel.dispatch(SettingsAction.SaveAboutNoteNow(binding.about.text.toString()))
            }
            binding.about.clearFocus()
            viewModel.dispatch(SettingsAction.Refresh)
        }

        // The drawable draws on the progress view it wraps and is also set as that view's image;
        // renderModel drives it between 0 and 1.
        binding.profileAvatarProgress.also {
            progressDrawable = ProgressDrawable(it)
                .also { drawable -> drawable.setColorIds(R.color.accentColor) }
        }.setImageDrawable(progressDrawable)

        // The icon and the avatar start the same flow. The view model answers with
        // ChooseImageDialogEvent, which opens showChangeImageDialog.
        binding.profileImageSettingsIcon.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChangeImagesClick)
        }

        binding.profileAvatar.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChangeImagesClick)
        }

        binding.gender.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChangeGenderClick)
        }

        binding.about.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Sends the full text after every change. renderModel's setText also lands here, so
            // each rendered about value is dispatched back as well.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.dispatch(SettingsAction.UserAboutChanged(editable.toString()))
            }
        })
        // Linkifies only the text present at this point.
        setLinksClickable(binding.about)

        // Any scroll hides the keyboard and drops focus from the about block.
        binding.profileSettingsScrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            ViewUtils.hideKeyboard(requireActivity())
            binding.aboutContainer.clearFocus()
        }
        initCommonSettingsBlock()
        initFeedSettingsBlock()
        initPostSettingsBlock()
        initCommentsSettingsBlock()
    }

    private fun initCommentsSettingsBlock() {
        binding.commentsSettingsCollapseNestedValue.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChangeCommentsDepthClick)
        }

        binding.commentsSettingsSortValue.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChangeCommentsSortClick)
        }
    }

    private fun initPostSettingsBlock() {
        binding.postSettingsShowTagsOnTop.setOnClickListener {
            viewModel.dispatch(SettingsAction.ShowTagsOnTopChanged)
        }
    }

    private fun initFeedSettingsBlock() {
        binding.postSettingsTagsValue.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChangePostTagsFoldModeClick)
        }

        binding.feedSettingsDefaultFeedValue.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChangeDefaultFeedClick)
        }

        binding.feedSettingsLongPosts.setOnClickListener {
            viewModel.dispatch(SettingsAction.LongPostChanged)
        }

        // Evaluated once, when this block is set up, from whatever model was rendered before then
        // (false if none). renderModel separately disables the three switches while loading.
        val filterInProgress = lastModel?.isLoading ?: false
        binding.feedSettingsNSFWContent.setOnClickListener {
            if (!filterInProgress) {
                viewModel.dispatch(SettingsAction.NSFWContentClick)
            }
        }

        binding.feedSettingsViolentContent.setOnClickListener {
            if (!filterInProgress) {
                viewModel.dispatch(SettingsAction.ViolentContentClick)
            }
        }

        binding.feedSettingsGifAutoplayContent.setOnClickListener {
            if (!filterInProgress) {
                viewModel.dispatch(SettingsAction.GifAutoPlayChanged)
            }
        }
    }

    private fun initCommonSettingsBlock() {
        binding.commonSettingsColorThemeValue.setOnClickListener {
            viewModel.dispatch(SettingsAction.ColorThemeClicked)
        }
        // The click only dispatches an action; the switch's checked state is put back from the
        // model on the next render.
        binding.settingsAdsDisableSwitch.setOnClickListener {
            viewModel.dispatch(SettingsAction.AdsDisablingChanged)
        }

        // The tooltip is anchored to the hint view and needs a rendered model for
        // topListMinRating, so nothing appears before the first model arrives.
        binding.settingsAdsDisableHint.setOnClickListener {
            lastModel?.let { model -> showAdsTooltip(it, model.topListMinRating) }
        }
    }

    private val parent: SettingsFlowView?
        get() = parentRef?.get()
//endregion

//region render
    private fun renderModel(model: ProfileSettingsPresentationModel) {
        // Stored first so that clicks and crop setup read the newest state.
        lastModel = model
        // The swipe indicator shows only a pull refresh, and the centre spinner only other
        // loading. For example, isLoading true with refreshing false shows the spinner and no
        // swipe indicator.
        binding.profileSettingsSwipeToRefresh.isRefreshing = model.refreshing
        binding.profileSettingsProgress.isVisible = model.isLoading && !model.refreshing
        // The parent shows its own loader during the first load, and the scroll content stays
        // hidden until that load ends.
        parent?.changeInitialLoaderState(model.isInitialLoading)

        binding.profileSettingsScrollView.isVisible = !model.isInitialLoading

        binding.gender.setText(getString(model.gender.resId))
        binding.profileUserName.text = model.userName
        // Skipped while loading, so text being typed is not replaced mid-load. When it does run,
        // the text watcher fires and sends the value back.
        if (!model.isLoading) binding.about.setText(model.about)

        // Enabled and checked are separate: a user who may not disable ads still sees the current
        // state in a disabled switch.
        binding.settingsAdsDisableSwitch.isEnabled = model.isDisableAdsAllowed
        binding.settingsAdsDisableSwitch.isChecked = model.isAdsDisabled

        // These three switches ignore taps while any load is in progress.
        binding.feedSettingsNSFWContent.isEnabled = !model.isLoading
        binding.feedSettingsViolentContent.isEnabled = !model.isLoading
        binding.feedSettingsGifAutoplayContent.isEnabled = !model.isLoading


        // While an avatar upload is running, the avatar is half transparent and progress is reset
        // to 0; otherwise the progress view is hidden and set to 1.
        if (model.avatarInProgress) {
            binding.profileAvatarProgress.isVisible = true
            binding.profileAvatar.alpha = 0.5f
            progressDrawable?.setProgress(0f)
        } else {
            binding.profileAvatarProgress.isVisible = false
            binding.profileAvatar.alpha = 1f
            progressDrawable?.setProgress(1f)
        }

        // Each render loads a single image, picked by urlType: BACKGROUND loads the background,
        // and any other value loads the avatar.
        if (model.urlType == UrlType.BACKGROUND) {
            setProfileBackground(model.profileBackgroundUri.toString())
        } else {
            setProfileAvatar(model.avatarUri.toString())
        }

        renderCommonSettingsBlock(model)
        renderFeedSettingsBlock(model)
        renderPostSettingsBlock(model)
        renderCommentsSettingsBlock(model)
    }

    private fun renderCommentsSettingsBlock(model: ProfileSettingsPresentationModel) {
        binding.commentsSettingsCollapseNestedValue.setText(getString(model.commentsDepth.titleRes))
        binding.commentsSettingsSortValue.setText(getString(model.commentSort.titleRes))
    }

    private fun renderPostSettingsBlock(model: ProfileSettingsPresentationModel) {
        binding.postSettingsShowTagsOnTop.isChecked = model.showTagsOnTop
        binding.postSettingsTagsValue.setText(getString(model.tagsFoldMode.titleRes))
    }

    private fun renderFeedSettingsBlock(model: ProfileSettingsPresentationModel) {
        // The default feed label and the theme label below come from the Settings singleton, not
        // from the model.
        binding.feedSettingsDefaultFeedValue.setText(getString(Settings.getInstance().defaultPostTab.titleResId))
        binding.feedSettingsLongPosts.isChecked = model.longPostEnabled
        binding.feedSettingsViolentContent.isChecked = model.violentContentEnabled
        binding.feedSettingsGifAutoplayContent.isChecked = model.autoPlayGif
        binding.feedSettingsNSFWContent.isChecked = model.nsfwContentEnabled
    }

    private fun renderCommonSettingsBlock(model: ProfileSettingsPresentationModel) {
        binding.commonSettingsColorThemeValue.setText(getString(ThemeMode.themeTitleRes(Settings.getInstance().theme)))
        binding.settingsAdsDisableSwitch.isChecked = model.isAdsDisabled
    }

    /**
     * Maps one-off events to dialogs or messages; any event not listed here goes to
     * processCommonEvent.
     */
    private fun renderEvent(event: UIEvent) {
        when (event) {
            is SettingsProfileEvent.GenderEvent -> showGenderDialog(event.gender)
            is SettingsProfileEvent.ChooseImageDialogEvent -> showChangeImageDialog(event.avatarExist, event.backgroundExist)
            is SettingsProfileEvent.NsfwDialogEvent -> showNSFWDialog()
            is SettingsProfileEvent.ViolentContentDialogEvent -> showViolenceDialog()

            is SettingsProfileEvent.PostRatingDialogEvent -> showPostRatingDialog(event.rating)
            is SettingsProfileEvent.CommentsRatingDialogEvent -> showCommentsRatingDialog(event.rating)

            is SettingsProfileEvent.CommentsDepthDialogEvent -> showCollapseNestedDialog(event.depth)
            is SettingsProfileEvent.CommentsSortDialogEvent -> showCommentsSortDialog(event.sort)

            is SettingsProfileEvent.DefaultFeedDialogEvent -> showDefaultFeedDialog(event.defaultFeed)
            is SettingsProfileEvent.ColorThemeDialogEvent -> showColorThemeDialog(event.colorTheme)

            is SettingsProfileEvent.TagsFoldModeDialogEvent -> showPostTagsFoldModeDialog(event.tagsFoldModeModel)

            is SettingsProfileEvent.SettingsSavedDialogEvent -> {
                // The flag is true only when the about field does not have focus.
                this.showLongSnackbar(R.string.settings_saved, !binding.about.hasFocus())
            }
            is SettingsProfileEvent.ApplyThemeEvent -> (activity as MainActivity).changeTheme(event.themeName)
            else -> {
                processCommonEvent(event)
            }
        }
    }

//endregion

//region dialogs & tooltips
    private fun showAdsTooltip(view: View, minRating: Int) {
        // The minimum rating is put into the formatted hint text, and the balloon is kept in
        // adsBalloon.
        val text = getString(R.string.profile_settings_ads_hint_text_new_format, minRating.toString())
        adsBalloon = view.showDefaultTooltip(text, com.skydoves.balloon.BalloonAlign.TOP)
    }

    /**
     * Labels switch between add and change depending on whether an image already exists, and the
     * remove option appears only when a background exists. Each choice dispatches its menu action
     * before the picker starts and closes the sheet.
     */
    private fun showChangeImageDialog(avatarExist: Boolean, backgroundExist: Boolean) {
        val binding = DialogChooseImageBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        binding.root.setBackgroundResource(R.drawable.bottomsheet_bg)
        binding.chooseAvatar.text = getString(if (avatarExist) R.string.profile_changephoto_short else R.string.profile_addphoto_short)
        binding.chooseProfileBackground.text = getString(if (backgroundExist) R.string.profile_changebackground else R.string.profile_addbackground)
        binding.chooseAvatar.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChooseAvatarMenuClick)
            addImageWithPermission()
            dialog.dismiss()
        }
        binding.chooseProfileBackground.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChooseBackgroundMenuClick)
            addImageWithPermission()
            dialog.dismiss()
        }
        binding.removeProfileBackground.isVisible = backgroundExist
        binding.removeProfileBackground.setOnClickListener {
            viewModel.dispatch(SettingsAction.RemoveBackgroundMenuClick)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * A granted permission opens the gallery right away. Otherwise the request is logged and
     * shown, and the answer comes back through onRequestPermissionsResult.
     */
    private fun addImageWithPermission() {
        if (permissionsGranted()) {
            sendPermissionApproveEvent(AppUtils.getUserId(), requireContext(), -1, true)
            galleryResultCall.launch(Unit)
        } else {
            sendPermissionRequestEvent(AppUtils.getUserId(), requireContext(), -1, true)
            permissions.request()
        }
    }

    /**
     * Uses the same version split as the permissions requester.
     */
    private fun permissionsGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun showViolenceDialog() {
        val title = getString(R.string.depictions_of_violence)
        val message = getString(R.string.are_you_serious_notice)
        val ok = getString(R.string.i_am_adult)
        val cancel = getString(R.string.cancel)
        // OK enables violent content through the view model. Cancel unchecks the switch, because
        // the tap that opened this dialog has already toggled it.
        this.showConfirmDialog(title, message, ok, cancel, { viewModel.dispatch(SettingsAction.EnableViolentContent) }) {
            it.dismiss()
            binding.feedSettingsViolentContent.isChecked = false
        }
    }

    private fun showDefaultFeedDialog(feed: FeedSection) {
        // Bypasses the view model: the choice is written straight to Settings, saved, logged,
        // reflected in the label and confirmed with a snackbar. The preselected item comes from
        // Settings, not from the feed argument, and each list index is turned into a tab with
        // PostTab.getTab, so the FeedSection order has to match the PostTab positions.
        ProfileSettingCommonDialog.showCommonDialog(
            title = getString(R.string.profile_settings_default_tab),
            currentPosition = Settings.getInstance().defaultPostTab.position,
            context = requireContext(),
            layoutInflater = layoutInflater,
            itemsList = FeedSection.values().map { CommonDialogItem(getString(it.titleRes)) }.toList()
        ) { itemId ->
            Settings.getInstance().apply {
                defaultPostTab = PostTab.getTab(itemId)
                save()
            }
            sendDefaultPostTabChangedEvent(PostTab.getTab(itemId))
            binding.feedSettingsDefaultFeedValue.setText(getString(Settings.getInstance().defaultPostTab.titleResId))
            this.showLongSnackbar(R.string.settings_saved)
        }
    }

    private fun showColorThemeDialog(colorTheme: ThemeMode) {
        // Preselects only DARK or LIGHT, chosen by Settings.isDark, whatever colorTheme holds; the
        // chosen index is turned back with ThemeMode.fromPosition.
        ProfileSettingCommonDialog.showCommonDialog(
            title = getString(R.string.profile_settings_color_theme),
            currentPosition = (if (Settings.getInstance().isDark(context)) ThemeMode.DARK else ThemeMode.LIGHT).position,
            context = requireContext(),
            layoutInflater = layoutInflater,
            itemsList = ThemeMode.values().map { CommonDialogItem(getString(it.titleRes)) }.toList()
        ) { viewModel.dispatch(SettingsAction.ColorThemeChosen(ThemeMode.fromPosition(it))) }
    }

    private fun showCollapseNestedDialog(depth: CommentsDepth) {
        // The list is built in enum order, so the tapped index is the position that fromPosition
        // turns back into a value. The comment-sort, tag-fold and gender dialogs below work the
        // same way.
        ProfileSettingCommonDialog.showCommonDialog(
            title = getString(R.string.comments_settings_collapse_nested),
            currentPosition = depth.position,
            context = requireContext(),
            layoutInflater = layoutInflater,
            itemsList = CommentsDepth.values().map { CommonDialogItem(getString(it.titleRes)) }.toList()
        ) { viewModel.dispatch(SettingsAction.CommentsDepthChosen(CommentsDepth.fromPosition(it))) }
    }

    private fun showCommentsSortDialog(sort: CommentSort) {
        ProfileSettingCommonDialog.showCommonDialog(
            title = getString(R.string.comments_settings_sort),
            currentPosition = sort.position,
            context = requireContext(),
            layoutInflater = layoutInflater,
            itemsList = CommentSort.values().map { CommonDialogItem(getString(it.titleRes)) }.toList()
        ) { viewModel.dispatch(SettingsAction.CommentsSortChosen(CommentSort.getByPosition(it))) }
    }

    private fun showPostTagsFoldModeDialog(tagsFoldModeModel: TagsDisplayMode) {
        ProfileSettingCommonDialog.showCommonDialog(
            title = getString(R.string.profile_settings_post_tags_fold_mode),
            currentPosition = tagsFoldModeModel.position,
            context = requireContext(),
            layoutInflater = layoutInflater,
            itemsList = TagsDisplayMode.values().map { CommonDialogItem(getString(it.titleRes)) }.toList()
        ) { viewModel.dispatch(SettingsAction.TagsFoldModeChosen(TagsDisplayMode.fromPosition(it))) }
    }

    private fun showGenderDialog(gender: UserGender) {
        ProfileSettingCommonDialog.showCommonDialog(
            title = getString(R.string.profile_gender),
            currentPosition = gender.position,
            context = requireContext(),
            layoutInflater = layoutInflater,
            itemsList = UserGender.values().map { CommonDialogItem(getString(it.resId)) }.toList()
        ) {
            // Sends both the gender value and its localized title.
            val me = UserGender.getGenderByPosition(it)
            viewModel.dispatch(SettingsAction.GenderSelected(me.gender, getString(me.resId)))
        }
    }

    private fun showCommentsRatingDialog(rating: CommentRatingFilter) {
        // Starts at the current value, and each radio tap overwrites it. Only Save dispatches;
        // Cancel and dismissal change nothing. For example, current position 1, taps on 3 and then
        // 2, then Save dispatches fromPosition(2).
        var selectedRatingPosition = rating.position
        val builder: MaterialAlertDialogBuilder.() -> Unit = {
            val ratings = CommentRatingFilter.values().map { getString(it.titleRes) }.toTypedArray()
            val title: SpannableString = SpannableString(getString(R.string.show_comments_start)).apply {
                // The bold span covers the whole title.
                setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
            }
            setTitle(title)
            setSingleChoiceItems(ratings, rating.position) { _: DialogInterface, which: Int ->
                selectedRatingPosition = which
            }
            setPositiveButton(getString(R.string.common_dialog_save)) { _, _ ->
                viewModel.dispatch(SettingsAction.CommentsRatingChosen(CommentRatingFilter.fromPosition(selectedRatingPosition)))
            }
            setNegativeButton(getString(R.string.cancel)) { _, _ ->
            }
        }
        MaterialAlertDialogBuilder(requireContext())
            .apply(builder)
            .show()
    }

    private fun showPostRatingDialog(ratingThreshold: RatingThreshold) {
        // Works like the comment-rating dialog: the selection is kept locally and dispatched only
        // on Save.
        var selectedRatingPosition = ratingThreshold.position
        val builder: MaterialAlertDialogBuilder.() -> Unit = {
            val ratings = RatingThreshold.values().map { getString(it.ratingRes) }.toTypedArray()
            val title: SpannableString = SpannableString(getString(R.string.show_posts_start)).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
            }
            setTitle(title)
            setSingleChoiceItems(ratings, ratingThreshold.position) { _: DialogInterface, which: Int ->
                selectedRatingPosition = which
            }
            setPositiveButton(getString(R.string.common_dialog_save)) { _, _ ->
                viewModel.dispatch(SettingsAction.PostRatingChosen(RatingThreshold.fromPosition(selectedRatingPosition)))
            }
            setNegativeButton(getString(R.string.cancel)) { _, _ ->
            }
        }
        MaterialAlertDialogBuilder(requireContext())
            .apply(builder)
            .show()
    }

    private fun showNSFWDialog() {
        val title = getString(R.string.nudity)
        val text = getString(R.string.are_you_serious_notice)
        val ok = getString(R.string.i_am_adult)
        val cancel = getString(R.string.cancel)
        // Same pattern as the violence dialog: OK enables NSFW content, and Cancel unchecks the
        // switch that the tap already toggled.
        this.showConfirmDialog(title, text, ok, cancel, { viewModel.dispatch(SettingsAction.EnableNSFWContent) }) {
            it.dismiss()
            binding.feedSettingsNSFWContent.isChecked = false
        }
    }
//endregion

    private fun setProfileAvatar(avatarUri: String) {
        // An empty URI leaves the avatar as it is. Otherwise the current drawable is passed to the
        // loader when one exists, else the stub resource, and the URL is saved on every such
        // render.
        if (avatarUri.isNotEmpty()) {
            if (binding.profileAvatar.drawable != null) {
                binding.profileAvatar.loadCircularImage(avatarUri, binding.profileAvatar.drawable)
            } else {
                binding.profileAvatar.loadCircularPlaceholderRes(avatarUri, R.drawable.ic_stub)
            }
            saveAvatarUrl(requireContext(), avatarUri)
        }
    }

    private fun setProfileBackground(imageUri: String) {
        // Unlike the avatar, an empty URI puts the stub image back.
        if (imageUri.isNotEmpty()) {
            if (binding.profileBackground.drawable != null) {
                binding.profileBackground.loadImageWithPlaceholder(
                    imageUri,
                    binding.profileBackground.drawable
                )
            } else {
                binding.profileBackground.loadImageWithFallback(imageUri, R.drawable.post_image_stub)
            }
        } else {
            binding.profileBackground.setImageResource(R.drawable.post_image_stub)
        }
    }

    private fun startCrop(imageUri: Uri) {
        // The crop output goes to a new PNG location in the disk cache, matching
        // outputCompressFormat below.
        val uri = DiskCache.getInstance().getImageUri(Bitmap.CompressFormat.PNG)

        // A missing model or any urlType other than BACKGROUND gives an oval crop.
        val shape = lastModel?.urlType.let {
            when (it) {
                UrlType.BACKGROUND -> CropImageView.CropShape.RECTANGLE
                else -> CropImageView.CropShape.OVAL
            }
        }
        val cropImageOptions = CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            cropMenuCropButtonTitle = getString(R.string.avatar_crop_activity_title)
            allowFlipping = false
            customOutputUri = uri
            // Camera and gallery sources are off because the image has already been picked.
            imageSourceIncludeCamera = false
            imageSourceIncludeGallery = false
            scaleType = CropImageView.ScaleType.CENTER
            cropShape = shape
            outputCompressFormat = Bitmap.CompressFormat.PNG
            // For example, BACKGROUND gives a rectangle with 0.2 padding and no fixed ratio, while
            // AVATAR gives an oval locked to 1:1 with no padding. Any other urlType gets the 1:1
            // values but free resizing.
            initialCropWindowPaddingRatio = if (lastModel?.urlType == UrlType.BACKGROUND) 0.2f else 0f
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = lastModel?.urlType == UrlType.AVATAR
        }
        cropImage.launch(CropImageContractOptions(imageUri, cropImageOptions))
    }

    private fun setLinksClickable(text: TextInputEditText) {
        // The movement method makes link spans respond to taps; addLinks adds spans only for web
        // URLs in the text present now.
        text.movementMethod = LinkMovementMethod()
        LinkifyCompat.addLinks(text, Linkify.WEB_URLS)
    }
}
