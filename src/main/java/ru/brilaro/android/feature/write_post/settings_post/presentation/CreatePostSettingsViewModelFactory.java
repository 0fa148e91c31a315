package ru.brilaro.android.feature.write_post.settings_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import community.CommunityService;

import tags.TagsInteractor;

import ru.brilaro.android.domain.post.PostInteractor;

import workers.Workers;

/**
 * Keeps one provider per dependency of CreatePostSettingsViewModel. Every get call pulls a new
 * value from each provider rather than caching one.
 */
public final class CreatePostSettingsViewModelFactory {
    private final d6.a_2 postUseCaseProvider;

    private final d6.a_2 settingsUseCaseProvider;

    private final d6.a_2 tagsUseCaseProvider;

    private final d6.a_2 resourceProvider;

    private final d6.a_2 previewFactoryProvider;

    private final d6.a_2 analyticsProvider;

    /**
     * Six arguments of one type means a wrong order still compiles. The order must match the
     * parameters of newInstance.
     */
    public CreatePostSettingsViewModelFactory(d6.a_2 postUseCaseProvider,
            d6.a_2 settingsUseCaseProvider, d6.a_2 tagsUseCaseProvider,
            d6.a_2 resourceProvider, d6.a_2 previewFactoryProvider,
            d6.a_2 analyticsProvider) {
        this.postUseCaseProvider = postUseCaseProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        this.tagsUseCaseProvider = tagsUseCaseProvider;
        this.resourceProvider = resourceProvider;
        this.previewFactoryProvider = previewFactoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CreatePostSettingsViewModelFactory create(d6.a_2 postUseCaseProvider,
            d6.a_2 settingsUseCaseProvider, d6.a_2 tagsUseCaseProvider,
            d6.a_2 resourceProvider, d6.a_2 previewFactoryProvider,
            d6.a_2 analyticsProvider) {
        return new CreatePostSettingsViewModelFactory(postUseCaseProvider, settingsUseCaseProvider, tagsUseCaseProvider, resourceProvider, previewFactoryProvider, analyticsProvider);
    }

    /**
     * Argument order follows the CreatePostSettingsViewModel constructor. The parameter names do
     * not describe the types they carry.
     */
    public static CreatePostSettingsViewModel newInstance(PostInteractor postUseCase,
            CommunityService settingsUseCase, TagsInteractor tagsUseCase,
            CreatePostSettingsReducer resources, CreatePostSettingsMapper previewFactory,
            Workers analytics, SavedStateHandle state) {
        return new CreatePostSettingsViewModel(postUseCase, settingsUseCase, tagsUseCase, resources, previewFactory, analytics, state);
    }

    public CreatePostSettingsViewModel get(SavedStateHandle state) {
        // A provider returning the wrong type fails here with ClassCastException. The
        // SavedStateHandle comes from the caller, not from a provider.
        return newInstance((PostInteractor) postUseCaseProvider.get(), (CommunityService) settingsUseCaseProvider.get(), (TagsInteractor) tagsUseCaseProvider.get(), (CreatePostSettingsReducer) resourceProvider.get(), (CreatePostSettingsMapper) previewFactoryProvider.get(), (Workers) analyticsProvider.get(), state);
    }
}
