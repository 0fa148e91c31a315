/*
 * Binds the expandable section layout: an arrow image, a title, a top divider and the header and
 * container layouts under a ConstraintLayout root. The inflate methods inflate the layout and hand
 * the result to bind. bind looks up each required child in a fixed order and either builds the
 * binding or throws an exception naming the first id it could not find. The root itself is also
 * exposed as expandableParentLayout.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ViewCommunityExpandableBinding implements ViewBinding {
  /**
   * The same object that bind also stores in expandableParentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expandableArrowImage;

  @NonNull
  public final ConstraintLayout expandableContainerLayout;

  @NonNull
  public final ConstraintLayout expandableHeaderLayout;

  /**
   * Taken from the cast root rather than looked up by id, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout expandableParentLayout;

  @NonNull
  public final MaterialTextView expandableTitle;

  @NonNull
  public final View expandableTopDivider;

  private ViewCommunityExpandableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expandableArrowImage,
      @NonNull ConstraintLayout expandableContainerLayout,
      @NonNull ConstraintLayout expandableHeaderLayout,
      @NonNull ConstraintLayout expandableParentLayout, @NonNull MaterialTextView expandableTitle,
      @NonNull View expandableTopDivider) {
    this.rootView = rootView;
    this.expandableArrowImage = expandableArrowImage;
    this.expandableContainerLayout = expandableContainerLayout;
    this.expandableHeaderLayout = expandableHeaderLayout;
    this.expandableParentLayout = expandableParentLayout;
    this.expandableTitle = expandableTitle;
    this.expandableTopDivider = expandableTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from its XML attributes, so the caller must
   * supply them when adding the view.
   */
  @NonNull
  public static ViewCommunityExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewCommunityExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_community_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first missing child id, or with ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ViewCommunityExpandableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting id before each search means a break carries the failing id out of the block; for
    // example, if the arrow image is missing, id is still R.id.expandableArrowImage.
    missingId: {
      id = R.id.expandableArrowImage;
      ImageView expandableArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (expandableArrowImage == null) {
        break missingId;
      }

      id = R.id.expandableContainerLayout;
      ConstraintLayout expandableContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainerLayout == null) {
        break missingId;
      }

      id = R.id.expandableHeaderLayout;
      ConstraintLayout expandableHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableHeaderLayout == null) {
        break missingId;
      }

      // This cast needs no lookup, and it throws ClassCastException before any later search runs
      // if the root is another view type.
      ConstraintLayout expandableParentLayout = (ConstraintLayout) rootView;

      id = R.id.expandableTitle;
      MaterialTextView expandableTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandableTitle == null) {
        break missingId;
      }

      id = R.id.expandableTopDivider;
      View expandableTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (expandableTopDivider == null) {
        break missingId;
      }

      // Reached only when all five searches succeeded.
      return new ViewCommunityExpandableBinding((ConstraintLayout) rootView, expandableArrowImage,
          expandableContainerLayout, expandableHeaderLayout, expandableParentLayout, expandableTitle,
          expandableTopDivider);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
