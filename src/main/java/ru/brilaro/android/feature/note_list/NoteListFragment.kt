/*
 * Shows the note list and links it to its view model. Dependencies come from a component that the
 * parent fragment provides, and they are injected in onCreate. onViewCreated then builds the list,
 * hands the router to the view model, and observes models and events for the view's lifetime.
 * Refresh, scroll-to-end and item clicks become intents. A delete effect opens a confirm dialog in
 * which the user name is clickable through DeleteNoteSpan.
 */
package ru.brilaro.android.feature.note_list

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.authflow.NotesFlowRouter as NoteListRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.LoadMoreScrollListener
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.android.getColorFromAttr as resolveColor
import ru.brilaro.android.common.android.showConfirmDialog
import ru.brilaro.android.common.arch.presentation.ContentItem as Event
import ru.brilaro.android.common.view.info.view.InfoItemFactory
import ru.brilaro.android.common.view.progress.ProgressAdapterDelegate
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.databinding.FragmentNoteListBinding
import ru.brilaro.android.feature.note_list.di.NoteListComponent
import ru.brilaro.android.feature.note_list.presentation.NoteListEffect
import ru.brilaro.android.feature.note_list.presentation.NoteListIntent
import ru.brilaro.android.feature.note_list.presentation.NoteListPresentationModel
import ru.brilaro.android.feature.note_list.presentation.NoteListViewModel
import ru.brilaro.android.feature.note_list.view.NoteItemDelegate
import ru.brilaro.android.feature.note_list.view.NoteListDivider

internal class NoteListFragment : BaseFragment(R.layout.fragment_note_list) {

    companion object {
        fun newInstance(): Fragment {
            return NoteListFragment()
        }
    }

    private val binding by viewBinding<FragmentNoteListBinding>()

    /**
     * Resolved on first use; the parent fragment must implement the component provider, otherwise
     * the cast throws ClassCastException.
     */
    private val component by lazy { (parentFragment as NoteListComponent.ComponentProvider).provideNoteListComponent() }

    /**
     * Created lazily through a factory that passes the SavedStateHandle to the injected
     * viewModelFactory, so it must first be read after onCreate has run the injection.
     */
    internal val viewModel: NoteListViewModel by run {
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // The owner is resolved at most once without synchronization, and both the store and the
        // extras read it.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            NoteListViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    @Inject lateinit var router: NoteListRouter

    @Inject lateinit var viewModelFactory: NoteListViewModel.NoteListViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads router and, through the view model,
        // viewModelFactory.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        viewModel.router = router
        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and are not stacked up when it is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner, FunctionObserver { renderModel(it) })
        viewModel.observableEvent.observe(viewLifecycleOwner, FunctionObserver { renderEvent(it) })
    }

    private fun initViews() {
        binding.notesSwipeRefresh.setOnRefreshListener { viewModel.dispatch(NoteListIntent.RefreshClick) }

        with(binding.noteList) {
            val delegates = mutableListOf(
                ProgressAdapterDelegate(),
                InfoItemFactory(),
                NoteItemDelegate(
                    onUserClick = { viewModel.dispatch(NoteListIntent.UserClick(it.userName)) },
                    onDeleteClick = {
                        viewModel.dispatch(
                            NoteListIntent.DeleteNoteClick(
                                userId = it.userId,
                                userName = it.userName
                            )
                        )
                    }
                )
            )

            layoutManager = LinearLayoutManager(context)
                .apply { orientation = LinearLayoutManager.VERTICAL }
            // With no item animator, list updates appear without animation.
            itemAnimator = null
            adapter = UniversalListAdapter(delegates)
            addItemDecoration(NoteListDivider())
            // Scrolling to the end of the list dispatches Retry.
            addOnScrollListener(LoadMoreScrollListener({ viewModel.dispatch(NoteListIntent.Retry) }))
        }
    }

    private fun renderEvent(event: Event) {
        when (event) {
            is NoteListEffect -> if (event is NoteListEffect.ShowDeleteNoteDialog) {
                showDeleteNoteDialog(event.userId, event.userName)
            }
            else -> processCommonEvent(event)
        }
    }

    /**
     * There are two separate indicators: the swipe spinner for refreshes and a progress view for
     * loads. The adapter cast relies on initViews having set a UniversalListAdapter.
     */
    private fun renderModel(model: NoteListPresentationModel) = with(binding) {
        notesSwipeRefresh.isRefreshing = model.isRefreshProgressVisible
        notesProgress.isVisible = model.isLoadProgressVisible

        (noteList.adapter as UniversalListAdapter).submitList(model.items)
    }

    /**
     * Builds the message "prefix userName" with the name both colored and clickable, then shows
     * the confirm dialog.
     */
    private fun showDeleteNoteDialog(userId: Int, userName: String) {
        // Filled in once the dialog is shown, so the clickable name can close it
        val dialog = Ref.ObjectRef<Dialog?>()
        val message = SpannableStringBuilder()
            .append("${getString(R.string.MessageChatDelete)} ")
            .apply {
                val color = requireContext().resolveColor(R.attr.colorLink)
                val span = ForegroundColorSpan(color)
                // Both starts are taken before the name is appended, so each span covers exactly
                // the name; for example, a 20-character prefix and the name "Ann" give the range
                // 20 to 23.
                val colorStart = length
                val clickSpan = DeleteNoteSpan(dialog, this@NoteListFragment, userName)
                val clickStart = length
                append(userName)
                // With INCLUSIVE_EXCLUSIVE, text inserted at the name's start would join the
                // spans, and text added after the name would not.
                setSpan(clickSpan, clickStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(span, colorStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

        // Only a confirm callback is passed. It sends ConfirmDeleteNote with the user id and
        // closes the dialog.
        dialog.element = showConfirmDialog(
            title = getString(R.string.NoteDeleteTitle),
            message = message,
            yesText = getString(R.string.ButtonDelete),
            noText = getString(R.string.txt_cancel),
            { it: Dialog ->
                viewModel.dispatch(NoteListIntent.ConfirmDeleteNote(userId = userId))
                it.dismiss()
            }
        )
    }

}
