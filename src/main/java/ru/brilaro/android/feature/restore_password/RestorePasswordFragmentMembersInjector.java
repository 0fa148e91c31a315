/*
 * Static helpers that place a view-model factory and a router into a RestorePasswordFragment by
 * direct field assignment, with no null check, so both fields must stay non-private.
 */
package ru.brilaro.android.feature.restore_password;

import restorepasswordrouter.RestorePasswordRouter;

import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordViewModel;

public abstract class RestorePasswordFragmentMembersInjector {
    public static void injectViewModelFactory(RestorePasswordFragment restorePasswordFragment, RestorePasswordViewModel.RestorePasswordViewModelFactory factory) {
        restorePasswordFragment.viewModelFactory = factory;
    }

    public static void injectRouter(RestorePasswordFragment restorePasswordFragment, RestorePasswordRouter restorePasswordRouter) {
        restorePasswordFragment.router = restorePasswordRouter;
    }
}
