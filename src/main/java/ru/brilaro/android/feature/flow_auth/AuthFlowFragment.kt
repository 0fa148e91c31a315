/*
 * Hosts the authentication flow as a container fragment: it reads AuthFlowInputData from its
 * arguments, gets an AuthFlowComponent from the activity, injects router, navigator and view-model
 * factory, and hands child screens their own subcomponents through the provider interfaces. The
 * navigator is attached only between onResume and onPause. The view model gets the router in
 * onViewCreated before the first Proceed, and back presses go to a visible child first, otherwise
 * dispatching Close.
 */
package ru.brilaro.android.feature.flow_auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import authflow.di.AuthFlowComponent
import ru.brilaro.android.feature.bind_account.di.BindAccountComponent as BindAccountFlowComponent
import javax.inject.Inject
import app.login.di.LoginComponent
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import di.RegistrationComponent
import ru.brilaro.android.feature.restore_password.di.RestorePasswordComponent
import ru.brilaro.android.feature.restore_password_phone.di.RestorePasswordPhoneComponent
import flow.authrouter.AuthRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.showErrorSnackbar as showErrorSnack
import ru.brilaro.android.common.android.viewModel as viewModelsFactory
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.feature.bind_account.BindAccountInputData
import ru.brilaro.android.feature.flow_auth.presentation.AuthFlowAction
import ru.brilaro.android.feature.flow_auth.presentation.AuthFlowEvent
import ru.brilaro.android.feature.flow_auth.presentation.AuthFlowViewData as AuthFlowPresentationModel
import ru.brilaro.android.feature.flow_auth.presentation.AuthFlowViewModel
import ru.brilaro.android.feature.login.AnalyticsInput
import ru.brilaro.android.feature.registration.RegistrationAnalyticsInput
import ru.brilaro.android.feature.restore_password.RestorePasswordInputData
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneArgs
import ru.brilaro.android.utils.hideBottomNav2

class AuthFlowFragment : BaseFragment(R.layout.fragment_auth_flow),
    BackPressHandler,
    LoginComponent.ComponentProvider,
    RegistrationComponent.ComponentProvider,
    BindAccountFlowComponent.ComponentProvider,
    RestorePasswordComponent.ComponentProvider,
    RestorePasswordPhoneComponent.ComponentProvider {

    @Inject
    lateinit var viewModelFactory: AuthFlowViewModel.Factory

    @Inject
    lateinit var router: AuthRouter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var navigator: Navigator

    /**
     * Built on first access, which is inject in onCreate; it requires arguments set by newInstance
     * and an activity implementing AuthFlowComponent.ComponentProvider, otherwise requireArguments
     * or the cast throws.
     */
    private val component by lazy {
        val inputData = requireArguments().fromBundle()
        (activity as AuthFlowComponent.ComponentProvider).provideAuthFlowComponent(this, inputData)
    }

    /**
     * The lambda reads viewModelFactory, which is set only by inject in onCreate, so the view
     * model must not be created before that.
     */
    private val viewModel: AuthFlowViewModel by viewModelsFactory { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    /**
     * Only the first child that is a BackPressHandler is tried; if it is hidden, no other child is
     * asked. The method always returns true, so the press is never passed on to the host.
     */
    override fun onBackPress(): Boolean {
        // A visible child screen handles back first; otherwise the whole flow is closed.
        val isHandled = childFragmentManager.fragments
            .firstOrNull { it is BackPressHandler }
            ?.takeIf(Fragment::isVisible)
            ?.let { it as? BackPressHandler }
            ?.onBackPress()
            ?: false
        if (!isHandled) {
            viewModel.dispatch(AuthFlowAction.Close)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede any use of the @Inject fields; it also triggers the lazy component and,
        // through it, argument parsing.
        component.inject(this)
    }

    /**
     * Cicerone keeps commands issued while no navigator is set and applies them once one is set
     * again in onResume.
     */
    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBottomNav2()
        // The router is assigned before Proceed is dispatched, so the view model can navigate when
        // it reacts to that action.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
        // An empty child manager means a first start rather than a restore with child screens
        // already present; Proceed is dispatched only then, so the starting screen is not opened
        // twice.
        if (childFragmentManager.fragments.isEmpty()) {
            viewModel.dispatch(AuthFlowAction.Proceed)
        }
    }

    /**
     * Only AuthFlowEvent.Started is shown, as an error snackbar; other AuthFlowEvent subtypes are
     * ignored and all other events go to processCommonEvent.
     */
    private fun renderEvent(event: UIEvent) {
        when {
            event is AuthFlowEvent -> {
                when (event) {
                    is AuthFlowEvent.Started -> showErrorSnack(getString(R.string.auth_flow_error_started))
                }
            }
            else -> processCommonEvent(event)
        }
    }

    /**
     * Each call creates a new subcomponent from the matching factory held by the flow component,
     * passing the child's input through.
     */
    override fun provideLoginComponent(inputData: AnalyticsInput): LoginComponent =
        component.loginComponentFactory.create(inputData)

    override fun provideRegistrationComponent(inputData: RegistrationAnalyticsInput): RegistrationComponent =
        component.registrationComponentFactory.create(inputData)

    override fun provideBindAccountComponent(inputData: BindAccountInputData): BindAccountFlowComponent =
        component.bindAccountComponentFactory.create(inputData)

    override fun provideRestorePasswordComponent(inputData: RestorePasswordInputData): RestorePasswordComponent =
        component.restorePasswordComponentFactory.create(inputData)

    override fun provideRestorePasswordPhoneComponent(inputData: RestorePasswordPhoneArgs): RestorePasswordPhoneComponent =
        component.restorePasswordPhoneComponentFactory.create(inputData)

    /**
     * The model is observed but nothing in it is rendered.
     */
    private fun renderModel(model: AuthFlowPresentationModel) {
    }

    companion object {

        /**
         * Sets the arguments that the lazy component reads; a fragment created any other way has
         * none, and requireArguments then throws.
         */
        fun newInstance(inputData: AuthFlowInputData): Fragment {
            val fragment = AuthFlowFragment()
            fragment.arguments = inputData.toBundle()
            return fragment
        }
    }
}
