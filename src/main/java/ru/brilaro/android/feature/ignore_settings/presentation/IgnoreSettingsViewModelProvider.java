/*
 * Produces IgnoreSettingsViewModel objects from six providers plus a caller-supplied
 * SavedStateHandle. The constructor and create only store the providers. get resolves every
 * provider at call time, casts each value to the type the view model expects, and hands the values
 * to newViewModel, the single call site of the view-model constructor.
 */
package ru.brilaro.android.feature.ignore_settings.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.brilaro.android.domain.ignore.IgnoreInteractor;
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsInputData;

import workers.Workers;

import tags.TagsInteractor;

public final class IgnoreSettingsViewModelProvider {

    private final Provider ignoreInteractor;
    /**
     * The input data is supplied through a provider like the other dependencies, so it is read on
     * each get rather than fixed when this object is created.
     */
    private final Provider inputData;
    private final Provider tagsInteractor;
    private final Provider reducer;
    private final Provider mapper;
    private final Provider workers;

    public IgnoreSettingsViewModelProvider(
            Provider ignoreInteractor,
            Provider inputData,
            Provider tagsInteractor,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        this.ignoreInteractor = ignoreInteractor;
        this.inputData = inputData;
        this.tagsInteractor = tagsInteractor;
        this.reducer = reducer;
        this.mapper = mapper;
        this.workers = workers;
    }

    public static IgnoreSettingsViewModelProvider create(
            Provider ignoreInteractor,
            Provider inputData,
            Provider tagsInteractor,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        return new IgnoreSettingsViewModelProvider(
                ignoreInteractor,
                inputData,
                tagsInteractor,
                reducer,
                mapper,
                workers
        );
    }

    /**
     * The seven parameters mirror the view-model constructor in order. Changing one side without
     * the other breaks compilation here, not at runtime.
     */
    public static IgnoreSettingsViewModel newViewModel(
            IgnoreInteractor ignoreInteractor,
            IgnoreSettingsInputData inputData,
            TagsInteractor tagsInteractor,
            IgnoreSettingsReducer reducer,
            IgnoreSettingsStateMapper mapper,
            Workers workers,
            SavedStateHandle savedState
    ) {
        return new IgnoreSettingsViewModel(
                ignoreInteractor,
                inputData,
                tagsInteractor,
                reducer,
                mapper,
                workers,
                savedState
        );
    }

    /**
     * Each call queries all six providers in field order. A wrongly bound provider throws
     * ClassCastException at this point, and savedState passes through unchanged.
     */
    public IgnoreSettingsViewModel get(SavedStateHandle savedState) {
        return newViewModel(
                ((IgnoreInteractor) ignoreInteractor.get()),
                ((IgnoreSettingsInputData) inputData.get()),
                ((TagsInteractor) tagsInteractor.get()),
                ((IgnoreSettingsReducer) reducer.get()),
                ((IgnoreSettingsStateMapper) mapper.get()),
                ((Workers) workers.get()),
                savedState
        );
    }
}
