/*
 * Builds a CreatePostSettingsViewModel from six dependencies held as injected providers, together
 * with a SavedStateHandle passed in on each request. The constructor and create only store the
 * providers. get draws one value from each provider, casts it to the view-model constructor's
 * parameter type, and passes them with the state to newInstance. newInstance calls the constructor
 * directly, so it can also be used with ready-made dependencies.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import community.CommunityService;

import tags.TagsInteractor;

import ru.brilaro.android.domain.post.PostInteractor;

import workers.Workers;

public final class CreatePostSettingsViewModelFactory {
    /**
     * The six providers are raw, so nothing ties a provider to its target type until get casts its
     * value. A provider bound to the wrong type surfaces only as a ClassCastException when a view
     * model is created.
     */
    private final javax.inject.Provider postUseCaseProvider;

    private final javax.inject.Provider settingsUseCaseProvider;

    private final javax.inject.Provider tagsUseCaseProvider;

    private final javax.inject.Provider resourceProvider;

    private final javax.inject.Provider previewFactoryProvider;

    private final javax.inject.Provider analyticsProvider;

    public CreatePostSettingsViewModelFactory(javax.inject.Provider postUseCaseProvider,
            javax.inject.Provider settingsUseCaseProvider, javax.inject.Provider tagsUseCaseProvider,
            javax.inject.Provider resourceProvider, javax.inject.Provider previewFactoryProvider,
            javax.inject.Provider analyticsProvider) {
        this.postUseCaseProvider = postUseCaseProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        this.tagsUseCaseProvider = tagsUseCaseProvider;
        this.resourceProvider = resourceProvider;
        this.previewFactoryProvider = previewFactoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CreatePostSettingsViewModelFactory create(javax.inject.Provider postUseCaseProvider,
            javax.inject.Provider settingsUseCaseProvider, javax.inject.Provider tagsUseCaseProvider,
            javax.inject.Provider resourceProvider, javax.inject.Provider previewFactoryProvider,
            javax.inject.Provider analyticsProvider) {
        return new CreatePostSettingsViewModelFactory(postUseCaseProvider, settingsUseCaseProvider, tagsUseCaseProvider, resourceProvider, previewFactoryProvider, analyticsProvider);
    }

    /**
     * Parameter order here is the constructor's order, and get must supply its casts in the same
     * sequence. Because every provider is raw, two swapped arguments of different types compile
     * and only fail at runtime.
     */
    public static CreatePostSettingsViewModel newInstance(PostInteractor postUseCase,
            CommunityService settingsUseCase, TagsInteractor tagsUseCase,
            CreatePostSettingsReducer resources, CreatePostSettingsMapper previewFactory,
            Workers analytics, SavedStateHandle state) {
        return new CreatePostSettingsViewModel(postUseCase, settingsUseCase, tagsUseCase, resources, previewFactory, analytics, state);
    }

    public CreatePostSettingsViewModel get(SavedStateHandle state) {
        // Every provider is queried afresh on each call, so repeated calls may or may not share
        // dependency instances, depending on the providers' scoping. The state is the only
        // argument not drawn from a provider.
        return newInstance((PostInteractor) postUseCaseProvider.get(), (CommunityService) settingsUseCaseProvider.get(), (TagsInteractor) tagsUseCaseProvider.get(), (CreatePostSettingsReducer) resourceProvider.get(), (CreatePostSettingsMapper) previewFactoryProvider.get(), (Workers) analyticsProvider.get(), state);
    }
}
