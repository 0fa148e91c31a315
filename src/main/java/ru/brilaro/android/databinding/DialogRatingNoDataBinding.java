/*
 * Binds the dialog_rating_no_data layout, a CardView root holding one info text view, to typed
 * fields. The inflate overloads inflate the layout and then call bind, which checks the single
 * required child and throws if it is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogRatingNoDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root itself; bind fills both this field and rootView with the same CardView.
   */
  @NonNull
  public final CardView cvRating;

  @NonNull
  public final TextView tvRatingInfo;

  private DialogRatingNoDataBinding(@NonNull CardView rootView, @NonNull CardView cvRating,
      @NonNull TextView tvRatingInfo) {
    this.rootView = rootView;
    this.cvRating = cvRating;
    this.tvRatingInfo = tvRatingInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rating_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast makes a non-CardView root fail with ClassCastException before the text view is
      // looked up.
      CardView cvRating = (CardView) rootView;

      id = R.id.tvRatingInfo;
      TextView tvRatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingInfo == null) {
        break missingId;
      }

      return new DialogRatingNoDataBinding((CardView) rootView, cvRating, tvRatingInfo);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // resource name, which the thrown message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
