/*
 * Writes each injected dependency of a PostFlowFragment straight into its matching field, with one
 * static setter per field. Besides its own view-model factory, router, navigator and navigator
 * holder, the fragment receives the PostViewModel and WriteCommentViewModel factories and a
 * separate PostRouter and WriteCommentRouter.
 */
package ru.brilaro.android.feature.flow_post;

import navigation.PostRouter;
import ru.brilaro.android.feature.write_comment.WriteCommentRouter;

import authflow.AuthFlowNavigator;

import ru.brilaro.android.common.view.post.presentation.PostViewModel;
import ru.brilaro.android.feature.flow_post.presentation.PostFlowViewModel;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Every member is static and the class is abstract, so it is never instantiated. Each setter
 * touches its own field, so the calls can run in any order, but a null instance throws
 * NullPointerException.
 */
public abstract class PostFlowFragmentInjector {

  public static void setViewModelFactory(PostFlowFragment instance, PostFlowViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setPostViewModelFactory(PostFlowFragment instance, PostViewModel.PostViewModelFactory postViewModelFactory) {
    instance.postViewModelFactory = postViewModelFactory;
  }

  /**
   * The field named router takes an AuthFlowNavigator. postRouter and writeCommentRouter are set
   * by their own setters below.
   */
  public static void setRouter(PostFlowFragment instance, AuthFlowNavigator router) {
    instance.router = router;
  }

  public static void setNavigator(PostFlowFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setNavigatorHolder(PostFlowFragment instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void setPostRouter(PostFlowFragment instance, PostRouter postRouter) {
    instance.postRouter = postRouter;
  }

  public static void setWriteCommentViewModelFactory(PostFlowFragment instance, WriteCommentViewModel.ViewModelFactory writeCommentViewModelFactory) {
    instance.writeCommentViewModelFactory = writeCommentViewModelFactory;
  }

  public static void setWriteCommentRouter(PostFlowFragment instance, WriteCommentRouter writeCommentRouter) {
    instance.writeCommentRouter = writeCommentRouter;
  }

}
