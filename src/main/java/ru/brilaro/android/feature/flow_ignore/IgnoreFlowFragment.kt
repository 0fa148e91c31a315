/*
 * Hosts the ignore screens as tabs in a pager and turns header clicks into actions for a view
 * model built from the fragment's saved state. Dependencies come from a component that the host
 * activity supplies, and they are injected in onCreate before the view and view model are used.
 * The navigator is attached to the holder only while the fragment is resumed. Child screens get
 * their own dependency components from the provider methods at the bottom, each built from this
 * fragment's component.
 */
package ru.brilaro.android.feature.flow_ignore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import flowignore.IgnoreFlowComponent
import ru.brilaro.android.feature.ignore_post_list.di.IgnorePostListComponent
import app.di.ignoresettings.IgnoreSettingsComponent
import app.di.ignoreuserlist.IgnoreUserListComponent
import javax.inject.Inject
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ignoreflow.IgnoreRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowIgnoreBinding
import ru.brilaro.android.feature.flow_ignore.presentation.IgnoreFlowAction
import ru.brilaro.android.feature.flow_ignore.presentation.IgnoreFlowPresentationModel
import ru.brilaro.android.feature.flow_ignore.presentation.IgnoreFlowViewModel
import ru.brilaro.android.feature.flow_ignore.view.IgnorePagerAdapter
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsInputData
import ru.brilaro.android.feature.search_list.SearchListArgs
import searchlist.SearchListComponent

class IgnoreFlowFragment :
    BaseFragment(R.layout.fragment_flow_ignore),
    BackPressHandler,
    IgnoreUserListComponent.ComponentProvider,
    IgnorePostListComponent.ComponentProvider,
    IgnoreSettingsComponent.ComponentProvider,
    SearchListComponent.ComponentProvider {

    companion object {
        fun newInstance() = IgnoreFlowFragment()
    }

    /**
     * BIND attaches to the view that BaseFragment already inflated from the layout passed to its
     * constructor, rather than inflating a new one.
     */
    private val binding: FragmentFlowIgnoreBinding by viewBinding<FragmentFlowIgnoreBinding>(CreateMethod.BIND)

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: IgnoreRouter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModelFactory: IgnoreFlowViewModel.Factory

    /**
     * Throws a ClassCastException if the host activity does not implement the provider. It is
     * first read in onCreate, so the activity is attached by then.
     */
    private val component: IgnoreFlowComponent by lazy {
        (activity as IgnoreFlowComponent.ComponentProvider).provideIgnoreFlowComponent(this)
    }

    // The view model is built by the injected factory from the fragment's saved state handle.
    private val viewModel: IgnoreFlowViewModel by viewModels {
        // The fragment arguments become the default values of the SavedStateHandle. key and
        // modelClass are ignored, so any requested class gets the injected factory's result.
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                viewModelFactory.create(handle) as T
        }
    }

    private fun initSections() {
        val adapter = IgnorePagerAdapter(this)
        binding.ignoreScreenContainer.adapter = adapter
        // Tab 0 gets the users title and tab 1 the tags title. Any other index falls back to the
        // users title.
        TabLayoutMediator(binding.ignoreListTabLayout, binding.ignoreScreenContainer) { tab, index ->
            tab.text = when (index) {
                0 -> getString(R.string.ignore_tab_title_users)
                1 -> getString(R.string.ignore_tab_title_tags)
                else -> getString(R.string.ignore_tab_title_users)
            }
        }.attach()
    }

    private fun initViews() {
        initSections()

        // The header only reports clicks, and each one is passed on as an action for the view
        // model to handle.
        with(binding.header) {
            onMenuClick = { viewModel.dispatch(IgnoreFlowAction.OpenHelpAction) }
            onLoginClick = { viewModel.dispatch(IgnoreFlowAction.LoginAction) }
            onWritePostClick = { viewModel.dispatch(IgnoreFlowAction.OpenProfileAction) }
            onNotificationClick = { viewModel.dispatch(IgnoreFlowAction.OpenRulesAction) }
        }
    }

    /**
     * Events get no screen-specific handling; each one goes to BaseFragment's common processing.
     */
    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(model: IgnoreFlowPresentationModel) {
        binding.header.renderModel = model.headerData
    }

    override fun onBackPress(): Boolean {
        // Only the first child that implements BackPressHandler is asked, and only if it is
        // visible. If there is no such child, it is hidden, or it returns false, the result is
        // false.
        val isBackPressHandled =
            childFragmentManager
                .fragments
                .firstOrNull { it is BackPressHandler }
                ?.let { it.isVisible && (it as? BackPressHandler)?.onBackPress() == true }
                ?: false
        if (!isBackPressHandled) {
            viewModel.dispatch(IgnoreFlowAction.BackAction)
        }
        // Always reports the press as handled, so back handling stays with this fragment or its
        // view model.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads router and, through the view model,
        // viewModelFactory.
        component.inject(this)
    }

    override fun onPause() {
        // While paused, the holder has no navigator, so router commands are not carried out by
        // this fragment's navigator.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is handed over again on each view creation, before the observers below start
        // rendering.
        viewModel.router = router
        // Observing with viewLifecycleOwner ties the observers to the view, so nothing renders
        // into the binding after the view is destroyed.
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    override fun provideIgnoreUserListComponent(): IgnoreUserListComponent {
        // Every call builds a new subcomponent from the flow component, so child screens share its
        // bindings.
        return component.userListFactory().create()
    }

    override fun provideIgnorePostListComponent(): IgnorePostListComponent {
        return component.postListFactory().create()
    }

    override fun provideIgnoreSettingsComponent(inputData: IgnoreSettingsInputData): IgnoreSettingsComponent {
        return component.ignoreSettingsFactory().create(inputData)
    }

    override fun provideSearchListComponent(inputData: SearchListArgs): SearchListComponent {
        return component.searchListFactory().create(inputData)
    }
}
