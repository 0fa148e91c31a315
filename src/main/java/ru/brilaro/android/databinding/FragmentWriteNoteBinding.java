/*
 * Binds the note-writing layout: a CoordinatorLayout root with a text input, app bar, save button
 * and toolbar. inflate builds the view tree and hands it to bind. bind resolves the four child
 * views in a fixed order, stops at the first one missing and reports its id in a
 * NullPointerException. writeNoteParent and the private root are the same CoordinatorLayout
 * instance, so callers may use either.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.brilaro.android.R;

/**
 * Instances exist only through bind because the constructor is private, so every field is non-null
 * once a binding is returned.
 */
public final class FragmentWriteNoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final AppBarLayout writeNoteAppBar;

  @NonNull
  public final CoordinatorLayout writeNoteParent;

  @NonNull
  public final MaterialButton writeNoteSave;

  @NonNull
  public final Toolbar writeNoteToolbar;

  private FragmentWriteNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText noteInput, @NonNull AppBarLayout writeNoteAppBar,
      @NonNull CoordinatorLayout writeNoteParent, @NonNull MaterialButton writeNoteSave,
      @NonNull Toolbar writeNoteToolbar) {
    this.rootView = rootView;
    this.noteInput = noteInput;
    this.writeNoteAppBar = writeNoteAppBar;
    this.writeNoteParent = writeNoteParent;
    this.writeNoteSave = writeNoteSave;
    this.writeNoteToolbar = writeNoteToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here. The view is attached, if requested, by
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_write_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in the order note_input, write_note_app_bar, write_note_save,
      // write_note_toolbar. If two are missing, the error names the earlier one, e.g. note_input
      // rather than write_note_save.
      id = R.id.note_input;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.write_note_app_bar;
      AppBarLayout writeNoteAppBar = ViewBindings.findChildViewById(rootView, id);
      if (writeNoteAppBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is assigned for it. A root that is not a
      // CoordinatorLayout throws ClassCastException instead of the missing-view error.
      CoordinatorLayout writeNoteParent = (CoordinatorLayout) rootView;

      id = R.id.write_note_save;
      MaterialButton writeNoteSave = ViewBindings.findChildViewById(rootView, id);
      if (writeNoteSave == null) {
        break missingId;
      }

      id = R.id.write_note_toolbar;
      Toolbar writeNoteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (writeNoteToolbar == null) {
        break missingId;
      }

      return new FragmentWriteNoteBinding((CoordinatorLayout) rootView, noteInput, writeNoteAppBar,
          writeNoteParent, writeNoteSave, writeNoteToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
