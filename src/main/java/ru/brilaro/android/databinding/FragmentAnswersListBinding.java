/*
 * Maps the fragment_answers_list layout, which has a ConstraintLayout root, to typed fields. These
 * cover a comment list with swipe refresh and a progress bar, a search field, a comment-writing
 * view, action texts and icons, and a nested user-choice binding. inflate builds the tree and
 * hands it to bind, which checks all thirteen child IDs in order and wraps user_choice_layout with
 * LayoutUserChoiceBinding.bind before constructing the binding. The custom CommentListView and
 * WriteCommentView are fetched the same way as platform views, so their IDs must refer to those
 * types in the layout.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.comment.view.CommentListView;
import ru.brilaro.android.feature.write_comment.WriteCommentView;

public final class FragmentAnswersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView allAnswerTv;

  @NonNull
  public final WriteCommentView answerCommentView;

  @NonNull
  public final CommentListView answersList;

  /**
   * This is android.widget.ProgressBar, unlike the custom ProgressBar type used in the about
   * binding.
   */
  @NonNull
  public final ProgressBar answersListProgress;

  @NonNull
  public final TextInputEditText answersListSearchEditText;

  @NonNull
  public final TextInputLayout answersListSearchInputLayout;

  /**
   * A ConstraintLayout nested inside the root, separate from the root itself, which is reached
   * only through getRoot.
   */
  @NonNull
  public final ConstraintLayout answersListSearchView;

  @NonNull
  public final SwipeRefreshLayout answersListSwipeRefresh;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final MaterialTextView markAsRead;

  /**
   * Holds the nested binding for user_choice_layout rather than the raw view; that layout's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutUserChoiceBinding userChoiceLayout;

  @NonNull
  public final LinearLayoutCompat viewAnswer;

  /**
   * Typed only as View, so callers can rely only on View methods for it.
   */
  @NonNull
  public final View viewStroke;

  /**
   * Called only from bind, once every lookup and the nested bind have succeeded, so no argument is
   * null.
   */
  private FragmentAnswersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView allAnswerTv, @NonNull WriteCommentView answerCommentView,
      @NonNull CommentListView answersList, @NonNull ProgressBar answersListProgress,
      @NonNull TextInputEditText answersListSearchEditText,
      @NonNull TextInputLayout answersListSearchInputLayout,
      @NonNull ConstraintLayout answersListSearchView,
      @NonNull SwipeRefreshLayout answersListSwipeRefresh, @NonNull ImageView deleteIv,
      @NonNull MaterialTextView markAsRead, @NonNull LayoutUserChoiceBinding userChoiceLayout,
      @NonNull LinearLayoutCompat viewAnswer, @NonNull View viewStroke) {
    this.rootView = rootView;
    this.allAnswerTv = allAnswerTv;
    this.answerCommentView = answerCommentView;
    this.answersList = answersList;
    this.answersListProgress = answersListProgress;
    this.answersListSearchEditText = answersListSearchEditText;
    this.answersListSearchInputLayout = answersListSearchInputLayout;
    this.answersListSearchView = answersListSearchView;
    this.answersListSwipeRefresh = answersListSwipeRefresh;
    this.deleteIv = deleteIv;
    this.markAsRead = markAsRead;
    this.userChoiceLayout = userChoiceLayout;
    this.viewAnswer = viewAnswer;
    this.viewStroke = viewStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root rather than the parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_answers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswersListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first lookup that returns null breaks out with id still holding that
    // view's ID, and success returns from inside, so the code after the block is purely the
    // failure path.
    missingId: {
      id = R.id.all_answer_tv;
      MaterialTextView allAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (allAnswerTv == null) {
        break missingId;
      }

      id = R.id.answer_comment_view;
      // WriteCommentView and CommentListView are the app's own views; a different view type at
      // these IDs throws ClassCastException at the assignment rather than the missing-view error.
      WriteCommentView answerCommentView = ViewBindings.findChildViewById(rootView, id);
      if (answerCommentView == null) {
        break missingId;
      }

      id = R.id.answers_list;
      CommentListView answersList = ViewBindings.findChildViewById(rootView, id);
      if (answersList == null) {
        break missingId;
      }

      id = R.id.answers_list_progress;
      ProgressBar answersListProgress = ViewBindings.findChildViewById(rootView, id);
      if (answersListProgress == null) {
        break missingId;
      }

      id = R.id.answers_list_search_edit_text;
      TextInputEditText answersListSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (answersListSearchEditText == null) {
        break missingId;
      }

      id = R.id.answers_list_search_input_layout;
      TextInputLayout answersListSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (answersListSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.answers_list_search_view;
      ConstraintLayout answersListSearchView = ViewBindings.findChildViewById(rootView, id);
      if (answersListSearchView == null) {
        break missingId;
      }

      id = R.id.answers_list_swipe_refresh;
      SwipeRefreshLayout answersListSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (answersListSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.mark_as_read;
      MaterialTextView markAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAsRead == null) {
        break missingId;
      }

      id = R.id.user_choice_layout;
      // Fetched as a plain View and then wrapped; if user_choice_layout is absent it is reported
      // here by its own ID, before LayoutUserChoiceBinding.bind ever runs.
      View userChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (userChoiceLayout == null) {
        break missingId;
      }
      // This runs before view_answer and view_stroke are looked up, so any exception thrown by
      // this call surfaces before those two are checked.
      LayoutUserChoiceBinding binding_userChoiceLayout = LayoutUserChoiceBinding.bind(userChoiceLayout);

      id = R.id.view_answer;
      LinearLayoutCompat viewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswer == null) {
        break missingId;
      }

      id = R.id.view_stroke;
      View viewStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewStroke == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAnswersListBinding((ConstraintLayout) rootView, allAnswerTv,
          answerCommentView, answersList, answersListProgress, answersListSearchEditText,
          answersListSearchInputLayout, answersListSearchView, answersListSwipeRefresh, deleteIv,
          markAsRead, binding_userChoiceLayout, viewAnswer, viewStroke);
    }
    // Example: if every view up to delete_iv is found but mark_as_read is absent, id holds
    // R.id.mark_as_read, the nested bind and the last two lookups never run, and the message ends
    // with mark_as_read's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
