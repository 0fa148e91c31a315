/*
 * Binds the views of the dialog_guide_intro layout, rooted in a CardView, to typed fields. inflate
 * creates the layout and calls bind, which resolves four children by id and reuses the root as
 * cvRating. The holder is built only when all lookups succeed; otherwise a NullPointerException
 * names the first missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.brilaro.android.R;

public final class DialogGuideIntroBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnLater;

  @NonNull
  public final FrameLayout btnStart;

  /**
   * Refers to the root CardView itself, identical to what getRoot returns.
   */
  @NonNull
  public final CardView cvRating;

  @NonNull
  public final AppCompatImageView ivBottle;

  @NonNull
  public final LottieAnimationView lavAnimation;

  /**
   * Reached only through bind, so each field is non-null.
   */
  private DialogGuideIntroBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnLater, @NonNull FrameLayout btnStart, @NonNull CardView cvRating,
      @NonNull AppCompatImageView ivBottle, @NonNull LottieAnimationView lavAnimation) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnStart = btnStart;
    this.cvRating = cvRating;
    this.ivBottle = ivBottle;
    this.lavAnimation = lavAnimation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the root for bind; any attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Children are checked in order btnLater, btnStart, ivBottle, lavAnimation; a null breaks out
    // with that id.
    missingId: {
      id = R.id.btnLater;
      AppCompatButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnStart;
      FrameLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // Not looked up: the root is cast to CardView and reused, so this step cannot trigger the
      // missing-view error.
      CardView cvRating = (CardView) rootView;

      id = R.id.ivBottle;
      AppCompatImageView ivBottle = ViewBindings.findChildViewById(rootView, id);
      if (ivBottle == null) {
        break missingId;
      }

      id = R.id.lavAnimation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      // The root is cast again here; both casts assume a CardView top element.
      return new DialogGuideIntroBinding((CardView) rootView, btnLater, btnStart, cvRating, ivBottle,
          lavAnimation);
    }
    // Resolves the failed id to a name such as ru.brilaro.android:id/ivBottle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
