/*
 * Static helpers that write the router and the ViewModel factory straight into a
 * NoteListFragment's fields; nothing is checked, so a null argument is stored as given.
 */
package ru.brilaro.android.feature.note_list;

import app.authflow.NotesFlowRouter;
import ru.brilaro.android.feature.note_list.presentation.NoteListViewModel;

// Sets the injected fields of NoteListFragment.
public abstract class NoteListFragmentMembersInjector {
  public static void injectRouter(NoteListFragment instance, NotesFlowRouter router) {
    instance.router = router;
  }

  public static void injectViewModelFactory(NoteListFragment instance,
      NoteListViewModel.NoteListViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
