/*
 * Hosts the phone-change screen, turning toolbar, text-field and button input into
 * ChangePhoneAction dispatches and drawing each model the ViewModel emits onto the same views.
 * Dependencies are injected in onCreate from a component supplied by the parent fragment. That
 * injection must happen before the ViewModel is first read, because its factory calls the injected
 * viewModelFactory. Once the view exists, the router is handed to the ViewModel and both
 * observable streams are subscribed for the view's lifetime.
 */
package ru.brilaro.android.feature.change_phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import navigation.ChangePhoneRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory as ViewModelFactoryProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as CommonEvent
import ru.brilaro.android.controls.TextInputEditTextEx
import ru.brilaro.android.feature.change_phone.di.ChangePhoneComponent
import ru.brilaro.android.feature.change_phone.presentation.ChangePhoneAction
import ru.brilaro.android.feature.change_phone.presentation.ChangePhoneEvent
import ru.brilaro.android.feature.change_phone.presentation.ChangePhoneViewModel

/**
 * Fragment for changing the user's phone number.
 *
 * UI input is dispatched to [ChangePhoneViewModel] as actions, and the [ChangePhoneRouter]
 * is handed to the ViewModel. Dependencies are injected by [ChangePhoneComponent].
 */
class ChangePhoneFragment : BaseFragment(R.layout.fragment_change_phone) {

    companion object {
        fun newInstance(): Fragment = ChangePhoneFragment()
    }

    /**
     * Lazy, so the parent is looked up only on first use in onCreate; the cast fails if this
     * fragment is not nested in a parent implementing ComponentProvider.
     */
    private val component by lazy {
        (parentFragment as ChangePhoneComponent.ComponentProvider).provideChangePhoneComponent()
    }

    /**
     * The factory lambda receives a state and forwards it to the injected viewModelFactory, so
     * this property must not be read before component.inject has run.
     */
    private val viewModel: ChangePhoneViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer(this) { state -> viewModelFactory.create(state) },
    )

    @Inject
    lateinit var viewModelFactory: ChangePhoneViewModel.ChangePhoneViewModelFactory

    @Inject
    lateinit var router: ChangePhoneRouter

    private fun initViews() {
        requireView().findViewById<Toolbar>(R.id.changePhoneToolbar).setNavigationOnClickListener {
            viewModel.dispatch(ChangePhoneAction.BackClicked)
        }

        // Every edit, including programmatic ones, dispatches the whole current text rather than
        // the changed range.
        requireView().findViewById<TextInputEditTextEx>(R.id.currentPassword).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(ChangePhoneAction.PasswordChanged(s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        requireView().findViewById<TextInputEditTextEx>(R.id.newPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(ChangePhoneAction.PhoneChanged(s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        requireView().findViewById<TextInputEditTextEx>(R.id.code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(ChangePhoneAction.CodeChanged(s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The get-code and change-phone buttons are never visible together (see renderModel), so
        // only one of these two actions can be clicked in a given model state.
        requireView().findViewById<MaterialButton>(R.id.getCodeBtn).setOnClickListener {
            viewModel.dispatch(ChangePhoneAction.GetCodeClicked)
        }

        requireView().findViewById<MaterialButton>(R.id.changePhoneBtn).setOnClickListener {
            viewModel.dispatch(ChangePhoneAction.ChangePhoneClicked)
        }
    }

    private fun renderEvent(event: CommonEvent) = processCommonEvent(event)

    /**
     * Sets each error to null when its flag is clear, so a stale message disappears as soon as a
     * later model clears it.
     */
    private fun renderModel(model: ChangePhoneEvent) {
        requireView().findViewById<TextInputLayout>(R.id.changePhonePasswordInputLayout).error =
            if (model.hasPasswordError()) getString(R.string.sms_password_error)
            else null

        requireView().findViewById<TextInputLayout>(R.id.changePhoneInputLayout).error =
            if (model.hasPhoneError()) getString(R.string.sms_phone_error)
            else null

        requireView().findViewById<TextInputLayout>(R.id.codeContainer).error =
            if (model.hasCodeError()) getString(R.string.empty_code_error)
            else null

        // One flag drives the code step: with isCodeVisible true the code field and change button
        // show and the get-code button hides, and with it false the reverse.
        requireView().findViewById<TextInputLayout>(R.id.codeContainer).isVisible = model.isCodeVisible()
        requireView().findViewById<MaterialButton>(R.id.changePhoneBtn).isVisible = model.isCodeVisible()
        requireView().findViewById<MaterialButton>(R.id.getCodeBtn).isVisible = !model.isCodeVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede any viewModel access, since the factory lambda uses viewModelFactory.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Reassigned on each view creation, before the observers below are attached.
        viewModel.router = router

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // recreating the view does not stack duplicate renderers.
        viewModel.observableModel.observe(viewLifecycleOwner) { model ->
            renderModel(model)
        }
        viewModel.observableEvent.observe(viewLifecycleOwner) { event ->
            renderEvent(event)
        }
    }
}
