package ru.brilaro.android.feature.note_list.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class NoteListViewModelFactoryImpl implements NoteListViewModel.NoteListViewModelFactory {
  private final NoteListViewModelBuilder builder;

  NoteListViewModelFactoryImpl(NoteListViewModelBuilder builder) {
    this.builder = builder;
  }

  /**
   * The factory is wrapped by InstanceFactory.create, so callers receive a Provider rather than the factory
   * itself.
   */
  public static dagger.internal.Provider create(NoteListViewModelBuilder builder) {
    return dagger.internal.InstanceFactory.create(new NoteListViewModelFactoryImpl(builder));
  }

  /**
   * Each call goes through builder.get, so all providers are read again for every handle.
   */
  @Override
  public NoteListViewModel create(SavedStateHandle savedStateHandle) {
    return builder.get(savedStateHandle);
  }
}
