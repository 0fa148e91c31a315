/*
 * Binds the dialog_communities_rating layout: a FrameLayout root holding a card with a seek bar,
 * rating text, two text buttons and a progress view from com.briletec.controls. bind looks up the
 * children in order, throws with the name of the first missing id, and builds the holder only when
 * all are present. The root appears twice in the holder, as the private rootView returned by
 * getRoot and as the public frame field, so both refer to one view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class DialogCommunitiesRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final CardView cvDialog;

  /**
   * Same object as rootView. It is set from a cast in bind, not from an id lookup.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatSeekBar sbRating;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final ProgressBar vProgress;

  @NonNull
  public final LinearLayout vRating;

  private DialogCommunitiesRatingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull CardView cvDialog, @NonNull FrameLayout frame, @NonNull AppCompatSeekBar sbRating,
      @NonNull AppCompatTextView tvRating, @NonNull ProgressBar vProgress,
      @NonNull LinearLayout vRating) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cvDialog = cvDialog;
    this.frame = frame;
    this.sbRating = sbRating;
    this.tvRating = tvRating;
    this.vProgress = vProgress;
    this.vRating = vRating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunitiesRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunitiesRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root; attaching is left to
    // the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_communities_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunitiesRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Each lookup searches descendants of rootView only, and a null result jumps straight to the
      // exception with id left at this constant.
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the root is taken by cast instead of a lookup.
      // The cast runs before the remaining lookups, so a root that is not a FrameLayout throws
      // ClassCastException even if later views are also missing.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.sb_rating;
      // The seek bar and its text view are only located here; nothing in this binding ties their
      // values together.
      AppCompatSeekBar sbRating = ViewBindings.findChildViewById(rootView, id);
      if (sbRating == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.v_progress;
      // The lookup is generic, so the view found must be com.briletec.controls.ProgressBar,
      // or the assignment throws ClassCastException.
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_rating;
      LinearLayout vRating = ViewBindings.findChildViewById(rootView, id);
      if (vRating == null) {
        break missingId;
      }

      // This cast repeats the one above and cannot fail once that one has succeeded.
      return new DialogCommunitiesRatingBinding((FrameLayout) rootView, btnCancel, btnOk, cvDialog,
          frame, sbRating, tvRating, vProgress, vRating);
    }
    // Example: if every view up to v_progress is found but v_rating is absent, id holds
    // R.id.v_rating and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
