/*
 * Shows the settings screen for a profile without a signed-in user, where the colour theme and the
 * default feed can be changed. onCreate injects the view model factory and router from a component
 * that the parent fragment supplies. onViewCreated then wires the click and refresh listeners,
 * hands the router to the view model and observes its model and event streams. A click sends an
 * action; the view model answers with a dialog event, and the fragment shows a shared picker
 * dialog. A theme choice goes back to the view model, while a default-feed choice is written
 * straight into the Settings singleton.
 */
package ru.brilaro.android.feature.settings_profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import di.UnauthProfileSettingsComponent
import app.settings.model.FeedSection
import app.settings.model.ThemeMode
import profilerouter.SettingsProfileRouter
import java.lang.ref.WeakReference
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendDefaultPostTabChangedEvent
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.showLongSnackbar as showMessage
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.utils.syncSwipeRefreshWithPager
import ru.brilaro.android.databinding.FragmentUnauthProfileSettingsBinding
import ru.brilaro.android.feature.flow_settings.SettingsFlowView
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsPresentationModel
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsViewModel
import ru.brilaro.android.feature.settings_profile.presentation.SettingsAction
import ru.brilaro.android.feature.settings_profile.presentation.SettingsProfileEvent
import ru.brilaro.android.feature.settings_profile.view.common_dialog.CommonDialogItem
import ru.brilaro.android.feature.settings_profile.view.common_dialog.ProfileSettingCommonDialog
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.tabs.PostTab

class UnauthProfileSettingsFragment : BaseFragment(R.layout.fragment_unauth_profile_settings) {
    private val binding by viewBinding<FragmentUnauthProfileSettingsBinding>()

    /**
     * Resolved lazily on first use. The cast throws ClassCastException unless the parent fragment
     * implements ComponentProvider, so this fragment must be nested inside such a parent.
     */
    private val component: UnauthProfileSettingsComponent by lazy {
        (parentFragment as UnauthProfileSettingsComponent.ComponentProvider).provideUnauthProfileSettingsComponent()
    }

    /**
     * Assigned by component.inject in onCreate. The view model is created lazily after that, so
     * touching it before injection throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ProfileSettingsViewModel.ProfileSettingsViewModelFactory

    // The view model is built by the injected factory from a SavedStateHandle of this fragment
    private val viewModel by viewModels<ProfileSettingsViewModel> {
        // Passing the fragment arguments as defaults seeds the SavedStateHandle with them. The key
        // and modelClass parameters are ignored, because the injected factory builds only this one
        // type.
        object : AbstractSavedStateViewModelFactory(this@UnauthProfileSettingsFragment, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                viewModelFactory.create(handle) as T
        }
    }

    lateinit var router: SettingsProfileRouter

    /**
     * Held weakly so this fragment does not keep the flow view alive. It is null when setParent
     * was never called or the flow view has been collected; pager syncing and the loader reset are
     * then skipped.
     */
    private var _parent: WeakReference<SettingsFlowView>? = null
    private val parent: SettingsFlowView?
        get() = _parent?.get()

    private fun initViews() {
        parent?.viewPager?.let {
            it.syncSwipeRefreshWithPager(binding.profileSettingsSwipeToRefresh)
        }
        binding.profileSettingsSwipeToRefresh.setOnRefreshListener { viewModel.dispatch(SettingsAction.Refresh) }

        binding.commonSettingsColorThemeValue.setOnClickListener {
            viewModel.dispatch(SettingsAction.ColorThemeClicked)
        }
        binding.feedSettingsDefaultFeedValue.setOnClickListener {
            viewModel.dispatch(SettingsAction.ChangeDefaultFeedClick)
        }
    }

    /**
     * Events that are not specific to settings fall through to processCommonEvent in BaseFragment.
     */
    private fun renderEvent(event: UIEvent) {
        when (event) {
            is SettingsProfileEvent.DefaultFeedDialogEvent -> {
                showDefaultFeedDialog(event.defaultFeed)
            }

            is SettingsProfileEvent.ColorThemeDialogEvent -> {
                showColorThemeDialog(event.colorTheme)
            }

            is SettingsProfileEvent.SettingsSavedDialogEvent -> {
                showMessage(R.string.settings_saved)
            }

            is SettingsProfileEvent.ApplyThemeEvent -> {
                (activity as MainActivity).changeTheme(event.themeName)
            }

            else -> processCommonEvent(event)
        }
    }

    /**
     * Every model emission hides the parent's initial loader. The default-feed label is read from
     * Settings rather than from the model, so it shows the stored tab.
     */
    private fun renderModel(model: ProfileSettingsPresentationModel) {
        binding.profileSettingsSwipeToRefresh.isRefreshing = model.isLoading
        parent?.changeInitialLoaderState(false)

        binding.commonSettingsColorThemeValue.setText(getString(model.colorTheme.titleRes))
        binding.feedSettingsDefaultFeedValue.setText(getString(Settings.getInstance().defaultPostTab.titleResId))
    }

    private fun showColorThemeDialog(colorTheme: ThemeMode) {
        val dialogTitle = getString(R.string.dialog_select_color_theme)
        // The current theme's position preselects a row. Rows follow the order of
        // ThemeMode.values(), and that order is what lets the returned index map back through
        // fromPosition.
        val dialogValue: Int = colorTheme.position
        val dialogItems = ThemeMode.values().map { CommonDialogItem(getString(it.titleRes)) }.toMutableList()

        ProfileSettingCommonDialog.showCommonDialog(
            dialogTitle,
            dialogValue,
            requireContext(),
            layoutInflater,
            dialogItems,
        ) { position ->
            viewModel.dispatch(SettingsAction.ColorThemeChosen(ThemeMode.fromPosition(position)))
        }
    }

    private fun showDefaultFeedDialog(defaultFeed: FeedSection) {
        val dialogTitle = getString(R.string.dialog_select_default_feed)
        // The preselected row comes from the stored tab, not from the defaultFeed parameter. The
        // chosen index is resolved with PostTab.getTab.
        val dialogValue: Int = Settings.getInstance().defaultPostTab.getPosition()
        val dialogItems = FeedSection.values().map { CommonDialogItem(getString(it.titleRes)) }.toMutableList()

        ProfileSettingCommonDialog.showCommonDialog(
            dialogTitle,
            dialogValue,
            requireContext(),
            layoutInflater,
            dialogItems,
        ) { position ->
            Settings.getInstance().apply {
                defaultPostTab = PostTab.getTab(position)
                save()
            }

            sendDefaultPostTabChangedEvent(
                PostTab.getTab(position)
            )
            binding.feedSettingsDefaultFeedValue.setText(getString(Settings.getInstance().defaultPostTab.titleResId))
            showMessage(R.string.settings_saved)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // Set again each time the view is created; injection in onCreate has already filled the
        // router.
        viewModel.router = router

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and never touch the binding after that.
        viewModel.observableModel.observe(viewLifecycleOwner) {
            renderModel(it)
        }
        viewModel.observableEvent.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    /**
     * The flow view registers itself here so the fragment can sync with its pager and clear its
     * loader.
     */
    fun setParent(parent: SettingsFlowView) {
        _parent = WeakReference(parent)
    }

    companion object {
        fun createInstance(): Fragment = UnauthProfileSettingsFragment()
    }
}
