/*
 * Static helpers that put the AuthRouter and the RegistrationViewModel factory straight into a
 * RegistrationFragment's fields; the values are not checked, so a null is stored as given.
 */
package ru.brilaro.android.feature.registration;

import flow.authrouter.AuthRouter;
import ru.brilaro.android.feature.registration.presentation.RegistrationViewModel;

// Sets the injected fields of RegistrationFragment.
public abstract class RegistrationFragmentMembersInjector {
  public static void injectRouter(RegistrationFragment instance, AuthRouter router) {
    instance.router = router;
  }

  public static void injectViewModelFactory(RegistrationFragment instance,
      RegistrationViewModel.RegistrationViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
