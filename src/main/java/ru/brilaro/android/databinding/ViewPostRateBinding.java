/*
 * Gives typed access to the four views of the post rating control, after its layout has been
 * inflated into a caller's container: the emotions image, the minus and plus images and the rating
 * text. inflate fills parent and binds from it. bind fails on the first of the four ids it cannot
 * find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ViewPostRateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emotions;

  @NonNull
  public final AppCompatImageView minusRate;

  @NonNull
  public final AppCompatImageView plusRate;

  @NonNull
  public final MaterialTextView postRating;

  private ViewPostRateBinding(@NonNull View rootView, @NonNull ImageView emotions,
      @NonNull AppCompatImageView minusRate, @NonNull AppCompatImageView plusRate,
      @NonNull MaterialTextView postRating) {
    this.rootView = rootView;
    this.emotions = emotions;
    this.minusRate = minusRate;
    this.plusRate = plusRate;
    this.postRating = postRating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run emotions, minusRate, plusRate, postRating. If, say, plusRate is missing, the first
   * two were found and the exception names R.id.plusRate.
   */
  @NonNull
  public static ViewPostRateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.emotions;
      ImageView emotions = ViewBindings.findChildViewById(rootView, id);
      if (emotions == null) {
        break missingId;
      }

      id = R.id.minusRate;
      AppCompatImageView minusRate = ViewBindings.findChildViewById(rootView, id);
      if (minusRate == null) {
        break missingId;
      }

      id = R.id.plusRate;
      AppCompatImageView plusRate = ViewBindings.findChildViewById(rootView, id);
      if (plusRate == null) {
        break missingId;
      }

      id = R.id.postRating;
      MaterialTextView postRating = ViewBindings.findChildViewById(rootView, id);
      if (postRating == null) {
        break missingId;
      }

      // Only reached once all four views were found.
      return new ViewPostRateBinding(rootView, emotions, minusRate, plusRate, postRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPostRateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views go straight into parent, which then serves as this binding's root.
    inflater.inflate(R.layout.view_post_rate, parent);
    return bind(parent);
  }
}
