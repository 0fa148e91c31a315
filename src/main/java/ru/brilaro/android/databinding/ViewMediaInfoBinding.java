/*
 * Binds the media info layout, a sound state image and a name text under a ConstraintLayout root.
 * The inflate methods inflate the layout and pass it to bind. bind finds both children in order,
 * casts the root, and throws an exception naming the first missing id.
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

public final class ViewMediaInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView soundState;

  @NonNull
  public final MaterialTextView videoPlayerName;

  private ViewMediaInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView soundState,
      @NonNull MaterialTextView videoPlayerName) {
    this.rootView = rootView;
    this.soundState = soundState;
    this.videoPlayerName = videoPlayerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root receives no layout params from its XML attributes.
   */
  @NonNull
  public static ViewMediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewMediaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_media_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child, and ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ViewMediaInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break exits with the id that could not be found.
    missingId: {
      id = R.id.soundState;
      ImageView soundState = ViewBindings.findChildViewById(rootView, id);
      if (soundState == null) {
        break missingId;
      }

      id = R.id.videoPlayerName;
      MaterialTextView videoPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerName == null) {
        break missingId;
      }

      // The root is cast only after both children have been found, so a wrong root type is
      // reported after any missing id.
      return new ViewMediaInfoBinding((ConstraintLayout) rootView, soundState, videoPlayerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
