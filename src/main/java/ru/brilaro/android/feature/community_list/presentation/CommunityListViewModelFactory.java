/*
 * Creates CommunityListViewModel instances from eight raw javax.inject.Provider fields.
 * createViewModel calls get() on each provider, casts the result to the service, interactor, input
 * data, reducer, mapper or Workers type, and passes them with the caller's SavedStateHandle
 * through newInstance. Nothing is resolved in the constructor, so provider errors surface only
 * when a view model is first built. A mismatched binding shows up as a ClassCastException at that
 * point, not at compile time.
 */
package ru.brilaro.android.feature.community_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import community.CommunityService;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.domain.ignore.IgnoreInteractor;
import ru.brilaro.android.feature.community_list.CommunityListInputData;

import app.subscriptions.SubscriptionsInteractor;

import workers.Workers;

public final class CommunityListViewModelFactory {

  private final javax.inject.Provider authProvider;

  private final javax.inject.Provider communitiesProvider;

  private final javax.inject.Provider subscriptionsProvider;

  private final javax.inject.Provider ignoreProvider;

  private final javax.inject.Provider filterProvider;

  private final javax.inject.Provider listFilterProvider;

  private final javax.inject.Provider communityFilterProvider;

  private final javax.inject.Provider resourcesProvider;

  /**
   * Argument order must line up with the casts in createViewModel. All eight parameters share one
   * raw type, so swapping two of them compiles silently.
   */
  public CommunityListViewModelFactory(javax.inject.Provider authProvider,
      javax.inject.Provider communitiesProvider, javax.inject.Provider subscriptionsProvider,
      javax.inject.Provider ignoreProvider, javax.inject.Provider filterProvider,
      javax.inject.Provider listFilterProvider,
      javax.inject.Provider communityFilterProvider,
      javax.inject.Provider resourcesProvider) {
    this.authProvider = authProvider;
    this.communitiesProvider = communitiesProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.ignoreProvider = ignoreProvider;
    this.filterProvider = filterProvider;
    this.listFilterProvider = listFilterProvider;
    this.communityFilterProvider = communityFilterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static CommunityListViewModelFactory create(javax.inject.Provider authProvider,
      javax.inject.Provider communitiesProvider,
      javax.inject.Provider subscriptionsProvider, javax.inject.Provider ignoreProvider,
      javax.inject.Provider filterProvider,
      javax.inject.Provider listFilterProvider,
      javax.inject.Provider communityFilterProvider,
      javax.inject.Provider resourcesProvider) {
    return new CommunityListViewModelFactory(authProvider, communitiesProvider, subscriptionsProvider, ignoreProvider, filterProvider, listFilterProvider, communityFilterProvider, resourcesProvider);
  }

  /**
   * Takes already-resolved values, so a view model can be built without providers. Parameter order
   * follows the CommunityListViewModel constructor.
   */
  public static CommunityListViewModel newInstance(AuthInteractor authInteractor,
      CommunityService communityService, SubscriptionsInteractor subscriptionsInteractor,
      IgnoreInteractor ignoreInteractor, CommunityListInputData filter,
      CommunityListReducer listFilterReducer,
      CommunityListViewStateMapper communityFilterMapper, Workers resources, SavedStateHandle handle) {
    return new CommunityListViewModel(authInteractor, communityService, subscriptionsInteractor, ignoreInteractor, filter, listFilterReducer, communityFilterMapper, resources, handle);
  }

  public CommunityListViewModel createViewModel(SavedStateHandle handle) {
    // filterProvider supplies the CommunityListInputData, listFilterProvider the reducer and
    // communityFilterProvider the view-state mapper. All get() calls repeat for every created view
    // model.
    return newInstance(((AuthInteractor) authProvider.get()), ((CommunityService) communitiesProvider.get()), ((SubscriptionsInteractor) subscriptionsProvider.get()), ((IgnoreInteractor) ignoreProvider.get()), ((CommunityListInputData) filterProvider.get()), ((CommunityListReducer) listFilterProvider.get()), ((CommunityListViewStateMapper) communityFilterProvider.get()), ((Workers) resourcesProvider.get()), handle);
  }
}
