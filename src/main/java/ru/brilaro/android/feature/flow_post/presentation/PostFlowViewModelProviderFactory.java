package ru.brilaro.android.feature.flow_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import K5.e_2;
import K5.g_2;

/**
 * Exposes the creator as PostFlowViewModel.Factory. Every create call returns a new instance built
 * with the given handle.
 */
public final class PostFlowViewModelProviderFactory implements PostFlowViewModel.Factory {
  private final PostFlowViewModelCreator creator;

  PostFlowViewModelProviderFactory(PostFlowViewModelCreator creator) {
    this.creator = creator;
  }

  public static g_2 provide(PostFlowViewModelCreator creator) {
    return e_2.a(new PostFlowViewModelProviderFactory(creator));
  }

  @Override
  public PostFlowViewModel create(SavedStateHandle savedStateHandle) {
    return creator.get(savedStateHandle);
  }
}
