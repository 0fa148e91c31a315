/*
 * Binds the duplicates-screen layout to typed fields. inflate creates the view tree and calls
 * bind, which finds six child views by id and uses the root itself as duplicatesParent before
 * building the binding. Any absent child makes bind throw with that child's resource name, so a
 * returned binding has every field set.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brilaro.android.R;

@SuppressWarnings("all")
public final class FragmentDuplicatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addPostIcon;

  @NonNull
  public final AppBarLayout duplicatesAppbar;

  @NonNull
  public final RecyclerView duplicatesList;

  /**
   * Same object as rootView. bind takes it from the root by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout duplicatesParent;

  @NonNull
  public final Toolbar duplicatesToolbar;

  @NonNull
  public final TextView labelDuplicates;

  @NonNull
  public final ProgressBar progress;

  private FragmentDuplicatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addPostIcon, @NonNull AppBarLayout duplicatesAppbar,
      @NonNull RecyclerView duplicatesList, @NonNull ConstraintLayout duplicatesParent,
      @NonNull Toolbar duplicatesToolbar, @NonNull TextView labelDuplicates,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.addPostIcon = addPostIcon;
    this.duplicatesAppbar = duplicatesAppbar;
    this.duplicatesList = duplicatesList;
    this.duplicatesParent = duplicatesParent;
    this.duplicatesToolbar = duplicatesToolbar;
    this.labelDuplicates = labelDuplicates;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuplicatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller gets an unattached root without container layout params and must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuplicatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout's own root, not parent.
    // Attaching happens just below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_duplicates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuplicatesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.addPostIcon;
      AppCompatImageView addPostIcon = ViewBindings.findChildViewById(rootView, id);
      if (addPostIcon == null) {
        break missingId;
      }

      id = R.id.duplicatesAppbar;
      AppBarLayout duplicatesAppbar = ViewBindings.findChildViewById(rootView, id);
      if (duplicatesAppbar == null) {
        break missingId;
      }

      id = R.id.duplicatesList;
      RecyclerView duplicatesList = ViewBindings.findChildViewById(rootView, id);
      if (duplicatesList == null) {
        break missingId;
      }

      // No id is assigned at this step, so a root of another type produces a ClassCastException
      // here rather than the missing-view message.
      ConstraintLayout duplicatesParent = (ConstraintLayout) rootView;

      id = R.id.duplicatesToolbar;
      Toolbar duplicatesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (duplicatesToolbar == null) {
        break missingId;
      }

      id = R.id.labelDuplicates;
      TextView labelDuplicates = ViewBindings.findChildViewById(rootView, id);
      if (labelDuplicates == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after every lookup has found its view.
      return new FragmentDuplicatesBinding((ConstraintLayout) rootView, addPostIcon,
          duplicatesAppbar, duplicatesList, duplicatesParent, duplicatesToolbar, labelDuplicates,
          progress);
    }
    // id still holds the id of the lookup that failed, for example R.id.duplicatesList if the list
    // was absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
