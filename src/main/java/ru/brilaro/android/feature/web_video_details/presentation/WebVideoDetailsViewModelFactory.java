package ru.brilaro.android.feature.web_video_details.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.web_video_details.WebVideoDetailsArgs;
import scheduling.Workers;

/**
 * Holds suppliers only. Nothing is read until get(), which reads all four again on each call.
 */
public final class WebVideoDetailsViewModelFactory {
    private final d6.a_2<WebVideoDetailsArgs> interactorProvider;
    private final d6.a_2<WebVideoDetailsReducer> repositoryProvider;
    private final d6.a_2<WebVideoDetailsMapper> schedulerProvider;
    private final d6.a_2<Workers> settingsProvider;

    public WebVideoDetailsViewModelFactory(d6.a_2<WebVideoDetailsArgs> supplier, d6.a_2<WebVideoDetailsReducer> supplier2, d6.a_2<WebVideoDetailsMapper> supplier3, d6.a_2<Workers> supplier4) {
        this.interactorProvider = supplier;
        this.repositoryProvider = supplier2;
        this.schedulerProvider = supplier3;
        this.settingsProvider = supplier4;
    }

    public static WebVideoDetailsViewModelFactory create(d6.a_2<WebVideoDetailsArgs> supplier, d6.a_2<WebVideoDetailsReducer> supplier2, d6.a_2<WebVideoDetailsMapper> supplier3, d6.a_2<Workers> supplier4) {
        return new WebVideoDetailsViewModelFactory(supplier, supplier2, supplier3, supplier4);
    }

    /**
     * Order must match the WebVideoDetailsViewModel constructor: args, reducer, mapper, workers,
     * then the handle.
     */
    public static WebVideoDetailsViewModel newInstance(WebVideoDetailsArgs args, WebVideoDetailsReducer reducer, WebVideoDetailsMapper mapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new WebVideoDetailsViewModel(args, reducer, mapper, workers, savedStateHandle);
    }

    /**
     * Builds a new view model with the given handle on every call. The handle is not kept after
     * the call.
     */
    public WebVideoDetailsViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.interactorProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), this.settingsProvider.get(), savedStateHandle);
    }
}
