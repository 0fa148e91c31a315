/*
 * Holds the community info screen's views: an app bar wrapped in its own binding, three cards, a
 * user list and three text views, all of them required. Inflation feeds the root to bind, which
 * looks each id up below the root in a fixed order and builds the binding only when every view is
 * found. The first missing view ends the search and is reported by its resource name in a
 * NullPointerException, so views after it are never checked.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ActivityCommunityInfoBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding made from the view found under the appbar id.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final CardView cvAdministration;

  @NonNull
  public final CardView cvDescription;

  @NonNull
  public final CardView cvRules;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPremoderation;

  @NonNull
  public final AppCompatTextView tvRules;

  private ActivityCommunityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull CardView cvAdministration,
      @NonNull CardView cvDescription, @NonNull CardView cvRules, @NonNull RecyclerView rvUsers,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvPremoderation,
      @NonNull AppCompatTextView tvRules) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvAdministration = cvAdministration;
    this.cvDescription = cvDescription;
    this.cvRules = cvRules;
    this.rvUsers = rvUsers;
    this.tvDescription = tvDescription;
    this.tvPremoderation = tvPremoderation;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens afterwards. attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_community_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityInfoBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds that view's id for the error message.
    int id;
    // Each failed check breaks out of this labelled block straight to the throw below, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      // A null appbar skips the whole body and falls out of the block with id still set to
      // R.id.appbar, so the error names the app bar.
      if (appbar != null) {
        // The nested binding is made as soon as the app bar is found, before the remaining seven
        // views are looked up.
        ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);
        id = R.id.cv_administration;
        CardView cvAdministration = ViewBindings.findChildViewById(rootView, id);
        if (cvAdministration == null) {
          break missingId;
        }

        id = R.id.cv_description;
        CardView cvDescription = ViewBindings.findChildViewById(rootView, id);
        if (cvDescription == null) {
          break missingId;
        }

        id = R.id.cv_rules;
        CardView cvRules = ViewBindings.findChildViewById(rootView, id);
        if (cvRules == null) {
          break missingId;
        }

        id = R.id.rv_users;
        RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
        if (rvUsers == null) {
          break missingId;
        }

        id = R.id.tv_description;
        AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
          break missingId;
        }

        id = R.id.tv_premoderation;
        AppCompatTextView tvPremoderation = ViewBindings.findChildViewById(rootView, id);
        if (tvPremoderation == null) {
          break missingId;
        }

        id = R.id.tv_rules;
        AppCompatTextView tvRules = ViewBindings.findChildViewById(rootView, id);
        if (tvRules == null) {
          break missingId;
        }

        // Reached only when all eight views were found; the cast throws ClassCastException if the
        // root is not a LinearLayout.
        return new ActivityCommunityInfoBinding((LinearLayout) rootView, binding_appbar,
            cvAdministration, cvDescription, cvRules, rvUsers, tvDescription, tvPremoderation,
            tvRules);
      }
    }
    // getResourceName gives a name of the form package:id/entry, so a missing rules card yields a
    // message ending in ":id/cv_rules".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
