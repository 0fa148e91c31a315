/*
 * Builds TagsFlowViewModel instances from a tags interactor, a user interactor, a reducer, a
 * mapper and workers, each kept behind its own provider, plus a SavedStateHandle from the caller.
 * The constructor and create store the five providers; get resolves them first to fifth and passes
 * them with the handle to newInstance.
 */
package ru.brilaro.android.feature.flow_tags.presentation;

import androidx.lifecycle.SavedStateHandle;

import tags.TagsInteractor;

import user.UserInteractor;

import javax.inject.Provider;

import workers.Workers;

public final class TagsFlowViewModelProvider {
    private final Provider<TagsInteractor> firstDependency;
    private final Provider<UserInteractor> secondDependency;
    private final Provider<TagsFlowReducer> thirdDependency;
    private final Provider<TagsFlowMapper> fourthDependency;
    private final Provider<Workers> fifthDependency;

    public TagsFlowViewModelProvider(Provider<TagsInteractor> supplier, Provider<UserInteractor> supplier2, Provider<TagsFlowReducer> supplier3, Provider<TagsFlowMapper> supplier4, Provider<Workers> supplier5) {
        this.firstDependency = supplier;
        this.secondDependency = supplier2;
        this.thirdDependency = supplier3;
        this.fourthDependency = supplier4;
        this.fifthDependency = supplier5;
    }

    public static TagsFlowViewModelProvider create(Provider<TagsInteractor> supplier, Provider<UserInteractor> supplier2, Provider<TagsFlowReducer> supplier3, Provider<TagsFlowMapper> supplier4, Provider<Workers> supplier5) {
        return new TagsFlowViewModelProvider(supplier, supplier2, supplier3, supplier4, supplier5);
    }

    /**
     * Takes ready values, so it needs no providers, and passes them unchanged to the view model
     * constructor.
     */
    public static TagsFlowViewModel newInstance(TagsInteractor tagsInteractor, UserInteractor userInteractor, TagsFlowReducer tagsFlowReducer, TagsFlowMapper tagsFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new TagsFlowViewModel(tagsInteractor, userInteractor, tagsFlowReducer, tagsFlowMapper, workers, savedStateHandle);
    }

    /**
     * Every call asks each provider again, so two calls with two handles give two distinct view
     * models.
     */
    public TagsFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.firstDependency.get(), this.secondDependency.get(), this.thirdDependency.get(), this.fourthDependency.get(), this.fifthDependency.get(), savedStateHandle);
    }
}
