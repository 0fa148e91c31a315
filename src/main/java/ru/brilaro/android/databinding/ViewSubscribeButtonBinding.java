/*
 * Binds a ConstraintLayout holding two MaterialButtons, subscribeButton and subscribeMoreButton.
 * inflate builds the root detached, attaches it to parent only when asked, and binds it. bind
 * fails with the resource name of whichever button id is missing first.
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

import com.google.android.material.button.MaterialButton;

import ru.brilaro.android.R;

public final class ViewSubscribeButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final MaterialButton subscribeMoreButton;

  private ViewSubscribeButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton subscribeButton, @NonNull MaterialButton subscribeMoreButton) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.subscribeMoreButton = subscribeMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here to keep the inflater from attaching, so addView below is the only place
    // the root joins parent.
    View root = inflater.inflate(R.layout.view_subscribe_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribeButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // If subscribe_button is missing, subscribe_more_button is never searched and the message
    // names R.id.subscribe_button.
    missingId: {
      id = R.id.subscribe_button;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_more_button;
      MaterialButton subscribeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMoreButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewSubscribeButtonBinding((ConstraintLayout) rootView, subscribeButton,
          subscribeMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
