/*
 * Static setters that write a router and a view-model factory straight into fields of a
 * LoginFragment; each call overwrites only its own field.
 */
package ru.brilaro.android.feature.login;

import loginrouter.LoginRouterContract;
import ru.brilaro.android.feature.login.presentation.LoginViewModel;

public abstract class LoginFragmentMembersInjector {

    public static void injectRouter(LoginFragment loginFragment, LoginRouterContract loginRouterContract) {
        loginFragment.router = loginRouterContract;
    }

    /**
     * Stores the factory the fragment later uses to build its LoginViewModel.
     */
    public static void injectViewModelFactory(LoginFragment loginFragment, LoginViewModel.LoginViewModelFactory viewModelFactory) {
        loginFragment.viewModelFactory = viewModelFactory;
    }

}
