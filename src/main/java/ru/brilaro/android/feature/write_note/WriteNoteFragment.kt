/*
 * Hosts the note editing screen. Its dependencies come from a component supplied by the parent
 * fragment, and its view model is built through an injected factory with a SavedStateHandle. The
 * toolbar, the save button and the text input send actions to the view model. Results come back
 * through the observed model and event streams, and only NoteEvent changes the view. Injection in
 * onCreate must happen before the view model is first read, because the factory lambda uses
 * viewModelFactory.
 */
package ru.brilaro.android.feature.write_note

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentWriteNoteBinding
import ru.brilaro.android.feature.write_note.di.WriteNoteComponent
import ru.brilaro.android.feature.write_note.presentation.WriteNoteAction
import ru.brilaro.android.feature.write_note.presentation.WriteNoteEvent
import ru.brilaro.android.feature.write_note.presentation.WriteNotePresentationModel
import ru.brilaro.android.feature.write_note.presentation.WriteNoteViewModel
import app.closeable.WriteNoteRouter

internal class WriteNoteFragment : BaseFragment(R.layout.fragment_write_note) {

    companion object {

        /**
         * The input is stored as the fragment's arguments, so it survives recreation. It later
         * feeds both the component and the view model's saved state.
         */
        fun newInstance(inputData: WriteNoteInputData): Fragment {
            val f = WriteNoteFragment()
            f.arguments = inputData.toBundle()
            return f
        }

    }

    private val binding: FragmentWriteNoteBinding by viewBinding()

    @Inject
    lateinit var viewModelFactory: WriteNoteViewModel.Factory

    // The view model is created from the saved state handle through the injected factory
    private val viewModel: WriteNoteViewModel by viewModels(
        factoryProducer = {
            object : AbstractSavedStateViewModelFactory(this, arguments) {
                /**
                 * Passing arguments as the default state seeds the SavedStateHandle with the same
                 * keys that toBundle wrote. The unchecked cast assumes this factory only ever
                 * builds WriteNoteViewModel.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = viewModelFactory.create(handle) as T
            }
        }
    )

    @Inject
    lateinit var router: WriteNoteRouter
    /**
     * Built on first access from the arguments. It throws if the arguments are missing or if the
     * parent fragment is absent or does not implement ComponentProvider.
     */
    private val component: WriteNoteComponent by lazy {
        val inputData = requireArguments().fromBundle()
        (parentFragment as WriteNoteComponent.ComponentProvider)
            .provideWriteNoteComponent(inputData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before viewModel or router is first read, since both depend on fields this
        // call fills.
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the fragment keeps reporting that it has no options menu.
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Set each time a view is created, so the retained view model holds the router injected
        // into the current fragment instance.
        viewModel.router = router
        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed and
        // avoids duplicates when it is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    private fun initViews() = with(binding) {
        writeNoteToolbar.setNavigationOnClickListener {
            viewModel.dispatch(WriteNoteAction.Close)
        }
        writeNoteSave.setOnClickListener {
            viewModel.dispatch(WriteNoteAction.Save)
        }
        noteInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Every edit dispatches the whole current text, and a null text is sent as an empty
            // string.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(WriteNoteAction.NoteQueryChanged(text?.toString() ?: ""))
            }
        })
    }

    private fun renderModel(model: WriteNotePresentationModel) {

    }

    /**
     * Feature events are handled here, and any other event goes to processCommonEvent.
     */
    private fun renderEvent(event: UIEvent) {
        when (event) {
            is WriteNoteEvent -> {
                if (event is WriteNoteEvent.NoteEvent) {
                    // setText fires the watcher above, so the view model also receives a
                    // NoteQueryChanged with this same note.
                    binding.noteInput.setText(event.note)
                }
            }
            else -> processCommonEvent(event)
        }
    }

}
