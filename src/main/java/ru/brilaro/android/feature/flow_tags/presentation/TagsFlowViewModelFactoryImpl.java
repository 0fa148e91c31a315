/*
 * Implements TagsFlowViewModel.Factory by handing each create call's SavedStateHandle to a
 * TagsFlowViewModelProvider, which yields a new view model per call.
 */
package ru.brilaro.android.feature.flow_tags.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TagsFlowViewModelFactoryImpl implements TagsFlowViewModel.Factory {
    private final TagsFlowViewModelProvider viewModelProvider;

    TagsFlowViewModelFactoryImpl(TagsFlowViewModelProvider tagsFlowViewModelProvider) {
        this.viewModelProvider = tagsFlowViewModelProvider;
    }

    /**
     * Wraps one new factory in an InstanceFactory that returns it on every get. This is the route
     * for callers outside the package.
     */
    public static Provider<TagsFlowViewModel.Factory> provideFactory(TagsFlowViewModelProvider tagsFlowViewModelProvider) {
        return InstanceFactory.create(new TagsFlowViewModelFactoryImpl(tagsFlowViewModelProvider));
    }

    @Override
    public TagsFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.viewModelProvider.get(savedStateHandle);
    }
}
