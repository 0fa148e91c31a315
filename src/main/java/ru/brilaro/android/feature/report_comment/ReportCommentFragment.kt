/*
 * Shows the report comment screen inside a parent fragment. It builds its DI component from its
 * own arguments through the parent and injects the router and view model factory. It then forwards
 * clicks, text input and reason selection to the view model as actions. The view model answers
 * with presentation models, which toggle the submit button and the form, and with events, where a
 * Dismiss effect becomes a back press. Arguments must be set through create, because the component
 * reads them on first access.
 */
package ru.brilaro.android.feature.report_comment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import mainmenu.ReportCommentRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentReportCommentBinding
import reportcomment.ReportCommentComponent
import ru.brilaro.android.feature.report_comment.presentation.Action
import ru.brilaro.android.feature.report_comment.presentation.Effect
import ru.brilaro.android.feature.report_comment.presentation.ReportCommentPresentationModel
import ru.brilaro.android.feature.report_comment.presentation.ReportCommentViewModel
import ru.brilaro.android.feature.report_comment.presentation.ReportReason

class ReportCommentFragment : BaseFragment(R.layout.fragment_report_comment), BackPressHandler {
    companion object {
        /**
         * Stores the ids as arguments so they outlive recreation and are there when the lazy
         * component reads them.
         */
        fun create(inputData: ReportCommentInputData): Fragment {
            return ReportCommentFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelFactory: ReportCommentViewModel.Factory

    // The parent fragment is expected to provide the DI component
    private val component by lazy {
        // This runs on first use in onCreate and throws if the arguments are absent or the parent
        // fragment is null or not a provider.
        val inputData = requireArguments().fromBundle()
        (parentFragment as ReportCommentComponent.ComponentProvider).provideReportCommentComponent(inputData)
    }
    /**
     * The factory is read only when the view model is first requested in onViewCreated, after
     * injection has filled it.
     */
    private val viewModel by viewModels<ReportCommentViewModel> { FragmentViewModelFactory(this) { viewModelFactory.create(it) }.invoke() }
    private val binding by viewBinding<FragmentReportCommentBinding>(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onViewCreated reads router or viewModelFactory; lateinit
        // fields throw if read uninitialized.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is attached on every view creation, before the observers are registered.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner, { renderModel(it) })
        viewModel.observableEvent.observe(viewLifecycleOwner, { renderEvent(it) })
    }

    /**
     * Always consumes the back press and leaves the decision to the view model through Close; the
     * close image reuses this path.
     */
    override fun onBackPress(): Boolean {
        viewModel.dispatch(Action.Close)
        return true
    }

    private fun initViews() {
        with(binding) {
            reportCommentCloseImage.setOnClickListener { onBackPress() }
            reportCommentSubmit.setOnClickListener { viewModel.dispatch(Action.ReportComment) }
            reportCommentCancel.setOnClickListener { viewModel.dispatch(Action.Exit) }
            reportCommentCommentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Dispatches on every keystroke with the full current text, not just the
                    // changed part.
                    viewModel.dispatch(Action.CommentInput(text.toString()))
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
            // Each radio button maps to one reason; an unlisted id, such as -1 when the selection
            // is cleared, dispatches nothing.
            reportCommentRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.reportCommentAbuseRadioButton -> viewModel.dispatch(Action.ReportSelected(ReportReason.Abuse))
                    R.id.reportCommentBullyingRadioButton -> viewModel.dispatch(Action.ReportSelected(ReportReason.Bullying))
                    R.id.reportCommentOtherRadioButton -> viewModel.dispatch(Action.ReportSelected(ReportReason.Other))
                    R.id.reportCommentPersonalDataRadioButton -> viewModel.dispatch(Action.ReportSelected(ReportReason.PersonalData))
                    R.id.reportCommentProhibitedContentRadioButton -> viewModel.dispatch(Action.ReportSelected(ReportReason.ProhibitedContent))
                    R.id.reportCommentSpamRadioButton -> viewModel.dispatch(Action.ReportSelected(ReportReason.Spam))
                    R.id.reportCommentViolationNSFWRadioButton -> viewModel.dispatch(Action.ReportSelected(ReportReason.ViolationNSFW))
                    R.id.reportCommentViolationOrderRadioButton -> viewModel.dispatch(Action.ReportSelected(ReportReason.ViolationOrder))
                    R.id.reportCommentViolenceRadioButton -> viewModel.dispatch(Action.ReportSelected(ReportReason.Violence))
                }
            }
        }
    }

    private fun renderModel(model: ReportCommentPresentationModel) {
        with(binding) {
            reportCommentSubmit.isEnabled = model.submitButtonEnabled
            // After a successful report, the form and the submit button are hidden and the cancel
            // button is relabelled as close.
            reportCommentGroup.isVisible = !model.reportSuccess
            reportCommentSubmit.isVisible = !model.reportSuccess
            reportCommentCancel.setText(getString(if (model.reportSuccess) R.string.close_X else R.string.replies_cancel_button))
        }
    }

    private fun renderEvent(event: UIEvent) {
        when (event) {
            is Effect -> when (event) {
                // Dismiss goes through onBackPress, so it dispatches Close rather than leaving
                // directly.
                Effect.Dismiss -> onBackPress()
            }
            else -> processCommonEvent(event)
        }
    }
}
