package ru.brilaro.android.feature.flow_profile.presentation;

import androidx.lifecycle.SavedStateHandle;

import K5.e_2;
import K5.g_2;

/**
 * Adapts the creator to ProfileFlowViewModelFactory. The handle given to create goes unchanged to
 * the creator, which builds a new view model.
 */
public final class ProfileFlowViewModelProviderFactory implements ProfileFlowViewModel.ProfileFlowViewModelFactory {
  private final ProfileFlowViewModelCreator creator;

  ProfileFlowViewModelProviderFactory(ProfileFlowViewModelCreator creator) {
    this.creator = creator;
  }

  public static g_2 provide(ProfileFlowViewModelCreator creator) {
    return e_2.a(new ProfileFlowViewModelProviderFactory(creator));
  }

  @Override
  public ProfileFlowViewModel create(SavedStateHandle savedStateHandle) {
    return creator.get(savedStateHandle);
  }
}
