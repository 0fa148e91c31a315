/*
 * Creates a WebVideoDetailsViewModel from four injected providers and a SavedStateHandle given on
 * each call. The constructor only stores the providers. get reads one value from each and passes
 * them, with the handle, to newInstance, which calls the view model constructor. The static create
 * and newInstance let callers build the factory or the view model without going through an
 * instance.
 */
package ru.brilaro.android.feature.web_video_details.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.web_video_details.WebVideoDetailsArgs;
import workers.Workers;

public final class WebVideoDetailsViewModelFactory {
    /**
     * Supplies the WebVideoDetailsArgs, which goes in as the first constructor argument.
     */
    private final javax.inject.Provider<WebVideoDetailsArgs> interactorProvider;
    private final javax.inject.Provider<WebVideoDetailsReducer> repositoryProvider;
    private final javax.inject.Provider<WebVideoDetailsMapper> schedulerProvider;
    private final javax.inject.Provider<Workers> settingsProvider;

    public WebVideoDetailsViewModelFactory(javax.inject.Provider<WebVideoDetailsArgs> supplier, javax.inject.Provider<WebVideoDetailsReducer> supplier2, javax.inject.Provider<WebVideoDetailsMapper> supplier3, javax.inject.Provider<Workers> supplier4) {
        this.interactorProvider = supplier;
        this.repositoryProvider = supplier2;
        this.schedulerProvider = supplier3;
        this.settingsProvider = supplier4;
    }

    public static WebVideoDetailsViewModelFactory create(javax.inject.Provider<WebVideoDetailsArgs> supplier, javax.inject.Provider<WebVideoDetailsReducer> supplier2, javax.inject.Provider<WebVideoDetailsMapper> supplier3, javax.inject.Provider<Workers> supplier4) {
        return new WebVideoDetailsViewModelFactory(supplier, supplier2, supplier3, supplier4);
    }

    /**
     * Calls the constructor directly, without providers, so a caller can pass its own args,
     * reducer, mapper and Workers.
     */
    public static WebVideoDetailsViewModel newInstance(WebVideoDetailsArgs args, WebVideoDetailsReducer reducer, WebVideoDetailsMapper mapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new WebVideoDetailsViewModel(args, reducer, mapper, workers, savedStateHandle);
    }

    public WebVideoDetailsViewModel get(SavedStateHandle savedStateHandle) {
        // Providers are read on every call in field order (args, reducer, mapper, Workers), which
        // matches the constructor's parameter order.
        return newInstance(this.interactorProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), this.settingsProvider.get(), savedStateHandle);
    }
}
