/*
 * Implements RegistrationViewModel.RegistrationViewModelFactory on top of a
 * RegistrationViewModelBuilder. create(SavedStateHandle) returns builder.get for that handle, so
 * each call yields a new RegistrationViewModel from providers resolved on that call.
 */
package ru.brilaro.android.feature.registration.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class RegistrationViewModelFactoryImpl implements RegistrationViewModel.RegistrationViewModelFactory {
  private final RegistrationViewModelBuilder builder;

  RegistrationViewModelFactoryImpl(RegistrationViewModelBuilder builder) {
    this.builder = builder;
  }

  /**
   * The returned Provider comes from InstanceFactory.create wrapping a new factory.
   */
  public static dagger.internal.Provider create(RegistrationViewModelBuilder builder) {
    return dagger.internal.InstanceFactory.create(new RegistrationViewModelFactoryImpl(builder));
  }

  @Override
  public RegistrationViewModel create(SavedStateHandle savedStateHandle) {
    // The handle is forwarded unchanged.
    return builder.get(savedStateHandle);
  }
}
