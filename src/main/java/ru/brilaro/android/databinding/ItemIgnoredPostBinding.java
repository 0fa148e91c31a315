/*
 * Binds the item_ignored_post layout, a LinearLayout root, to its edit and remove buttons,
 * progress indicator, rules list, time label and divider. inflate builds the tree and passes its
 * root to bind. bind looks up each view by id in a fixed order and builds the binding only when
 * all six are found. The first missing id ends binding with a NullPointerException naming it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemIgnoredPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnEdit;

  /**
   * The remove control here is an AppCompatImageView, while the settings item binding types its
   * btnRemove as a FrameLayout; each class follows its own layout.
   */
  @NonNull
  public final AppCompatImageView btnRemove;

  /**
   * Uses the platform android.widget.ProgressBar, while the settings content binding uses a
   * different imported ProgressBar class. A layout declaring the other class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar ivProgress;

  @NonNull
  public final RecyclerView rvRules;

  @NonNull
  public final AppCompatTextView tvTimeAgo;

  /**
   * Typed only as View, so any widget class under this id binds without a cast failure.
   */
  @NonNull
  public final View vDivider;

  private ItemIgnoredPostBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnEdit, @NonNull AppCompatImageView btnRemove,
      @NonNull ProgressBar ivProgress, @NonNull RecyclerView rvRules,
      @NonNull AppCompatTextView tvTimeAgo, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnRemove = btnRemove;
    this.ivProgress = ivProgress;
    this.rvRules = rvRules;
    this.tvTimeAgo = tvTimeAgo;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgnoredPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoredPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ignored_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgnoredPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
    // Example: with rvRules absent but btnEdit, btnRemove and ivProgress present, the message
    // names rvRules.
    missingId: {
      id = R.id.btnEdit;
      AppCompatImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ProgressBar ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.rvRules;
      RecyclerView rvRules = ViewBindings.findChildViewById(rootView, id);
      if (rvRules == null) {
        break missingId;
      }

      id = R.id.tvTimeAgo;
      AppCompatTextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemIgnoredPostBinding((LinearLayout) rootView, btnEdit, btnRemove, ivProgress,
          rvRules, tvTimeAgo, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
