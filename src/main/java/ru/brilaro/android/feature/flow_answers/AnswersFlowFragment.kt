/*
 * Hosts a tabbed screen of answer lists under a top bar, turning top-bar clicks and unhandled back
 * presses into AnswersFlowAction dispatches on the view model. The view model's model stream
 * drives the top bar, and its events go to the shared common-event handling. Dependencies arrive
 * from the activity's AnswersFlowComponent in onCreate, before the view model is first touched in
 * onViewCreated. While resumed, the fragment's navigator is registered with the Cicerone holder.
 */
package ru.brilaro.android.feature.flow_answers

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.ErrorDisplay
import ru.brilaro.android.common.android.viewModel as assistedViewModels
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowAnswersBinding
import ru.brilaro.android.feature.answers_list.AnswersListInputData
import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowAction
import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowPresentationModel
import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowViewModel
import ru.brilaro.android.feature.flow_answers.view.AnswersListPagerAdapter
import ru.brilaro.android.feature.report_comment.ReportCommentInputData
import ru.brilaro.android.feature.search_list.SearchListArgs
import ru.brilaro.android.utils.showBottomNav2
import app.di.answersflow.AnswersFlowComponent
import answers.di.AnswersListComponent
import reportcomment.ReportCommentComponent
import searchlist.SearchListComponent
import answers.router.AnswersRouter
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

/**
 * Child fragments of this flow get their DI components through the three ComponentProvider
 * interfaces, each built from the shared flow component.
 */
class AnswersFlowFragment :
    BaseFragment(R.layout.fragment_flow_answers),
    BackPressHandler,
    ErrorDisplay,
    AnswersListComponent.ComponentProvider,
    ReportCommentComponent.ComponentProvider,
    SearchListComponent.ComponentProvider {

    @Inject lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var router: AnswersRouter
    @Inject lateinit var viewModelFactory: AnswersFlowViewModel.Factory

    private val binding by viewBinding<FragmentFlowAnswersBinding>(CreateMethod.BIND)
    /**
     * Throws ClassCastException if the host activity does not implement
     * AnswersFlowComponent.ComponentProvider; it needs an attached activity, so first use is in
     * onCreate.
     */
    private val component: AnswersFlowComponent by lazy {
        (activity as AnswersFlowComponent.ComponentProvider).provideAnswersFlowComponent(this)
    }

    /**
     * Created lazily from the injected factory, so it must not be read before component.inject in
     * onCreate.
     */
    private val viewModel by assistedViewModels { stateHandle -> viewModelFactory.create(stateHandle) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any access to viewModel, navigatorHolder or router, since they are
        // lateinit or built from injected fields.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showBottomNav2()

        initViews()

        // Set on every view creation, before the observers start, so actions dispatched from
        // rendering or clicks can navigate.
        viewModel.router = router

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed and
        // registers fresh ones when it is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    override fun onResume() {
        super.onResume()
        // Only the resumed fragment applies navigation commands; while no navigator is set,
        // Cicerone holds commands until one is set again.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Each child gets a new subcomponent built from its own input data and the flow component's
     * dependencies.
     */
    override fun provideAnswersListComponent(inputData: AnswersListInputData): AnswersListComponent {
        return component.writeCommentDependencies().create(inputData)
    }

    override fun provideReportCommentComponent(inputData: ReportCommentInputData): ReportCommentComponent {
        return component.flowDependencies().create(inputData)
    }

    override fun provideSearchListComponent(inputData: SearchListArgs): SearchListComponent {
        return component.answersDependencies().create(inputData)
    }

    private fun initViews() = with(binding) {
        initSections()
        answersTopBar.run {
            onBackClick = {
                viewModel.dispatch(AnswersFlowAction.Close)
            }
            onFilterClick = { }
            onNotificationClick = {
                viewModel.dispatch(AnswersFlowAction.OpenPrevious)
            }
            onMenuClick = {
                viewModel.dispatch(AnswersFlowAction.OpenNext)
            }
            onLoginClick = {
                viewModel.dispatch(AnswersFlowAction.OpenAuth)
            }
        }
    }

    private fun initSections() {
        with(binding) {
            answersScreenContainer.adapter = AnswersListPagerAdapter(fragment = this@AnswersFlowFragment)
            // Tab titles come from the pager position: 0, 1 and 2 get their own strings, and any
            // later position, such as 3, falls back to common_top.
            TabLayoutMediator(answersTabLayout, answersScreenContainer) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.common_subscription)
                    1 -> getString(R.string.common_best)
                    2 -> getString(R.string.common_new)
                    else -> getString(R.string.common_top)
                }
            }.attach()
            answersTabLayout.isVisible = true
        }
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(model: AnswersFlowPresentationModel) = with(binding) {
        answersTopBar.renderModel = model.topBarData
    }

    /**
     * Always returns true, so the host never handles back itself; if no visible child consumes it,
     * Close is dispatched instead.
     */
    override fun onBackPress(): Boolean {
        // Only the first back-press handler among the children is asked, and only while it is visible
        val consumed =
            childFragmentManager.fragments
                .firstOrNull { it is BackPressHandler }
                ?.takeIf { it.isVisible }
                ?.let { it as? BackPressHandler }
                ?.onBackPress() ?: false

        if (!consumed) {
            viewModel.dispatch(AnswersFlowAction.Close)
        }

        return true
    }

    /**
     * Each call installs a new try-again listener; a click hides the error view before invoking
     * the callback, so a retry that fails again can show it anew.
     */
    override fun showError(tryAgainListener: () -> Unit) = with(binding) {
        answersError.isVisible = true
        answersError.setOnTryAgainClickListener {
            answersError.isVisible = false
            tryAgainListener.invoke()
        }
    }

    companion object {
        fun createFragment() = AnswersFlowFragment()
    }
}
