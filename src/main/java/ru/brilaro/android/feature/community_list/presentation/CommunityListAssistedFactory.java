/*
 * Lets callers that know only the CommunityListViewModel.Factory interface get a view model from a
 * SavedStateHandle alone. The remaining dependencies are fetched by the wrapped
 * CommunityListViewModelFactory.
 */
package ru.brilaro.android.feature.community_list.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class CommunityListAssistedFactory implements CommunityListViewModel.Factory {

  private final CommunityListViewModelFactory factory;

  CommunityListAssistedFactory(CommunityListViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Wraps a new instance with InstanceFactory.create, so callers hold it only as a Provider.
   */
  public static dagger.internal.Provider create(CommunityListViewModelFactory factory) {
    return dagger.internal.InstanceFactory.create(new CommunityListAssistedFactory(factory));
  }

  @Override
  public CommunityListViewModel create(SavedStateHandle handle) {
    // createViewModel resolves every dependency except handle and calls the constructor directly,
    // so each call returns a new view model.
    return factory.createViewModel(handle);
  }
}
