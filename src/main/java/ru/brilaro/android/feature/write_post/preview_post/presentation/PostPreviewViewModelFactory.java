package ru.brilaro.android.feature.write_post.preview_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.post.PostInteractor;

import workers.Workers;

/**
 * Holds one provider per view model dependency. A fresh value is pulled from each provider on
 * every get call.
 */
public final class PostPreviewViewModelFactory {
    private final d6.a_2 postUseCaseProvider;

    private final d6.a_2 dataSourceProvider;

    private final d6.a_2 resourceProvider;

    private final d6.a_2 analyticsProvider;

    /**
     * All four providers share one type, so the compiler will not catch a swapped argument. Keep
     * this order in step with newInstance.
     */
    public PostPreviewViewModelFactory(d6.a_2 postUseCaseProvider, d6.a_2 dataSourceProvider,
            d6.a_2 resourceProvider, d6.a_2 analyticsProvider) {
        this.postUseCaseProvider = postUseCaseProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.resourceProvider = resourceProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static PostPreviewViewModelFactory create(d6.a_2 postUseCaseProvider, d6.a_2 dataSourceProvider,
            d6.a_2 resourceProvider, d6.a_2 analyticsProvider) {
        return new PostPreviewViewModelFactory(postUseCaseProvider, dataSourceProvider,
                resourceProvider, analyticsProvider);
    }

    public static PostPreviewViewModel newInstance(PostInteractor postUseCase,
            PostPreviewReducer dataSource, PostPreviewMapper resources, Workers analytics,
            SavedStateHandle state) {
        return new PostPreviewViewModel(postUseCase, dataSource, resources, analytics, state);
    }

    public PostPreviewViewModel get(SavedStateHandle state) {
        // Each cast throws ClassCastException if a provider yields another type. The state handle
        // is passed through unchanged.
        return newInstance((PostInteractor) postUseCaseProvider.get(), (PostPreviewReducer) dataSourceProvider.get(), (PostPreviewMapper) resourceProvider.get(), (Workers) analyticsProvider.get(), state);
    }
}
