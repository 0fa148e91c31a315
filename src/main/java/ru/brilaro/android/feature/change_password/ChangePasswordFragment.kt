/*
 * Builds the change-password screen. It forwards toolbar back taps, text typed into both password
 * fields and button taps to the view model as actions, and redraws the progress bar and field
 * errors from each model the view model emits. The Dagger component comes from the parent fragment
 * and injects the factory and router in onCreate. The lazily created view model needs that
 * injected factory, so nothing may touch it before injection. Router assignment and observer
 * registration happen in onViewCreated, after the widgets are wired.
 */
package ru.brilaro.android.feature.change_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import di.ChangePasswordComponent
import javax.inject.Inject
import navigation.ChangePasswordRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.arch.presentation.ContentItem as CommonEvent
import ru.brilaro.android.controls.TextInputEditTextEx
import ru.brilaro.android.feature.change_password.presentation.ChangePasswordAction
import ru.brilaro.android.feature.change_password.presentation.ChangePasswordModel
import ru.brilaro.android.feature.change_password.presentation.ChangePasswordViewModel

class ChangePasswordFragment : BaseFragment(R.layout.change_password_fragment) {

    @Inject
    lateinit var viewModelFactory: ChangePasswordViewModel.Factory

    @Inject
    lateinit var router: ChangePasswordRouter

    /**
     * Throws if there is no parent fragment or it does not implement ComponentProvider. The screen
     * must be hosted inside such a parent.
     */
    private val component by lazy {
        (parentFragment as ChangePasswordComponent.ComponentProvider).provideChangePasswordComponent()
    }

    /**
     * The fragment itself is the store owner, so the view model lives as long as this fragment's
     * ViewModelStore. The saved-state factory seeds the SavedStateHandle with the fragment
     * arguments.
     */
    private val viewModel: ChangePasswordViewModel by run {
        val viewModelCreator: (SavedStateHandle) -> ChangePasswordViewModel = { stateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // Resolved on first access without synchronization, which assumes access only from the
        // main thread.
        val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(
            ChangePasswordViewModel::class,
            { owner.viewModelStore },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            {
                // Hands the fragment's SavedStateHandle to the injected factory
                object : AbstractSavedStateViewModelFactory(this@ChangePasswordFragment, arguments) {
                    /**
                     * The cast holds only because this factory is only used to request
                     * ChangePasswordViewModel.
                     */
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(
                        key: String,
                        modelClass: Class<T>,
                        handle: SavedStateHandle
                    ): T = viewModelCreator(handle) as T
                }
            }
        )
    }

    private fun initViews() {
        // Back navigation is not handled here; it goes through the view model, which asks the
        // router to close.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            viewModel.dispatch(ChangePasswordAction.BackClicked)
        }

        requireView().findViewById<TextInputEditTextEx>(R.id.current_password_et)
            .addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Sends the whole current text on every edit, so the state always holds the
                // field's full content rather than deltas.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(ChangePasswordAction.CurrentPasswordInput(s.toString()))
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        requireView().findViewById<TextInputEditTextEx>(R.id.new_password_et)
            .addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(ChangePasswordAction.NewPasswordInput(s.toString()))
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        requireView().findViewById<MaterialButton>(R.id.change_password_btn).setOnClickListener {
            viewModel.dispatch(ChangePasswordAction.ChangeClicked)
        }
    }

    private fun renderEvent(event: CommonEvent) {
        processCommonEvent(event)
    }

    /**
     * Runs for every emitted model and sets each widget outright, so a later model fully replaces
     * an earlier one.
     */
    private fun renderModel(model: ChangePasswordModel) {
        // The progress bar shows only while isLoading is true.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).isGone = !model.isLoading

        // Setting the error to null clears a previously shown message.
        requireView().findViewById<TextInputLayout>(R.id.new_password_til).error =
            if (model.newPasswordError) getString(R.string.bad_password_error_message)
            else null

        requireView().findViewById<TextInputLayout>(R.id.current_password_til).error =
            if (model.currentPasswordError) getString(R.string.current_password_error_message)
            else null
    }

    /**
     * Injection must come before any access to viewModel, because its creator lambda reads
     * viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Set on every view creation, so a view model that outlives a recreated fragment gets the
        // new fragment's router.
        viewModel.router = router
        // Observers are bound to the view lifecycle, so they stop before the view is destroyed and
        // requireView in renderModel never runs without a view.
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    companion object {
        fun newInstance(): Fragment = ChangePasswordFragment()
    }
}
