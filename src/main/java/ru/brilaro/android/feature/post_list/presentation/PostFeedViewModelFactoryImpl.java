/*
 * Implements PostFeedViewModel.Factory by delegating to a PostFeedViewModelBuilder. Every
 * create(SavedStateHandle) call produces a new PostFeedViewModel through builder.get, and the
 * static create wraps one such factory in a Provider.
 */
package ru.brilaro.android.feature.post_list.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class PostFeedViewModelFactoryImpl implements PostFeedViewModel.Factory {
  private final PostFeedViewModelBuilder builder;

  PostFeedViewModelFactoryImpl(PostFeedViewModelBuilder builder) {
    this.builder = builder;
  }

  /**
   * Wraps a new factory with InstanceFactory.create and hands back the Provider result.
   */
  public static dagger.internal.Provider create(PostFeedViewModelBuilder builder) {
    return dagger.internal.InstanceFactory.create(new PostFeedViewModelFactoryImpl(builder));
  }

  @Override
  public PostFeedViewModel create(SavedStateHandle savedStateHandle) {
    return builder.get(savedStateHandle);
  }
}
