/*
 * Binds R.layout.fragment_login_social to its FrameLayout root and two FrameLayout children found
 * by id. inflate builds the tree and passes the root to bind, which returns an immutable holder or
 * throws naming the missing child.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentLoginSocialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnGoogle;

  @NonNull
  public final FrameLayout btnVk;

  private FragmentLoginSocialBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnGoogle, @NonNull FrameLayout btnVk) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.btnVk = btnVk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent giving only layout parameters. The addView branch below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSocialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // btn_google is checked before btn_vk, so if both are absent only btn_google appears in the
    // message.
    missingId: {
      id = R.id.btn_google;
      FrameLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_vk;
      FrameLayout btnVk = ViewBindings.findChildViewById(rootView, id);
      if (btnVk == null) {
        break missingId;
      }

      // Reached with both children non-null. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentLoginSocialBinding((FrameLayout) rootView, btnGoogle, btnVk);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
