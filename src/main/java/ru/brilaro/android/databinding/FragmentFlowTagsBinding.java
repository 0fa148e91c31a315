/*
 * Binds the fragment_flow_tags layout. bind checks for the header and the tags container under the
 * ConstraintLayout root, then returns a binding holding them or throws naming the missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.header.HeaderView;

public final class FragmentFlowTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final FrameLayout tagsScreenContainer;

  /**
   * Private, so instances come only from bind, which passes arguments it has already checked for
   * null.
   */
  private FragmentFlowTagsBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderView header,
      @NonNull FrameLayout tagsScreenContainer) {
    this.rootView = rootView;
    this.header = header;
    this.tagsScreenContainer = tagsScreenContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false; attaching happens below through addView, which requires
   * a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentFlowTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is checked first, so if both views are absent the message names the header id.
      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tags_screen_container;
      FrameLayout tagsScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsScreenContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFlowTagsBinding((ConstraintLayout) rootView, header, tagsScreenContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
