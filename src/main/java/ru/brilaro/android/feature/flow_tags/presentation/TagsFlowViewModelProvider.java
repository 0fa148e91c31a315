package ru.brilaro.android.feature.flow_tags.presentation;

import androidx.lifecycle.SavedStateHandle;

import U7.TagsInteractor;

import V7.UserInteractor;

import d6.Supplier;

import t7.Workers;

/**
 * TagsInteractor and UserInteractor both arrive by supplier. Each dependency type is distinct, so
 * reordering parameters without matching the ViewModel constructor fails to compile.
 */
public final class TagsFlowViewModelProvider {
    private final Supplier<TagsInteractor> firstDependency;
    private final Supplier<UserInteractor> secondDependency;
    private final Supplier<TagsFlowReducer> thirdDependency;
    private final Supplier<TagsFlowMapper> fourthDependency;
    private final Supplier<Workers> fifthDependency;

    public TagsFlowViewModelProvider(Supplier<TagsInteractor> supplier, Supplier<UserInteractor> supplier2, Supplier<TagsFlowReducer> supplier3, Supplier<TagsFlowMapper> supplier4, Supplier<Workers> supplier5) {
        this.firstDependency = supplier;
        this.secondDependency = supplier2;
        this.thirdDependency = supplier3;
        this.fourthDependency = supplier4;
        this.fifthDependency = supplier5;
    }

    public static TagsFlowViewModelProvider create(Supplier<TagsInteractor> supplier, Supplier<UserInteractor> supplier2, Supplier<TagsFlowReducer> supplier3, Supplier<TagsFlowMapper> supplier4, Supplier<Workers> supplier5) {
        return new TagsFlowViewModelProvider(supplier, supplier2, supplier3, supplier4, supplier5);
    }

    public static TagsFlowViewModel newInstance(TagsInteractor tagsInteractor, UserInteractor userInteractor, TagsFlowReducer tagsFlowReducer, TagsFlowMapper tagsFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new TagsFlowViewModel(tagsInteractor, userInteractor, tagsFlowReducer, tagsFlowMapper, workers, savedStateHandle);
    }

    /**
     * Resolves all five suppliers on every call, left to right, then adds the caller's handle.
     * Three calls mean fifteen supplier calls.
     */
    public TagsFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.firstDependency.get(), this.secondDependency.get(), this.thirdDependency.get(), this.fourthDependency.get(), this.fifthDependency.get(), savedStateHandle);
    }
}
