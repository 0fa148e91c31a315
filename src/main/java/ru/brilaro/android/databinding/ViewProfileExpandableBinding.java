/*
 * Binds the views of an expandable profile section header after its layout is inflated into a
 * caller's container: arrow and info images, a title, a top divider and a header layout. bind
 * checks the five ids in order and stops at the first missing one, reporting its resource name in
 * a NullPointerException. inflate attaches the views to parent and binds from parent, so getRoot
 * returns the caller's container.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ViewProfileExpandableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView expandableArrowImage;

  /**
   * The header layout is a ConstraintLayout found among the descendants, not the root. The root
   * stays a plain View since it is whatever parent was passed.
   */
  @NonNull
  public final ConstraintLayout expandableHeaderLayout;

  @NonNull
  public final ImageView expandableInfoImage;

  @NonNull
  public final MaterialTextView expandableTitle;

  @NonNull
  public final View expandableTopDivider;

  private ViewProfileExpandableBinding(@NonNull View rootView,
      @NonNull ImageView expandableArrowImage, @NonNull ConstraintLayout expandableHeaderLayout,
      @NonNull ImageView expandableInfoImage, @NonNull MaterialTextView expandableTitle,
      @NonNull View expandableTopDivider) {
    this.rootView = rootView;
    this.expandableArrowImage = expandableArrowImage;
    this.expandableHeaderLayout = expandableHeaderLayout;
    this.expandableInfoImage = expandableInfoImage;
    this.expandableTitle = expandableTitle;
    this.expandableTopDivider = expandableTopDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileExpandableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Any break leaves this block with id naming the failed lookup. Falling through to the return
    // means all five were found.
    missingId: {
      id = R.id.expandableArrowImage;
      ImageView expandableArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (expandableArrowImage == null) {
        break missingId;
      }

      id = R.id.expandableHeaderLayout;
      ConstraintLayout expandableHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableHeaderLayout == null) {
        break missingId;
      }

      id = R.id.expandableInfoImage;
      ImageView expandableInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (expandableInfoImage == null) {
        break missingId;
      }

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

      return new ViewProfileExpandableBinding(rootView, expandableArrowImage,
          expandableHeaderLayout, expandableInfoImage, expandableTitle, expandableTopDivider);
    }
    // Example: a layout missing only expandableTitle passes the first three lookups and fails on
    // the fourth. The message names R.id.expandableTitle, and expandableTopDivider is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check since @NonNull is only an annotation; the message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_expandable, parent);
    return bind(parent);
  }
}
