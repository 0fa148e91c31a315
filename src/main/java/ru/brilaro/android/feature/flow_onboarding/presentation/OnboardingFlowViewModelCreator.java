/*
 * Builds an OnboardingFlowViewModel from three stored providers and a SavedStateHandle supplied by
 * the caller. Each get call reads every provider once, casts the results to the types newInstance
 * takes and constructs a new view model.
 */
package ru.brilaro.android.feature.flow_onboarding.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import workers.Workers;

public final class OnboardingFlowViewModelCreator {
  /**
   * Only the cast in get checks this raw provider. commandProvider must supply an
   * OnboardingFlowReducer, profileProvider an OnboardingFlowMapper and routerProvider Workers, or
   * get throws ClassCastException.
   */
  private final Provider commandProvider;

  private final Provider profileProvider;

  private final Provider routerProvider;

  public OnboardingFlowViewModelCreator(Provider commandProvider,
      Provider profileProvider, Provider routerProvider) {
    this.commandProvider = commandProvider;
    this.profileProvider = profileProvider;
    this.routerProvider = routerProvider;
  }

  public static OnboardingFlowViewModelCreator create(
      Provider commandProvider,
      Provider profileProvider, Provider routerProvider) {
    return new OnboardingFlowViewModelCreator(commandProvider, profileProvider, routerProvider);
  }

  public static OnboardingFlowViewModel newInstance(OnboardingFlowReducer command,
      OnboardingFlowMapper profile, Workers router, SavedStateHandle savedStateHandle) {
    return new OnboardingFlowViewModel(command, profile, router, savedStateHandle);
  }

  public OnboardingFlowViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((OnboardingFlowReducer) commandProvider.get(), (OnboardingFlowMapper) profileProvider.get(), (Workers) routerProvider.get(), savedStateHandle);
  }
}
