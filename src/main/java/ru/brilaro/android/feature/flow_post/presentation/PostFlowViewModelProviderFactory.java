/*
 * Implements PostFlowViewModel.Factory by forwarding each create call, with its SavedStateHandle,
 * to a PostFlowViewModelCreator.
 */
package ru.brilaro.android.feature.flow_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PostFlowViewModelProviderFactory implements PostFlowViewModel.Factory {
  private final PostFlowViewModelCreator creator;

  PostFlowViewModelProviderFactory(PostFlowViewModelCreator creator) {
    this.creator = creator;
  }

  /**
   * Wraps a new factory in InstanceFactory, so every get on the returned provider gives that same
   * factory.
   */
  public static Provider provide(PostFlowViewModelCreator creator) {
    return InstanceFactory.create(new PostFlowViewModelProviderFactory(creator));
  }

  @Override
  public PostFlowViewModel create(SavedStateHandle savedStateHandle) {
    return creator.get(savedStateHandle);
  }
}
