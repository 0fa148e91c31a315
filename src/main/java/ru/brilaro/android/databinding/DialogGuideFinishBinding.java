/*
 * Holds typed references to the views of the dialog_guide_finish layout, whose root is a CardView.
 * inflate creates the layout and calls bind, which looks up four children by id. cvRating is not
 * looked up but taken from the root, so it and getRoot return the same object. A missing child
 * stops binding with a NullPointerException naming its id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.brilaro.android.R;

public final class DialogGuideFinishBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * The same CardView as rootView, not a separate child; changes to one are changes to the other.
   */
  @NonNull
  public final CardView cvRating;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private; instances come only from bind after the four id lookups succeed.
   */
  private DialogGuideFinishBinding(@NonNull CardView rootView, @NonNull AppCompatImageView btnClose,
      @NonNull CardView cvRating, @NonNull LottieAnimationView lavAnimation,
      @NonNull LinearLayout llDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cvRating = cvRating;
    this.lavAnimation = lavAnimation;
    this.llDesc = llDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, reaches bind; a parent must be given
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is btnClose, lavAnimation, llDesc, tvName; the first that is absent is the one
    // reported.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup, so it cannot be missing and leaves id
      // unchanged; the cast fails if the root is not a CardView.
      CardView cvRating = (CardView) rootView;

      id = R.id.lavAnimation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.llDesc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogGuideFinishBinding((CardView) rootView, btnClose, cvRating, lavAnimation,
          llDesc, tvName);
    }
    // The id still holds the failed lookup, e.g. ru.brilaro.android:id/llDesc once resolved to a
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
