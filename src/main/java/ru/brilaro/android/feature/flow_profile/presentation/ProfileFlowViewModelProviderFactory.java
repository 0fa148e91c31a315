/*
 * Connects ProfileFlowViewModelCreator to the ProfileFlowViewModel.ProfileFlowViewModelFactory
 * interface by passing each SavedStateHandle on to the creator.
 */
package ru.brilaro.android.feature.flow_profile.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ProfileFlowViewModelProviderFactory implements ProfileFlowViewModel.ProfileFlowViewModelFactory {
  private final ProfileFlowViewModelCreator creator;

  ProfileFlowViewModelProviderFactory(ProfileFlowViewModelCreator creator) {
    this.creator = creator;
  }

  /**
   * InstanceFactory holds this single factory and returns it from every get. The constructor is
   * package-private, so other packages go through this method.
   */
  public static Provider provide(ProfileFlowViewModelCreator creator) {
    return InstanceFactory.create(new ProfileFlowViewModelProviderFactory(creator));
  }

  @Override
  public ProfileFlowViewModel create(SavedStateHandle savedStateHandle) {
    return creator.get(savedStateHandle);
  }
}
