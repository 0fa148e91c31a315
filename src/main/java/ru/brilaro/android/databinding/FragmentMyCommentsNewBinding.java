/*
 * Binds the views of the fragment_my_comments_new layout to typed fields, so callers reach the
 * comment list, its progress bar, the search field and the swipe-refresh container without
 * separate lookups. Both inflate methods build the view tree and pass its root to bind. bind looks
 * up each required child by id and constructs the holder only once all six are found, and getRoot
 * returns the ConstraintLayout at the top of the layout. A failed lookup makes bind throw instead
 * of returning a half-filled object, so every public field is non-null once an instance exists.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.comment.view.CommentListView;

public final class FragmentMyCommentsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentListView myCommentList;

  @NonNull
  public final ProgressBar myCommentListProgress;

  @NonNull
  public final TextInputEditText myCommentListSearchEditText;

  @NonNull
  public final TextInputLayout myCommentListSearchInputLayout;

  @NonNull
  public final ConstraintLayout myCommentListSearchView;

  @NonNull
  public final SwipeRefreshLayout myCommentListSwipeRefresh;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private FragmentMyCommentsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentListView myCommentList, @NonNull ProgressBar myCommentListProgress,
      @NonNull TextInputEditText myCommentListSearchEditText,
      @NonNull TextInputLayout myCommentListSearchInputLayout,
      @NonNull ConstraintLayout myCommentListSearchView,
      @NonNull SwipeRefreshLayout myCommentListSwipeRefresh) {
    this.rootView = rootView;
    this.myCommentList = myCommentList;
    this.myCommentListProgress = myCommentListProgress;
    this.myCommentListSearchEditText = myCommentListSearchEditText;
    this.myCommentListSearchInputLayout = myCommentListSearchInputLayout;
    this.myCommentListSearchView = myCommentListSearchView;
    this.myCommentListSwipeRefresh = myCommentListSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCommentsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything and the inflater has no
    // container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCommentsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root;
    // attaching is done by hand below. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_my_comments_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCommentsNewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set
    // to the lookup that failed. Lookups run in this fixed order and stop at the first miss, so if
    // both the search edit text and the swipe-refresh layout are absent, only the edit text is
    // reported.
    missingId: {
      id = R.id.my_comment_list;
      CommentListView myCommentList = ViewBindings.findChildViewById(rootView, id);
      if (myCommentList == null) {
        break missingId;
      }

      id = R.id.my_comment_list_progress;
      ProgressBar myCommentListProgress = ViewBindings.findChildViewById(rootView, id);
      if (myCommentListProgress == null) {
        break missingId;
      }

      id = R.id.my_comment_list_search_edit_text;
      TextInputEditText myCommentListSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (myCommentListSearchEditText == null) {
        break missingId;
      }

      id = R.id.my_comment_list_search_input_layout;
      TextInputLayout myCommentListSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCommentListSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.my_comment_list_search_view;
      ConstraintLayout myCommentListSearchView = ViewBindings.findChildViewById(rootView, id);
      if (myCommentListSearchView == null) {
        break missingId;
      }

      id = R.id.my_comment_list_swipe_refresh;
      SwipeRefreshLayout myCommentListSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myCommentListSwipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; bind called on a root of
      // any other class throws ClassCastException here.
      return new FragmentMyCommentsNewBinding((ConstraintLayout) rootView, myCommentList,
          myCommentListProgress, myCommentListSearchEditText, myCommentListSearchInputLayout,
          myCommentListSearchView, myCommentListSwipeRefresh);
    }
    // This is reached only through a break. The name has the form "package:id/entry", for example
    // "ru.brilaro.android:id/my_comment_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
