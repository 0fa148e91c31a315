/*
 * Shows the about-app screen: button clicks become AboutAppAction values sent to the view model,
 * the model's progress flag and version fields are rendered, and events come back through
 * renderEvent. An AboutAppEvent.Message event opens the Play in-app review flow, and events that
 * are not AboutAppEvent go to processCommonEvent. Dependencies are injected in onCreate, before
 * the view model is first used in onViewCreated. The Cicerone navigator is attached only between
 * onResume and onPause.
 */
package ru.brilaro.android.feature.flow_about_app

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.play.core.review.ReviewManagerFactory
import javax.inject.Inject
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import app.common.view.CommonView
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowAboutAppBinding
import aboutapp.AboutAppComponent
import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppAction
import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppEvent
import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppPresentationModel
import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppViewModel

class AboutAppFragment : BaseFragment(R.layout.fragment_flow_about_app), BackPressHandler {

    private val binding by viewBinding<FragmentFlowAboutAppBinding>()

    /**
     * The host activity must implement AboutAppComponent.ComponentProvider, or this cast
     * throws on first access.
     */
    private val component: AboutAppComponent by lazy {
        (activity as AboutAppComponent.ComponentProvider).provideAboutAppComponent(this)
    }

    /**
     * The factory lambda reads viewModelFactory, which is only set by component.inject in
     * onCreate, so the view model must not be touched before that call.
     */
    private val viewModel: AboutAppViewModel by viewModel { viewModelFactory.create(it) }

    @Inject
    lateinit var viewModelFactory: AboutAppViewModel.Factory

    @Inject
    lateinit var router: CommonView

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private fun initViews() = binding.run {
        toolbar.setNavigationOnClickListener { viewModel.dispatch(AboutAppAction.Back) }
        btnFaq.setOnClickListener { viewModel.dispatch(AboutAppAction.Expand) }
        btnRules.setOnClickListener { viewModel.dispatch(AboutAppAction.Like) }
        btnAds.setOnClickListener { viewModel.dispatch(AboutAppAction.Retry) }
        btnContacts.setOnClickListener { viewModel.dispatch(AboutAppAction.Dismiss) }
        btnVk.setOnClickListener { viewModel.dispatch(AboutAppAction.Reset) }
        btnTlg.setOnClickListener { viewModel.dispatch(AboutAppAction.ClickVersion) }
        btnDz.setOnClickListener { viewModel.dispatch(AboutAppAction.Refresh) }
        btnRate.setOnClickListener { viewModel.dispatch(AboutAppAction.OpenLink) }
    }

    /**
     * Only the Message subtype of AboutAppEvent triggers anything, and other AboutAppEvent
     * subtypes are dropped.
     */
    private fun renderEvent(event: UIEvent) {
        if (event is AboutAppEvent) {
            when (event) {
                is AboutAppEvent.Message -> {
                    // The review request runs asynchronously; if it fails, nothing is shown and no
                    // error is reported.
                    val manager = ReviewManagerFactory.create(requireContext())
                    val request = manager.requestReviewFlow()
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val reviewInfo = task.result
                            // requireActivity is called inside the callback, so it throws if the
                            // fragment has been detached by the time the request completes.
                            val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                            flow.addOnFailureListener {
                                it.printStackTrace()
                            }.addOnCompleteListener {
                                // Nothing to do when the review flow finishes
                            }
                        }
                    }
                }
                else -> Unit
            }
        } else processCommonEvent(event)
    }

    private fun renderModel(model: AboutAppPresentationModel) = with(binding) {
        progress.isVisible = model.isProgressVisible
        // versionName and versionCode are the two format arguments to the string resource; for
        // example, "1.2" and 12 are inserted in that order.
        tvVersion.text = getString(R.string.fragment_about_app_version, model.versionName, model.versionCode)
    }

    // region ----- BackPressHandler ------

    override fun onBackPress(): Boolean {
        // If the first child BackPressHandler is visible and its onBackPress returns true, the
        // child has handled it. Otherwise, including when there is no such child, Back is
        // dispatched to the view model. Either way the press counts as consumed.
        return if (!(childFragmentManager.fragments.firstOrNull { it is BackPressHandler }?.run {
                isVisible && if (this is BackPressHandler) onBackPress() else false
            } ?: false)) {
            viewModel.dispatch(AboutAppAction.Back)
            true
        } else true
    }

    // endregion ----- BackPressHandler ------

    // region ----- Lifecycle -----

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // This has to run before onViewCreated, which reads router and creates the view model.
        component.inject(this)
    }

    override fun onPause() {
        // While no navigator is set, Cicerone's holder keeps navigation commands until
        // setNavigator is called again in onResume.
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
        viewModel.run {
            // The router is handed to the view model each time a view is created, before the
            // observers start.
            this.router = this@AboutAppFragment.router
            // Observers are tied to the view lifecycle, so they stop when the view is destroyed
            // even if the fragment survives.
            observableModel.observe(viewLifecycleOwner, ::renderModel)
            observableEvent.observe(viewLifecycleOwner, ::renderEvent)
        }
    }

    // endregion ----- Lifecycle -----

    companion object
}
