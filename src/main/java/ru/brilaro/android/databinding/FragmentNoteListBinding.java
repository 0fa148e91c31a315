/*
 * Binds the views of the fragment_note_list layout to typed fields: a RecyclerView of notes, a
 * progress bar and a swipe-refresh container. The inflate methods build the tree and pass its root
 * to bind. bind finds the three children by id in order and constructs the holder only if all are
 * present; otherwise it throws with the missing id's name. getRoot returns the ConstraintLayout at
 * the top, and every field is non-null on any instance.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentNoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView noteList;

  @NonNull
  public final ProgressBar notesProgress;

  @NonNull
  public final SwipeRefreshLayout notesSwipeRefresh;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private FragmentNoteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView noteList, @NonNull ProgressBar notesProgress,
      @NonNull SwipeRefreshLayout notesSwipeRefresh) {
    this.rootView = rootView;
    this.noteList = noteList;
    this.notesProgress = notesProgress;
    this.notesSwipeRefresh = notesSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is done by addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup; with note_list and notes_swipe_refresh both absent,
    // only note_list is reported because the search stops there.
    missingId: {
      id = R.id.note_list;
      RecyclerView noteList = ViewBindings.findChildViewById(rootView, id);
      if (noteList == null) {
        break missingId;
      }

      id = R.id.notes_progress;
      ProgressBar notesProgress = ViewBindings.findChildViewById(rootView, id);
      if (notesProgress == null) {
        break missingId;
      }

      id = R.id.notes_swipe_refresh;
      SwipeRefreshLayout notesSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (notesSwipeRefresh == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout topped by another class throws
      // ClassCastException here.
      return new FragmentNoteListBinding((ConstraintLayout) rootView, noteList, notesProgress,
          notesSwipeRefresh);
    }
    // For example, this yields "ru.brilaro.android:id/notes_progress" when only the progress bar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
