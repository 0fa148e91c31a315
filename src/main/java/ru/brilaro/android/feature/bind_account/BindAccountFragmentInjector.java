package ru.brilaro.android.feature.bind_account;

import ru.brilaro.android.feature.bind_account.router.BindAccountRouter;
import ru.brilaro.android.feature.bind_account.presentation.BindAccountViewModel;

/**
 * Static setters that write injected dependencies directly into BindAccountFragment fields. Each
 * call overwrites the previous value.
 */
public abstract class BindAccountFragmentInjector {

    public static void setViewModelFactory(BindAccountFragment bindAccountFragment, BindAccountViewModel.Factory factory) {
        bindAccountFragment.viewModelFactory = factory;
    }

    public static void setRouter(BindAccountFragment bindAccountFragment, BindAccountRouter bindAccountRouter) {
        bindAccountFragment.router = bindAccountRouter;
    }
}
