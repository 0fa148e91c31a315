/*
 * Adapts a PostViewModelFactory to the PostViewModel.PostViewModelFactory interface, so interface
 * holders get view models built from its providers.
 */
package ru.brilaro.android.common.view.post.presentation;

import androidx.lifecycle.SavedStateHandle;

/**
 * Creates view models through the injector, passing the saved state along.
 */
public final class PostViewModelFactoryImpl implements PostViewModel.PostViewModelFactory {
  private final PostViewModelFactory injector;

  PostViewModelFactoryImpl(PostViewModelFactory injector) {
    this.injector = injector;
  }

  @Override
  public PostViewModel create(SavedStateHandle savedStateHandle) {
    return injector.get(savedStateHandle);
  }

  /**
   * Every get on the returned provider yields the single adapter created here.
   */
  public static dagger.internal.Provider createFactoryProvider(PostViewModelFactory injector) {
    return dagger.internal.InstanceFactory.create(new PostViewModelFactoryImpl(injector));
  }
}
