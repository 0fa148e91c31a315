package ru.brilaro.android.feature.tag_list.presentation;

import androidx.lifecycle.SavedStateHandle;

/**
 * Adapts the creator to TagListViewModel.TagListViewModelFactory.
 */
public final class TagListViewModelFactoryImpl implements TagListViewModel.TagListViewModelFactory {
    private final TagListViewModelCreator creator;

    TagListViewModelFactoryImpl(TagListViewModelCreator viewModelCreator) {
        this.creator = viewModelCreator;
    }

    /**
     * The constructor is package-private, so outside callers get the factory only through this
     * method.
     */
    public static K5.g_2 provide(TagListViewModelCreator viewModelCreator) {
        return K5.e_2.a(new TagListViewModelFactoryImpl(viewModelCreator));
    }

    @Override // ru.brilaro.android.feature.tag_list.presentation.TagListViewModel.TagListViewModelFactory
    public TagListViewModel create(SavedStateHandle savedStateHandle) {
        return this.creator.get(savedStateHandle);
    }
}
