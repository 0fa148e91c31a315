/*
 * Creates an ImageViewerViewModel from four injected providers and a SavedStateHandle given on
 * each call. The constructor only stores the providers. get reads one value from each and passes
 * them, with the handle, to newInstance, which calls the view model constructor. The static create
 * and newInstance build the factory or the view model directly.
 */
package ru.brilaro.android.feature.viewer_image.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.viewer_image.ImageViewerArgs;
import workers.Workers;

public final class ImageViewerViewModelFactory {
    /**
     * Supplies the ImageViewerArgs, which goes in as the first constructor argument.
     */
    private final javax.inject.Provider<ImageViewerArgs> interactorProvider;
    private final javax.inject.Provider<ImageViewerReducer> repositoryProvider;
    private final javax.inject.Provider<ImageViewerMapper> schedulerProvider;
    private final javax.inject.Provider<Workers> settingsProvider;

    public ImageViewerViewModelFactory(javax.inject.Provider<ImageViewerArgs> supplier, javax.inject.Provider<ImageViewerReducer> supplier2, javax.inject.Provider<ImageViewerMapper> supplier3, javax.inject.Provider<Workers> supplier4) {
        this.interactorProvider = supplier;
        this.repositoryProvider = supplier2;
        this.schedulerProvider = supplier3;
        this.settingsProvider = supplier4;
    }

    public static ImageViewerViewModelFactory create(javax.inject.Provider<ImageViewerArgs> supplier, javax.inject.Provider<ImageViewerReducer> supplier2, javax.inject.Provider<ImageViewerMapper> supplier3, javax.inject.Provider<Workers> supplier4) {
        return new ImageViewerViewModelFactory(supplier, supplier2, supplier3, supplier4);
    }

    public static ImageViewerViewModel newInstance(ImageViewerArgs args, ImageViewerReducer reducer, ImageViewerMapper mapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new ImageViewerViewModel(args, reducer, mapper, workers, savedStateHandle);
    }

    public ImageViewerViewModel get(SavedStateHandle savedStateHandle) {
        // Each call reads every provider again, in field order (args, reducer, mapper, Workers),
        // which matches the view model constructor's parameter order.
        return newInstance(this.interactorProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), this.settingsProvider.get(), savedStateHandle);
    }
}
