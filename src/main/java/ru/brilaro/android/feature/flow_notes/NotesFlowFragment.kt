/*
 * Hosts the notes flow. It builds its DI component from the fragment arguments, via the hosting
 * activity, and injects the router, navigator holder, navigator and view model factory in
 * onCreate. Child screens obtain their note list and write note subcomponents through the provider
 * interfaces. Header clicks become NotesFlowAction dispatches, and the view model's model and
 * events are rendered back onto the header. Order matters: onCreate must inject before
 * onViewCreated touches the router or the view model, and the navigator is attached only between
 * onResume and onPause.
 */
package ru.brilaro.android.feature.flow_notes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ru.brilaro.android.feature.note_list.di.NoteListComponent
import notesflow.NotesFlowComponent
import app.authflow.NotesFlowRouter as FlowRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowNotesBinding
import ru.brilaro.android.feature.flow_notes.presentation.NotesFlowAction
import ru.brilaro.android.feature.flow_notes.presentation.NotesFlowPresentationModel
import ru.brilaro.android.feature.flow_notes.presentation.NotesFlowViewModel
import ru.brilaro.android.feature.write_note.WriteNoteInputData
import ru.brilaro.android.feature.write_note.di.WriteNoteComponent

class NotesFlowFragment : BaseFragment(R.layout.fragment_flow_notes), BackPressHandler,
    NoteListComponent.ComponentProvider, WriteNoteComponent.ComponentProvider {

    companion object {

        fun newInstance(inputData: NotesFlowInputData): Fragment {
            return NotesFlowFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }

    private val binding by viewBinding<FragmentFlowNotesBinding>(CreateMethod.BIND)
    /**
     * Created on first access. Arguments must already be set, as newInstance does, or
     * requireArguments throws. The activity must implement NotesFlowComponent.ComponentProvider,
     * or the cast throws ClassCastException.
     */
    private val component: NotesFlowComponent by lazy {
        requireArguments().fromBundle().let {
            ((activity as NotesFlowComponent.ComponentProvider).provideNotesFlowComponent(it, this))
        }
    }

    @Inject
    lateinit var router: FlowRouter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModelFactory: NotesFlowViewModel.Factory

    // View model scoped to this fragment, built by the injected factory from the saved state handle
    private val viewModel: NotesFlowViewModel by run {
        // The lambda reads viewModelFactory only when the view model is first built, so injection
        // in onCreate must have run by then.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // The one lazy owner backs both the store producer and the extras, so both are resolved
        // from the same owner.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            NotesFlowViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    /**
     * Each call creates a new subcomponent from the flow component's factory.
     */
    override fun provideNoteListComponent(): NoteListComponent {
        return component.noteListComponentFactory().create()
    }

    /**
     * The given input data is passed into the write note subcomponent that this call creates.
     */
    override fun provideWriteNoteComponent(inputData: WriteNoteInputData): WriteNoteComponent {
        return component.writeNoteComponentFactory().create(inputData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit fields here. Reading them earlier throws
        // UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // Set again on every view creation, handing the view model the router from this fragment's
        // graph.
        viewModel.router = router

        // Observing with viewLifecycleOwner drops observers when the view is destroyed. A
        // recreated view therefore does not get duplicate callbacks.
        viewModel.observableModel.observe(viewLifecycleOwner) { model ->
            renderModel(model)
        }
        viewModel.observableEvent.observe(viewLifecycleOwner) { event ->
            renderEvent(event)
        }
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Detached before super.onPause, so this navigator is never left installed on a fragment
        // that is no longer resumed.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    // A visible child that handles back press goes first; otherwise the flow is closed
    override fun onBackPress(): Boolean {
        // Only the first child implementing BackPressHandler is consulted. It counts only when
        // visible. If it returns false, or no such child exists, Close is dispatched.
        val fragment = childFragmentManager.fragments.firstOrNull { it is BackPressHandler }
        val result = if (fragment?.isVisible == true && fragment is BackPressHandler) {
            fragment.onBackPress()
        } else {
            false
        }
        if (!result) {
            viewModel.dispatch(NotesFlowAction.Close)
        }
        // Always reports the press as consumed, whether the child handled it or Close was
        // dispatched.
        return true
    }

    /**
     * Each header callback maps to one action. For example, the notification click dispatches
     * OpenProfile.
     */
    private fun initViews() = with(binding) {
        notesHeader.onMenuClick = {
            viewModel.dispatch(NotesFlowAction.OpenSettings)
        }
        notesHeader.onLoginClick = {
            viewModel.dispatch(NotesFlowAction.OpenAuth)
        }
        notesHeader.onWritePostClick = {
            viewModel.dispatch(NotesFlowAction.OpenCreate)
        }
        notesHeader.onNotificationClick = {
            viewModel.dispatch(NotesFlowAction.OpenProfile)
        }
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(model: NotesFlowPresentationModel) = with(binding) {
        // Only the header render model is applied from the presentation model.
        notesHeader.renderModel = model.headerRenderModel
    }
}
