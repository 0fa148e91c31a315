/*
 * Builds a PostFlowViewModel from eight stored providers and a SavedStateHandle supplied by the
 * caller. The constructor and create() only keep the providers, and nothing is resolved until get.
 * get reads each provider once in field order, casts every result to the type newInstance declares
 * and constructs a new view model on every call.
 */
package ru.brilaro.android.feature.flow_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import comments.CommentInteractor;

import javax.inject.Provider;

import ru.brilaro.android.common.utils.ClipboardHelper;
import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.domain.post.PostInteractor;
import ru.brilaro.android.feature.flow_post.PostFlowArgs;

import workers.Workers;

public final class PostFlowViewModelCreator {
  /**
   * Going by the casts in get, authProvider must yield PostFlowArgs, userProvider an
   * AuthInteractor, postProvider a CommentInteractor and ratingProvider a PostInteractor.
   * utilsProvider must yield a ClipboardHelper, profileProvider a PostFlowReducer, commentProvider
   * a PostFlowPresentationMapper and routerProvider Workers.
   */
  private final Provider authProvider;

  private final Provider userProvider;

  private final Provider postProvider;

  private final Provider ratingProvider;

  private final Provider utilsProvider;

  private final Provider profileProvider;

  private final Provider commentProvider;

  private final Provider routerProvider;

  public PostFlowViewModelCreator(Provider authProvider,
      Provider userProvider, Provider postProvider,
      Provider ratingProvider, Provider utilsProvider,
      Provider profileProvider,
      Provider commentProvider, Provider routerProvider) {
    this.authProvider = authProvider;
    this.userProvider = userProvider;
    this.postProvider = postProvider;
    this.ratingProvider = ratingProvider;
    this.utilsProvider = utilsProvider;
    this.profileProvider = profileProvider;
    this.commentProvider = commentProvider;
    this.routerProvider = routerProvider;
  }

  public static PostFlowViewModelCreator create(Provider authProvider,
      Provider userProvider, Provider postProvider,
      Provider ratingProvider, Provider utilsProvider,
      Provider profileProvider,
      Provider commentProvider, Provider routerProvider) {
    return new PostFlowViewModelCreator(authProvider, userProvider, postProvider, ratingProvider, utilsProvider, profileProvider, commentProvider, routerProvider);
  }

  public static PostFlowViewModel newInstance(PostFlowArgs auth, AuthInteractor user,
      CommentInteractor post, PostInteractor rating, ClipboardHelper utils,
      PostFlowReducer profile, PostFlowPresentationMapper comment, Workers router,
      SavedStateHandle savedStateHandle) {
    return new PostFlowViewModel(auth, user, post, rating, utils, profile, comment, router, savedStateHandle);
  }

  public PostFlowViewModel get(SavedStateHandle savedStateHandle) {
    // If a provider returns the wrong type, its cast throws ClassCastException before the view
    // model is built. The SavedStateHandle is passed through as given.
    return newInstance((PostFlowArgs) authProvider.get(), (AuthInteractor) userProvider.get(), (CommentInteractor) postProvider.get(), (PostInteractor) ratingProvider.get(), (ClipboardHelper) utilsProvider.get(), (PostFlowReducer) profileProvider.get(), (PostFlowPresentationMapper) commentProvider.get(), (Workers) routerProvider.get(), savedStateHandle);
  }
}
