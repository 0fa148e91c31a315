/*
 * Exposes OnboardingFlowViewModelCreator through the OnboardingFlowViewModel.Factory interface.
 * create forwards the SavedStateHandle to the creator unchanged.
 */
package ru.brilaro.android.feature.flow_onboarding.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OnboardingFlowViewModelProviderFactory implements OnboardingFlowViewModel.Factory {
  private final OnboardingFlowViewModelCreator creator;

  /**
   * The constructor is package-private, so code outside the package gets instances from provide.
   */
  OnboardingFlowViewModelProviderFactory(OnboardingFlowViewModelCreator creator) {
    this.creator = creator;
  }

  /**
   * InstanceFactory returns this same factory object on every get.
   */
  public static Provider provide(OnboardingFlowViewModelCreator creator) {
    return InstanceFactory.create(new OnboardingFlowViewModelProviderFactory(creator));
  }

  @Override
  public OnboardingFlowViewModel create(SavedStateHandle savedStateHandle) {
    return creator.get(savedStateHandle);
  }
}
