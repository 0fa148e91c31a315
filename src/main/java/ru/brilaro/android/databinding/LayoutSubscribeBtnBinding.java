/*
 * Holds typed references to the two buttons of the layout_subscribe_btn layout under a
 * LinearLayout root. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each button by id, stops at the first one it cannot find, and otherwise builds the
 * immutable holder; getRoot hands back the root for adding to a screen.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.brilaro.android.R;

public final class LayoutSubscribeBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton moreBtn;

  @NonNull
  public final MaterialButton subscribeBtn;

  private LayoutSubscribeBtnBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton moreBtn, @NonNull MaterialButton subscribeBtn) {
    this.rootView = rootView;
    this.moreBtn = moreBtn;
    this.subscribeBtn = subscribeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscribeBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, and attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_subscribe_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so if both buttons are absent the exception names moreBtn, the
    // first one checked.
    missingId: {
      id = R.id.moreBtn;
      MaterialButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      MaterialButton subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutSubscribeBtnBinding((LinearLayout) rootView, moreBtn, subscribeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
