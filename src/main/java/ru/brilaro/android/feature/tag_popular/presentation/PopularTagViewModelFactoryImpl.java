package ru.brilaro.android.feature.tag_popular.presentation;

import androidx.lifecycle.SavedStateHandle;

/**
 * Adapts the creator to PopularTagViewModel.ViewModelFactory.
 */
public final class PopularTagViewModelFactoryImpl implements PopularTagViewModel.ViewModelFactory {
    private final PopularTagViewModelCreator creator;

    PopularTagViewModelFactoryImpl(PopularTagViewModelCreator viewModelCreator) {
        this.creator = viewModelCreator;
    }

    /**
     * The package-private constructor makes this the only route to the factory from outside the
     * package.
     */
    public static K5.g_2 provide(PopularTagViewModelCreator viewModelCreator) {
        return K5.e_2.a(new PopularTagViewModelFactoryImpl(viewModelCreator));
    }

    @Override // ru.brilaro.android.feature.tag_popular.presentation.PopularTagViewModel.ViewModelFactory
    public PopularTagViewModel create(SavedStateHandle savedStateHandle) {
        return this.creator.get(savedStateHandle);
    }
}
