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

/**
 * The class ActivityOnboardingBinding represents the layout
 * <code>activity_onboarding.xml</code>. This class provides straightforward access to views which ID is
 * specified in the layout file.
 */

public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Always the view that was passed to bind, cast to ConstraintLayout. getRoot hands back this
   * same instance every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The root view of this layout. */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

/** The view corresponding the id "onboardingList". */
  @NonNull
  public final ViewPager2 onboardingList;
/** The view corresponding the id "progress". */
  @NonNull
  public final TabLayout progress;
/** The view corresponding the id "skip". */
  @NonNull
  public final TextView skip;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 onboardingList,
      @NonNull TabLayout progress, @NonNull TextView skip) {
    this.rootView = rootView;
    this.onboardingList = onboardingList;
    this.progress = progress;
    this.skip = skip;
  }

  /**
   * Finds the corresponding subViews and bind them to a new instance of {@link ActivityOnboardingBinding}.
   *
   * <p>This method should be invoked with a non-null view hierarchy hosted by
   * {@code view}, otherwise a {@link NullPointerException} is thrown if any required subview per ID
   * is not found. A {@link RuntimeException} is sometimes thrown when subviews have incompatible
   * types compared to expected ones.
   *
   * @param view The view hosting the views to be bound.
   * @return A new instance of {@link ActivityOnboardingBinding}.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress. After a break it names the view that was not found.
    // Lookups run in a fixed order, so when several views are missing only the first one is
    // reported.
    int id;
    missingId: {
      id = R.id.onboardingList;
      // The search covers the views below view. A view with this id but of another type fails the
      // assignment with a ClassCastException instead of giving null.
      ViewPager2 onboardingList = ViewBindings.findChildViewById(view, id);
      if (onboardingList == null) {
        break missingId;
      }

      id = R.id.progress;
      TabLayout progress = ViewBindings.findChildViewById(view, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(view, id);
      if (skip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when every child was found.
      return new ActivityOnboardingBinding((ConstraintLayout) view, onboardingList, progress,
          skip);
    }
    // Only a break reaches this point, so id is always set. getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of {@link ActivityOnboardingBinding} by using {@code inflater}
   * without a parent view and binds it to the subviews.
   *
   * @param inflater The inflater used to inflate the layout.
   * @return A new instance of {@link ActivityOnboardingBinding}.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityOnboardingBinding} by using {@code inflater} and
   * {@code parent} as the parent view group of this layout and binds it to the subviews. If
   * {@code attachToRoot} is set, the inflated view is added to {@code parent}.
   *
   * @param inflater The inflater used to inflate the layout.
   * @param parent The parent view group of this layout if attached to root.
   * @return A new instance of {@link ActivityOnboardingBinding}.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes the inflater return the layout root rather than parent, and that root is
    // what bind needs. A non-null parent still supplies the layout params. Because addView runs
    // before bind, a failed bind leaves the view attached.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // With attachToRoot true and a null parent, the next line throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
