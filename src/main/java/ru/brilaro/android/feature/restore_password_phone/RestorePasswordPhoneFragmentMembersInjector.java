/*
 * Static helpers that inject a RestorePasswordPhoneFragment's view-model factory and router by
 * writing its fields directly, so those fields must remain accessible from this package; neither
 * method checks for null.
 */
package ru.brilaro.android.feature.restore_password_phone;

import restorepassword.router.RestorePasswordPhoneRouter;

import ru.brilaro.android.feature.restore_password_phone.presentation.RestorePasswordPhoneViewModel;

public abstract class RestorePasswordPhoneFragmentMembersInjector {
    public static void injectViewModelFactory(RestorePasswordPhoneFragment restorePasswordPhoneFragment, RestorePasswordPhoneViewModel.Factory factory) {
        restorePasswordPhoneFragment.viewModelFactory = factory;
    }

    public static void injectRouter(RestorePasswordPhoneFragment restorePasswordPhoneFragment, RestorePasswordPhoneRouter restorePasswordPhoneRouter) {
        restorePasswordPhoneFragment.router = restorePasswordPhoneRouter;
    }
}
