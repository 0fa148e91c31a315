/*
 * Adapts CommunitiesFilterViewModelFactory to the CommunitiesFilterViewModel.Factory interface. A
 * caller supplies only a SavedStateHandle, and every other dependency comes from the wrapped
 * factory's providers.
 */
package ru.brilaro.android.feature.communities_filter.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class CommunitiesFilterAssistedFactory implements CommunitiesFilterViewModel.Factory {

  private final CommunitiesFilterViewModelFactory factory;

  CommunitiesFilterAssistedFactory(CommunitiesFilterViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Each call builds one adapter and wraps it with InstanceFactory.create, so the returned
   * Provider keeps handing back that same instance.
   */
  public static dagger.internal.Provider create(CommunitiesFilterViewModelFactory factory) {
    return dagger.internal.InstanceFactory.create(new CommunitiesFilterAssistedFactory(factory));
  }

  @Override
  public CommunitiesFilterViewModel create(SavedStateHandle handle) {
    return factory.createViewModel(handle);
  }
}
