/*
 * Runs the login screen: widget input becomes LoginAction dispatches on LoginViewModel, and the
 * view model's model and effect streams come back through renderModel and renderEvent. Effects
 * start Google sign-in, Yandex auth or VK auth in the embedded WebView, and each provider's result
 * is dispatched back as another action. The order of calls matters: onCreate injects router and
 * viewModelFactory, which the viewModel delegate and onViewCreated need. onViewCreated then sets
 * up the Yandex launcher and the views, hands over the router and only then attaches the
 * observers.
 */
package ru.brilaro.android.feature.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.AuthSdkFactory
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.briletec.utils.ViewUtils
import com.vk.api.sdk.VK
import com.vk.dto.common.id.UserId
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import app.login.di.LoginComponent
import optional.LoadResult
import loginrouter.LoginRouterContract
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.applyInputStatus
import ru.brilaro.android.common.android.disallowSpaces
import ru.brilaro.android.common.android.showConfirmDialog as showActionDialog
import ru.brilaro.android.common.android.showConfirmDialog
import ru.brilaro.android.common.android.showFragmentSnackbar
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.contract.GoogleSignInContract
import ru.brilaro.android.databinding.FragmentLoginNewBinding
import ru.brilaro.android.feature.login.presentation.LoginAction
import ru.brilaro.android.feature.login.presentation.LoginEffect
import ru.brilaro.android.feature.login.presentation.LoginPresentationModel
import ru.brilaro.android.feature.login.presentation.LoginViewModel
import ru.brilaro.android.utils.NetworkMonitor
import vkauth.VkAuthWebViewClient
import vkauth.VkAuthUrlBuilder.buildAuthUrl

class LoginFragment : BaseFragment(R.layout.fragment_login_new), BackPressHandler {

    /**
     * Both are assigned by component.inject in onCreate, so reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: LoginRouterContract
    lateinit var viewModelFactory: LoginViewModel.LoginViewModelFactory

    /**
     * Built from the arguments bundle that newInstance writes. requireArguments throws if no
     * arguments were set, and the cast throws if the parent fragment does not implement
     * LoginComponent.ComponentProvider.
     */
    private val component: LoginComponent by lazy {
        requireArguments().fromBundle()
            .let { (parentFragment as LoginComponent.ComponentProvider).provideLoginComponent(it) }
    }
    /**
     * These three are assigned in onViewCreated, and a YandexEvent in renderEvent relies on them.
     */
    private lateinit var yandexAuthSdk: AuthSdkFactory
    private lateinit var yandexLauncher: ActivityResultLauncher<YandexAuthLoginOptions>
    private lateinit var yandexLoginOptions: YandexAuthLoginOptions

    private var lastModel: LoginPresentationModel? = null

    /**
     * Lazy, so getString runs only once the fragment is attached and the client is first needed;
     * it asks for an ID token for the web client id plus the email.
     */
    private val gso: GoogleSignInOptions by lazy { GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(getString(R.string.default_web_client_id))
        .requestEmail()
        .build() }

    /**
     * First built when a GoogleEvent arrives; requireActivity throws if the fragment is detached
     * at that moment.
     */
    private val googleSignInClient: GoogleSignInClient by lazy { GoogleSignIn.getClient(requireActivity(), gso) }
    private val viewModel: LoginViewModel by viewModels {
        // The factory lambda reads viewModelFactory, so the first access to viewModel must come
        // after injection.
        FragmentViewModelFactory(this@LoginFragment) { viewModelFactory.create(it) }.invoke()
    }

    private val binding: FragmentLoginNewBinding by viewBinding(CreateMethod.BIND)

    /**
     * Registered while the fragment is constructed. Success casts the payload to
     * GoogleSignInAccount for the view model, and any other result type is ignored.
     */
    private val googleSignInCall = registerForActivityResult(GoogleSignInContract()) { result ->
        when(result) {
            is LoadResult.Success -> viewModel.dispatch(LoginAction.GoogleAccountReady(result.data as GoogleSignInAccount))
            is LoadResult.Error -> {
                // A safe cast: if the error is not an ApiException, the value is null and the
                // error is still reported.
                val apiException = result.data as? ApiException
                // A sign-in cancelled by the user is not reported
                if (apiException == null || apiException.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    // The message is null when the error was not an ApiException.
                    this.showFragmentSnackbar(apiException?.status?.statusMessage)
                }
            }
            else -> {}
        }
    }

    /**
     * Effects not matched here, including any effect type that is not a LoginEffect, fall through
     * to processCommonEvent from the base class. A VkEvent only loads the auth page, and the
     * WebView client set up in initViews reports the outcome.
     */
    private fun renderEvent(event: ContentItem) {
        when (event) {
            is LoginEffect.GoogleEvent -> googleSignInClient.signInIntent.let(googleSignInCall::launch)
            is LoginEffect.YandexEvent -> yandexLauncher.launch(yandexLoginOptions)
            is LoginEffect.VkEvent -> binding.webView.loadUrl(buildAuthUrl())
            is LoginEffect.ShowStopSupportGoogleDialog -> showStopSupportDialog()
            is LoginEffect.ShowStopRegistrationGoogleDialog -> showStopRegistrationGoogleDialog()
            else -> processCommonEvent(event)
        }
    }

    /**
     * Only Success dispatches an action. Failure and Cancelled are dropped without any feedback.
     */
    private fun handleResult(result: com.yandex.authsdk.YandexAuthResult) {
        when (result) {
            is com.yandex.authsdk.YandexAuthResult.Success -> viewModel.dispatch(LoginAction.YandexAccountReady(result.token.value))
            is com.yandex.authsdk.YandexAuthResult.Failure -> {}
            com.yandex.authsdk.YandexAuthResult.Cancelled -> {}
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews() {
        binding.run {
            // On devices where NetworkMonitor.isHuaweiDevice is true, the Google button is removed
            // from the layout.
            socialView.binding.btnGoogle.visibility = if (NetworkMonitor.isHuaweiDevice()) View.GONE else View.VISIBLE
            loginToolbar.setNavigationOnClickListener { viewModel.dispatch(LoginAction.BackClick)}
            socialView.binding.btnGoogle.setOnClickListener { viewModel.dispatch(LoginAction.GoogleClick)}
            socialView.binding.btnVk.setOnClickListener { viewModel.dispatch(LoginAction.VkClick)}
            socialView.binding.btnYandex.setOnClickListener { viewModel.dispatch(LoginAction.YandexClick)}
            login.disallowSpaces()
            // Each text change dispatches the whole current text, so the field's value lives in
            // the view model rather than in the fragment.
            login.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = viewModel.dispatch(LoginAction.LoginInput(s.toString()))
            })
            login.setOnFocusChangeListener { _, hasFocus -> viewModel.dispatch(LoginAction.LoginFocusChanged(hasFocus)) }
            password.disallowSpaces()
            password.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = viewModel.dispatch(LoginAction.PasswordInput(s.toString()))
            })
            password.setOnFocusChangeListener { _, hasFocus -> viewModel.dispatch(LoginAction.PasswordFocusChanged(hasFocus)) }
            forgotPassword.setOnClickListener { viewModel.dispatch(LoginAction.ForgotPasswordClick)}
            // The keyboard is hidden before the login action is dispatched.
            loginBtn.setOnClickListener { ViewUtils.hideKeyboard(activity); viewModel.dispatch(LoginAction.LoginClick)}
            registrationBtn.setOnClickListener { viewModel.dispatch(LoginAction.RegistrationClick)}

            // The first callback passes URLs on as WebViewReady. The second stores the VK token
            // and user id in the VK SDK with the current time before dispatching VkAccountReady.
            // The third callback does nothing.
            webView.webViewClient = VkAuthWebViewClient(
                { url ->  viewModel.dispatch(LoginAction.WebViewReady(url)) },
                { token, userId -> VK.saveAccessToken(UserId(userId), token, null, -1, System.currentTimeMillis())
                    viewModel.dispatch(LoginAction.VkAccountReady(token)) },
                {})
            webView.apply {
                isVerticalScrollBarEnabled = false
                // The view starts INVISIBLE, and after the first render renderModel switches it to
                // VISIBLE or GONE according to isWebViewVisible.
                visibility = View.INVISIBLE
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            // The auth page needs JavaScript; the matching lint warning is silenced by the
            // annotation on initViews.
            webView.settings.javaScriptEnabled = true
        }
    }


    private fun renderModel(model: LoginPresentationModel) {
        lastModel = model

        // The progress bar and notClickableView switch together, so the overlay blocks taps for as
        // long as loading lasts.
        binding.progress.visibility = if (model.isLoading) View.VISIBLE else View.GONE
        binding.notClickableView.visibility = if (model.isLoading) View.VISIBLE else View.GONE

        // The error value from the model is applied to each input container on every render, so an
        // error is shown or cleared with each new model.
        binding.loginContainer.applyInputStatus(model.loginError)
        binding.passwordContainer.applyInputStatus(model.passwordError)

        binding.webView.visibility = if (model.isWebViewVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shares its title with the stop-support dialog and passes no callbacks, so closing it
     * dispatches nothing.
     */
    private fun showStopRegistrationGoogleDialog() {
        this@LoginFragment.showConfirmDialog(
            getString(R.string.stop_support_google_title),
            getString(R.string.stop_registration_google_description),
            "",
            getString(R.string.ok_dialog)
        )
    }
    /**
     * Calls the same showConfirmDialog through the showActionDialog alias, this time with
     * callbacks. The first dispatches LoginWithGoogleClick and the second does nothing. The
     * description string is parsed as HTML in legacy mode.
     */
    private fun showStopSupportDialog() {
        this@LoginFragment.showActionDialog(
            getString(R.string.stop_support_google_title),
            HtmlCompat.fromHtml(getString(R.string.stop_support_google_description), HtmlCompat.FROM_HTML_MODE_LEGACY),
            getString(R.string.i_read),
            getString(R.string.ok_dialog),
            { viewModel.dispatch(LoginAction.LoginWithGoogleClick) },
            {},
        )
    }
    /**
     * Always consumes the back press and forwards it as BackClick, the same action the toolbar's
     * navigation button sends.
     */
    override fun onBackPress() = true.also { viewModel.dispatch(LoginAction.BackClick) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes after super.onCreate and before onViewCreated reads router or touches
        // viewModel.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new SDK instance, launcher and set of options are created each time the view is
        // created.
        yandexAuthSdk = AuthSdkFactory.create(YandexAuthOptions(requireContext()))
        yandexLauncher = registerForActivityResult(yandexAuthSdk.createContract()) { handleResult(it) }
        yandexLoginOptions = YandexAuthLoginOptions()
        initViews()

        // The router is set before the observers attach, so events delivered when observing starts
        // already find it in place.
        viewModel.router = router
        // Both observers are bound to viewLifecycleOwner, so they stop once the view is destroyed
        // and never touch a binding that no longer exists.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    companion object {
        /**
         * The bundle made from inputData is what the lazy component later reads back through
         * fromBundle.
         */
        fun newInstance(inputData: AnalyticsInput): Fragment {
            val fragment: Fragment = LoginFragment()
            fragment.arguments = inputData.toBundle()
            return fragment
        }
    }
}
