/*
 * Implements TagViewModel.Factory by forwarding each create call to a TagViewModelCreator that it
 * keeps for its whole lifetime.
 */
package ru.brilaro.android.feature.tag.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class TagViewModelFactoryImpl implements TagViewModel.Factory {
    private final TagViewModelCreator creator;

    TagViewModelFactoryImpl(TagViewModelCreator viewModelCreator) {
        this.creator = viewModelCreator;
    }

    /**
     * Because the constructor is package-private, this is the only way in from outside the
     * package. InstanceFactory returns this same factory object on every get.
     */
    public static dagger.internal.Provider provide(TagViewModelCreator viewModelCreator) {
        return dagger.internal.InstanceFactory.create(new TagViewModelFactoryImpl(viewModelCreator));
    }

    @Override // ru.brilaro.android.feature.tag.presentation.TagViewModel.Factory
    public TagViewModel create(SavedStateHandle savedStateHandle) {
        return this.creator.get(savedStateHandle);
    }
}
