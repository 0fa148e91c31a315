/*
 * Builds a PostFeedViewModel from six stored providers plus a SavedStateHandle supplied on each
 * call. The constructor and create only keep the providers. get resolves each provider once per
 * call, casts the raw result to the expected type and passes everything, with the handle last, to
 * newInstance, which calls the ViewModel constructor.
 */
package ru.brilaro.android.feature.post_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.post.PostInteractor;
import ru.brilaro.android.feature.post_list.PostFeedInputData;
import user.UserInteractor;
import workers.Workers;

// Creates PostFeedViewModel from the injected providers and a SavedStateHandle.
public final class PostFeedViewModelBuilder {
  private final javax.inject.Provider postInteractorProvider;

  private final javax.inject.Provider userInteractorProvider;

  /**
   * Supplies the PostFeedInputData. Like the other providers it is read only when get runs, so
   * each ViewModel receives whatever this provider returns at that moment.
   */
  private final javax.inject.Provider inputDataProvider;

  private final javax.inject.Provider reducerProvider;

  private final javax.inject.Provider mapperProvider;

  private final javax.inject.Provider workersProvider;

  public PostFeedViewModelBuilder(javax.inject.Provider postInteractorProvider,
      javax.inject.Provider userInteractorProvider,
      javax.inject.Provider inputDataProvider,
      javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider,
      javax.inject.Provider workersProvider) {
    this.postInteractorProvider = postInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.inputDataProvider = inputDataProvider;
    this.reducerProvider = reducerProvider;
    this.mapperProvider = mapperProvider;
    this.workersProvider = workersProvider;
  }

  public static PostFeedViewModelBuilder create(javax.inject.Provider postInteractorProvider,
      javax.inject.Provider userInteractorProvider,
      javax.inject.Provider inputDataProvider,
      javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider,
      javax.inject.Provider workersProvider) {
    return new PostFeedViewModelBuilder(postInteractorProvider, userInteractorProvider, inputDataProvider, reducerProvider, mapperProvider, workersProvider);
  }

  /**
   * Arguments go to the constructor in the same order, without checks. inputData sits between
   * userInteractor and reducer, so it must be passed third.
   */
  public static PostFeedViewModel newInstance(PostInteractor postInteractor,
      UserInteractor userInteractor, PostFeedInputData inputData, PostFeedReducer reducer,
      PostFeedMapper mapper, Workers workers, SavedStateHandle savedStateHandle) {
    return new PostFeedViewModel(postInteractor, userInteractor, inputData, reducer, mapper, workers, savedStateHandle);
  }

  /**
   * A provider that returns the wrong type throws ClassCastException here rather than when the
   * builder is constructed.
   */
  public PostFeedViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((PostInteractor) postInteractorProvider.get(), (UserInteractor) userInteractorProvider.get(), (PostFeedInputData) inputDataProvider.get(), (PostFeedReducer) reducerProvider.get(), (PostFeedMapper) mapperProvider.get(), (Workers) workersProvider.get(), savedStateHandle);
  }
}
