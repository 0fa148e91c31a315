/*
 * Binds the item_note_content layout: an included app bar, a registration button container, a
 * content layout, a note text field inside its input layout, a progress bar and an overlay view
 * named vDisabled. The appbar entry is not a plain view. bind finds the included view by id and
 * wraps it with ItemAppbarBinding.bind, so callers reach its children through a nested binding. As
 * with the other lookups, every required id must be present or bind throws, naming the first one
 * missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class ItemNoteContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final FrameLayout btnRegistration;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputEditTextEx etNote;

  @NonNull
  public final TextInputLayout ilNote;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View vDisabled;

  private ItemNoteContentBinding(@NonNull LinearLayout rootView, @NonNull ItemAppbarBinding appbar,
      @NonNull FrameLayout btnRegistration, @NonNull LinearLayout content,
      @NonNull TextInputEditTextEx etNote, @NonNull TextInputLayout ilNote,
      @NonNull ProgressBar progressBar, @NonNull View vDisabled) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnRegistration = btnRegistration;
    this.content = content;
    this.etNote = etNote;
    this.ilNote = ilNote;
    this.progressBar = progressBar;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind always gets this layout's root rather than
    // the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_note_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      // Looked up as a plain View because only the nested binding needs its type. A miss breaks
      // out before the nested bind is tried.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Called before the remaining lookups, so anything it throws is raised before the later ids
      // in this layout are checked.
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.btn_registration;
      FrameLayout btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_note;
      TextInputEditTextEx etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.il_note;
      TextInputLayout ilNote = ViewBindings.findChildViewById(rootView, id);
      if (ilNote == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      // The rootView cast throws ClassCastException when the tree's root is not a LinearLayout.
      return new ItemNoteContentBinding((LinearLayout) rootView, binding_appbar, btnRegistration,
          content, etNote, ilNote, progressBar, vDisabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
