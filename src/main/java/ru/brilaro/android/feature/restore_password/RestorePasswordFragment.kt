/*
 * Shows the restore-password screen. Arguments from newInstance are used to get a component from
 * the parent fragment, and that component injects the router and view-model factory in onCreate.
 * Once the view exists, the view model receives the router, and its model and event streams drive
 * rendering through observers tied to the view lifecycle. User input and button taps go back to
 * the view model as RestorePasswordEvent values passed to dispatch.
 */
package ru.brilaro.android.feature.restore_password

import restorepasswordrouter.RestorePasswordRouter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.utils.ViewUtils
import javax.inject.Inject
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
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentRestorePasswordBinding
import ru.brilaro.android.feature.restore_password.di.RestorePasswordComponent
import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordEvent
import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordPresentationModel
import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordViewModel

class RestorePasswordFragment : BaseFragment(R.layout.fragment_restore_password), BackPressHandler {

    private val binding: FragmentRestorePasswordBinding by viewBinding(CreateMethod.BIND)
    /**
     * Built on first access from the fragment arguments; requireArguments throws if none were set,
     * and the cast fails unless the parent fragment implements
     * RestorePasswordComponent.ComponentProvider.
     */
    private val component by lazy {
        requireArguments().fromBundle().let {
            (parentFragment as RestorePasswordComponent.ComponentProvider).provideRestorePasswordComponent(it)
        }
    }

    @Inject
    lateinit var router: RestorePasswordRouter

    @Inject
    lateinit var viewModelFactory: RestorePasswordViewModel.RestorePasswordViewModelFactory

    // The view model is built by the injected factory from the fragment's SavedStateHandle
    private val viewModel: RestorePasswordViewModel by run {
        // The lambda reads viewModelFactory only when the view model is first requested, so that
        // request must come after component.inject in onCreate; the store and extras both come
        // from this fragment as owner.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            RestorePasswordViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    companion object {

        /**
         * Storing inputData as arguments lets component rebuild the same input whenever it is
         * first accessed, including after the fragment is recreated.
         */
        fun newInstance(inputData: RestorePasswordInputData): Fragment {
            return RestorePasswordFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated reads router and the view model.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is set again on every view creation, since the view model can outlive the
        // view.
        viewModel.router = router
        // Observing with viewLifecycleOwner removes observers when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    private fun initViews() {
        with(binding) {
            passwordRecoveryToolbar.setNavigationOnClickListener { onBackPress() }
            sendPasswordBtn.setOnClickListener {
                ViewUtils.hideKeyboard(activity)
                viewModel.dispatch(RestorePasswordEvent.Dismiss)
            }
            emailPhoneInput.disallowSpaces()
            emailPhoneInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change dispatches the full current text rather than the changed part; a
                    // null sequence is sent as an empty string.
                    viewModel.dispatch(RestorePasswordEvent.EmailPhoneInput(s?.toString() ?: ""))
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Both gaining and losing focus are dispatched, carrying the new focus state.
            emailPhoneInput.setOnFocusChangeListener { _, hasFocus ->
                viewModel.dispatch(RestorePasswordEvent.EmailPhoneFocusChanged(hasFocus))
            }
            loginBtn.setOnClickListener {
                viewModel.dispatch(RestorePasswordEvent.Submit)
            }
        }
    }

    private fun renderModel(model: RestorePasswordPresentationModel) {
        with(binding) {
            // The progress bar and notClickableView share the loading flag, so they are always
            // shown or hidden together.
            progress.isVisible = model.isLoading
            notClickableView.isVisible = model.isLoading
            emailPhoneContainer.applyInputStatus(model.emailPhoneError)
        }
    }

    private fun renderEvent(event: ContentItem) {
        // Events go only through the common handling in BaseFragment.
        processCommonEvent(event)
    }

    override fun onBackPress(): Boolean {
        viewModel.dispatch(RestorePasswordEvent.Submit)
        // Returning true marks the back press as handled by this fragment after Submit is
        // dispatched.
        return true
    }
}
