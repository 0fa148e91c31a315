/*
 * Runs the screen where a user reports another user: they pick a reason, may write a comment,
 * submit, and may then choose to ignore that user. In onCreate, dependencies are injected from a
 * component that the parent fragment builds out of the argument Bundle. The ViewModel is created
 * through the injected factory and gets the router in onViewCreated. Each view interaction is
 * dispatched to the ViewModel as a ReportUserInput. The ViewModel's model stream drives
 * renderModel and its event stream drives renderEvent, and both are observed for the life of the
 * view.
 */
package ru.brilaro.android.feature.report_user

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import by.kirich1409.viewbindingdelegate.viewBinding
import di.ReportUserComponent
import app.reportuser.ReportUserRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.showErrorSnackbar
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentReportUserBinding
import ru.brilaro.android.feature.report_user.presentation.ReportUserEffect
import ru.brilaro.android.feature.report_user.presentation.ReportUserInput
import ru.brilaro.android.feature.report_user.presentation.ReportUserPresentationModel
import ru.brilaro.android.feature.report_user.presentation.ReportUserViewModel
import ru.brilaro.android.utils.hideBottomNav2

class ReportUserFragment : BaseFragment(R.layout.fragment_report_user), BackPressHandler {

    companion object {
        /**
         * The input data travels only in the arguments Bundle, which is where the component reads
         * it back, so it is restored when the fragment is recreated.
         */
        fun newInstance(inputData: ReportUserInputData): Fragment {
            return ReportUserFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }

    private val binding by viewBinding<FragmentReportUserBinding>()

    /**
     * Built on first access and needs arguments to be set; the cast throws unless the parent
     * fragment implements ComponentProvider.
     */
    private val component: ReportUserComponent by lazy {
        requireArguments().fromBundle().let { inputData ->
            val componentProvider = parentFragment as ReportUserComponent.ComponentProvider
            componentProvider.provideReportUserComponent(inputData)
        }
    }

    lateinit var router: ReportUserRouter

    lateinit var viewModelFactory: ReportUserViewModel.Factory

    /**
     * The factory lambda reads viewModelFactory only when the ViewModel is first created, and that
     * happens in onViewCreated, after injection has set it in onCreate.
     */
    private val viewModel: ReportUserViewModel by run {
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            ReportUserViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    private fun initViews() {
        with(binding) {
            toolbar.setNavigationOnClickListener { onBackPress() }

            reportUserSubmit.setOnClickListener {
                viewModel.dispatch(ReportUserInput.SubmitClick)
            }

            reportUserClose.setOnClickListener {
                viewModel.dispatch(ReportUserInput.CloseClick)
            }

            // Each text change dispatches the whole current text, not just the edited part.
            reportUserCommentEditText.addTextChangedListener(
                afterTextChanged = {},
                beforeTextChanged = { _, _, _, _ -> },
                onTextChanged = { s, _, _, _ ->
                    viewModel.dispatch(ReportUserInput.CommentInput(s.toString()))
                }
            )

            // The adapter reports the first reason as soon as it binds, so the ViewModel gets a
            // selection before any click.
            reportReasons.adapter = ReportReasonsAdapter { reasonId, isNoteRequired ->
                viewModel.dispatch(ReportUserInput.ReportSelected(reasonId, isNoteRequired))
            }

            ignoreUserCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(ReportUserInput.IgnoreUserChange(isChecked))
            }
        }
    }

    private fun renderEvent(event: UIEvent) {
        // Effects for this screen are handled here, and every other event goes to the base
        // fragment's common handling.
        if (event is ReportUserEffect) {
            when (event) {
                ReportUserEffect.DismissEffect -> {
                    // The thank-you text is shown through the same snackbar helper used for
                    // errors.
                    this.showErrorSnackbar(getString(R.string.user_report_thank_you))
                }
                is ReportUserEffect.Error -> {
                    showError(event.message)
                }
            }
        } else {
            processCommonEvent(event)
        }
    }

    private fun renderModel(model: ReportUserPresentationModel) {
        with(binding) {
            progress.isVisible = model.isProgressVisible
            reportUserSubmit.isEnabled = model.isSubmitButtonEnabled
            // isReportSuccess switches between two phases: before it, the reason group and submit
            // button show; after it, the ignore group and close button show.
            reportUserGroup.isVisible = !model.isReportSuccess
            ignoreUserGroup.isVisible = model.isReportSuccess
            reportUserClose.isVisible = model.isReportSuccess
            reportUserSubmit.isVisible = !model.isReportSuccess
            (reportReasons.adapter as ReportReasonsAdapter).submitList(model.reasons)
            // The comment field is hidden while loading or when there are no reasons; for example,
            // no progress and three reasons makes it visible.
            reportUserCommentEditText.isVisible = !model.isProgressVisible && model.reasons.isNotEmpty()
        }
    }

    private fun showError(message: String) {
        // An empty message falls back to the default error text.
        val text = message.ifEmpty {
            getString(R.string.default_error_message)
        }
        this.showErrorSnackbar(text)
    }

    /**
     * Returning true consumes the back press and leaves closing to the ViewModel's handling of
     * CloseClick.
     */
    override fun onBackPress(): Boolean {
        viewModel.dispatch(ReportUserInput.CloseClick)
        return true
    }

    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before onViewCreated, which reads router and, through the lazy
        // ViewModel, viewModelFactory.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        hideBottomNav2()
        // The router is given to the ViewModel again each time a view is created.
        viewModel.router = router
        // Both observers are tied to viewLifecycleOwner, so rendering stops when the view is
        // destroyed.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }
}
