/*
 * Fulfils TagListViewModel.TagListViewModelFactory by handing each create call to a
 * TagListViewModelCreator.
 */
package ru.brilaro.android.feature.tag_list.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class TagListViewModelFactoryImpl implements TagListViewModel.TagListViewModelFactory {
    private final TagListViewModelCreator creator;

    TagListViewModelFactoryImpl(TagListViewModelCreator viewModelCreator) {
        this.creator = viewModelCreator;
    }

    /**
     * The constructor is package-private, so outside code gets the factory through this method.
     * InstanceFactory hands back the same instance on every get.
     */
    public static dagger.internal.Provider provide(TagListViewModelCreator viewModelCreator) {
        return dagger.internal.InstanceFactory.create(new TagListViewModelFactoryImpl(viewModelCreator));
    }

    @Override // ru.brilaro.android.feature.tag_list.presentation.TagListViewModel.TagListViewModelFactory
    public TagListViewModel create(SavedStateHandle savedStateHandle) {
        return this.creator.get(savedStateHandle);
    }
}
