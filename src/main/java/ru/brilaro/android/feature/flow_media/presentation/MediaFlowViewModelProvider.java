/*
 * Builds MediaFlowViewModel instances from four stored providers and a SavedStateHandle passed on
 * each call. The constructor and create only keep the providers. Each get resolves the providers
 * again and constructs a new view model.
 */
package ru.brilaro.android.feature.flow_media.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.flow_media.MediaInputData;
import workers.Workers;

public final class MediaFlowViewModelProvider {
    /**
     * Raw providers, read in order as media input data, reducer, mapper and workers. A wrongly
     * ordered binding fails only when get casts the results.
     */
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider fourthProvider;

    public MediaFlowViewModelProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static MediaFlowViewModelProvider create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        return new MediaFlowViewModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static MediaFlowViewModel newInstance(MediaInputData mediaInputData, MediaFlowReducer mediaFlowReducer, MediaFlowMapper mediaFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new MediaFlowViewModel(mediaInputData, mediaFlowReducer, mediaFlowMapper, workers, savedStateHandle);
    }

    public MediaFlowViewModel get(SavedStateHandle savedStateHandle) {
        // The media input data comes from the first provider, so each view model receives whatever
        // that provider returns at the time of the call.
        return newInstance((MediaInputData) firstProvider.get(), (MediaFlowReducer) secondProvider.get(), (MediaFlowMapper) thirdProvider.get(), (Workers) fourthProvider.get(), savedStateHandle);
    }
}
