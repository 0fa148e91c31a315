/*
 * Binds the dialog_rating_new layout to typed final fields for its rating progress bar and the
 * minus and plus text views. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves each child by ID and builds one immutable instance, or throws if a child is
 * absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class DialogRatingNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar pbRating;

  @NonNull
  public final MaterialTextView tvMinus;

  @NonNull
  public final MaterialTextView tvPlus;

  private DialogRatingNewBinding(@NonNull CardView rootView, @NonNull ProgressBar pbRating,
      @NonNull MaterialTextView tvMinus, @NonNull MaterialTextView tvPlus) {
    this.rootView = rootView;
    this.pbRating = pbRating;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached here; attaching
    // happens only on the flag, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rating_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID in id first, so the error below can name whichever view was
      // missing first in this order.
      id = R.id.pbRating;
      ProgressBar pbRating = ViewBindings.findChildViewById(rootView, id);
      if (pbRating == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      MaterialTextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      MaterialTextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new DialogRatingNewBinding((CardView) rootView, pbRating, tvMinus, tvPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
