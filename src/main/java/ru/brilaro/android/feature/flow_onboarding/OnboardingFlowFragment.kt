/*
 * Hosts the onboarding pager and connects it to its view model. Dependencies are injected in
 * onCreate from a component that the activity provides. Skip clicks, back presses and page changes
 * are sent to the view model as actions. The model it publishes sets up the pager on first render
 * and switches the skip button's text. The Cicerone navigator is attached only while the fragment
 * is resumed.
 */
package ru.brilaro.android.feature.flow_onboarding

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import app.mainflow.OnboardingFlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowOnboardingBinding
import ru.brilaro.android.feature.flow_onboarding.di.OnboardingFlowComponent
import ru.brilaro.android.feature.flow_onboarding.presentation.OnboardingFlowAction
import ru.brilaro.android.feature.flow_onboarding.presentation.OnboardingFlowPresentationModel
import ru.brilaro.android.feature.flow_onboarding.presentation.OnboardingFlowViewModel
import ru.brilaro.android.feature.flow_onboarding.view.OnboardingPagerAdapter

@StabilityInferred(parameters = 0)
class OnboardingFlowFragment: BaseFragment(R.layout.fragment_flow_onboarding),
    BackPressHandler {
    private val binding: FragmentFlowOnboardingBinding by viewBinding(CreateMethod.BIND)

    /**
     * Casts the hosting activity to the component provider, so an activity that does not implement
     * it throws ClassCastException on first access in onCreate.
     */
    private val component by lazy {
        (activity as OnboardingFlowComponent.ComponentProvider).provideOnboardingFlowComponent(this)
    }
    /**
     * The factory lambda reads the injected viewModelFactory, so the view model must not be
     * touched before inject runs in onCreate.
     */
    private val viewModel: OnboardingFlowViewModel by viewModels {
        FragmentViewModelFactory(this) { stateHandle -> viewModelFactory.create(stateHandle) }.invoke()
    }

    private var lastModel: OnboardingFlowPresentationModel? = null

    @Inject lateinit var viewModelFactory: OnboardingFlowViewModel.Factory
    @Inject lateinit var router: Router
    @Inject lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()

        // The navigator is set only while resumed and is removed before super.onPause, so router
        // commands reach it only in the foreground.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()

        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // The router is handed over before the observers are registered, so the view model can
        // navigate as soon as the first model or event arrives.
        viewModel.router = router

        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun initViews() {
        binding.skip.setOnClickListener {
            viewModel.dispatch(OnboardingFlowAction.BackClick)
        }
    }

    private fun initSections() {
        binding.onboardingScreenContainer.adapter = OnboardingPagerAdapter(this)

        // The empty configuration lambda leaves tabs without text or icons, so the tab layout only
        // shows the page position.
        TabLayoutMediator(binding.progress, binding.onboardingScreenContainer) { _, _ ->}.attach()

        binding.onboardingScreenContainer.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // ViewPager2 positions start at 0, while the view model gets page numbers starting
                // at 1, so position 5 is sent as page 6.
                viewModel.dispatch(OnboardingFlowAction.PageSelected(position + 1))
            }
        })
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(model: OnboardingFlowPresentationModel) {
        // A new view binding has no adapter, so sections are set up once per view, and later
        // models do not add repeated page callbacks.
        if (binding.onboardingScreenContainer.adapter == null) initSections()

        // Page 6 (pager position 5 after the +1 shift) shows the finish label, and every other
        // page shows skip.
        binding.skip.text = if (model.currentPage == 6) {
            getText(R.string.onboarding_flow_button_finish)
        } else {
            getText(R.string.onboarding_flow_button_skip)
        }

        lastModel = model
    }

    override fun onBackPress(): Boolean {
        // The first child that handles back gets the first chance. If there is none, it is hidden,
        // or it returns false, the flow dispatches BackClick. Either way the press counts as
        // consumed.
        val child = childFragmentManager.fragments.firstOrNull { it is BackPressHandler }

        if (child == null || !child.isVisible || !(child as BackPressHandler).onBackPress()) {
            viewModel.dispatch(OnboardingFlowAction.BackClick)
        }
        return true
    }

    companion object
}
