/*
 * Writes the bind-account view model factory and the `AuthRouter` straight into
 * `BindAccountFragment` fields, which must therefore be visible to this package.
 */
package ru.brilaro.android.feature.bind_account;

import flow.authrouter.AuthRouter;
import ru.brilaro.android.feature.bind_account.presentation.BindAccountViewModel;

public abstract class BindAccountFragmentInjector {

    public static void setViewModelFactory(BindAccountFragment bindAccountFragment, BindAccountViewModel.Factory factory) {
        bindAccountFragment.viewModelFactory = factory;
    }

    /**
     * The router slot is typed as the shared `AuthRouter`, so any `AuthRouter` implementation can
     * be passed in.
     */
    public static void setRouter(BindAccountFragment bindAccountFragment, AuthRouter bindAccountRouter) {
        bindAccountFragment.router = bindAccountRouter;
    }
}
