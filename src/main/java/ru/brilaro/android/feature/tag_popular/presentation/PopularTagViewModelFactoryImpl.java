/*
 * Implements PopularTagViewModel.ViewModelFactory by passing the SavedStateHandle from each create
 * call to a PopularTagViewModelCreator.
 */
package ru.brilaro.android.feature.tag_popular.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class PopularTagViewModelFactoryImpl implements PopularTagViewModel.ViewModelFactory {
    private final PopularTagViewModelCreator creator;

    PopularTagViewModelFactoryImpl(PopularTagViewModelCreator viewModelCreator) {
        this.creator = viewModelCreator;
    }

    /**
     * This is the only route for outside code, since the constructor is package-private.
     * InstanceFactory wraps this single instance, so each get returns the same factory.
     */
    public static dagger.internal.Provider provide(PopularTagViewModelCreator viewModelCreator) {
        return dagger.internal.InstanceFactory.create(new PopularTagViewModelFactoryImpl(viewModelCreator));
    }

    @Override // ru.brilaro.android.feature.tag_popular.presentation.PopularTagViewModel.ViewModelFactory
    public PopularTagViewModel create(SavedStateHandle savedStateHandle) {
        return this.creator.get(savedStateHandle);
    }
}
