/*
 * Wraps the fragment_flow_auth layout: a FrameLayout root that must contain one FrameLayout child,
 * auth_screen_container, which bind finds and stores or else reports by name.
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

public final class FragmentFlowAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout authScreenContainer;

  private FragmentFlowAuthBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout authScreenContainer) {
    this.rootView = rootView;
    this.authScreenContainer = authScreenContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_auth, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowAuthBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the id constant is used directly. No id variable or labeled
    // block is needed to track which view was missing.
    FrameLayout authScreenContainer = ViewBindings.findChildViewById(rootView, R.id.auth_screen_container);
    if (authScreenContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.auth_screen_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentFlowAuthBinding((FrameLayout) rootView, authScreenContainer);
  }
}
