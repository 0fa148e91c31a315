/*
 * Drives the account security settings screen as a thin view over SecuritySettingsViewModel. Every
 * click and keystroke becomes a SecuritySettingsAction. Each observed SecuritySettingsModel
 * redraws the whole screen. One-shot SecuritySettingsEvent values open dialogs, show snackbars,
 * restart the app or launch the VK, Google or Yandex sign-in flows, whose results go back to the
 * view model as actions. A few fields carry state between these paths: lastModel picks what the
 * delete button shows, deletingInProgress blocks repeated delete requests, and deleteAccountDialog
 * receives error snackbars. The Dagger component must inject in onCreate before the view model is
 * first read, because its factory uses the injected viewModelFactory.
 */
package ru.brilaro.android.feature.settings_security

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import com.briletec.utils.KeyboardUtils
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.vk.api.sdk.VK
import com.vk.dto.common.id.UserId
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import confirmation.ConfirmType as ConfirmTypeHolder
import app.di.settingssecurity.SecuritySettingsComponent
import app.presentation.contracts.FlowRouter as Router
import optional.LoadResult
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.showBottomSheetSnackbar
import ru.brilaro.android.common.android.showConfirmDialog
import ru.brilaro.android.common.android.showFragmentSnackbar
import ru.brilaro.android.common.android.showFragmentSnackbarResAlt
import ru.brilaro.android.common.android.showLongSnackbar
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.android.getStringRes
import ru.brilaro.android.common.android.getColorFromAttr as resolveColor
import ru.brilaro.android.common.android.setVisible
import ru.brilaro.android.common.android.showDefaultTooltip
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.contract.GoogleSignInContract
import ru.brilaro.android.common.utils.RelativeTimeFormatter
import ru.brilaro.android.common.utils.removeLinkUnderlines
import ru.brilaro.android.common.utils.syncSwipeRefreshWithPager
import ru.brilaro.android.controls.TextInputEditTextEx
import ru.brilaro.android.data.settings.model.EmptyPasswordType
import ru.brilaro.android.data.settings.model.InsecureLevel
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.databinding.DialogDeleteAccountBinding
import ru.brilaro.android.databinding.DialogDeleteAccountInfoBinding
import ru.brilaro.android.databinding.FragmentSecuritySettingsBinding
import ru.brilaro.android.feature.flow_settings.SettingsFlowView
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsAction
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsEvent
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsModel as SecuritySettingsPresentationModel
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsViewModel
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.utils.NetworkMonitor
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.setButtonEnabled
import ru.brilaro.android.utils.tintImage
import vkauth.VkAuthUrlBuilder
import vkauth.VkAuthWebViewClient
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.auth.AuthSdkFactory

/**
 * Implements BackPressHandler so that the host can offer the back press here first. onBackPress
 * closes the delete tooltip or the VK WebView before letting navigation happen.
 */
class SecuritySettingsFragment :
    BaseFragment(R.layout.fragment_security_settings),
    BackPressHandler {
    companion object {
        /**
         * Takes no arguments. Until setParent is called, parent stays null and the pager sync and
         * initial-loader calls made through it are skipped.
         */
        fun create(): Fragment = SecuritySettingsFragment()
    }

    /**
     * Set in every onViewCreated. Any read before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var yandexAuthSdk: AuthSdkFactory
    /**
     * Registered in onViewCreated, which runs before the fragment reaches STARTED;
     * registerForActivityResult requires registration before that state. Launched only from
     * renderEvent on a YandexEvent.
     */
    private lateinit var yandexLauncher: ActivityResultLauncher<YandexAuthLoginOptions>
    /**
     * One default options object built per view and reused for every Yandex launch.
     */
    private lateinit var yandexLoginOptions: YandexAuthLoginOptions

    /**
     * Held weakly so this fragment does not keep the settings flow view alive. It is null until
     * setParent is called.
     */
    private var parentRef: WeakReference<SettingsFlowView>? = null
    /**
     * Yields null both before setParent and after the referent has been collected. Every caller
     * uses a safe call, so a missing parent only skips work and never throws.
     */
    private val parent: SettingsFlowView?
        get() = parentRef?.get()

    /**
     * Filled by component.inject in onCreate. onViewCreated later hands it to the view model on
     * each new view.
     */
    @Inject
    lateinit var router: Router

    /**
     * Read lazily inside the viewModel factory lambda, so injection in onCreate must come before
     * the first viewModel access.
     */
    @Inject
    lateinit var viewModelFactory: SecuritySettingsViewModel.ViewModelFactory

    /**
     * Binds to the view already inflated from the layout passed to BaseFragment, rather than
     * inflating one. It is only usable between onViewCreated and view destruction.
     */
    private val binding: FragmentSecuritySettingsBinding by viewBinding(CreateMethod.BIND)
    /**
     * Non-null only while the "cannot delete" tooltip is on screen. The dismiss listener set in
     * showAccountDeleteForbiddenTooltip resets it, and onBackPress and onStop use it to close the
     * tooltip.
     */
    private var accountDeleteForbiddenBalloon: Balloon? = null
    /**
     * The most recent delete-confirmation dialog. It is replaced on each ShowDeleteAccountDialog
     * and never reset here, so CantResendCode and DeletingError snackbars and the AccountDeleted
     * hide all target the last dialog created.
     */
    private var deleteAccountDialog: BottomSheetDialog? = null
    /**
     * Written only by DeletingInProgress events. While true, the code and password delete buttons
     * skip dispatching, so repeated taps send at most one request until the view model reports
     * completion.
     */
    private var deletingInProgress = false // Флаг удаления аккаунта
    /**
     * Remembered for the delete button's click handler. While it is null (no model rendered yet),
     * a click only dispatches DeleteAccountClick and shows neither the dialog nor the tooltip.
     */
    private var lastModel: SecuritySettingsPresentationModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First touch of the lazy component, which casts parentFragment to
        // SecuritySettingsComponent.ComponentProvider. It throws if this fragment is hosted
        // anywhere else.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new SDK wrapper is built for each view from the current context, and its contract is
        // registered just below.
        yandexAuthSdk =
            AuthSdkFactory.create(
                YandexAuthOptions(
                    context = requireContext()
                )
            )

        // Both success and failure results go through handleResult. Only a success reaches the
        // view model.
        yandexLauncher =
            registerForActivityResult(yandexAuthSdk.createContract()) { result ->
                handleResult(result)
            }

        yandexLoginOptions = YandexAuthLoginOptions()

        // Listeners and the WebView client are wired before the observers below are attached, so
        // they are in place when the observed model and events are delivered.
        initViews()

        // The first viewModel access creates or retrieves the view model through the factory chain
        // in the viewModel property. The router is assigned again on each new view.
        viewModel.router = router
        // Observing with viewLifecycleOwner removes both observers when the view is destroyed, so
        // they never touch a stale binding. A recreated view subscribes again with its new
        // binding.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    /**
     * Returns true when the press was consumed. An open tooltip is closed first, then a visible
     * WebView is hidden, and false lets the host handle back as usual.
     */
    override fun onBackPress(): Boolean {
        accountDeleteForbiddenBalloon?.let { tooltip ->
            if (tooltip.isShowing) {
                accountDeleteForbiddenBalloon?.dismiss()
                return true
            }
        }

        // Only VISIBLE counts here. The WebView starts INVISIBLE in initVkWebView, so back is not
        // consumed before the model has shown it.
        if (binding.webView.visibility == View.VISIBLE) {
            binding.webView.visibility = View.GONE
            // Tells the view model that the WebView is hidden, so the next rendered model keeps it
            // GONE instead of showing it again from isWebViewVisible.
            viewModel.dispatch(SecuritySettingsAction.WebViewVisibility(visible = false))
            return true
        }

        return false
    }

    fun setParent(parent: SettingsFlowView) {
        // Called by the flow view. Nothing is cleared here, so a later call simply replaces the
        // reference.
        parentRef = WeakReference(parent)
    }

    override fun onStop() {
        super.onStop()
        // Closes the tooltip when the fragment stops being visible. The balloon's dismiss listener
        // then sets the field back to null.
        accountDeleteForbiddenBalloon?.let { tooltip ->
            if (tooltip.isShowing) {
                accountDeleteForbiddenBalloon?.dismiss()
            }
        }
    }

    /**
     * Runs once per view from onViewCreated and only wires listeners. Visibility and text come
     * from renderModel.
     */
    private fun initViews() {
        val currentBinding = binding
        // Hands the swipe-refresh layout to the parent pager's helper. This is skipped when there
        // is no parent or the parent has no pager.
        parent?.viewPager?.syncSwipeRefreshWithPager(currentBinding.securitySettingsSwipeToRefresh)
        initChangePasswordViews()
        initChangePhoneViews()
        initChangeEmailViews()
        initChangeNameViews()
        initSocialNetworksViews()
        initVkWebView()

        // Only dispatches. The confirmation dialog appears when a ShowSignOutDialog event arrives,
        // and its positive button dispatches SignOutConfirm.
        currentBinding.securitySettingsSignOutButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.SignOutClick)
        }

        // The click is always reported to the view model. The fragment then decides locally from
        // the last model which UI to show, and `it` (the button) anchors the tooltip.
        currentBinding.securitySettingsDeleteAccountButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.DeleteAccountClick)

            lastModel?.let { model ->
                if (model.canUserDeleteProfile) {
                    showAccountDeleteInfoDialog()
                } else {
                    /** Просто показываем уведомление по нажатию **/
                    showAccountDeleteForbiddenTooltip(it)
                }
            }
        }

        currentBinding.securitySettingsRestoreContainer.restoreAccountButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.RestoreAccount)
        }

        // isRefreshing is not reset here. renderModel sets it from model.loading on every new
        // model.
        currentBinding.securitySettingsSwipeToRefresh.setOnRefreshListener {
            viewModel.dispatch(SecuritySettingsAction.Refresh)
        }

        /** Информация о проверке электронной почты, пароля и номера телефона **/
        currentBinding.ivAlertEmptyEmail.setOnClickListener {
            val text = getString(R.string.empty_email_subtitle)
            // The same tooltip setup is repeated for the phone and password alert icons below,
            // each with its own text.
            it.showDefaultTooltip(text, BalloonAlign.TOP, arrowPosition = 0.03f)
        }

        currentBinding.ivAlertEmptyPhone.setOnClickListener {
            val text = getString(R.string.empty_phone_subtitle)
            it.showDefaultTooltip(text, BalloonAlign.TOP, arrowPosition = 0.03f)
        }

        currentBinding.ivAlertEmptyPassword.setOnClickListener {
            val text = getString(R.string.empty_password_subtitle)
            it.showDefaultTooltip(text, BalloonAlign.TOP, arrowPosition = 0.03f)
        }
    }

    /**
     * Only expand and collapse are dispatched. Whether the block is expanded is decided entirely
     * by passwordContainerExpanded in renderPasswordBlockModel.
     */
    private fun initChangePasswordViews() {
        val currentBinding = binding

        currentBinding.securitySettingsChangePasswordExpandButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.ExpandPasswordContainerClick)
        }

        currentBinding.changePasswordContainer.changePasswordCancelButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.CollapsePasswordContainerClick)
        }

        currentBinding.changePasswordContainer.currentPasswordEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

                // Sends the whole current text on every change. This includes changes made by
                // clearInputFields after a successful change, so the view model then receives
                // empty strings.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(SecuritySettingsAction.PasswordInput(s.toString()))
                }
            }
        )

        currentBinding.changePasswordContainer.newPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

            // The same pattern applies here: the full text of the new-password field on each
            // change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(SecuritySettingsAction.NewPasswordInput(s.toString()))
            }
        })

        currentBinding.changePasswordContainer.repeatPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

            // The repeat field is sent separately. The mismatch error shown comes from
            // model.repeatPasswordError.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(SecuritySettingsAction.RepeatPasswordInput(s.toString()))
            }
        })

        currentBinding.changePasswordContainer.passwordButton.setOnClickListener {
            // Sends no field values. The view model uses the texts it collected from the watchers
            // above.
            viewModel.dispatch(SecuritySettingsAction.ChangePasswordClick)
        }
    }

    /**
     * Phone change works in two steps. phoneButton submits the number and password, and
     * confirmPhoneCodeButton submits the code. The code input and its button are shown only while
     * phoneCodeInputVisible is true.
     */
    private fun initChangePhoneViews() {
        val currentBinding = binding

        currentBinding.securitySettingsChangePhoneExpandButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.ExpandPhoneContainerClick)
        }

        currentBinding.changePhoneContainer.changePhoneCancelButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.CollapsePhoneContainerClick)
        }

        currentBinding.changePhoneContainer.confirmPhonePasswordEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

                // Keeps the view model's copy of the confirmation password in step with the field,
                // one dispatch per change.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(
                        SecuritySettingsAction.ChangePhonePasswordInput(
                            s.toString()
                        )
                    )
                }
            }
        )

        /** Вход нового номера телефона **/
        currentBinding.changePhoneContainer.newPhonedEditText.addTextChangedListener(
            NewPhoneWatcher(
                binding = currentBinding,
                fragment = this
            )
        )

        /** Вход кода подтверждения смены номера телефона **/
        currentBinding.changePhoneContainer.confirmPhoneCodeEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

                // Each change in the code field is forwarded. The code is submitted separately by
                // PhoneCodeConfirm.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(SecuritySettingsAction.PhoneCodeInput(s.toString()))
                }
            }
        )

        currentBinding.changePhoneContainer.phoneButton.setOnClickListener {
            // Starts the change with the values already collected. The view model's reply comes
            // back through the model (errors, code input) or a PhoneChanged event.
            viewModel.dispatch(SecuritySettingsAction.ChangePhoneClick)
        }

        currentBinding.changePhoneContainer.confirmPhoneCodeButton.setOnClickListener {
            // This button is visible only while model.phoneCodeInputVisible is true, so the code
            // can only be confirmed after that state is reached.
            viewModel.dispatch(SecuritySettingsAction.PhoneCodeConfirm)
        }
    }

    /**
     * Email change needs the current password, sent through EmailPasswordInput. An account without
     * a password may get the ShowEmptyPasswordSnackBar EMAIL message instead.
     */
    private fun initChangeEmailViews() {
        val currentBinding = binding

        currentBinding.securitySettingsChangeEmailExpandButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.ExpandEmailContainerClick)
        }

        currentBinding.changeEmailContainer.changeEmailCancelButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.CollapseEmailContainerClick)
        }

        currentBinding.changeEmailContainer.confirmEmailPasswordEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

                // The password field of the email block feeds EmailPasswordInput on every change,
                // including programmatic clears.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(
                        SecuritySettingsAction.EmailPasswordInput(s.toString())
                    )
                }
            }
        )

        currentBinding.changeEmailContainer.newEmailEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Invalid addresses are flagged through model.emailError, not by checks in
                    // this fragment.
                    viewModel.dispatch(SecuritySettingsAction.EmailInput(s.toString()))
                }
            }
        )

        currentBinding.changeEmailContainer.emailButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.ChangeEmailClick)
        }
    }

    /**
     * The name block mirrors the email block: the new value plus the current password. A
     * NameChanged event closes it on success.
     */
    private fun initChangeNameViews() {
        val currentBinding = binding

        currentBinding.securitySettingsChangeNameExpandButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.ExpandNameContainerClick)
        }

        currentBinding.changeNameContainer.changeNameCancelButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.CollapseNameContainerClick)
        }

        currentBinding.changeNameContainer.confirmNamePasswordEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

                // Forwards each change of the name block's password field.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(
                        SecuritySettingsAction.NamePasswordInput(s.toString())
                    )
                }
            }
        )

        currentBinding.changeNameContainer.newNameEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Forwards each change of the new-name field. Errors come back as
                    // nameServerError and namePasswordError.
                    viewModel.dispatch(SecuritySettingsAction.NameInput(s.toString()))
                }
            }
        )

        currentBinding.changeNameContainer.changeNameButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.ChangeNameClick)
        }
    }

    /*region SOCIAL NETWORKS */
    private val gso by lazy {
        // Built lazily so getString runs only after the fragment is attached. It asks Google
        // Sign-In for an ID token issued for default_web_client_id and for the email scope.
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
    }

    private val googleSignInClient by lazy {
        // Created on first use, when a GoogleEvent arrives, with the activity current at that
        // moment.
        GoogleSignIn.getClient(requireActivity(), gso)
    }

    /**
     * Registered as a property initializer during construction, which meets the rule that
     * activity-result launchers be registered before the fragment is started.
     */
    private val googleSignInCall = registerForActivityResult(GoogleSignInContract()) { result ->
        when (result) {
            is LoadResult.Success -> {
                // The success payload is cast to GoogleSignInAccount and passed to the view model
                // as GoogleAccountReady.
                val acc = result.data
                viewModel.dispatch(
                    action = SecuritySettingsAction.GoogleAccountReady(account = acc as GoogleSignInAccount)
                )
            }

            is LoadResult.Error -> {
                // A non-ApiException payload gives null here. Its null status code differs from
                // SIGN_IN_CANCELLED, so a snackbar is still shown, with a null message.
                val apiException = result.data as? ApiException
                // A user who backs out of the Google picker gets no snackbar. Every other error
                // shows the status message.
                if (apiException?.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    this.showFragmentSnackbar(
                        apiException?.status?.statusMessage
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Each button only dispatches. renderEvent starts the actual VK, Google or Yandex flow when
     * the view model answers with the matching event, and the view model decides between connect
     * and disconnect.
     */
    private fun initSocialNetworksViews() {
        val currentBinding = binding

        currentBinding.securitySettingsVKConnectButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.VkontakteClick)
        }

        currentBinding.securitySettingsGoogleConnectButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.GoogleClick)
        }

        currentBinding.securitySettingsYandexConnectButton.setOnClickListener {
            viewModel.dispatch(action = SecuritySettingsAction.YandexClick)
        }
    }
    /*endregion*/

    private fun initVkWebView() {
        // The VK login runs inside the screen's own WebView. The page's URL, the resulting token
        // and the VK user id come back through these callbacks.
        val currentBinding = binding
        // onPageLoaded reports each loaded URL and scrolls the page back to the top. onAuthReady
        // stores the token in the VK SDK with the current time and then sends the token to the
        // view model. onError does nothing.
        val webViewClient =
            VkAuthWebViewClient(
                onPageLoaded = {
                    viewModel.dispatch(
                        SecuritySettingsAction.WebViewReady(url = it)
                    )
                    currentBinding.scrollContainer.fullScroll(View.FOCUS_UP)
                },
                onAuthReady = { token, userId ->
                    VK.saveAccessToken(UserId(userId), token, null, -1, System.currentTimeMillis())
                    viewModel.dispatch(
                        SecuritySettingsAction.VkAccountReady(token)
                    )
                },
                onError = {}
            )

        // Starts INVISIBLE. The first non-restoring model render replaces this with VISIBLE or
        // GONE from isWebViewVisible.
        currentBinding.webView.apply {
            this.webViewClient = webViewClient
            isVerticalScrollBarEnabled = false
            visibility = View.INVISIBLE
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        // JavaScript is enabled for the VK authorization pages loaded in renderEvent.
        currentBinding.webView.settings.javaScriptEnabled = true
    }

    /**
     * Resolved on first use (onCreate injection) from the parent fragment, which must implement
     * the provider interface.
     */
    private val component by lazy {
        (parentFragment as SecuritySettingsComponent.ComponentProvider)
            .provideSecuritySettingsComponent()
    }

    private val viewModel: SecuritySettingsViewModel by run {
        // The factory passes the SavedStateHandle that the ViewModel framework supplies into
        // viewModelFactory.create, which is why it needs the injected factory.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // NONE thread-safety mode: the owner is only produced on first access of viewModel, which
        // happens on the main thread in this fragment.
        val ownerProducer = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        // Builds the usual lazy ViewModel delegate. The store and extras come from the same owner
        // producer, and creation goes through factoryProducer.
        createViewModelLazy(
            SecuritySettingsViewModel::class,
            ViewModelStoreProducer(ownerProducer),
            ViewModelExtrasLambda(null, ownerProducer),
            factoryProducer
        )
    }

    /**
     * Redraws everything from the model. The credentials and personal-info sections render in both
     * branches below, but the editable blocks render only outside profile restoring.
     */
    private fun renderModel(model: SecuritySettingsPresentationModel) {
        lastModel = model
        val phone = model.phone
        val email = model.email
        val passwordExist = model.isPasswordExist
        // The insecure count is the number of false entries. For example, an email set, no
        // password and an empty phone give [true, false, false], which is two missing and DANGER.
        val insecureLevel = checkInsecureLevel(listOf(email.isNotEmpty(), passwordExist, phone.isNotEmpty()))

        renderSecuritySettingsCredentialsSection(insecureLevel, model)
        renderSecuritySettingsPersonalInfo(insecureLevel)

        val currentBinding = binding
        currentBinding.securitySettingsSwipeToRefresh.isRefreshing = model.loading
        // Lets the parent show its own loader during the first load while this screen's scroll
        // container stays GONE.
        parent?.changeInitialLoaderState(model.isInitialLoading)
        currentBinding.scrollContainer.visibility =
            if (!model.isInitialLoading) View.VISIBLE else View.GONE

        // The restoring state is read from AppUtils, not from the model, so it is checked again on
        // every model render.
        if (AppUtils.isProfileRestoring()) {
            // Common settings may be null. In that case the description below is not updated and
            // keeps its previous or layout text.
            val common = Settings.getInstance().getCommonSettings()

            currentBinding.securitySettingsRestoreContainer.root.visibility = View.VISIBLE
            currentBinding.securitySettingsContentContainer.visibility =
                View.GONE /** Данные, которые не доступны при восстановлении **/

            if (common != null) {
                val totalSeconds = common.profileRestoringTimeLeft
                // The same day count is used as the plural quantity and as the format argument of
                // days_counter.
                val days = RelativeTimeFormatter.secondsToDays(seconds = totalSeconds.toLong())

                val daysString = resources.getQuantityString(R.plurals.days_counter, days, days)

                currentBinding.securitySettingsRestoreContainer.restoreAccountDescription.text =
                    getString(R.string.restore_account_description, daysString)
            }
        } else {
            currentBinding.securitySettingsRestoreContainer.root.visibility = View.GONE
            currentBinding.securitySettingsContentContainer.visibility = View.VISIBLE
            // Only this branch applies isWebViewVisible, so while restoring the WebView keeps its
            // last visibility.
            currentBinding.webView.visibility = if (model.isWebViewVisible) View.VISIBLE else View.GONE
            // The delete button's look follows canUserDeleteProfile. Its click handler separately
            // checks lastModel to choose between the dialog and the tooltip.
            currentBinding.securitySettingsDeleteAccountButton.setButtonEnabled(
                model.canUserDeleteProfile
            )

            renderPasswordBlockModel(model)
            renderPhoneBlockModel(model)
            renderEmailBlockModel(model)
            renderNameBlockModel(model)
            renderSocialBlock(model)
            renderAccountVerificationBlock(model)
        }
    }

    // МЕТОДЫ, которые просто изменяют UI блоков.
    private fun setExpandButtonText(
        button: MaterialTextView,
        isEmpty: Boolean,
        isPasswrod: Boolean
    ) {
        // For empty data, the password block and the email block each get their own "not exist"
        // title, chosen by isPasswrod. Filled data shares one title. The phone block sets its
        // expand text directly in renderPhoneBlockModel.
        val buttonText = if (isEmpty) {
            if (isPasswrod) getString(R.string.password_not_exist_button_title) else getString(R.string.email_not_exist_button_title)
        } else {
            getString(R.string.data_exist_button_title)
        }

        button.text = buttonText
    }

    private fun setMailButtonText(isEmpty: Boolean) {
        // Email submit button reads as "add" when no email is set and as "save" otherwise.
        binding.changeEmailContainer.emailButton.text =
            if (isEmpty) getString(R.string.add_title) else getString(R.string.save_title)
    }

    private fun setPhoneButtonText(isEmpty: Boolean) {
        // Phone submit button switches the same way, on whether model.phone is empty.
        binding.changePhoneContainer.phoneButton.text =
            if (isEmpty) getString(R.string.add_phone_label) else getString(R.string.save_label)
    }

    private fun setPasswordButtonText(isEmpty: Boolean) {
        // Password submit button reads as "add" when no password exists and as "save" otherwise.
        binding.changePasswordContainer.passwordButton.text =
            if (isEmpty) getString(R.string.add_password_label) else getString(R.string.save_password_label)
    }

    private fun showAccountDeleteForbiddenTooltip(anchor: View) {
        val text = getString(R.string.unable_to_delete_account_description)
        // The helper may return null, in which case the field below stays null and back press will
        // not try to close anything.
        val balloon = anchor.showDefaultTooltip(text, BalloonAlign.TOP)

        accountDeleteForbiddenBalloon = balloon
        // Clearing the field on dismiss keeps the rule that a non-null field means a tooltip is
        // showing.
        balloon?.setOnBalloonDismissListener {
            accountDeleteForbiddenBalloon = null
        }
    }

    /**
     * First step of deletion. Confirming dispatches DeleteAccountRequest and closes this sheet,
     * and the confirmation dialog appears only when ShowDeleteAccountDialog arrives. The sheet is
     * not stored in a field.
     */
    private fun showAccountDeleteInfoDialog() {
        val currentBinding = DialogDeleteAccountInfoBinding.inflate(layoutInflater)

        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(currentBinding.root)
        bottomSheetDialog.setCancelable(true)

        currentBinding.deleteAccountInfoDescription.text =
            HtmlCompat.fromHtml(getString(R.string.delete_account_dialog_description), HtmlCompat.FROM_HTML_MODE_LEGACY)
        currentBinding.deleteAccountInfoDescription.movementMethod = LinkMovementMethod.getInstance()
        currentBinding.deleteAccountInfoDescription.removeLinkUnderlines()

        currentBinding.deleteAccountInfoButton.setOnClickListener {
            viewModel.dispatch(SecuritySettingsAction.DeleteAccountRequest)
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * A new dialog is inflated on each event and replaces deleteAccountDialog. Any earlier dialog
     * is not dismissed here.
     */
    private fun showDeleteAccountDialog(confirmType: ConfirmTypeHolder) {
        val dialogBinding = DialogDeleteAccountBinding.inflate(layoutInflater)

        deleteAccountDialog = BottomSheetDialog(requireContext())
        // Resize mode lets the window shrink for the keyboard so the code or password input stays
        // reachable.
        deleteAccountDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        deleteAccountDialog?.apply {
            setContentView(dialogBinding.root)
            setCancelable(true)

            // Показываем только способ подтверждения, подходящий для аккаунта
            when (confirmType) {
                // Only the container matching the confirm type is made visible here. Any confirm
                // type other than BY_PHONE and BY_PASSWORD gets the social buttons.
                ConfirmTypeHolder.BY_PHONE ->
                    dialogBinding.deleteAccountCodeContainer.root.visibility = View.VISIBLE

                ConfirmTypeHolder.BY_PASSWORD ->
                    dialogBinding.deleteAccountPasswordContainer.root.visibility = View.VISIBLE

                else ->
                    dialogBinding.deleteAccountSocialContainer.root.visibility = View.VISIBLE
            }

            dialogBinding.deleteAccountCodeContainer.deleteAccountByCodeDeleteButton.setOnClickListener {
                val code = dialogBinding.deleteAccountCodeContainer.deleteAccountByCodeEditText.text.toString()
                // An empty code shows an inline error and dispatches nothing. A non-empty code is
                // sent only when no deletion is running, so a tap during a request does nothing.
                if (code.isEmpty()) {
                    dialogBinding.deleteAccountCodeContainer.deleteAccountByCodeInputContainer.error =
                        getString(R.string.empty_field_error)
                } else if (!deletingInProgress) {
                    viewModel.dispatch(SecuritySettingsAction.DeleteAccountByCode(code))
                }
            }

            dialogBinding.deleteAccountCodeContainer.deleteAccountByCodeRetryButton.setOnClickListener {
                // Clears the old inline error before asking for a new code. If resending fails,
                // the CantResendCode snackbar appears inside this dialog.
                dialogBinding.deleteAccountCodeContainer.deleteAccountByCodeInputContainer.error = null
                viewModel.dispatch(SecuritySettingsAction.ResendCode)
            }

            dialogBinding.deleteAccountPasswordContainer.deleteAccountByPasswordDeleteButton.setOnClickListener {
                val password = dialogBinding.deleteAccountPasswordContainer.deleteAccountByPasswordEditText.text.toString()
                // Same rule as the code path: an inline error for an empty password and nothing
                // sent while deletingInProgress is true.
                if (password.isEmpty()) {
                    dialogBinding.deleteAccountPasswordContainer.deleteAccountByPasswordInputContainer.error =
                        getString(R.string.empty_field_error)
                } else if (!deletingInProgress) {
                    viewModel.dispatch(SecuritySettingsAction.DeleteAccountByPassword(password))
                }
            }

            dialogBinding.deleteAccountPasswordContainer.deleteAccountByPasswordEditText.addTextChangedListener(
                DeleteAccountPasswordWatcher(dialogBinding)
            )

            dialogBinding.deleteAccountSocialContainer.deleteAccountVKButton.setOnClickListener {
                // Closes the dialog right after dispatching, so later errors for this social path
                // have no dialog to show in until another one is created.
                viewModel.dispatch(SecuritySettingsAction.RemoveAccountBySocialClick(SocialNetwork.VK))
                dismiss()
            }

            dialogBinding.deleteAccountSocialContainer.deleteAccountGoogleButton.setOnClickListener {
                viewModel.dispatch(SecuritySettingsAction.RemoveAccountBySocialClick(SocialNetwork.GOOGLE))
                dismiss()
            }

            dialogBinding.deleteAccountSocialContainer.deleteAccountYandexButton.setOnClickListener {
                viewModel.dispatch(SecuritySettingsAction.RemoveAccountBySocialClick(SocialNetwork.YANDEX))
                dismiss()
            }

            show()
        }
    }

    /**
     * Shared success handling for the four edit blocks. It hides the block's error text and the
     * keyboard, collapses the block through the given action, shows the success snackbar and
     * clears the fields. Clearing triggers the fields' watchers, which send empty inputs to the
     * view model.
     */
    private fun makeCommonActionsAfterSuccessChange(
        errorContainer: MaterialTextView,
        action: SecuritySettingsAction,
        titleRes: Int,
        editTexts: List<TextInputEditTextEx>
    ) {
        errorContainer.visibility = View.GONE
        KeyboardUtils.hideKeyboard(activity)
        viewModel.dispatch(action)
        this.showFragmentSnackbarResAlt(titleRes)
        clearInputFields(editTexts)
    }

    private fun clearInputFields(editTexts: List<TextInputEditTextEx>) {
        // Editable.clear goes through the TextWatchers, unlike setting a fresh text object on the
        // field.
        editTexts.forEach { it.text?.clear() }
    }

    /**
     * The first branch whose condition holds wins. Events matched by type use `is`, while
     * ShowSignOutDialog and ProfileRestored are compared by equality. Anything unmatched is passed
     * to processCommonEvent.
     */
    private fun renderEvent(event: UIEvent) = with(binding) {
        when {
            // Only loads the auth page. The WebView appears when the view model sets
            // isWebViewVisible and the next model is rendered.
            event is SecuritySettingsEvent.VkEvent -> webView.loadUrl(VkAuthUrlBuilder.buildAuthUrl())
            // The first Google launch builds gso and googleSignInClient. The result returns to the
            // googleSignInCall callback.
            event is SecuritySettingsEvent.GoogleEvent -> googleSignInCall.launch(googleSignInClient.signInIntent)
            event is SecuritySettingsEvent.YandexEvent -> yandexLauncher.launch(yandexLoginOptions)
            // The collapse action sent by the helper makes the next model render the block closed,
            // which also forces its error container GONE.
            event is SecuritySettingsEvent.PasswordChanged ->
                makeCommonActionsAfterSuccessChange(
                    errorContainer = changePasswordContainer.changePasswordErrorContainer,
                    action = SecuritySettingsAction.CollapsePasswordContainerClick,
                    titleRes = R.string.password_changed_successfully_title,
                    editTexts = listOf(
                        changePasswordContainer.currentPasswordEditText,
                        changePasswordContainer.newPasswordEditText,
                        changePasswordContainer.repeatPasswordEditText
                    )
                )
            // The phone success path clears all three phone inputs, including the code field.
            event is SecuritySettingsEvent.PhoneChanged ->
                makeCommonActionsAfterSuccessChange(
                    errorContainer = changePhoneContainer.changePhoneErrorContainer,
                    action = SecuritySettingsAction.CollapsePhoneContainerClick,
                    titleRes = R.string.phone_changed_successfully_title,
                    editTexts = listOf(
                        changePhoneContainer.newPhonedEditText,
                        changePhoneContainer.confirmPhoneCodeEditText,
                        changePhoneContainer.confirmPhonePasswordEditText
                    )
                )
            event is SecuritySettingsEvent.EmailChanged ->
                makeCommonActionsAfterSuccessChange(
                    errorContainer = changeEmailContainer.changeEmailErrorContainer,
                    action = SecuritySettingsAction.CollapseEmailContainerClick,
                    titleRes = R.string.email_changed_successfully_title,
                    editTexts = listOf(
                        changeEmailContainer.newEmailEditText,
                        changeEmailContainer.confirmEmailPasswordEditText
                    )
                )
            event is SecuritySettingsEvent.NameChanged ->
                makeCommonActionsAfterSuccessChange(
                    errorContainer = changeNameContainer.changeNameErrorContainer,
                    action = SecuritySettingsAction.CollapseNameContainerClick,
                    titleRes = R.string.name_changed_successfully_title,
                    editTexts = listOf(
                        changeNameContainer.newNameEditText,
                        changeNameContainer.confirmNamePasswordEditText
                    )
                )
            // The confirm type from the event selects which of the three containers the dialog
            // shows.
            event is SecuritySettingsEvent.ShowDeleteAccountDialog -> showDeleteAccountDialog(event.confirmType)

            event is SecuritySettingsEvent.AccountDeleted -> {
                /** Просто перезапускаем приложение **/
                ApplicationEx.restartApp(activity)
                // Runs after restartApp has been asked to restart, and hides the dialog if one was
                // shown.
                deleteAccountDialog?.hide()
            }

            event == SecuritySettingsEvent.ShowSignOutDialog -> showSignOutDialog()

            event == SecuritySettingsEvent.ProfileRestored -> {
                // The snackbar is shown first, then the app is restarted at once, the same way as
                // after deletion.
                this@SecuritySettingsFragment.showLongSnackbar(
                    R.string.profile_restored
                )

                /** Просто перезапускаем приложение**/
                ApplicationEx.restartApp(activity)
            }

            event is SecuritySettingsEvent.ShowEmptyPasswordSnackBar -> {
                // Tells the user to add a password first. The message depends on whether the
                // blocked change was the email or the name.
                when (event.emptyPasswordType) {
                    EmptyPasswordType.EMAIL ->
                        this@SecuritySettingsFragment.showFragmentSnackbar(
                            getString(R.string.need_add_password_before_change_email_message)
                        )

                    EmptyPasswordType.NAME ->
                        this@SecuritySettingsFragment.showFragmentSnackbar(
                            getString(R.string.need_add_password_before_change_name_message)
                        )

                }
            }

            event is SecuritySettingsEvent.CantResendCode -> {
                // Shown inside the delete dialog. If no dialog was ever created, the message is
                // dropped.
                deleteAccountDialog?.let {
                    it.showBottomSheetSnackbar(
                        event.message
                    )
                }
            }

            event is SecuritySettingsEvent.DeletingError -> {
                // Deletion errors use the same dialog-scoped snackbar and are also dropped when
                // there is no dialog.
                deleteAccountDialog?.let {
                    it.showBottomSheetSnackbar(
                        event.message
                    )
                }
            }

            event is SecuritySettingsEvent.DeletingInProgress -> {
                // Stored so that the dialog's delete buttons can skip dispatching while a request
                // is in flight.
                deletingInProgress = event.inProgress
            }

            // An informational dialog with no follow-up action.
            event is SecuritySettingsEvent.ShowStopSupportDialog -> showStopSupportDialog()

            else -> {
                processCommonEvent(event)
            }
        }
    }

    private fun initEmptyAlertDrawable(context: Context, insecureLevel: InsecureLevel): Drawable {
        // The drawable is loaded from requireContext, while the tint colour is resolved from the
        // passed context. The `!!` throws if the icon resource cannot be loaded.
        val emptyAlertDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_notification_icon)
        val colorAttr = getAttrColorByInsecureLevel(insecureLevel)
        setDrawableColorFromAttribute(context, emptyAlertDrawable!!, colorAttr)
        return emptyAlertDrawable
    }

    /**
     * Each network's title falls back to a fixed label when the connected account name is empty.
     * Its button reads "disconnect" when the network is connected and "connect" otherwise.
     */
    private fun renderSocialBlock(model: SecuritySettingsPresentationModel) = with(binding) {
        /*region GOOGLE*/
        securitySettingsGoogleTitle.text =
            model.googleName.takeIf(String::isNotEmpty) ?: getString(R.string.google_title)

        securitySettingsGoogleConnectButton.text = if (model.googleConnected)
            getString(R.string.social_disconnect)
        else
            getString(R.string.social_connect)

        // Скрываем группу у пользователей Хуавей
        securitySettingsGoogleGroup.visibility =
            if (!model.googleConnected || NetworkMonitor.isHuaweiDevice()) View.GONE else View.VISIBLE
        /*endregion*/

        /*region VKONTAKTE*/
        securitySettingsVKTitle.text =
            model.vkName.takeIf(String::isNotEmpty) ?: getString(R.string.vkontakte_title)

        securitySettingsVKConnectButton.text =
            if (model.vkConnected) getString(R.string.social_disconnect) else getString(R.string.social_connect)
        /*endregion*/

        /*region YANDEX*/
        securitySettingsYandexTitle.text =
            model.yandexName.takeIf(String::isNotEmpty) ?: getString(R.string.yandex_title)

        securitySettingsYandexConnectButton.text =
            if (model.yandexConnected) getString(R.string.social_disconnect) else getString(R.string.social_connect)
        /*endregion*/
    }

    /**
     * All three alert icons get the same tint from the combined level. Each icon and title is
     * shown only while its own credential is missing. For example, with only the phone empty, one
     * icon is visible, tinted for DANGER.
     */
    private fun renderSecuritySettingsCredentialsSection(insecureLevel: InsecureLevel, model: SecuritySettingsPresentationModel) = with(binding) {
        ivAlertEmptyPassword.setIconColorAccordingInsecureLevel(insecureLevel)
        ivAlertEmptyPhone.setIconColorAccordingInsecureLevel(insecureLevel)
        ivAlertEmptyEmail.setIconColorAccordingInsecureLevel(insecureLevel)

        ivAlertEmptyEmail.visibility = if (model.email.isEmpty()) View.VISIBLE else View.GONE
        ivAlertEmptyPassword.visibility = if (model.isPasswordExist) View.GONE else View.VISIBLE
        ivAlertEmptyPhone.visibility = if (model.phone.isEmpty()) View.VISIBLE else View.GONE

        securitySettingsPasswordTitle.setVisible(!model.isPasswordExist)
        securitySettingsEmailTitle.setVisible(model.email.isEmpty())
        securitySettingsPhoneTitle.setVisible(model.phone.isEmpty())
    }

    private fun renderSecuritySettingsPersonalInfo(insecureLevel: InsecureLevel) {
        // Converts 12dp to pixels, rounded to nearest. For example, density 2.75 gives 12 × 2.75 +
        // 0.5 = 33.5, which truncates to 33 px.
        val externalMargin = (12 * resources.displayMetrics.density + 0.5f).toInt()

        with(binding.securitySettingsPersonalInfoTitle) {
            // The alert icon goes on the start side (left in left-to-right layouts, right in
            // right-to-left ones) and is tinted for the level like the credential icons.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                initEmptyAlertDrawable(requireContext(), insecureLevel),
                null,
                null,
                null
            )

            // Установка отступа для drawable
            compoundDrawablePadding = externalMargin

            // An exhaustive `when` over the three levels, so adding a level forces this text
            // choice to be updated.
            text = when (insecureLevel) {
                InsecureLevel.SECURED -> getStringRes(R.string.secured_profile_and_messages)
                InsecureLevel.VERY_DANGER -> getStringRes(R.string.very_dangerous_profile_and_messages)
                InsecureLevel.DANGER -> getStringRes(R.string.dangerous_profile_and_messages)
            }
        }
    }

    /**
     * Renders the name block. The server error, the password error and the expanded state all come
     * from the model.
     */
    private fun renderNameBlockModel(model: SecuritySettingsPresentationModel) {
        val currentBinding = binding
        val errorContainer = currentBinding.changeNameContainer.changeNameErrorContainer
        // Error visibility set here can be overridden below: a collapsed block hides the error
        // even when nameServerError is non-empty.
        errorContainer.visibility = if (model.nameServerError.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        currentBinding.changeNameContainer.changeNameErrorContainer.text = model.nameServerError

        // A boolean model flag chooses between the fixed incorrect-password text and no error.
        currentBinding.changeNameContainer.confirmNamePasswordInputContainer.error = if (model.namePasswordError) {
            getString(R.string.incorrect_password_title_error)
        } else {
            null
        }

        currentBinding.securitySettingsNameInfo.text = model.userName

        val expandButton = currentBinding.securitySettingsChangeNameExpandButton
        // Update layout accordind to `isNameContainerExpanded` property
        if (model.nameContainerExpanded) {
            currentBinding.changeNameContainer.root.visibility = View.VISIBLE
            expandButton.visibility = View.GONE
            currentBinding.securitySettingsNameContainer.setBackgroundColor(
                requireContext().resolveColor(R.attr.commonListItemBackgroundSelectedColor)
            )
        } else {
            errorContainer.visibility = View.GONE
            currentBinding.changeNameContainer.root.visibility = View.GONE
            expandButton.visibility = View.VISIBLE
            currentBinding.securitySettingsNameContainer.setBackgroundColor(
                requireContext().resolveColor(R.attr.colorSurface)
            )
        }
    }

    /**
     * Renders the email block like the name block. It also validates the new address through
     * emailError and sets add/change wording from whether an email is set.
     */
    private fun renderEmailBlockModel(model: SecuritySettingsPresentationModel) {
        val currentBinding = binding
        val errorContainer = currentBinding.changeEmailContainer.changeEmailErrorContainer
        errorContainer.visibility = if (model.emailServerError.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        currentBinding.changeEmailContainer.changeEmailErrorContainer.text = model.emailServerError

        currentBinding.changeEmailContainer.confirmEmailPasswordInputContainer.error =
            if (model.emailPasswordError) {
                getString(R.string.incorrect_password_title_error)
            } else {
                null
            }

        // The new-email input shows the invalid-email text only while model.emailError is true.
        currentBinding.changeEmailContainer.newEmailInputContainer.error = if (model.emailError) {
            getString(R.string.invalid_email_title_error)
        } else {
            null
        }

        // Set email in the first container
        currentBinding.securitySettingsEmailInfo.text = model.email

        val expandButton = currentBinding.securitySettingsChangeEmailExpandButton

        // false selects the email wording for the empty case.
        setExpandButtonText(expandButton, model.email.isEmpty(), false)

        setMailButtonText(model.email.isEmpty())

        // Update layout according to `isEmailContainerExpanded` property
        if (model.emailContainerExpanded) {
            currentBinding.changeEmailContainer.root.visibility = View.VISIBLE
            expandButton.visibility = View.GONE
            currentBinding.securitySettingsEmailContainer.setBackgroundColor(
                requireContext().resolveColor(R.attr.commonListItemBackgroundSelectedColor)
            )
        } else {
            errorContainer.visibility = View.GONE
            currentBinding.changeEmailContainer.root.visibility = View.GONE
            expandButton.visibility = View.VISIBLE
            currentBinding.securitySettingsEmailContainer.setBackgroundColor(
                requireContext().resolveColor(R.attr.colorSurface)
            )
        }
    }

    private fun renderAccountVerificationBlock(model: SecuritySettingsPresentationModel) {
        // The warning is shown whenever the profile is not confirmed, independent of the blocks
        // above.
        binding.accountNotVerifiedErrorContainer.visibility = if (!model.isProfileConfirmed) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Renders the phone block. Its error text, the errors of the phone, password and code inputs,
     * the code step and the expand state all come from the model.
     */
    private fun renderPhoneBlockModel(model: SecuritySettingsPresentationModel) {
        val currentBinding = binding

        /** Управляем UI для вода номера телефона **/
        val errorContainer = currentBinding.changePhoneContainer.changePhoneErrorContainer
        errorContainer.visibility =
            if (model.phoneServerError.isNotEmpty()) View.VISIBLE else View.GONE
        currentBinding.changePhoneContainer.changePhoneErrorContainer.text = model.phoneServerError

        currentBinding.changePhoneContainer.newPhoneInputContainer.error = if (model.phoneError) {
            getString(R.string.phone_error_title)
        } else {
            null
        }

        currentBinding.changePhoneContainer.confirmPhonePasswordInputContainer.error = if (model.phonePasswordError) {
            getString(R.string.incorrect_password_title_error)
        } else {
            null
        }

        // The error text of the code input is driven by model.phonePasswordError here.
        currentBinding.changePhoneContainer.confirmPhoneCodeInputContainer.error = if (model.phonePasswordError) {
            getString(R.string.invalid_code_error)
        } else {
            null
        }

        // The code input and its confirm button share phoneCodeInputVisible, so they appear and
        // disappear together.
        currentBinding.changePhoneContainer.confirmPhoneCodeInputContainer.visibility =
            if (model.phoneCodeInputVisible) View.VISIBLE else View.GONE

        currentBinding.changePhoneContainer.confirmPhoneCodeButton.visibility =
            if (model.phoneCodeInputVisible) View.VISIBLE else View.GONE

        currentBinding.securitySettingsChangePhoneInfo.text = model.phone

        val expandButton = currentBinding.securitySettingsChangePhoneExpandButton

        // Unlike email and password, the phone expand text is set directly rather than through
        // setExpandButtonText.
        expandButton.text = if (model.phone.isEmpty()) getString(R.string.add_phone_label) else getString(R.string.data_exist_button_title)

        setPhoneButtonText(model.phone.isEmpty())

        /** Update layout according to `isPhoneContainerExpanded` property **/
        if (model.phoneContainerExpanded) {
            currentBinding.changePhoneContainer.root.visibility = View.VISIBLE
            expandButton.visibility = View.GONE
            currentBinding.securitySettingsPhoneContainer.setBackgroundColor(
                requireContext().resolveColor(R.attr.commonListItemBackgroundSelectedColor)
            )
        } else {
            errorContainer.visibility = View.GONE
            currentBinding.changePhoneContainer.root.visibility = View.GONE
            expandButton.visibility = View.VISIBLE
            currentBinding.securitySettingsPhoneContainer.setBackgroundColor(
                requireContext().resolveColor(R.attr.colorSurface)
            )
        }
    }

    /**
     * Renders the password block. When no password exists, the block works as "add password": the
     * current-password input is hidden and add wording is used.
     */
    private fun renderPasswordBlockModel(model: SecuritySettingsPresentationModel) {
        val currentBinding = binding

        /** Управляем UI для ввода нового пароля **/
        currentBinding.changePasswordContainer.newPasswordInputContainer.error =
            if (model.newPasswordError) getString(R.string.incorrect_password_title_error) else null

        /** Управляем UI для ввода текущего пароля **/
        currentBinding.changePasswordContainer.currentPasswordInputContainer.error =
            if (model.passwordError) getString(R.string.incorrect_password_title_error) else null

        val errorContainer = currentBinding.changePasswordContainer.changePasswordErrorContainer
        errorContainer.visibility =
            if (model.passwordErrorMessage.isNotEmpty()) View.VISIBLE else View.GONE
        currentBinding.changePasswordContainer.changePasswordErrorContainer.text =
            model.passwordErrorMessage

        // An empty passwordLastUpdate yields null and clears the text. Otherwise the stored date
        // is turned into a relative age by RelativeTimeFormatter.
        currentBinding.securitySettingsChangePasswordInfo.text =
            model.passwordLastUpdate.takeIf(String::isNotEmpty)?.let {
                RelativeTimeFormatter.formatPasswordAge(
                    context = requireContext(),
                    passwordChangeDate = it
                )
            }
        // Without an existing password there is nothing to verify, so the current-password input
        // is hidden.
        currentBinding.changePasswordContainer.currentPasswordInputContainer.visibility =
            if (model.isPasswordExist) View.VISIBLE else View.GONE
        currentBinding.changePasswordContainer.repeatPasswordInputContainer.error =
            if (model.repeatPasswordError) getString(R.string.msg_different_passwords) else null

        val expandButton = currentBinding.securitySettingsChangePasswordExpandButton

        // isEmpty is the negation of isPasswordExist, and true selects the password wording.
        setExpandButtonText(expandButton, !model.isPasswordExist, true)

        setPasswordButtonText(!model.isPasswordExist)

        /** Update layout according to `isPasswordContainerExpanded` property **/
        if (model.passwordContainerExpanded) {
            currentBinding.changePasswordContainer.root.visibility = View.VISIBLE
            expandButton.visibility = View.GONE
            currentBinding.securitySettingsPasswordContainer.setBackgroundColor(
                requireContext().resolveColor(R.attr.commonListItemBackgroundSelectedColor)
            )
        } else {
            // Очищаем поле ошибок, чтобы не мелькало
            errorContainer.visibility = View.GONE
            currentBinding.changePasswordContainer.root.visibility = View.GONE
            expandButton.visibility = View.VISIBLE
            currentBinding.securitySettingsPasswordContainer.setBackgroundColor(
                requireContext().resolveColor(R.attr.colorSurface)
            )
        }
    }

    /**
     * Only a successful login is forwarded, as the token's string value. Failures and
     * cancellations end silently, with no snackbar.
     */
    private fun handleResult(result: YandexAuthResult) {
        when (result) {
            is YandexAuthResult.Success -> {
                viewModel.dispatch(
                    action = SecuritySettingsAction.YandexAccountReady(result.token.value)
                )
            }

            is YandexAuthResult.Failure -> {
            }

            YandexAuthResult.Cancelled -> {
            }
        }
    }
    /*region HELPERS*/
    // МЕТОД для проверки уровня безопасности
    private fun checkInsecureLevel(checkList: List<Boolean>): InsecureLevel {
        // Counts the false entries. renderModel passes three (email set, password exists, phone
        // set). For example, [false, false, false] gives 3 and VERY_DANGER, while [true, true,
        // false] gives 1 and DANGER.
        val insecureCount = checkList.count { it.not() }

        // With a three-entry list the count is 0 to 3. The else branch only matters for longer
        // lists.
        return when (insecureCount) {
            0 -> InsecureLevel.SECURED
            1, 2 -> InsecureLevel.DANGER
            3 -> InsecureLevel.VERY_DANGER

            else -> InsecureLevel.SECURED
        }
    }

    // МЕТОД для получения аттрибута цвета по уровню безопасности
    @AttrRes
    private fun getAttrColorByInsecureLevel(insecureLevel: InsecureLevel) = when (insecureLevel) {
        // Secured uses the theme's primary colour, very dangerous uses the error colour, and
        // dangerous uses the app's warning attribute.
        InsecureLevel.SECURED -> com.google.android.material.R.attr.colorPrimary
        InsecureLevel.VERY_DANGER -> com.google.android.material.R.attr.colorError
        InsecureLevel.DANGER -> R.attr.colorAccentWarning
    }

    // МЕТОД установки цвета аттрибута к Drawable
    private fun setDrawableColorFromAttribute(
        context: Context,
        drawable: Drawable,
        attrColorResId: Int
    ) {
        // Получаем значение цвета из ресурса
        val typedValue = TypedValue()
        // resolveRefs = true follows references to the final value. typedValue.data is then taken
        // directly as the colour int.
        context.theme.resolveAttribute(attrColorResId, typedValue, true)
        val color = typedValue.data // получаем цвет из TypedValue

        // Устанавливаем цвет для дравабла
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    // МЕТОД установки цвета аттрибута к иконе (R.id.iv_...)
    private fun AppCompatImageView.setIconColorAccordingInsecureLevel(
        insecureLevel: InsecureLevel
    ) {
        // The same level-to-attribute mapping as the personal-info drawable, applied as an image
        // tint list so both places show one colour.
        val colorAttr = getAttrColorByInsecureLevel(insecureLevel)
        val colorStateList = ColorStateList.valueOf(this@SecuritySettingsFragment.requireContext().resolveColor(colorAttr))
        tintImage(colorStateList)
    }
    /*endregion*/

    private fun showStopSupportDialog() {
        // Texts come from resources. Both callbacks passed below are empty, so closing the dialog
        // dispatches nothing.
        val title = getString(R.string.stop_support_title)
        val message = getString(R.string.stop_support_message)
        val positive = getString(R.string.stop_support_positive)
        val negative = ""

        this.showConfirmDialog(
            title,
            message,
            positive,
            negative,
            {},
            {}
        )
    }

    /**
     * Only the positive button has an action, which dispatches SignOutConfirm. Cancel just closes
     * the dialog.
     */
    private fun showSignOutDialog() {
        val title = getString(R.string.sign_out)
        val message = getString(R.string.msg_dialog_signout)
        val positive = getString(R.string.sign_out_question_dialog_button)
        val negative = getString(R.string.cancel_title)

        this.showConfirmDialog(
            title,
            message,
            positive,
            negative,
            { viewModel.dispatch(SecuritySettingsAction.SignOutConfirm) }
        )
    }
    /**
     * Hands the typed new phone number to the view model, which clears the field's error.
     */
    private class NewPhoneWatcher(
        private val binding: FragmentSecuritySettingsBinding,
        private val fragment: SecuritySettingsFragment,
    ) : TextWatcher {
        /**
         * A named class that keeps a strong reference to the fragment. Being nested, it can reach
         * the fragment's private viewModel.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Sends the full current text on every change, including clears made by
            // clearInputFields after PhoneChanged.
            fragment.viewModel.dispatch(SecuritySettingsAction.PhoneInput(s.toString()))
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Clears the "empty field" error of the delete-by-password input once the user types.
     */
    private class DeleteAccountPasswordWatcher(
        private val dialogBinding: DialogDeleteAccountBinding,
    ) : TextWatcher {
        /**
         * Only onTextChanged does work, so any edit, even typing and deleting a character, removes
         * the error.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            dialogBinding.deleteAccountPasswordContainer.deleteAccountByPasswordInputContainer.error = null
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
