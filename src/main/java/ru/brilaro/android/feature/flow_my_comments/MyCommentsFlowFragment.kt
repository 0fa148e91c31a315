/*
 * Shows the user's comments in a two-tab pager under a header, turning header clicks and back
 * presses into actions dispatched to a view model and rendering the model and events that the view
 * model emits. The activity supplies a component that injects the fragment in onCreate. Injection
 * has to happen before the view model is first read, because the view model is built with the
 * injected factory. The fragment also acts as the component provider for its child screens,
 * building their components as subcomponents of its own. The Cicerone navigator is attached only
 * while the fragment is resumed.
 */
package ru.brilaro.android.feature.flow_my_comments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import di.MyCommentListComponent
import mycommentsflow.MyCommentsFlowComponent
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import reportcomment.ReportCommentComponent
import mycommentsflow.MyCommentsFlowRouter as FlowRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.ErrorDisplay
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowMyCommentsBinding
import ru.brilaro.android.feature.flow_my_comments.presentation.MyCommentsFlowAction
import ru.brilaro.android.feature.flow_my_comments.presentation.MyCommentsFlowPresentationModel
import ru.brilaro.android.feature.flow_my_comments.presentation.MyCommentsFlowViewModel
import ru.brilaro.android.feature.flow_my_comments.view.MyCommentsPagerAdapter
import ru.brilaro.android.feature.my_comment_list.MyCommentListInputData
import ru.brilaro.android.feature.report_comment.ReportCommentInputData

class MyCommentsFlowFragment : BaseFragment(R.layout.fragment_flow_my_comments), BackPressHandler, ErrorDisplay, MyCommentListComponent.ComponentProvider, ReportCommentComponent.ComponentProvider {

    private val binding by viewBinding<FragmentFlowMyCommentsBinding>(CreateMethod.BIND)

    /**
     * The cast throws ClassCastException if the hosting activity does not implement
     * MyCommentsFlowComponent.ComponentProvider; the component is created once, on first use in
     * onCreate.
     */
    private val component by lazy {
        (activity as MyCommentsFlowComponent.ComponentProvider).provideMyCommentsFlowComponent(this)
    }

    @Inject
    lateinit var viewModelFactory: MyCommentsFlowViewModel.Factory

    // The view model is built from the injected factory with the fragment's SavedStateHandle.
    private val viewModel: MyCommentsFlowViewModel by run {
        // This lambda runs only when the view model is first created, and it reads the lateinit
        // viewModelFactory; reaching it before inject would throw
        // UninitializedPropertyAccessException.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // One lazy owner is shared by the store producer and the extras producer, so both resolve
        // to the same owner.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            MyCommentsFlowViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer,
        )
    }

    @Inject
    lateinit var router: FlowRouter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    private fun initSections() {
        binding.apply {
            myCommentsScreenContainer.adapter = MyCommentsPagerAdapter(this@MyCommentsFlowFragment)

            // Position 0 gets the recent-activity title and position 1 the all-comments title; any
            // other position falls back to the recent-activity title.
            TabLayoutMediator(myCommentsTabLayout, myCommentsScreenContainer) { tab, position ->
                tab.text = when (position) {
                    RECENT_ACTIVITY_POSITION -> getString(R.string.my_comments_flow_tab_recent_activity)
                    ALL_COMMENTS_POSITION -> getString(R.string.my_comments_flow_all_comments)
                    else -> getString(R.string.my_comments_flow_tab_recent_activity)
                }
            }.attach()

            myCommentsTabLayout.visibility = View.VISIBLE
        }
    }

    private fun initViews() {

        initSections()

        binding.apply {
            myCommentsHeader.onMenuClick = {
                viewModel.dispatch(MyCommentsFlowAction.OpenProfile)
            }

            myCommentsHeader.onLoginClick = {
                viewModel.dispatch(MyCommentsFlowAction.Login)
            }

            myCommentsHeader.onWritePostClick = {
                viewModel.dispatch(MyCommentsFlowAction.Close)
            }

            myCommentsHeader.onNotificationClick = {
                viewModel.dispatch(MyCommentsFlowAction.OpenFeed)
            }
        }
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(
        model: MyCommentsFlowPresentationModel,
    ) {
        // Only the header reads the model; the pager tabs do not change with it.
        binding.myCommentsHeader.renderModel = model.headerData
    }

    override fun onResume() {
        super.onResume()
        // Attaching here and detaching before super.onPause limits router commands to the resumed
        // window; Cicerone holds commands issued with no navigator set until one is attached
        // again.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // The router is handed over on each view creation, before the observers below start
        // delivering model and events.
        viewModel.router = router
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again when it is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    override fun provideMyCommentListComponent(
        inputData: MyCommentListInputData,
    ): MyCommentListComponent {
        return component.myCommentListComponentFactory().create(inputData)
    }

    override fun provideReportCommentComponent(
        inputData: ReportCommentInputData,
    ): ReportCommentComponent {
        return component.reportCommentComponentFactory().create(inputData)
    }

    override fun onBackPress(): Boolean {
        // Only the first child fragment that implements BackPressHandler is asked, and only if it
        // is visible. If none is found, it is hidden or it returns false, handleResult is false.
        val handleResult = childFragmentManager.fragments
            .firstOrNull { it is BackPressHandler }
            ?.takeIf(Fragment::isVisible)
            ?.let { it as? BackPressHandler }
            ?.onBackPress() ?: false

        // For example, if a visible child returns false, Back is dispatched to the view model;
        // either way the method returns true, so this fragment always consumes the press.
        if (!handleResult) {
            viewModel.dispatch(MyCommentsFlowAction.Back)
        }

        return true
    }

    override fun showError(tryAgainListener: () -> Unit) {
        binding.apply {
            myCommentsError.isVisible = true
            // Each call replaces the previous listener; the error view is hidden before the retry
            // runs, so a failing retry can show it again.
            myCommentsError.setOnTryAgainClickListener {
                myCommentsError.isVisible = false
                tryAgainListener()
            }
        }
    }

    companion object {

        /**
         * These positions are used only to pick tab titles in initSections.
         */
        private const val RECENT_ACTIVITY_POSITION = 0
        private const val ALL_COMMENTS_POSITION = 1
    }
}
