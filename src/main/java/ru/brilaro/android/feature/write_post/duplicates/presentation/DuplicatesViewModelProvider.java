/*
 * Builds DuplicatesViewModel instances from four stored dependency providers and a per-call
 * SavedStateHandle. get takes one value from each provider, casts it, and hands the values with
 * the handle to newInstance, which calls the view model constructor.
 */
package ru.brilaro.android.feature.write_post.duplicates.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.brilaro.android.domain.post.PostInteractor;

import workers.Workers;

public final class DuplicatesViewModelProvider {
    /**
     * The fields map by position: postRepository gives the PostInteractor, duplicateFinder the
     * DuplicatesReducer, sourceProvider the DuplicatesStateMapper, contentRouter the Workers.
     */
    private final Provider postRepository;
    private final Provider duplicateFinder;
    private final Provider sourceProvider;
    private final Provider contentRouter;

    public DuplicatesViewModelProvider(Provider postRepository, Provider duplicateFinder, Provider sourceProvider, Provider contentRouter) {
        this.postRepository = postRepository;
        this.duplicateFinder = duplicateFinder;
        this.sourceProvider = sourceProvider;
        this.contentRouter = contentRouter;
    }

    public static DuplicatesViewModelProvider create(Provider postRepository, Provider duplicateFinder, Provider sourceProvider, Provider contentRouter) {
        return new DuplicatesViewModelProvider(postRepository, duplicateFinder, sourceProvider, contentRouter);
    }

    public static DuplicatesViewModel newInstance(PostInteractor postRepository, DuplicatesReducer duplicateFinder, DuplicatesStateMapper sourceProvider, Workers contentRouter, SavedStateHandle handle) {
        return new DuplicatesViewModel(postRepository, duplicateFinder, sourceProvider, contentRouter, handle);
    }

    /**
     * The casts are checked only at run time, so a provider of another type throws
     * ClassCastException; each get runs once per call, left to right.
     */
    public DuplicatesViewModel get(SavedStateHandle handle) {
        return newInstance((PostInteractor) postRepository.get(), (DuplicatesReducer) duplicateFinder.get(), (DuplicatesStateMapper) sourceProvider.get(), (Workers) contentRouter.get(), handle);
    }
}
