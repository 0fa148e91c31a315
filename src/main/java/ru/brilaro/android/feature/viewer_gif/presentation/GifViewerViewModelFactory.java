/*
 * Creates a GifViewerViewModel from four injected providers and a SavedStateHandle given on each
 * call. The constructor only stores the providers. get reads one value from each and passes them,
 * with the handle, to newInstance, which calls the view model constructor. The static create and
 * newInstance let callers build the factory or the view model directly, without going through an
 * instance.
 */
package ru.brilaro.android.feature.viewer_gif.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.viewer_gif.GifViewerInputData;
import workers.Workers;

public final class GifViewerViewModelFactory {
    /**
     * Supplies the GifViewerInputData, which goes in as the first constructor argument.
     */
    private final javax.inject.Provider<GifViewerInputData> interactorProvider;
    private final javax.inject.Provider<GifViewerReducer> repositoryProvider;
    private final javax.inject.Provider<GifViewerStateMapper> schedulerProvider;
    private final javax.inject.Provider<Workers> settingsProvider;

    public GifViewerViewModelFactory(javax.inject.Provider<GifViewerInputData> supplier, javax.inject.Provider<GifViewerReducer> supplier2, javax.inject.Provider<GifViewerStateMapper> supplier3, javax.inject.Provider<Workers> supplier4) {
        this.interactorProvider = supplier;
        this.repositoryProvider = supplier2;
        this.schedulerProvider = supplier3;
        this.settingsProvider = supplier4;
    }

    public static GifViewerViewModelFactory create(javax.inject.Provider<GifViewerInputData> supplier, javax.inject.Provider<GifViewerReducer> supplier2, javax.inject.Provider<GifViewerStateMapper> supplier3, javax.inject.Provider<Workers> supplier4) {
        return new GifViewerViewModelFactory(supplier, supplier2, supplier3, supplier4);
    }

    public static GifViewerViewModel newInstance(GifViewerInputData inputData, GifViewerReducer reducer, GifViewerStateMapper mapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new GifViewerViewModel(inputData, reducer, mapper, workers, savedStateHandle);
    }

    public GifViewerViewModel get(SavedStateHandle savedStateHandle) {
        // Providers are read on every call in field order (input data, reducer, state mapper,
        // Workers), which matches the view model constructor's parameter order.
        return newInstance(this.interactorProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), this.settingsProvider.get(), savedStateHandle);
    }
}
