/*
 * Runs the registration screen. It turns the login, password and email fields, the social sign-in
 * buttons, the agreement links and the nickname chips into `RegistrationAction`s sent to the view
 * model. It draws each state model and handles one-off effects, either on its own or through the
 * base fragment. `onCreate` must inject the dependencies before anything reads the view model.
 * `onViewCreated` then sets up Yandex sign-in, wires the views, hands the router to the view model
 * and only after that starts observing. The last rendered model is kept so the create-account
 * button can decide what to do without asking the view model.
 */
package ru.brilaro.android.feature.registration

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.briletec.utils.ViewUtils
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.vk.api.sdk.VK
import com.vk.dto.common.id.UserId
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import di.RegistrationComponent
import javax.inject.Inject
import flow.authrouter.AuthRouter as RegistrationRouter
import app.auth.AuthSdkFactory as AuthSdk
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.TypefaceSpanEx
import ru.brilaro.android.common.android.showConfirmDialog
import ru.brilaro.android.common.android.showFragmentSnackbar
import ru.brilaro.android.common.android.applyInputStatus
import ru.brilaro.android.common.android.disallowSpaces
import ru.brilaro.android.common.android.viewModel as fragmentViewModel
import ru.brilaro.android.common.android.limitToSingleDot
import ru.brilaro.android.common.android.getColorFromAttr as resolveColor
import ru.brilaro.android.common.android.showDefaultTooltip as showBalloon
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.view.comment.view.available_logins.AvailableLoginDelegate
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.databinding.FragmentRegistrationBinding
import ru.brilaro.android.feature.registration.presentation.RegistrationAction
import ru.brilaro.android.feature.registration.presentation.RegistrationEffect
import ru.brilaro.android.feature.registration.presentation.RegistrationPresentationModel
import ru.brilaro.android.feature.registration.presentation.RegistrationViewModel
import ru.brilaro.android.utils.NetworkMonitor
import vkauth.VkAuthUrlBuilder
import vkauth.VkAuthWebViewClient

class RegistrationFragment : BaseFragment(R.layout.fragment_registration), BackPressHandler {

    private val binding: FragmentRegistrationBinding by viewBinding(CreateMethod.BIND)

    /**
     * Built lazily on first use in `onCreate`. It needs the arguments written by `newInstance`,
     * and the parent fragment must implement `ComponentProvider`. If the arguments are missing,
     * `requireArguments` throws; if the parent is wrong, the cast throws.
     */
    private val component: RegistrationComponent by lazy {
        requireArguments().analyticsInputFromBundle().let { analyticsInput ->
            (parentFragment as RegistrationComponent.ComponentProvider)
                .provideRegistrationComponent(analyticsInput)
        }
    }

    @Inject
    lateinit var router: RegistrationRouter

    @Inject
    lateinit var viewModelFactory: RegistrationViewModel.RegistrationViewModelFactory

    /**
     * The factory lambda reads `viewModelFactory`, which is filled only by `component.inject`. So
     * the view model must not be touched before `onCreate` has run.
     */
    private val viewModel: RegistrationViewModel by fragmentViewModel { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    /**
     * Holds the login tooltip only while it is on screen. The dismiss listener sets it back to
     * null, and `onBackPress` checks it to decide whether back closes the tooltip or goes to the
     * view model.
     */
    private var loginHindBalloon: Balloon? = null
    /**
     * Set at the start of every `renderModel`. Before the first render it is null, so the
     * create-account check compares null and falls through to dispatching.
     */
    private var lastModel: RegistrationPresentationModel? = null

    /**
     * These three are set in `onViewCreated` before the event observer is attached, so a
     * `YandexEvent` always finds the launcher ready.
     */
    private lateinit var yandexAuthSdk: AuthSdk
    private lateinit var yandexLauncher: ActivityResultLauncher<YandexAuthLoginOptions>
    private lateinit var yandexLoginOptions: YandexAuthLoginOptions

    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews(): Unit = with(binding) {
        socialView.binding.btnGoogle.isVisible = !NetworkMonitor.isHuaweiDevice()

        registrationToolbar.setNavigationOnClickListener {
            viewModel.dispatch(RegistrationAction.CloseClick)
        }

        socialView.binding.btnGoogle.setOnClickListener {
            viewModel.dispatch(RegistrationAction.GoogleClick)
        }
        socialView.binding.btnVk.setOnClickListener {
            viewModel.dispatch(RegistrationAction.VkClick)
        }
        socialView.binding.btnYandex.setOnClickListener {
            viewModel.dispatch(RegistrationAction.YandexClick)
        }
        // This runs after the device check above, so the Google button ends up hidden on every
        // device.
        socialView.binding.btnGoogle.isGone = true

        loginContainer.setEndIconOnClickListener { view ->
            val balloonText = getString(R.string.login_hint_balloon)
            // Shows the hint above the end icon and keeps the instance so back press can close it.
            loginHindBalloon = view.showBalloon(
                balloonText,
                BalloonAlign.TOP,
                0,
                resources.getDimension(R.dimen.text_M).toInt(),
            )
            loginHindBalloon?.setOnBalloonDismissListener {
                loginHindBalloon = null
            }
        }

        login.disallowSpaces()
        login.limitToSingleDot()
        login.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Login is reported after the edit, while password and email report in
            // `onTextChanged`. Text set from code also passes through here, such as the prefill
            // from the email field or a pasted nickname, so it too reaches the view model as
            // `LoginInput`.
            override fun afterTextChanged(s: Editable?) {
                viewModel.dispatch(RegistrationAction.LoginInput(s.toString()))
            }
        })
        login.setOnFocusChangeListener { _, hasFocus ->
            viewModel.dispatch(RegistrationAction.LoginFocusChanged(hasFocus))
        }

        password.disallowSpaces()
        password.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                viewModel.dispatch(RegistrationAction.PasswordInput(s.toString()))
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        password.setOnFocusChangeListener { _, hasFocus ->
            viewModel.dispatch(RegistrationAction.PasswordFocusChanged(hasFocus))
        }

        email.disallowSpaces()
        email.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(RegistrationAction.EmailInput(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        email.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The right-hand `email` still means the input view, because the new local name is
                // not in scope until after its own initializer. From here on, `email` is the text.
                val email = email.text.toString()
                val username = login.text.toString()
                if (username.isEmpty() == true && email.isNotEmpty() == true) {
                    val substring = if (email.contains("@")) {
                        """^[^@]*""".toRegex().find(email)?.value ?: ""
                    } else {
                        email
                    }
                    login.setText(substring)
                }
            }
            viewModel.dispatch(RegistrationAction.EmailFocusChanged(hasFocus))
        }

        createAccountBtn.setOnClickListener {
            ViewUtils.hideKeyboard(activity)

            // A login error equal to `emptyResponseError` in the last rendered model shows a
            // snackbar instead of asking the view model to register. The keyboard is hidden in
            // both cases.
            if (lastModel?.loginError == InputStatus.Error.emptyResponseError) {
                this@RegistrationFragment.showFragmentSnackbar(getString(R.string.snackbar_general_registr_fail_subtitle))
            } else {
                viewModel.dispatch(RegistrationAction.CreateAccountClick)
            }
        }
        loginBtn.setOnClickListener {
            viewModel.dispatch(RegistrationAction.LoginClick)
        }

        // The getter builds a new spannable on every read. `LinkMovementMethod` is what makes the
        // `ClickableSpan` taps inside it reach `onClick`.
        agreementText.text = this@RegistrationFragment.agreementText
        agreementText.movementMethod = LinkMovementMethod.getInstance()

        // The button's enabled state follows the checkbox only once the checkbox changes; nothing
        // here sets it at start.
        agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            createAccountBtn.isEnabled = isChecked
        }
        // Web view
        val vkWebViewClient = VkAuthWebViewClient(
            onPageLoaded = {
                viewModel.dispatch(RegistrationAction.WebViewReady(it))
            },
            onAuthReady = { token, userId ->
                VK.saveAccessToken(
                    UserId(userId),
                    token,
                    null,
                    -1,
                    System.currentTimeMillis()
                )
                viewModel.dispatch(RegistrationAction.VkAccountReady(token))
            },
            onError = {}
        )
        // The page stays invisible while still laid out until a model arrives. `renderModel` then
        // switches it between visible and gone from `isWebViewVisible`. Page-load and auth
        // callbacks come back through the client set here.
        webView.apply {
            webViewClient = vkWebViewClient
            isVerticalScrollBarEnabled = false
            isInvisible = true
            overScrollMode = View.OVER_SCROLL_NEVER
            settings.javaScriptEnabled = true
        }

        // Available logins
        val delegatesManager = ArrayList<UniversalViewHolderFactory>().apply {
            // Tapping a suggested nickname chip sends that nickname to the view model.
            add(AvailableLoginDelegate { nickname ->
                viewModel.dispatch(RegistrationAction.NicknameClick(nickname))
            })
        }

        availableLoginsContainer.availableLoginList.apply {
            // Chips flow left to right and wrap onto new rows, aligned to the start and top.
            layoutManager = FlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.FLEX_START
            }
            itemAnimator = DefaultItemAnimator()
            // `renderModel` casts this adapter back to `UniversalListAdapter`, so a different
            // adapter type here would break rendering.
            adapter = UniversalListAdapter(delegatesManager)

            addItemDecoration(
                FlexboxItemDecoration(context).apply {
                    setDrawable(resources.getDrawable(R.drawable.chips_divider))
                    // Combining both flags draws the divider between chips in a row and between
                    // rows.
                    setOrientation(FlexboxItemDecoration.HORIZONTAL or FlexboxItemDecoration.VERTICAL)
                }
            )
        }
    }

    /**
     * The text is made of four styled pieces: common text, rules link, joining word and terms
     * link. Plain spaces outside any span separate them. Each link dispatches its own action and
     * drops the underline, keeping the rest of the default link drawing from `super`.
     */
    private val agreementText: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()

            val textColor = requireContext().resolveColor(R.attr.AppColor_Settings_Text)
            val linkColor = requireContext().resolveColor(R.attr.AppColor_Brand)

            TypefaceSpanEx.Builder(requireContext())
                .setFontResource(R.font.pt_sans)
                .setTextSize(13f)
                .setColor(textColor)
                .appendSpan(builder, getString(R.string.registration_agreement_common_text))

            builder.append(" ")

            TypefaceSpanEx.Builder(requireContext())
                .setFontResource(R.font.pt_sans)
                .setTextSize(13f)
                .setColor(linkColor)
                .appendSpan(
                    builder,
                    getString(R.string.registration_agreement_rules),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            viewModel.dispatch(RegistrationAction.RulesClick)
                        }
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }
                )
            builder.append(" ")

            TypefaceSpanEx.Builder(requireContext())
                .setFontResource(R.font.pt_sans)
                .setTextSize(13f)
                .setColor(textColor)
                .appendSpan(builder, getString(R.string.registration_agreement_and))

            builder.append(" ")

            TypefaceSpanEx.Builder(requireContext())
                .setFontResource(R.font.pt_sans)
                .setTextSize(13f)
                .setColor(linkColor)
                .appendSpan(
                    builder,
                    getString(R.string.registration_agreement_terms),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            viewModel.dispatch(RegistrationAction.TermsClick)
                        }
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }
                )

            return builder
        }

    /**
     * Handles one-off effects. VK loads the auth page into the web view, and the model's
     * visibility flag decides whether it is shown. Yandex starts the sign-in contract, whose
     * result arrives in `handleResult`. Any effect not listed goes to `processCommonEvent` from
     * the base fragment.
     */
    private fun renderEvent(event: ContentItem) {
        when (event) {
            is RegistrationEffect.VkEvent -> {
                binding.webView.loadUrl(VkAuthUrlBuilder.buildAuthUrl())
            }

            is RegistrationEffect.YandexEvent -> {
                yandexLauncher.launch(yandexLoginOptions)
            }

            is RegistrationEffect.PasteNickname -> {
                with(binding.login) {
                    // This `setText` triggers the login watcher, so the pasted nickname is also
                    // dispatched as `LoginInput`.
                    setText(event.nickname)
                    // Puts the cursor after the last character; null text gives position 0.
                    setSelection(text?.length ?: 0)
                }
            }

            is RegistrationEffect.ShowStopSupportGoogleDialog -> {
                showStopSupportDialog()
            }

            else -> processCommonEvent(event)
        }
    }

    /**
     * Draws the full state on each emission. While loading, `notClickableView` is shown together
     * with the progress indicator. The nickname suggestions are visible only when
     * `loginAvailableError` is true.
     */
    private fun renderModel(model: RegistrationPresentationModel) = with(binding) {
        lastModel = model
        progress.isVisible = model.isLoading
        notClickableView.isVisible = model.isLoading
        loginContainer.applyInputStatus(model.loginError)
        passwordContainer.applyInputStatus(model.passwordError)
        emailContainer.applyInputStatus(model.emailError)
        availableLoginsContainer.root.isVisible = model.loginAvailableError
        (availableLoginsContainer.availableLoginList.adapter as UniversalListAdapter)
            .submitList(model.availableNicknames)
        webView.isVisible = model.isWebViewVisible
        with(passwordRequirementsView) {
            // Each password rule shows its success mark when met. The error mark shows only when
            // the rule is unmet and `isProcessRequirementsError` is false. For example, with
            // symbol unmet and that flag true, both symbol marks are hidden.
            symbolRequirementError.isVisible =
                !model.isPasswordSymbolSuccess && !model.isProcessRequirementsError
            symbolRequirementSuccess.isVisible =
                model.isPasswordSymbolSuccess
            numberRequirementError.isVisible =
                !model.isPasswordNumberSuccess && !model.isProcessRequirementsError
            numberRequirementSuccess.isVisible =
                model.isPasswordNumberSuccess
            letterRequirementError.isVisible =
                !model.isPasswordLetterSuccess && !model.isProcessRequirementsError
            letterRequirementSuccess.isVisible =
                model.isPasswordLetterSuccess
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills `router` and `viewModelFactory`. It must come before the view model is first read,
        // which happens in `onViewCreated`.
        component.inject(this)
    }

    private fun showStopSupportDialog() {
        // Only the confirm label carries text, and both callbacks do nothing, so the dialog just
        // closes.
        this.showConfirmDialog(
            getString(R.string.google_plus_stop_support_week_message),
            getString(R.string.google_plus_stop_support_week_message_description),
            getString(R.string.yes),
            "",
            {},
            {}
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        yandexAuthSdk = AuthSdk.create(YandexAuthOptions(requireContext()))
        // Registered on every view creation, while the fragment has not yet reached STARTED;
        // Fragment throws if registration happens after that point.
        yandexLauncher = registerForActivityResult(
            yandexAuthSdk.createContract(),
            ::handleResult
        )
        yandexLoginOptions = YandexAuthLoginOptions()

        initViews()
        // The router is set before observers are attached, so events handled by the view model can
        // already navigate.
        viewModel.router = router
        // Tied to the view lifecycle, so observers are removed when the view is destroyed and
        // added again with a new view.
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun handleResult(result: YandexAuthResult) {
        // Only a successful result reaches the view model, with the raw token string. Failure and
        // cancellation are ignored.
        when (result) {
            is YandexAuthResult.Success -> viewModel.dispatch(RegistrationAction.YandexAccountReady(result.token.value))
            is YandexAuthResult.Failure -> {}
            YandexAuthResult.Cancelled -> {}
        }
    }

    /**
     * Always returns true, so back is consumed here. When the tooltip is shown, the first press
     * only dismisses it, and its listener clears the field. The next press sends `BackClick`.
     */
    override fun onBackPress(): Boolean {
        if (loginHindBalloon?.isShowing == true) {
            loginHindBalloon?.dismiss()
        } else {
            viewModel.dispatch(RegistrationAction.BackClick)
        }
        return true
    }

    companion object {

        /**
         * Stores the analytics input in the arguments, which the lazy `component` later reads back
         * to build the dependency graph.
         */
        fun newInstance(inputData: RegistrationAnalyticsInput): Fragment {
            return RegistrationFragment().apply {
                arguments = inputData.analyticsInputToBundle()
            }
        }
    }
}
