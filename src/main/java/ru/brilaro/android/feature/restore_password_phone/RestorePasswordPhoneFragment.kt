/*
 * Runs the screen that finishes a password restore with a code sent by SMS or email and a new
 * password typed twice. The fragment reads its args from its arguments, gets a component from its
 * parent fragment, and injects the view model factory and router in onCreate. In onViewCreated it
 * wires every input and button to dispatch RestorePasswordPhoneEvent values. The view model
 * answers with a presentation model, redrawn in full by renderModel, and one-off content items
 * handled by renderEvent.
 */
package ru.brilaro.android.feature.restore_password_phone

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.utils.ViewUtils
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import javax.inject.Inject
import restorepassword.router.RestorePasswordPhoneRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.android.applyInputStatus
import ru.brilaro.android.common.android.disallowSpaces
import ru.brilaro.android.common.android.ViewUtils as CommonViewUtils
import ru.brilaro.android.common.android.showSnackbarRes
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentRestorePasswordPhoneBinding
import ru.brilaro.android.feature.restore_password_phone.di.RestorePasswordPhoneComponent
import ru.brilaro.android.feature.restore_password_phone.presentation.RestorePasswordPhoneEffect
import ru.brilaro.android.feature.restore_password_phone.presentation.RestorePasswordPhoneEvent
import ru.brilaro.android.feature.restore_password_phone.presentation.RestorePasswordPhoneViewModel
import ru.brilaro.android.feature.restore_password_phone.presentation.RestorePasswordPhonePresentationModel

class RestorePasswordPhoneFragment : BaseFragment(R.layout.fragment_restore_password_phone), BackPressHandler {

    /**
     * CreateMethod.BIND binds to the view already inflated from the layout given to BaseFragment;
     * it does not inflate a new one.
     */
    private val binding by viewBinding(
        FragmentRestorePasswordPhoneBinding::class.java,
        CreateMethod.BIND
    )
    /**
     * Built on first access. It needs the arguments set by newInstance and a parent fragment
     * implementing RestorePasswordPhoneComponent.ComponentProvider; otherwise requireArguments or
     * the cast throws.
     */
    private val component by lazy {
        val inputData = requireArguments().readInputData()
        (parentFragment as RestorePasswordPhoneComponent.ComponentProvider).provideRestorePasswordPhoneComponent(inputData)
    }

    // The view model is built by the injected factory from the fragment's saved state handle
    private val viewModel: RestorePasswordPhoneViewModel by run {
        // The lambda reads viewModelFactory only when the view model is first created, so the view
        // model must not be touched before onCreate injects it. onViewCreated is its first use.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // The store owner is resolved from this fragment only when first needed. NONE skips
        // synchronisation, so it must be read from one thread only.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            RestorePasswordPhoneViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    /**
     * Holds the Telegram hint popup only while it is shown. The dismiss listener clears it, which
     * lets onBackPress tell whether a popup is open.
     */
    private var telegramHintBalloon: Balloon? = null

    @Inject lateinit var viewModelFactory: RestorePasswordPhoneViewModel.Factory
    @Inject lateinit var router: RestorePasswordPhoneRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is handed over on every view creation, so a recreated view reattaches it to
        // the retained view model.
        viewModel.router = router
        // Both observers are bound to the view lifecycle, so they stop with the view and are added
        // again when the view is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner) { model -> renderModel(model) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { event -> renderEvent(event) }
    }

    private fun initViews() = with(binding) {
        restorePasswordToolbar.setNavigationOnClickListener {
            onBackPress()
        }

        receiveCodeTelegramIcon.setOnClickListener {
            val text = getString(R.string.restorePasswordPhoneTelegramHint)
            telegramHintBalloon = CommonViewUtils.showBalloon(it, text, BalloonAlign.BOTTOM)
            telegramHintBalloon?.setOnBalloonDismissListener {
                telegramHintBalloon = null
            }
        }

        // The button dispatches RetryClicked; renderModel shows it only for the Sms channel.
        receiveCodeTelegramBtn.setOnClickListener {
            viewModel.dispatch(RestorePasswordPhoneEvent.RetryClicked)
        }

        // Every keystroke sends the full current text rather than a change, so the view model
        // always holds the latest value. A null text would arrive as the string "null" through
        // toString.
        code.doOnTextChanged { text, _, _, _ ->
            viewModel.dispatch(RestorePasswordPhoneEvent.CodeInput(text.toString()))
        }
        code.setOnFocusChangeListener { _, hasFocus ->
            viewModel.dispatch(RestorePasswordPhoneEvent.CodeFocusChanged(hasFocus))
        }

        password.disallowSpaces()
        password.doOnTextChanged { text, _, _, _ ->
            viewModel.dispatch(RestorePasswordPhoneEvent.PasswordInput(text.toString()))
        }
        password.setOnFocusChangeListener { _, hasFocus ->
            viewModel.dispatch(RestorePasswordPhoneEvent.PasswordFocusChanged(hasFocus))
        }

        confirmPassword.disallowSpaces()
        confirmPassword.doOnTextChanged { text, _, _, _ ->
            viewModel.dispatch(RestorePasswordPhoneEvent.ConfirmPasswordInput(text.toString()))
        }
        confirmPassword.setOnFocusChangeListener { _, hasFocus ->
            viewModel.dispatch(RestorePasswordPhoneEvent.ConfirmPasswordFocusChanged(hasFocus))
        }

        sendPasswordBtn.setOnClickListener {
            ViewUtils.hideKeyboard(activity)
            viewModel.dispatch(RestorePasswordPhoneEvent.SubmitClicked)
        }
    }

    private fun renderModel(model: RestorePasswordPhonePresentationModel) = with(binding) {
        progress.visibility = if (model.isLoading) View.VISIBLE else View.GONE
        notClickableView.visibility = if (model.isLoading) View.VISIBLE else View.GONE
        // The Telegram button and its hint icon appear only for the Sms channel; for Email both
        // are gone.
        receiveCodeTelegramBtn.visibility = if (model.type == RestorePasswordChannel.Sms) View.VISIBLE else View.GONE
        receiveCodeTelegramIcon.visibility = if (model.type == RestorePasswordChannel.Sms) View.VISIBLE else View.GONE
        // Both when expressions cover Sms and Email without an else, so any added channel value
        // stops them compiling until it is handled.
        restorePasswordToolbar.title = when (model.type) {
            RestorePasswordChannel.Sms -> getString(R.string.restorePasswordPhoneToolbarSmsTitle)
            RestorePasswordChannel.Email -> getString(R.string.restorePasswordPhoneToolbarEmailTitle)
        }
        codeContainer.hint = when (model.type) {
            RestorePasswordChannel.Sms -> getString(R.string.restorePasswordPhoneSmsCodeHint)
            RestorePasswordChannel.Email -> getString(R.string.restorePasswordPhoneEmailCodeHint)
        }
        codeContainer.applyInputStatus(model.smsCodeError)
        passwordContainer.applyInputStatus(model.passwordError)
        confirmPasswordContainer.applyInputStatus(model.confirmPasswordError)
        with(passwordRequirementsView) {
            // Each requirement row shows its success line when met. Otherwise it shows the error
            // line, unless isProcessRequirementsError is set; for example, an unmet symbol rule
            // with that flag true hides both lines.
            symbolRequirementError.visibility = if (!model.isPasswordSymbolSuccess && !model.isProcessRequirementsError) View.VISIBLE else View.GONE
            symbolRequirementSuccess.visibility = if (model.isPasswordSymbolSuccess) View.VISIBLE else View.GONE
            numberRequirementError.visibility = if (!model.isPasswordNumberSuccess && !model.isProcessRequirementsError) View.VISIBLE else View.GONE
            numberRequirementSuccess.visibility = if (model.isPasswordNumberSuccess) View.VISIBLE else View.GONE
            letterRequirementError.visibility = if (!model.isPasswordLetterSuccess && !model.isProcessRequirementsError) View.VISIBLE else View.GONE
            letterRequirementSuccess.visibility = if (model.isPasswordLetterSuccess) View.VISIBLE else View.GONE
        }
    }

    private fun renderEvent(event: ContentItem) {
        when (event) {
            // NavigateBack only shows the success snackbar on the host activity, which is skipped
            // if the fragment is detached. Every other item goes to processCommonEvent.
            RestorePasswordPhoneEffect.NavigateBack -> activity?.showSnackbarRes(R.string.restorePasswordPhoneSuccessText)
            else -> processCommonEvent(event)
        }
    }

    override fun onBackPress(): Boolean {
        // A local copy lets the mutable nullable property be smart cast and checked once.
        val telegramHintBalloon = telegramHintBalloon
        // Always returns true, so the press is consumed here: either the open popup is dismissed,
        // or BackClicked is dispatched to the view model.
        return when {
            telegramHintBalloon?.isShowing == true -> {
                telegramHintBalloon.dismiss()
                true
            }
            else -> {
                viewModel.dispatch(RestorePasswordPhoneEvent.BackClicked)
                true
            }
        }
    }

    companion object {
        /**
         * Stores the args in arguments so that the component can rebuild them through
         * readInputData after the fragment is recreated.
         */
        fun newInstance(inputData: RestorePasswordPhoneArgs): Fragment {
            return RestorePasswordPhoneFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }
}
