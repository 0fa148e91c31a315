/*
 * Writes viewModelFactory straight into a CommentView field, which must be visible from this
 * package.
 */
package ru.brilaro.android.common.view.comment.view;

import ru.brilaro.android.common.view.comment.presentation.CommentViewModel;

public abstract class CommentViewMembersInjector {
  public static void injectViewModelFactory(CommentView instance,
      CommentViewModel.CommentViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
