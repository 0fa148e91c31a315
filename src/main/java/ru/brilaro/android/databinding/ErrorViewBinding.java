/*
 * Binds the error_view layout to typed fields: a LinearLayout root, three text views for the back
 * action, label and description, and a Lottie animation view. inflate builds the tree from the
 * layout and hands its root to bind. bind checks for each child by id in turn and builds the
 * binding only if all four exist. Otherwise it throws with the name of the first one missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.brilaro.android.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain TextView, so the back action here is a text view rather than a Button
   * subclass.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final LottieAnimationView lavAnimation;

  private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView description, @NonNull TextView errorLabel,
      @NonNull LottieAnimationView lavAnimation) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.description = description;
    this.errorLabel = errorLabel;
    this.lavAnimation = lavAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout params defined in the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater derive layout params for the root, while attaching is
    // left to the explicit addView call that follows, which requires a non-null parent.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Lookups search the root's children and their descendants, not the root itself, and the
      // typed assignment casts whatever view is found.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.lavAnimation;
      // The Lottie view is checked last, so it is reported only when all three text views are
      // present.
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; another root type then
      // throws ClassCastException.
      return new ErrorViewBinding((LinearLayout) rootView, btnBack, description, errorLabel,
          lavAnimation);
    }
    // The reported name is the full resource name, for example one ending in id/errorLabel when
    // the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
