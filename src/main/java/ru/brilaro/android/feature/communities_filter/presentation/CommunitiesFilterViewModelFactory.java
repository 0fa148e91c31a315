/*
 * Creates CommunitiesFilterViewModel instances. createViewModel calls get() on four raw providers,
 * casts the results to the input data, reducer, mapper and Workers, and passes them with the
 * SavedStateHandle to newInstance. A provider bound to the wrong type is caught only by a
 * ClassCastException at creation time.
 */
package ru.brilaro.android.feature.communities_filter.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.communities_filter.CommunityFilterInputData;

import workers.Workers;

public final class CommunitiesFilterViewModelFactory {

  private final javax.inject.Provider filterProvider;

  private final javax.inject.Provider itemsProvider;

  private final javax.inject.Provider ignoreProvider;

  private final javax.inject.Provider resourcesProvider;

  /**
   * Constructor argument order fixes which provider feeds which view-model parameter. Because the
   * providers are raw types, a swap compiles.
   */
  public CommunitiesFilterViewModelFactory(javax.inject.Provider filterProvider,
      javax.inject.Provider itemsProvider,
      javax.inject.Provider ignoreProvider, javax.inject.Provider resourcesProvider) {
    this.filterProvider = filterProvider;
    this.itemsProvider = itemsProvider;
    this.ignoreProvider = ignoreProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static CommunitiesFilterViewModelFactory create(javax.inject.Provider filterProvider,
      javax.inject.Provider itemsProvider, javax.inject.Provider ignoreProvider,
      javax.inject.Provider resourcesProvider) {
    return new CommunitiesFilterViewModelFactory(filterProvider, itemsProvider, ignoreProvider, resourcesProvider);
  }

  public static CommunitiesFilterViewModel newInstance(
      CommunityFilterInputData communityFilterInputData,
      CommunitiesFilterReducer communitiesFilterReducer,
      CommunitiesFilterMapper communitiesFilterMapper, Workers resources, SavedStateHandle handle) {
    return new CommunitiesFilterViewModel(communityFilterInputData, communitiesFilterReducer, communitiesFilterMapper, resources, handle);
  }

  public CommunitiesFilterViewModel createViewModel(SavedStateHandle handle) {
    // itemsProvider supplies the reducer and ignoreProvider the mapper. Each get() runs once for
    // every view model created.
    return newInstance(((CommunityFilterInputData) filterProvider.get()), ((CommunitiesFilterReducer) itemsProvider.get()), ((CommunitiesFilterMapper) ignoreProvider.get()), ((Workers) resourcesProvider.get()), handle);
  }
}
