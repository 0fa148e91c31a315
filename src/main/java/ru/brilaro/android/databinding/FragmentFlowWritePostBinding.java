/*
 * Binds the fragment_flow_write_post layout, whose FrameLayout root contains one required
 * FrameLayout screen container. bind does a single lookup, so it throws directly without the
 * labeled block used by bindings with several views.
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

public final class FragmentFlowWritePostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout writePostScreenContainer;

  /**
   * Private, so bind is the only way to create an instance, and it checks the container for null
   * first.
   */
  private FragmentFlowWritePostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout writePostScreenContainer) {
    this.rootView = rootView;
    this.writePostScreenContainer = writePostScreenContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowWritePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach the view; addView does, and it requires parent to be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static FragmentFlowWritePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_write_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowWritePostBinding bind(@NonNull View rootView) {
    int id = R.id.write_post_screen_container;
    FrameLayout writePostScreenContainer = ViewBindings.findChildViewById(rootView, id);
    if (writePostScreenContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout, which throws ClassCastException if the layout root is any
    // other type.
    return new FragmentFlowWritePostBinding((FrameLayout) rootView, writePostScreenContainer);
  }
}
