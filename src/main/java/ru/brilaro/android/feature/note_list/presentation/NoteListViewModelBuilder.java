/*
 * Holds five providers and turns them, plus a SavedStateHandle passed on each call, into a
 * NoteListViewModel. The constructor and create only store the providers. Nothing is resolved
 * until get, which asks each provider once per call and hands the results to newInstance. The
 * provider setup is therefore fixed once per builder, while each ViewModel gets its own handle.
 */
package ru.brilaro.android.feature.note_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import user.UserInteractor;
import workers.Workers;

// Creates NoteListViewModel from the injected providers and a SavedStateHandle.
public final class NoteListViewModelBuilder {
  /**
   * The providers are raw, so the cast to the expected type happens in get. A provider that yields
   * the wrong type fails there with ClassCastException, not when the builder is made.
   */
  private final javax.inject.Provider authInteractorProvider;

  private final javax.inject.Provider userInteractorProvider;

  private final javax.inject.Provider reducerProvider;

  private final javax.inject.Provider mapperProvider;

  private final javax.inject.Provider workersProvider;

  public NoteListViewModelBuilder(javax.inject.Provider authInteractorProvider,
      javax.inject.Provider userInteractorProvider, javax.inject.Provider reducerProvider,
      javax.inject.Provider mapperProvider,
      javax.inject.Provider workersProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.reducerProvider = reducerProvider;
    this.mapperProvider = mapperProvider;
    this.workersProvider = workersProvider;
  }

  public static NoteListViewModelBuilder create(javax.inject.Provider authInteractorProvider,
      javax.inject.Provider userInteractorProvider, javax.inject.Provider reducerProvider,
      javax.inject.Provider mapperProvider,
      javax.inject.Provider workersProvider) {
    return new NoteListViewModelBuilder(authInteractorProvider, userInteractorProvider, reducerProvider, mapperProvider, workersProvider);
  }

  /**
   * Passes its arguments to the NoteListViewModel constructor in the same order, with no checks,
   * so callers that already hold the dependencies can skip the providers.
   */
  public static NoteListViewModel newInstance(AuthInteractor authInteractor,
      UserInteractor userInteractor, NoteListReducer reducer,
      NoteListPresentationMapper mapper, Workers workers, SavedStateHandle savedStateHandle) {
    return new NoteListViewModel(authInteractor, userInteractor, reducer, mapper, workers, savedStateHandle);
  }

  public NoteListViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((AuthInteractor) authInteractorProvider.get(), (UserInteractor) userInteractorProvider.get(), (NoteListReducer) reducerProvider.get(), (NoteListPresentationMapper) mapperProvider.get(), (Workers) workersProvider.get(), savedStateHandle);
  }
}
