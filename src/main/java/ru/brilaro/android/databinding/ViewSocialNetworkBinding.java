/*
 * Binds a LinearLayout row of three FrameLayout buttons. inflate builds the row detached,
 * optionally adds it to parent, and binds it. bind needs all three ids and throws, naming the
 * first one missing.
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

public final class ViewSocialNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnGoogle;

  @NonNull
  public final FrameLayout btnVk;

  @NonNull
  public final FrameLayout btnYandex;

  private ViewSocialNetworkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnGoogle,
      @NonNull FrameLayout btnVk, @NonNull FrameLayout btnYandex) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.btnVk = btnVk;
    this.btnYandex = btnYandex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row comes back unattached and its root layout_ attributes have no parent
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSocialNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_social_network, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSocialNetworkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // Lookups run btn_google, btn_vk, btn_yandex. If only btn_vk is absent, btnGoogle is found
      // first and the exception names R.id.btn_vk.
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

      id = R.id.btn_yandex;
      FrameLayout btnYandex = ViewBindings.findChildViewById(rootView, id);
      if (btnYandex == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new ViewSocialNetworkBinding((LinearLayout) rootView, btnGoogle, btnVk, btnYandex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
