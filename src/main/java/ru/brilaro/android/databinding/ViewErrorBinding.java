/*
 * Binds the error layout, which has an image, a message text and a retry button. Inflation adds
 * these views straight into a caller-supplied parent, and that parent then serves as the binding's
 * root. bind finds the three children in order and throws an exception naming the first missing
 * id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ViewErrorBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; through inflate this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final MaterialButton errorTryAgainButton;

  private ViewErrorBinding(@NonNull View rootView, @NonNull ImageView errorImage,
      @NonNull MaterialTextView errorText, @NonNull MaterialButton errorTryAgainButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.errorTryAgainButton = errorTryAgainButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout's views are inflated directly into it instead of under
   * their own root.
   */
  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into an immediate
    // NullPointerException with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, which is
    // why the return value is not used.
    inflater.inflate(R.layout.view_error, parent);
    // Binds against parent, since the required children now sit under it.
    return bind(parent);
  }

  /**
   * Any view that contains the three ids can be bound; the first one missing causes a
   * NullPointerException naming that id.
   */
  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      return new ViewErrorBinding(rootView, errorImage, errorText, errorTryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
