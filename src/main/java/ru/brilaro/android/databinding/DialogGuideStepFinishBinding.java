/*
 * Binds the dialog_guide_step_finish layout. Its CardView root, exposed as cvRating, holds a close
 * image, a Lottie animation view and a progress text view. The inflate overloads build the views
 * and pass the root to bind. bind finds the three children in order and returns the binding, or
 * throws naming the first id not found.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.brilaro.android.R;

public final class DialogGuideStepFinishBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Not a child view: this is the root card itself, the same object as rootView.
   */
  @NonNull
  public final CardView cvRating;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final AppCompatTextView tvProgress;

  private DialogGuideStepFinishBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnClose, @NonNull CardView cvRating,
      @NonNull LottieAnimationView lavAnimation, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cvRating = cvRating;
    this.lavAnimation = lavAnimation;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideStepFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root is unattached and its layout_ attributes get no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideStepFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sets the root's LayoutParams without attaching; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_guide_step_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideStepFinishBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // cvRating is cast from the root rather than looked up, so it cannot be missing; a
      // non-CardView root throws ClassCastException instead.
      CardView cvRating = (CardView) rootView;

      id = R.id.lavAnimation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      // Runs only after btnClose and lavAnimation were found, so a failure here names tvProgress.
      id = R.id.tvProgress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogGuideStepFinishBinding((CardView) rootView, btnClose, cvRating, lavAnimation,
          tvProgress);
    }
    // Resolves the id held at the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
