package ru.brilaro.android.feature.bind_account.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class BindAccountAssistedFactory implements BindAccountViewModel.Factory {

  private final BindAccountViewModelFactory factory;

  BindAccountAssistedFactory(BindAccountViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Wraps a new instance with InstanceFactory.create, so callers receive a Provider rather than this class.
   */
  public static dagger.internal.Provider create(BindAccountViewModelFactory factory) {
    return dagger.internal.InstanceFactory.create(new BindAccountAssistedFactory(factory));
  }

  @Override
  public BindAccountViewModel create(SavedStateHandle handle) {
    return factory.createViewModel(handle);
  }
}
