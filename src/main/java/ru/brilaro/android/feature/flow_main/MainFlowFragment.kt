/*
 * Hosts the main flow: a tabbed feed pager under a header whose clicks become MainFlowAction
 * dispatches to MainFlowViewModel. The view model gets the injected router, and its presentation
 * model drives only the header. Dependencies come from a component that the host activity builds
 * and that is injected in onCreate, before the view model is first read. The fragment also hands
 * sub-components to child screens through the provider interfaces, and routes back presses through
 * child handlers and pager pages.
 */
package ru.brilaro.android.feature.flow_main

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.di.filter.FilterComponent
import app.di.presenters.PostFeedComponent
import auth.flow.view.MainFlowRouter
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.data.post.model.PostListBestTime
import ru.brilaro.android.data.post.model.SubscriptionType
import ru.brilaro.android.databinding.FragmentFlowMainBinding
import ru.brilaro.android.feature.filter.FilterInputData
import app.mainflow.di.MainFlowComponent
import ru.brilaro.android.feature.flow_main.presentation.MainFlowEvent
import ru.brilaro.android.feature.flow_main.presentation.MainFlowAction
import ru.brilaro.android.feature.flow_main.presentation.MainFlowPresentationModel
import ru.brilaro.android.feature.flow_main.presentation.MainFlowViewModel
import ru.brilaro.android.feature.flow_main.view.PostListPagerAdapter
import ru.brilaro.android.feature.post_list.PostFeedInputData
import ru.brilaro.android.feature.search_list.SearchListArgs
import searchlist.SearchListComponent

class MainFlowFragment :
    BaseFragment(R.layout.fragment_flow_main), SearchListComponent.ComponentProvider, BackPressHandler,
    PostFeedComponent.ComponentProvider,
    FilterComponent.ComponentProvider {

    /**
     * Binds to the root view that is already inflated, so binding is only usable while the
     * fragment's view exists.
     */
    private val binding: FragmentFlowMainBinding by viewBinding(CreateMethod.BIND)

    /**
     * Built lazily from the host activity, which must implement
     * MainFlowComponent.ComponentProvider or the cast throws; it is first read in onCreate.
     */
    private val component by lazy {
        (activity as MainFlowComponent.ComponentProvider)
            .provideMainFlowComponent(this)
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: MainFlowRouter

    @Inject
    lateinit var viewModelFactory: MainFlowViewModel.Factory

    /**
     * The factory lambda reads viewModelFactory, so the view model must not be touched before
     * component.inject(this) has run in onCreate.
     */
    private val viewModel: MainFlowViewModel by viewModel { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    private fun initSections() {
        binding.apply {
            // The adapter is scoped to this fragment, so the page fragments live in
            // childFragmentManager, where onBackPress looks for them.
            postListViewPager.adapter = PostListPagerAdapter(this@MainFlowFragment)
            postListViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
            })
            // Keeps tabs and pages in step; titles go by position, and any position above 2 is
            // labelled rising, e.g. position 3 gets main_flow_tab_rising.
            TabLayoutMediator(postListTabLayout, postListViewPager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.main_flow_tab_my_feed)
                    1 -> getString(R.string.main_flow_tab_hot)
                    2 -> getString(R.string.main_flow_tab_new)
                    else -> getString(R.string.main_flow_tab_rising)
                }
            }.attach()
        }
    }

    private fun initViews() {
        initSections()
        binding.apply {
            header.onMenuClick = {
                viewModel.dispatch(MainFlowAction.MenuClick)
            }
            header.onLoginClick = {
                viewModel.dispatch(MainFlowAction.LoginClick)
            }
            header.onWritePostClick = {
                viewModel.dispatch(MainFlowAction.WritePostClick)
            }
            header.onNotificationClick = {
                viewModel.dispatch(MainFlowAction.NotificationsClick)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit fields viewModelFactory, navigator and router are filled here, so this must
        // run before any of them is read.
        component.inject(this)
    }

    override fun onPause() {
        // The navigator is attached only between onResume and onPause, so router commands are
        // carried out by this fragment only while it is resumed.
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
        // The router is handed over before the first dispatch below, so actions handled there
        // already have it.
        viewModel.router = this.router
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
        // The start screen is dispatched only when there are no child fragments; when child
        // fragments already exist, as after state restoration, it is not shown again.
        if(childFragmentManager.fragments.size == 0){
            viewModel.dispatch(MainFlowAction.ShowStartScreen)
        }
        // Called on every view creation, not just the first one.
        router.showTermsDialog()
    }

    private fun renderEvent(item: UIEvent) {
        when (item) {
            // Main flow events are ignored here; everything else goes to the common handler
            is MainFlowEvent -> {
            }

            else -> {
                processCommonEvent(item)
            }
        }
    }

    private fun renderModel(model: MainFlowPresentationModel) {
        binding.header.renderModel = model.headerData
    }

    override fun onBackPress(): Boolean {
        // On the first page, back goes first to a visible child that handles it and otherwise to
        // the view model. On any later page it moves one page left, e.g. from page 2 to page 1.
        // Every branch returns true, so the press is always reported as consumed.
        if (binding.postListViewPager.currentItem == 0) {

            val currentDetailsFragment =
                childFragmentManager.fragments.firstOrNull { it is BackPressHandler }
            if (currentDetailsFragment?.isVisible == true && (currentDetailsFragment as? BackPressHandler)?.onBackPress() == true) {
                return true
            }
            viewModel.dispatch(MainFlowAction.BackClick)
            return true
        } else {
            binding.postListViewPager.currentItem = binding.postListViewPager.currentItem - 1
            return true
        }
    }

    companion object {}

    /**
     * Child screens reach these sub-components through the provider interfaces; each is created
     * from this fragment's component with the child's input data.
     */
    override fun provideSearchListComponent(inputData: SearchListArgs): SearchListComponent {
        return component.loginComponentBuilder().create(inputData)
    }

    override fun providePostFeedComponent(inputData: PostFeedInputData): PostFeedComponent {
        return component.profileComponentBuilder().create(inputData)
    }

    override fun provideFilterComponent(inputData: FilterInputData): FilterComponent {
        return component.settingsComponentBuilder().create(inputData)
    }

    private fun showHotSortDialog(selectedPeriod: Boolean, selectedType: Boolean) {
    }

    private fun showBestSortDialog(selectedPeriod: PostListBestTime, selectedType: Boolean) {
    }

    private fun showCommunitySortDialog(selectedPeriod: Int, selectedType: Boolean) {
    }

    private fun showNewSortDialog(selectedPeriod: Boolean) {
    }

    private fun showCustomSortDialog(
        selectedPeriod: SubscriptionType,
        selectedSubType: Boolean,
        selectedType: Boolean,
    ) {
    }

}
