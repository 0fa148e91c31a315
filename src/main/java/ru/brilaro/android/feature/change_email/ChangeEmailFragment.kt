/*
 * Shows the change-email screen. In onCreate it gets its dependencies from the parent fragment's
 * component. Once the view exists, it wires the toolbar, two text fields and the button to
 * dispatch actions into the view model, then hands the view model the router. It also observes the
 * UI model and one-off events for the view's lifetime. Rendering only sets or clears error text on
 * the two input layouts.
 */
package ru.brilaro.android.feature.change_email

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import di.ChangeEmailComponent
import router.ChangeEmailRouter
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.arch.presentation.ContentItem as CommonEvent
import ru.brilaro.android.controls.TextInputEditTextEx
import ru.brilaro.android.feature.change_email.presentation.ChangeEmailAction
import ru.brilaro.android.feature.change_email.presentation.ChangeEmailUiModel
import ru.brilaro.android.feature.change_email.presentation.ChangeEmailViewModel

class ChangeEmailFragment : BaseFragment(R.layout.part_change_email) {
    /**
     * Lazy, so the parent is looked up at first use in onCreate; it fails if the parent is missing
     * or does not implement ComponentProvider.
     */
    private val component by lazy {
        (parentFragment as ChangeEmailComponent.ComponentProvider).provideChangeEmailComponent()
    }

    @Inject
    lateinit var router: ChangeEmailRouter

    @Inject
    lateinit var viewModelFactory: ChangeEmailViewModel.Factory

    // Builds the view model through the assisted factory with a SavedStateHandle
    private val viewModel: ChangeEmailViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The cast is unchecked because the factory returns a ChangeEmailViewModel whatever
             * class is requested; the extras supply a SavedStateHandle tied to this fragment's
             * saved state.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                viewModelFactory.create(extras.createSavedStateHandle()) as T
        }
    }

    private fun initViews() {
        requireView().findViewById<Toolbar>(R.id.changeEmailToolbar).setNavigationOnClickListener {
            viewModel.dispatch(ChangeEmailAction.BackClicked)
        }

        val passwordEdit = requireView().findViewById<TextInputEditTextEx>(R.id.changeEmailPassword)
        // Each keystroke dispatches the whole current text, not the difference; the email field
        // below works the same way.
        passwordEdit.doOnTextChanged { text, _, _, _ ->
            viewModel.dispatch(ChangeEmailAction.PasswordChanged(text.toString()))
        }

        val emailEdit = requireView().findViewById<TextInputEditTextEx>(R.id.newEmail)
        emailEdit.doOnTextChanged { text, _, _, _ ->
            viewModel.dispatch(ChangeEmailAction.EmailChanged(text.toString()))
        }

        val changeButton = requireView().findViewById<MaterialButton>(R.id.changeEmailBtn)
        changeButton.setOnClickListener {
            viewModel.dispatch(ChangeEmailAction.SaveClicked)
        }
    }


    private fun renderEvent(event: CommonEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(state: ChangeEmailUiModel) {
        // Both errors are recomputed for every model, so a false flag clears a shown error by
        // setting null.
        requireView().findViewById<TextInputLayout>(R.id.changeEmailPasswordInputLayout).error =
            if (state.passwordError) getString(R.string.error_empty_password) else null
        requireView().findViewById<TextInputLayout>(R.id.changeEmailInputLayout).error =
            if (state.emailError) getString(R.string.error_email) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the view model is first used, because the viewModels factory
        // reads viewModelFactory when it creates it.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is handed over on each view creation, since the view model can outlive the
        // view.
        viewModel.router = router
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment lives on in the back stack.
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    companion object {
        /**
         * Takes no arguments; all screen state lives in the view model.
         */
        fun newInstance(): Fragment = ChangeEmailFragment()
    }
}
