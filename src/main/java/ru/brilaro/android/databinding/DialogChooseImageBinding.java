/*
 * Binds the dialog_choose_image layout and exposes its three text items as final fields on one
 * holder. Each inflate overload builds the tree and hands the root to bind. bind resolves the
 * three ids in a fixed order and builds the holder only once every one is found; otherwise it
 * throws with the resource name of the missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class DialogChooseImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView chooseAvatar;

  @NonNull
  public final MaterialTextView chooseProfileBackground;

  @NonNull
  public final MaterialTextView removeProfileBackground;

  /**
   * Private so that instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private DialogChooseImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView chooseAvatar,
      @NonNull MaterialTextView chooseProfileBackground,
      @NonNull MaterialTextView removeProfileBackground) {
    this.rootView = rootView;
    this.chooseAvatar = chooseAvatar;
    this.chooseProfileBackground = chooseProfileBackground;
    this.removeProfileBackground = removeProfileBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself; the optional
    // addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.choose_avatar;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id can
      // never satisfy this lookup.
      MaterialTextView chooseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chooseAvatar == null) {
        break missingId;
      }

      id = R.id.choose_profile_background;
      MaterialTextView chooseProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfileBackground == null) {
        break missingId;
      }

      id = R.id.remove_profile_background;
      MaterialTextView removeProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (removeProfileBackground == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogChooseImageBinding((ConstraintLayout) rootView, chooseAvatar,
          chooseProfileBackground, removeProfileBackground);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string, so if only remove_profile_background failed, the message carries that entry's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
