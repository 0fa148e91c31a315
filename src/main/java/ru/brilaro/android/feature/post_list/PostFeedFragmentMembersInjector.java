/*
 * Static helpers that set four PostFeedFragment fields: the DismissibleRouter, the PostRouter and
 * two ViewModel factories, one for the feed and one for single posts. Each call writes its own
 * field directly with no checks, so the calls do not depend on each other.
 */
package ru.brilaro.android.feature.post_list;

import app.flow.parent.DismissibleRouter;

import navigation.PostRouter;
import ru.brilaro.android.common.view.post.presentation.PostViewModel;
import ru.brilaro.android.feature.post_list.presentation.PostFeedViewModel;

// Sets the injected fields of PostFeedFragment.
public abstract class PostFeedFragmentMembersInjector {
  public static void injectRouter(PostFeedFragment instance, DismissibleRouter router) {
    instance.router = router;
  }

  public static void injectPostRouter(PostFeedFragment instance, PostRouter postRouter) {
    instance.postRouter = postRouter;
  }

  public static void injectViewModelFactory(PostFeedFragment instance,
      PostFeedViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPostViewModelFactory(PostFeedFragment instance,
      PostViewModel.PostViewModelFactory postViewModelFactory) {
    instance.postViewModelFactory = postViewModelFactory;
  }
}
