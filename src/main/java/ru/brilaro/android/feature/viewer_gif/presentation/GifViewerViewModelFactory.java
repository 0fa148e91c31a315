package ru.brilaro.android.feature.viewer_gif.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.viewer_gif.GifViewerInputData;
import scheduling.Workers;

/**
 * Holds suppliers only. Nothing is read until get(), which reads all four again on each call.
 */
public final class GifViewerViewModelFactory {
    private final d6.a_2<GifViewerInputData> interactorProvider;
    private final d6.a_2<GifViewerReducer> repositoryProvider;
    private final d6.a_2<GifViewerStateMapper> schedulerProvider;
    private final d6.a_2<Workers> settingsProvider;

    public GifViewerViewModelFactory(d6.a_2<GifViewerInputData> supplier, d6.a_2<GifViewerReducer> supplier2, d6.a_2<GifViewerStateMapper> supplier3, d6.a_2<Workers> supplier4) {
        this.interactorProvider = supplier;
        this.repositoryProvider = supplier2;
        this.schedulerProvider = supplier3;
        this.settingsProvider = supplier4;
    }

    public static GifViewerViewModelFactory create(d6.a_2<GifViewerInputData> supplier, d6.a_2<GifViewerReducer> supplier2, d6.a_2<GifViewerStateMapper> supplier3, d6.a_2<Workers> supplier4) {
        return new GifViewerViewModelFactory(supplier, supplier2, supplier3, supplier4);
    }

    /**
     * Order must match the GifViewerViewModel constructor: input data, reducer, mapper, workers,
     * then the handle.
     */
    public static GifViewerViewModel newInstance(GifViewerInputData inputData, GifViewerReducer reducer, GifViewerStateMapper mapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new GifViewerViewModel(inputData, reducer, mapper, workers, savedStateHandle);
    }

    /**
     * Builds a new view model with the given handle on every call. The handle is not stored.
     */
    public GifViewerViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.interactorProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), this.settingsProvider.get(), savedStateHandle);
    }
}
