/*
 * Binds the onboarding-flow layout, exposing its ViewPager2 screen container, a TabLayout named
 * progress and a skip TextView alongside the ConstraintLayout root. Both inflate overloads end in
 * bind. A layout missing any of the three ids therefore fails the same way whichever entry point
 * is used.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;

public final class FragmentFlowOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 onboardingScreenContainer;

  @NonNull
  public final TabLayout progress;

  @NonNull
  public final TextView skip;

  private FragmentFlowOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 onboardingScreenContainer, @NonNull TabLayout progress,
      @NonNull TextView skip) {
    this.rootView = rootView;
    this.onboardingScreenContainer = onboardingScreenContainer;
    this.progress = progress;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order pager, progress, skip, and when several views are absent the
    // exception names the first of them. For example, with progress and skip both missing, only
    // progress is reported.
    missingId: {
      id = R.id.onboardingScreenContainer;
      ViewPager2 onboardingScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingScreenContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      TabLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentFlowOnboardingBinding((ConstraintLayout) rootView,
          onboardingScreenContainer, progress, skip);
    }
    // id holds the resource id assigned just before the failed lookup, and getResourceName turns
    // it into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
