/*
 * Binds the error layout's image, message text and retry button to typed fields. inflate creates
 * the tree and passes it to bind. bind finds all three views by id, in order, before constructing
 * the binding, so a returned instance never lacks a view. The first absent view causes an
 * exception that names its id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

@SuppressWarnings("all")
public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final MaterialButton errorTryAgainButton;

  private FragmentErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorImage,
      @NonNull MaterialTextView errorText, @NonNull MaterialButton errorTryAgainButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.errorTryAgainButton = errorTryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root reaches bind. Attaching, if asked, is done
    // by addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorTryAgainButton;
      MaterialButton errorTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (errorTryAgainButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a root of another type throws ClassCastException
      // here.
      return new FragmentErrorBinding((ConstraintLayout) rootView, errorImage, errorText,
          errorTryAgainButton);
    }
    // For example, if errorImage and errorText exist but errorTryAgainButton does not, id is
    // R.id.errorTryAgainButton and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
