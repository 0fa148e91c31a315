/*
 * Builds SearchListViewModel instances from seven stored providers plus a SavedStateHandle given
 * on each get call. The constructor keeps the providers by position. get reads one value from each
 * in field order, casts it to the type createViewModel expects, and passes them on with the
 * handle. Because the providers are raw, a provider holding the wrong type fails with a
 * ClassCastException only when get runs.
 */
package ru.brilaro.android.feature.search_list.presentation;

import community.CommunityService;
import tags.TagsInteractor;
import user.UserInteractor;
import ru.brilaro.android.feature.search_list.SearchListArgs;
import workers.Workers;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class SearchListViewModelProvider {
    private final Provider communityServiceProvider;
    private final Provider tagsInteractorProvider;
    private final Provider userInteractorProvider;
    private final Provider searchListArgsProvider;
    private final Provider searchListReducerProvider;
    private final Provider searchListModelMapperProvider;
    private final Provider workersProvider;

    /**
     * get's casts fix the order: CommunityService, TagsInteractor, UserInteractor, SearchListArgs,
     * SearchListReducer, SearchListModelMapper, then Workers. Swapping two suppliers still
     * compiles but fails at the first get.
     */
    public SearchListViewModelProvider(Provider supplier, Provider supplier2, Provider supplier3, Provider supplier4, Provider supplier5, Provider supplier6, Provider supplier7) {
        this.communityServiceProvider = supplier;
        this.tagsInteractorProvider = supplier2;
        this.userInteractorProvider = supplier3;
        this.searchListArgsProvider = supplier4;
        this.searchListReducerProvider = supplier5;
        this.searchListModelMapperProvider = supplier6;
        this.workersProvider = supplier7;
    }

    public static SearchListViewModelProvider create(Provider supplier, Provider supplier2, Provider supplier3, Provider supplier4, Provider supplier5, Provider supplier6, Provider supplier7) {
        return new SearchListViewModelProvider(supplier, supplier2, supplier3, supplier4, supplier5, supplier6, supplier7);
    }

    public static SearchListViewModel createViewModel(CommunityService communityService, TagsInteractor tagsInteractor, UserInteractor userInteractor, SearchListArgs searchListArgs, SearchListReducer searchListReducer, SearchListModelMapper searchListModelMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new SearchListViewModel(communityService, tagsInteractor, userInteractor, searchListArgs, searchListReducer, searchListModelMapper, workers, savedStateHandle);
    }

    public SearchListViewModel get(SavedStateHandle savedStateHandle) {
        // All seven providers are asked again on every call, so whether this view model shares
        // dependencies with earlier ones depends on what each provider returns.
        return createViewModel((CommunityService) this.communityServiceProvider.get(), (TagsInteractor) this.tagsInteractorProvider.get(), (UserInteractor) this.userInteractorProvider.get(), (SearchListArgs) this.searchListArgsProvider.get(), (SearchListReducer) this.searchListReducerProvider.get(), (SearchListModelMapper) this.searchListModelMapperProvider.get(), (Workers) this.workersProvider.get(), savedStateHandle);
    }
}
