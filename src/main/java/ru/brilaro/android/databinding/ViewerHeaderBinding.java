/*
 * Gives typed access to the viewer header layout. The inflate methods create the layout and pass
 * it to bind, which finds the two image buttons by id and stores them with the root in an
 * immutable holder. The root must be a RelativeLayout and serves as both getRoot and vHeader. A
 * missing button ends in a NullPointerException naming its id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ViewerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnActions;

  @NonNull
  public final AppCompatImageView btnUp;

  @NonNull
  public final RelativeLayout vHeader;

  private ViewerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnActions, @NonNull AppCompatImageView btnUp,
      @NonNull RelativeLayout vHeader) {
    this.rootView = rootView;
    this.btnActions = btnActions;
    this.btnUp = btnUp;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.viewer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so if btn_up is missing the message names btn_up rather
      // than btn_actions.
      id = R.id.btn_actions;
      AppCompatImageView btnActions = ViewBindings.findChildViewById(rootView, id);
      if (btnActions == null) {
        break missingId;
      }

      id = R.id.btn_up;
      AppCompatImageView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      // The root itself is the header, so vHeader and getRoot return the same object; any other
      // root type fails this cast.
      RelativeLayout vHeader = (RelativeLayout) rootView;

      return new ViewerHeaderBinding((RelativeLayout) rootView, btnActions, btnUp, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
