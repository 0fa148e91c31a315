/*
 * Binds the item_note layout, a ConstraintLayout root holding date, text and user-name text views,
 * avatar and delete images, and a header Barrier. inflate creates the tree and passes it to bind.
 * bind resolves six ids in order and returns a fully populated instance or throws, so no public
 * field is ever null once construction succeeds. The Barrier is a ConstraintLayout helper view and
 * is held here like any other child.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView noteDate;

  @NonNull
  public final ImageView noteDelete;

  @NonNull
  public final Barrier noteHeaderBarrier;

  @NonNull
  public final MaterialTextView noteText;

  @NonNull
  public final ImageView noteUserAvatar;

  @NonNull
  public final MaterialTextView noteUserName;

  private ItemNoteBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView noteDate,
      @NonNull ImageView noteDelete, @NonNull Barrier noteHeaderBarrier,
      @NonNull MaterialTextView noteText, @NonNull ImageView noteUserAvatar,
      @NonNull MaterialTextView noteUserName) {
    this.rootView = rootView;
    this.noteDate = noteDate;
    this.noteDelete = noteDelete;
    this.noteHeaderBarrier = noteHeaderBarrier;
    this.noteText = noteText;
    this.noteUserAvatar = noteUserAvatar;
    this.noteUserName = noteUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Built with attachToRoot false so the returned root is the item itself, while passing parent
    // lets the layout params come from it. When attachToParent is true the view is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so after a break it is the one with no matching view.
    // For example, if note_text is missing, the lookups of note_date, note_delete and
    // note_header_barrier succeed and id stays R.id.note_text for the message.
    int id;
    missingId: {
      id = R.id.note_date;
      MaterialTextView noteDate = ViewBindings.findChildViewById(rootView, id);
      if (noteDate == null) {
        break missingId;
      }

      id = R.id.note_delete;
      ImageView noteDelete = ViewBindings.findChildViewById(rootView, id);
      if (noteDelete == null) {
        break missingId;
      }

      id = R.id.note_header_barrier;
      Barrier noteHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (noteHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.note_text;
      MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.note_user_avatar;
      ImageView noteUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (noteUserAvatar == null) {
        break missingId;
      }

      id = R.id.note_user_name;
      MaterialTextView noteUserName = ViewBindings.findChildViewById(rootView, id);
      if (noteUserName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a tree whose root is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new ItemNoteBinding((ConstraintLayout) rootView, noteDate, noteDelete,
          noteHeaderBarrier, noteText, noteUserAvatar, noteUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
