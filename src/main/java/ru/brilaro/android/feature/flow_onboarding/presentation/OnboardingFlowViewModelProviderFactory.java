package ru.brilaro.android.feature.flow_onboarding.presentation;

import androidx.lifecycle.SavedStateHandle;

import K5.e_2;
import K5.g_2;

/**
 * Wraps the creator as OnboardingFlowViewModel.Factory. The constructor is package-private, so
 * outside code goes through provide.
 */
public final class OnboardingFlowViewModelProviderFactory implements OnboardingFlowViewModel.Factory {
  private final OnboardingFlowViewModelCreator creator;

  OnboardingFlowViewModelProviderFactory(OnboardingFlowViewModelCreator creator) {
    this.creator = creator;
  }

  public static g_2 provide(OnboardingFlowViewModelCreator creator) {
    return e_2.a(new OnboardingFlowViewModelProviderFactory(creator));
  }

  @Override
  public OnboardingFlowViewModel create(SavedStateHandle savedStateHandle) {
    return creator.get(savedStateHandle);
  }
}
