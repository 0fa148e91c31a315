/*
 * Adapts a CommentViewModelFactory to the CommentViewModel.CommentViewModelFactory interface. Code
 * that holds only the interface still gets view models built from that factory's providers.
 */
package ru.brilaro.android.common.view.comment.presentation;

import androidx.lifecycle.SavedStateHandle;

/**
 * Creates view models through the injector, passing the saved state along.
 */
public final class CommentViewModelFactoryImpl implements CommentViewModel.CommentViewModelFactory {
  private final CommentViewModelFactory injector;

  CommentViewModelFactoryImpl(CommentViewModelFactory injector) {
    this.injector = injector;
  }

  @Override
  public CommentViewModel create(SavedStateHandle savedStateHandle) {
    return injector.get(savedStateHandle);
  }

  /**
   * Wraps one adapter in a Dagger InstanceFactory, so every get on the returned provider yields
   * that same instance.
   */
  public static dagger.internal.Provider createFactoryProvider(CommentViewModelFactory injector) {
    return dagger.internal.InstanceFactory.create(new CommentViewModelFactoryImpl(injector));
  }
}
