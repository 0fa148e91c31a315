package ru.brilaro.android.feature.flow_user_posts.presentation;

import K5.g_2;

import androidx.lifecycle.SavedStateHandle;

import K5.e_2;

/**
 * Adapts the provider to BradeRoViewModel.Factory; the provider is its only state.
 */
public final class BradeRoViewModelFactoryImpl
        implements BradeRoViewModel.Factory {

    private final BradeRoViewModelProvider provider;

    BradeRoViewModelFactoryImpl(BradeRoViewModelProvider provider) {
        this.provider = provider;
    }

    public static g_2 createFactoryProvider(BradeRoViewModelProvider provider) {
        return e_2.a(new BradeRoViewModelFactoryImpl(provider));
    }

    /**
     * Delegates on every call, so repeated calls give separate view models.
     */
    @Override
    public BradeRoViewModel create(SavedStateHandle savedState) {
        return provider.get(savedState);
    }
}
