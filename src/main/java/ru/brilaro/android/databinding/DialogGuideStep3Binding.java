/*
 * Binds the dialog_guide_step_3 layout: a CardView root, a close image and a Lottie animation
 * view. The inflate overloads create the views from the layout and call bind on the root. bind
 * resolves each required child by id, then returns the filled binding or throws naming the first
 * missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.brilaro.android.R;

public final class DialogGuideStep3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * The same CardView as rootView, offered under a second name.
   */
  @NonNull
  public final CardView content;

  @NonNull
  public final LottieAnimationView lavAnimation;

  private DialogGuideStep3Binding(@NonNull CardView rootView, @NonNull AppCompatImageView btnClose,
      @NonNull CardView content, @NonNull LottieAnimationView lavAnimation) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.content = content;
    this.lavAnimation = lavAnimation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the root only takes LayoutParams from parent; adding is done below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideStep3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so a non-CardView root throws ClassCastException.
      CardView content = (CardView) rootView;

      id = R.id.lavAnimation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      return new DialogGuideStep3Binding((CardView) rootView, btnClose, content, lavAnimation);
    }
    // Converts the failing id into its resource name, giving a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
