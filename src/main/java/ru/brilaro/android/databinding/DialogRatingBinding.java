/*
 * Binds the dialog_rating layout, rooted at a CardView, to typed final fields. The inflate
 * overloads inflate the layout and hand the root to bind, and bind can also be called on a view
 * that is already inflated. bind looks up each required child by ID and either returns one
 * complete instance or throws, never a partial binding.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView: bind takes it from the root by a cast, not by a child lookup.
   */
  @NonNull
  public final CardView cvRating;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvMinus;

  @NonNull
  public final AppCompatTextView tvPlus;

  private DialogRatingBinding(@NonNull CardView rootView, @NonNull CardView cvRating,
      @NonNull LinearLayout llRating, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvMinus, @NonNull AppCompatTextView tvPlus) {
    this.rootView = rootView;
    this.cvRating = cvRating;
    this.llRating = llRating;
    this.progressBar = progressBar;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params from it, while attaching is done below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a CardView fails here with ClassCastException before any child is
      // searched.
      CardView cvRating = (CardView) rootView;

      // id is assigned before each lookup so that after a break it still names the view not found;
      // with several missing, the first in this order is reported.
      id = R.id.llRating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      AppCompatTextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      AppCompatTextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      return new DialogRatingBinding((CardView) rootView, cvRating, llRating, progressBar, tvMinus,
          tvPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
