/*
 * Builds the notes flow fragment's graph and two child components, one for the note list and one
 * for writing a note. A FlowNavigation bound to notesScreenContainer provides the navigator
 * holder, navigator and flow router. routerProvider joins the main router and the flow router in a
 * NotesFlowRouterImpl. The list uses that router as it is, while the editor gets it wrapped in a
 * CloseFlowRouter. The flow and editor view models also take their input data, bound as fixed
 * instances.
 */
package app.di;

import static app.di.FlowComponent.get;

import dagger.internal.InstanceFactory;
import app.authflow.NotesFlowRouterImpl;
import app.closeable.CloseFlowRouter;
import javax.inject.Provider;
import notesflow.NotesFlowComponent;
import ru.brilaro.android.R;
import ru.brilaro.android.feature.flow_notes.NotesFlowFragment;
import ru.brilaro.android.feature.flow_notes.NotesFlowFragmentInjector;
import ru.brilaro.android.feature.flow_notes.NotesFlowInputData;
import ru.brilaro.android.feature.flow_notes.presentation.NotesFlowMapper;
import ru.brilaro.android.feature.flow_notes.presentation.NotesFlowReducer;
import ru.brilaro.android.feature.flow_notes.presentation.NotesFlowViewModelAssistedFactory;
import ru.brilaro.android.feature.flow_notes.presentation.NotesFlowViewModelProvider;
import ru.brilaro.android.feature.note_list.NoteListFragment;
import ru.brilaro.android.feature.note_list.NoteListFragmentMembersInjector;
import ru.brilaro.android.feature.note_list.di.NoteListComponent;
import ru.brilaro.android.feature.note_list.presentation.NoteListPresentationMapper;
import ru.brilaro.android.feature.note_list.presentation.NoteListReducer;
import ru.brilaro.android.feature.note_list.presentation.NoteListViewModelBuilder;
import ru.brilaro.android.feature.note_list.presentation.NoteListViewModelFactoryImpl;
import ru.brilaro.android.feature.write_note.WriteNoteFragment;
import ru.brilaro.android.feature.write_note.WriteNoteFragmentInjector;
import ru.brilaro.android.feature.write_note.WriteNoteInputData;
import ru.brilaro.android.feature.write_note.di.WriteNoteComponent;
import ru.brilaro.android.feature.write_note.presentation.WriteNoteMapper;
import ru.brilaro.android.feature.write_note.presentation.WriteNoteReducer;
import ru.brilaro.android.feature.write_note.presentation.WriteNoteViewModelFactoryImpl;
import ru.brilaro.android.feature.write_note.presentation.WriteNoteViewModelProvider;

/** The notes flow: the note list and the note editor, both routed through the flow router. */
final class NotesFlowComponentImpl implements NotesFlowComponent {
  private final FlowComponent.AppComponentImpl app;
  private final FlowNavigation navigation;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  NotesFlowComponentImpl(MainComponentImpl main, NotesFlowFragment fragment, NotesFlowInputData inputData) {
    this.app = main.app;
    // The flow's screens are placed in notesScreenContainer; the flowRouter exposed here is paired
    // with the main router below.
    navigation = new FlowNavigation(main, fragment, R.id.notesScreenContainer);
    // The lambda creates a new NotesFlowRouterImpl on each call, from the current main router and
    // the flow router.
    routerProvider = () -> new NotesFlowRouterImpl(get(main.mainRouterProvider), navigation.flowRouter);
    // The flow view model gets the user interactor, this component's NotesFlowInputData and the
    // app's workers; reducer and mapper are created per call by constructor references.
    viewModelFactoryProvider = NotesFlowViewModelAssistedFactory.provide(NotesFlowViewModelProvider.create(
        app.userInteractorProvider, InstanceFactory.create(inputData), NotesFlowReducer::new, NotesFlowMapper::new,
        app.workersProvider));
  }

  @Override
  public void inject(NotesFlowFragment fragment) {
    NotesFlowFragmentInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    NotesFlowFragmentInjector.injectRouter(fragment, get(routerProvider));
    NotesFlowFragmentInjector.injectNavigatorHolder(fragment, get(navigation.navigatorHolderProvider));
    NotesFlowFragmentInjector.injectNavigator(fragment, get(navigation.navigatorProvider));
  }

  @Override
  public NoteListComponent.Factory noteListComponentFactory() {
    // The note-list factory takes no arguments, so every list component built here is configured
    // the same way, from the app's auth and user interactors.
    return () -> new NoteListComponent() {
      // Built once per list component when the anonymous class is created, then reused by each
      // inject on that component.
      final Provider listViewModelFactoryProvider = NoteListViewModelFactoryImpl.create(NoteListViewModelBuilder.create(
          app.authInteractorProvider, app.userInteractorProvider, NoteListReducer::new,
          NoteListPresentationMapper::new, app.workersProvider));

      @Override
      public void inject(NoteListFragment target) {
        NoteListFragmentMembersInjector.injectRouter(target, get(routerProvider));
        NoteListFragmentMembersInjector.injectViewModelFactory(target, get(listViewModelFactoryProvider));
      }
    };
  }

  @Override
  public WriteNoteComponent.Factory writeNoteComponentFactory() {
    // The editor's input data becomes a fixed instance for its view model, and a separate
    // component is built for each call.
    return inputData -> new WriteNoteComponent() {
      final Provider noteViewModelFactoryProvider = WriteNoteViewModelFactoryImpl.create(WriteNoteViewModelProvider.create(
          app.userInteractorProvider, InstanceFactory.create(inputData), WriteNoteReducer::new, WriteNoteMapper::new,
          app.workersProvider));

      @Override
      public void inject(WriteNoteFragment target) {
        // A CloseFlowRouter is made on each inject around the router that routerProvider returns
        // at that moment. The list screen, by contrast, receives the plain flow router.
        WriteNoteFragmentInjector.setRouter(target, new CloseFlowRouter(get(routerProvider)));
        WriteNoteFragmentInjector.setViewModelFactory(target, get(noteViewModelFactoryProvider));
      }
    };
  }
}
