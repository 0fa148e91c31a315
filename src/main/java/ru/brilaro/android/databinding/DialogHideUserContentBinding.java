/*
 * Turns the hide-user-content dialog layout into typed view references. The inflate overloads
 * build the view tree from R.layout.dialog_hide_user_content and pass its root to bind. bind looks
 * up a checkbox and an OK text view by id and stores them, with the root, in final fields. The
 * root must be a FrameLayout, and it is exposed twice: as frame and through getRoot(). If any
 * child id is missing, bind throws, so a caller gets either a fully filled binding or none.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogHideUserContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox btnHideUserContent;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final FrameLayout frame;

  private DialogHideUserContentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox btnHideUserContent, @NonNull AppCompatTextView btnOk,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.btnHideUserContent = btnHideUserContent;
    this.btnOk = btnOk;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHideUserContentBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below, which avoids
    // repeating the error code for every view.
    missingId: {
      id = R.id.btn_hide_user_content;
      AppCompatCheckBox btnHideUserContent = ViewBindings.findChildViewById(rootView, id);
      if (btnHideUserContent == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // frame is the root itself, not a searched child, so frame and getRoot() return the same
      // object. The cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      return new DialogHideUserContentBinding((FrameLayout) rootView, btnHideUserContent, btnOk,
          frame);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogHideUserContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHideUserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, while
    // attaching is done separately below. That way the returned view is the inflated root and not
    // the parent. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hide_user_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
