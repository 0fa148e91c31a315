package ru.brilaro.android.feature.flow_user_posts.presentation;

import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

/**
 * Adapts the provider to BradeRoViewModel.Factory; the provider is its only state.
 */
public final class BradeRoViewModelFactoryImpl
        implements BradeRoViewModel.Factory {

    private final BradeRoViewModelProvider provider;

    BradeRoViewModelFactoryImpl(BradeRoViewModelProvider provider) {
        this.provider = provider;
    }

    public static Provider createFactoryProvider(BradeRoViewModelProvider provider) {
        return InstanceFactory.create(new BradeRoViewModelFactoryImpl(provider));
    }

    /**
     * Delegates on every call, so repeated calls give separate view models.
     */
    @Override
    public BradeRoViewModel create(SavedStateHandle savedState) {
        return provider.get(savedState);
    }
}
