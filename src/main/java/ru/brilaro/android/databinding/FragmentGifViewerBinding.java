/*
 * Builds a typed holder for the views of the fragment_gif_viewer layout. inflate turns the layout
 * into a view tree and passes its root to bind. bind finds the required view by id and stores it
 * in a final field. Instances come only from inflate or bind, because the constructor is private.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentGifViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView gifView;

  /**
   * This is the same object as rootView. bind casts the root itself instead of searching for a
   * child, so the layout's root carries this id.
   */
  @NonNull
  public final ConstraintLayout gifViewerContainer;

  private FragmentGifViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView gifView, @NonNull ConstraintLayout gifViewerContainer) {
    this.rootView = rootView;
    this.gifView = gifView;
    this.gifViewerContainer = gifViewerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGifViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGifViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params and nothing is attached. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gif_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGifViewerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still naming the missing view. A
    // successful pass returns from inside the block.
    missingId: {
      id = R.id.gifView;
      AppCompatImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      ConstraintLayout gifViewerContainer = (ConstraintLayout) rootView;
      return new FragmentGifViewerBinding((ConstraintLayout) rootView, gifView,
          gifViewerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
