/*
 * Holds typed references to the two FrameLayout buttons of the dialog_share layout under a
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind looks up both
 * buttons by ID and stops at the first one it cannot find, naming it in the exception.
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

import ru.brilaro.android.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnGoogle;

  @NonNull
  public final FrameLayout btnVk;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnGoogle,
      @NonNull FrameLayout btnVk) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.btnVk = btnVk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment goes through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGoogle;
      FrameLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      // id now holds btnVk's ID, so a failure here reports btnVk even though btnGoogle was found.
      id = R.id.btnVk;
      FrameLayout btnVk = ViewBindings.findChildViewById(rootView, id);
      if (btnVk == null) {
        break missingId;
      }

      // The cast requires the root of the passed tree to be a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, btnGoogle, btnVk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
