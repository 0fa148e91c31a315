package ru.brilaro.android.feature.flow_media.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.flow_media.MediaInputData;
import workers.Workers;

/**
 * Builds MediaFlowViewModel. The four stored sources map, in order, to the input data, reducer,
 * mapper and workers. The SavedStateHandle comes from the caller.
 */
public final class MediaFlowViewModelProvider {
    private final d6.a_2 firstProvider;
    private final d6.a_2 secondProvider;
    private final d6.a_2 thirdProvider;
    private final d6.a_2 fourthProvider;

    public MediaFlowViewModelProvider(d6.a_2 firstProvider, d6.a_2 secondProvider, d6.a_2 thirdProvider, d6.a_2 fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static MediaFlowViewModelProvider create(d6.a_2 firstProvider, d6.a_2 secondProvider, d6.a_2 thirdProvider, d6.a_2 fourthProvider) {
        return new MediaFlowViewModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static MediaFlowViewModel newInstance(MediaInputData mediaInputData, MediaFlowReducer mediaFlowReducer, MediaFlowMapper mediaFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new MediaFlowViewModel(mediaInputData, mediaFlowReducer, mediaFlowMapper, workers, savedStateHandle);
    }

    /**
     * Reads each source again on every call. A source in the wrong position makes its cast throw a
     * ClassCastException.
     */
    public MediaFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((MediaInputData) firstProvider.get(), (MediaFlowReducer) secondProvider.get(), (MediaFlowMapper) thirdProvider.get(), (Workers) fourthProvider.get(), savedStateHandle);
    }
}
