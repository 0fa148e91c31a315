package ru.brilaro.android.feature.note_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import user.UserInteractor;
import workers.Workers;

// Creates NoteListViewModel from the injected providers and a SavedStateHandle.
public final class NoteListViewModelBuilder {
  private final d6.a_2 authInteractorProvider;

  private final d6.a_2 userInteractorProvider;

  private final d6.a_2 reducerProvider;

  private final d6.a_2 mapperProvider;

  private final d6.a_2 workersProvider;

  /**
   * Only stores the five providers. Nothing is resolved until get is called.
   */
  public NoteListViewModelBuilder(d6.a_2 authInteractorProvider,
      d6.a_2 userInteractorProvider, d6.a_2 reducerProvider,
      d6.a_2 mapperProvider,
      d6.a_2 workersProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.reducerProvider = reducerProvider;
    this.mapperProvider = mapperProvider;
    this.workersProvider = workersProvider;
  }

  public static NoteListViewModelBuilder create(d6.a_2 authInteractorProvider,
      d6.a_2 userInteractorProvider, d6.a_2 reducerProvider,
      d6.a_2 mapperProvider,
      d6.a_2 workersProvider) {
    return new NoteListViewModelBuilder(authInteractorProvider, userInteractorProvider, reducerProvider, mapperProvider, workersProvider);
  }

  public static NoteListViewModel newInstance(AuthInteractor authInteractor,
      UserInteractor userInteractor, NoteListReducer reducer,
      NoteListPresentationMapper mapper, Workers workers, SavedStateHandle savedStateHandle) {
    return new NoteListViewModel(authInteractor, userInteractor, reducer, mapper, workers, savedStateHandle);
  }

  /**
   * Calls get on every provider for each view model, so each view model receives whatever those
   * providers hand out per call. The SavedStateHandle passes through unchanged. A provider
   * yielding another type fails here with ClassCastException.
   */
  public NoteListViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((AuthInteractor) authInteractorProvider.get(), (UserInteractor) userInteractorProvider.get(), (NoteListReducer) reducerProvider.get(), (NoteListPresentationMapper) mapperProvider.get(), (Workers) workersProvider.get(), savedStateHandle);
  }
}
