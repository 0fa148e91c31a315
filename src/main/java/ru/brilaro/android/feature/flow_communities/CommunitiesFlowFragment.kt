/*
 * Hosts a tabbed pager of community screens under a header, turning header clicks and back presses
 * into actions for a view model and drawing the view model's state back into the header and pager.
 * A DI component from the host activity injects navigation objects and the view-model factory in
 * onCreate. The same component also builds components for the list, filter and search screens
 * nested inside this fragment. The navigator is attached only while the fragment is resumed. When
 * the model's auth flag changes, the pager adapter is updated and its tab mediator is rebuilt.
 */
package ru.brilaro.android.feature.flow_communities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.navigation.CommunitiesRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowCommunitiesBinding
import ru.brilaro.android.feature.communities_filter.CommunityFilterInputData
import ru.brilaro.android.feature.communities_filter.di.CommunitiesFilterComponent as CommunityFilterComponent
import ru.brilaro.android.feature.community_list.CommunityListInputData
import di.CommunityListComponent
import app.communitiesflow.di.CommunitiesFlowComponent
import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowAction
import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowPresentationModel
import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowViewModel
import ru.brilaro.android.feature.flow_communities.view.CommunitiesPagerAdapter
import ru.brilaro.android.feature.search_list.SearchListArgs
import searchlist.SearchListComponent
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class CommunitiesFlowFragment : BaseFragment(R.layout.fragment_flow_communities),
  BackPressHandler, CommunityListComponent.ComponentProvider,
  CommunityFilterComponent.ComponentProvider, SearchListComponent.ComponentProvider {

  private val binding by viewBinding<FragmentFlowCommunitiesBinding>()

  private var tabLayoutMediator: TabLayoutMediator? = null

  /**
   * Created on first use, which is the inject call in onCreate. The cast throws a
   * ClassCastException if the host activity does not implement the provider interface.
   */
  private val component by lazy {
    (activity as CommunitiesFlowComponent.ComponentProvider)
      .provideCommunitiesFlowComponent(this)
  }

  // The view model is created from the fragment's SavedStateHandle.
  private val viewModel by viewModels<CommunitiesFlowViewModel> {
    // Fragment arguments become the default values in the handle. The create step reads
    // viewModelFactory, so the view model must not be touched before onCreate has injected it.
    object : AbstractSavedStateViewModelFactory(this, arguments) {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return viewModelFactory.create(handle) as T
      }
    }
  }

  /**
   * Filled in by component.inject in onCreate. Reading any of these earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var navigator: Navigator
  lateinit var navigatorHolder: NavigatorHolder
  lateinit var router: CommunitiesRouter
  lateinit var viewModelFactory: CommunitiesFlowViewModel.Factory

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    component.inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
    // Runs on every view creation, before the observers start delivering state and events.
    viewModel.router = router
    viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
    viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
  }

  /**
   * Asks only the first child fragment that implements BackPressHandler, and only if it is
   * visible. If nothing handles the press, Back is sent to the view model. The method returns true
   * in every case, so this fragment always reports the press as consumed.
   */
  override fun onBackPress(): Boolean {
    var handled = false

    val backPressHandler = childFragmentManager.fragments
      .firstOrNull { it is BackPressHandler }

    backPressHandler?.let { fragment ->
      if (fragment.isVisible) {
        handled = (fragment as? BackPressHandler)?.onBackPress() == true
      }
    }

    if (!handled) {
      viewModel.dispatch(CommunitiesFlowAction.Back)
    }
    return true
  }

  override fun onResume() {
    super.onResume()
    // Pairs with removeNavigator in onPause, so router commands are applied through this navigator
    // only while the fragment is resumed.
    navigatorHolder.setNavigator(navigator)
  }

  override fun onPause() {
    navigatorHolder.removeNavigator()
    super.onPause()
  }

  /**
   * Each child component is built from this flow's component, so the child screens get their
   * dependencies from it.
   */
  override fun provideCommunityListComponent(inputData: CommunityListInputData): CommunityListComponent {
    return component.communityListBuilder.build(inputData)
  }

  override fun provideCommunitiesFilterComponent(inputData: CommunityFilterInputData): CommunityFilterComponent {
    return component.communitiesFilterBuilder.build(inputData)
  }

  override fun provideSearchListComponent(inputData: SearchListArgs): SearchListComponent {
    return component.searchListBuilder.build(inputData)
  }

  private fun initViews() {
    initSections()
    with(binding) {
      communitiesHeader.onMenuClick = { viewModel.dispatch(CommunitiesFlowAction.Close) }
      communitiesHeader.onLoginClick = { viewModel.dispatch(CommunitiesFlowAction.Login) }
      communitiesHeader.onWritePostClick = { viewModel.dispatch(CommunitiesFlowAction.Help) }
      communitiesHeader.onNotificationClick = { viewModel.dispatch(CommunitiesFlowAction.Notifications) }
    }
  }

  private fun initSections() {
    with(binding) {
      communitiesScreenContainer.adapter =
        CommunitiesPagerAdapter(this@CommunitiesFlowFragment, false)
      TabLayoutMediator(
        communitiesTabLayout,
        communitiesScreenContainer
      ) { tab, position ->
        tab.text = when (position) {
          // Only position 1 gets the feed title; position 0 and every other position get the
          // popular title.
          1 -> getString(R.string.navigation_communities_feed)
          else -> getString(R.string.navigation_communities_popular)
        }
      }.also { tabLayoutMediator = it }.attach()
    }
  }

  private fun renderModel(model: CommunitiesFlowPresentationModel) {
    with(binding) {
      communitiesHeader.renderModel = model.headerRenderModel
      // Rebuilds only when the flag actually differs. The old mediator is detached before the new
      // one attaches, so one mediator links the tabs and pager at a time.
      if ((communitiesScreenContainer.adapter as CommunitiesPagerAdapter).isAuth != model.headerRenderModel.isAuth) {
        (communitiesScreenContainer.adapter as CommunitiesPagerAdapter).isAuth = model.headerRenderModel.isAuth
        tabLayoutMediator?.detach()
        TabLayoutMediator(
          communitiesTabLayout,
          communitiesScreenContainer
        ) { tab, position ->
          tab.text = when (position) {
            1 -> getString(R.string.navigation_communities_feed)
            else -> getString(R.string.navigation_communities_popular)
          }
        }.also { tabLayoutMediator = it }.attach()
      }
    }
  }

  private fun renderEvent(event: UIEvent) {
    // Every event goes to the shared handler in BaseFragment; this screen adds no events of its
    // own.
    processCommonEvent(event)
  }

  companion object {
    fun create(): CommunitiesFlowFragment {
      return CommunitiesFlowFragment()
    }
  }
}
