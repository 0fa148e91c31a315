package ru.brilaro.android.feature.community_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import communities.CommunityService;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.domain.ignore.IgnoreInteractor;
import ru.brilaro.android.feature.community_list.CommunityListInputData;

import app.subscriptions.SubscriptionsInteractor;

import workers.Workers;

/**
 * Builds a CommunityListViewModel from eight sources plus a SavedStateHandle given per call. Field
 * names are no guide: filterProvider yields the input data, listFilterProvider the reducer, and
 * communityFilterProvider the view-state mapper.
 */
public final class CommunityListViewModelFactory {

  private final d6.a_2 authProvider;

  private final d6.a_2 communitiesProvider;

  private final d6.a_2 subscriptionsProvider;

  private final d6.a_2 ignoreProvider;

  private final d6.a_2 filterProvider;

  private final d6.a_2 listFilterProvider;

  private final d6.a_2 communityFilterProvider;

  private final d6.a_2 resourcesProvider;

  public CommunityListViewModelFactory(d6.a_2 authProvider,
      d6.a_2 communitiesProvider, d6.a_2 subscriptionsProvider,
      d6.a_2 ignoreProvider, d6.a_2 filterProvider,
      d6.a_2 listFilterProvider,
      d6.a_2 communityFilterProvider,
      d6.a_2 resourcesProvider) {
    this.authProvider = authProvider;
    this.communitiesProvider = communitiesProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.ignoreProvider = ignoreProvider;
    this.filterProvider = filterProvider;
    this.listFilterProvider = listFilterProvider;
    this.communityFilterProvider = communityFilterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static CommunityListViewModelFactory create(d6.a_2 authProvider,
      d6.a_2 communitiesProvider,
      d6.a_2 subscriptionsProvider, d6.a_2 ignoreProvider,
      d6.a_2 filterProvider,
      d6.a_2 listFilterProvider,
      d6.a_2 communityFilterProvider,
      d6.a_2 resourcesProvider) {
    return new CommunityListViewModelFactory(authProvider, communitiesProvider, subscriptionsProvider, ignoreProvider, filterProvider, listFilterProvider, communityFilterProvider, resourcesProvider);
  }

  /**
   * Parameter order mirrors the CommunityListViewModel constructor. Adding a dependency means
   * changing the fields, both constructors, create, this method and createViewModel together.
   */
  public static CommunityListViewModel newInstance(AuthInteractor authInteractor,
      CommunityService communityService, SubscriptionsInteractor subscriptionsInteractor,
      IgnoreInteractor ignoreInteractor, CommunityListInputData filter,
      CommunityListReducer listFilterReducer,
      CommunityListViewStateMapper communityFilterMapper, Workers resources, SavedStateHandle handle) {
    return new CommunityListViewModel(authInteractor, communityService, subscriptionsInteractor, ignoreInteractor, filter, listFilterReducer, communityFilterMapper, resources, handle);
  }

  public CommunityListViewModel createViewModel(SavedStateHandle handle) {
    // Each source is read on every creation. A source yielding another type throws
    // ClassCastException on this line.
    return newInstance(((AuthInteractor) authProvider.get()), ((CommunityService) communitiesProvider.get()), ((SubscriptionsInteractor) subscriptionsProvider.get()), ((IgnoreInteractor) ignoreProvider.get()), ((CommunityListInputData) filterProvider.get()), ((CommunityListReducer) listFilterProvider.get()), ((CommunityListViewStateMapper) communityFilterProvider.get()), ((Workers) resourcesProvider.get()), handle);
  }
}
