/*
 * Binds the fragment_onboarding_end layout, a ConstraintLayout holding a text label and a
 * LottieAnimationView, to typed fields. Either inflate overload inflates the layout and passes its
 * root to bind. bind resolves both ids in order and constructs the binding only when both are
 * present.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.brilaro.android.R;

public final class FragmentOnboardingEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LottieAnimationView lavAnimation;

  private FragmentOnboardingEndBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull LottieAnimationView lavAnimation) {
    this.rootView = rootView;
    this.label = label;
    this.lavAnimation = lavAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is a separate step, and attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingEndBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.lavAnimation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      // The bound view must itself be a ConstraintLayout, or this cast throws ClassCastException
      // after both lookups succeed.
      return new FragmentOnboardingEndBinding((ConstraintLayout) rootView, label, lavAnimation);
    }
    // The label is checked first, so when both views are absent, id is R.id.label and only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
