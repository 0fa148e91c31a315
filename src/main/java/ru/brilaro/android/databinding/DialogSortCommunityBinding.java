/*
 * Wraps the dialog_sort_community layout, whose root is a LinearLayout holding a hide-visited
 * switch, a rating label and a rating seek bar. inflate builds the view tree and delegates to
 * bind. bind finds the three views by ID and returns them in a single object, throwing with the
 * missing ID's name if any is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogSortCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of these views are created here. They are found by ID inside the root in bind and kept
   * for the lifetime of this binding.
   */
  @NonNull
  public final SwitchCompat communityHideVisitedSwitch;

  @NonNull
  public final AppCompatTextView ratingLabel;

  @NonNull
  public final AppCompatSeekBar ratingSeekBar;

  private DialogSortCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat communityHideVisitedSwitch,
      @NonNull AppCompatTextView ratingLabel,
      @NonNull AppCompatSeekBar ratingSeekBar) {
    this.rootView = rootView;
    this.communityHideVisitedSwitch = communityHideVisitedSwitch;
    this.ratingLabel = ratingLabel;
    this.ratingSeekBar = ratingSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false and attachment is done below, so attachToParent only
    // controls the addView call. Passing true with a null parent ends in a NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.dialog_sort_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run switch, label, seek bar; the first one that returns null breaks out with id
    // still set to its ID.
    missingId: {
      id = R.id.communityHideVisitedSwitch;
      SwitchCompat communityHideVisitedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (communityHideVisitedSwitch == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      AppCompatTextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.ratingSeekBar;
      AppCompatSeekBar ratingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingSeekBar == null) {
        break missingId;
      }

      // Unlike the FrameLayout dialogs, this layout has no field for the root itself. Callers
      // reach it only through getRoot, and the cast requires the layout's root to be a
      // LinearLayout.
      return new DialogSortCommunityBinding((LinearLayout) rootView, communityHideVisitedSwitch,
          ratingLabel, ratingSeekBar);
    }
    // Converts the failing ID to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
