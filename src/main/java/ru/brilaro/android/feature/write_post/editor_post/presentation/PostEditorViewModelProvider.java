/*
 * Builds PostEditorViewModel instances from six stored dependency providers plus a
 * SavedStateHandle passed per call. The constructor and create only store the providers. get takes
 * one value from each provider, casts it to the type newInstance declares, and passes the six
 * values with the handle, in the same order, to the view model constructor.
 */
package ru.brilaro.android.feature.write_post.editor_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import media.MediaService;

import user.UserInteractor;

import ru.brilaro.android.domain.post.PostInteractor;

import workers.Workers;

public final class PostEditorViewModelProvider {
    /**
     * Each field supplies the argument in its own position: postRepository the PostInteractor,
     * draftRepository the MediaService, tagsProvider the UserInteractor, blockFactory the
     * PostEditorReducer, duplicateFinder the PostEditorViewMapper and contentRouter the Workers.
     */
    private final Provider postRepository;
    private final Provider draftRepository;
    private final Provider tagsProvider;
    private final Provider blockFactory;
    private final Provider duplicateFinder;
    private final Provider contentRouter;

    public PostEditorViewModelProvider(Provider postRepository, Provider draftRepository, Provider tagsProvider, Provider blockFactory, Provider duplicateFinder, Provider contentRouter) {
        this.postRepository = postRepository;
        this.draftRepository = draftRepository;
        this.tagsProvider = tagsProvider;
        this.blockFactory = blockFactory;
        this.duplicateFinder = duplicateFinder;
        this.contentRouter = contentRouter;
    }

    public static PostEditorViewModelProvider create(Provider postRepository, Provider draftRepository, Provider tagsProvider, Provider blockFactory, Provider duplicateFinder, Provider contentRouter) {
        return new PostEditorViewModelProvider(postRepository, draftRepository, tagsProvider, blockFactory, duplicateFinder, contentRouter);
    }

    public static PostEditorViewModel newInstance(PostInteractor postRepository, MediaService draftRepository, UserInteractor tagsProvider, PostEditorReducer blockFactory, PostEditorViewMapper duplicateFinder, Workers contentRouter, SavedStateHandle handle) {
        return new PostEditorViewModel(postRepository, draftRepository, tagsProvider, blockFactory, duplicateFinder, contentRouter, handle);
    }

    /**
     * Because the Providers are raw, each cast is checked only at run time; a provider yielding
     * another type throws ClassCastException. Java evaluates the arguments left to right, so
     * postRepository is read first and contentRouter last, each exactly once per call.
     */
    public PostEditorViewModel get(SavedStateHandle handle) {
        return newInstance((PostInteractor) postRepository.get(), (MediaService) draftRepository.get(), (UserInteractor) tagsProvider.get(), (PostEditorReducer) blockFactory.get(), (PostEditorViewMapper) duplicateFinder.get(), (Workers) contentRouter.get(), handle);
    }
}
