/*
 * Creates TagListViewModel instances from five provider-supplied dependencies, among them
 * TagListInputData, and a SavedStateHandle that the caller passes in. A factory keeps one creator
 * and calls get for each view model. newInstance does the construction.
 */
package ru.brilaro.android.feature.tag_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.tag_list.TagListInputData;
import tags.TagsInteractor;
import workers.Workers;

public final class TagListViewModelCreator {
    /**
     * These are raw providers, so each Object result is cast in get. A provider of the wrong type
     * throws ClassCastException there.
     */
    private final javax.inject.Provider tagsInteractorProvider;
    private final javax.inject.Provider tagInputDataProvider;
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider workersProvider;

    public TagListViewModelCreator(javax.inject.Provider tagsInteractorProvider, javax.inject.Provider tagInputDataProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        this.tagsInteractorProvider = tagsInteractorProvider;
        this.tagInputDataProvider = tagInputDataProvider;
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    /**
     * Each call asks every provider again, left to right. The input data comes from its provider
     * and not from savedState, so the handle and the input data are separate sources.
     */
    public TagListViewModel get(SavedStateHandle savedState) {
        return newInstance((TagsInteractor) this.tagsInteractorProvider.get(), (TagListInputData) this.tagInputDataProvider.get(), (TagListReducer) this.reducerProvider.get(), (TagListMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedState);
    }

    public static TagListViewModelCreator create(javax.inject.Provider tagsInteractorProvider, javax.inject.Provider tagInputDataProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        return new TagListViewModelCreator(tagsInteractorProvider, tagInputDataProvider, reducerProvider, mapperProvider, workersProvider);
    }

    /**
     * Constructs the view model from ready values without touching any provider.
     */
    public static TagListViewModel newInstance(TagsInteractor tagsInteractor, TagListInputData tagListInputData, TagListReducer tagListReducer, TagListMapper tagListMapper, Workers workers, SavedStateHandle savedState) {
        return new TagListViewModel(tagsInteractor, tagListInputData, tagListReducer, tagListMapper, workers, savedState);
    }
}
