/*
 * Wraps the item_ignored_posts_type layout in typed references to its root and two text views.
 * Either inflate overload inflates the layout and passes the root to bind. bind casts the root to
 * FrameLayout and looks up tvSelectType and tvType by id. The root also serves as btnSelectType,
 * so that field and rootView hold the same object. If either text view is missing, bind throws a
 * NullPointerException naming its resource.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemIgnoredPostsTypeBinding implements ViewBinding {
  /**
   * Not a child view: bind assigns the inflated root itself here, so click listeners set on it act
   * on the whole item.
   */
  @NonNull
  public final FrameLayout btnSelectType;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvSelectType;

  @NonNull
  public final AppCompatTextView tvType;

  private ItemIgnoredPostsTypeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnSelectType, @NonNull AppCompatTextView tvSelectType,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.btnSelectType = btnSelectType;
    this.tvSelectType = tvSelectType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgnoredPostsTypeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup and throws ClassCastException unless the root is a
    // FrameLayout.
    FrameLayout btnSelectType = (FrameLayout) rootView;

    int id;
    // Each step stores its id before searching, so after a break the variable names the first view
    // not found. With both text views absent, the message names tvSelectType, because it is
    // checked first.
    missingId: {
      id = R.id.tvSelectType;
      AppCompatTextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemIgnoredPostsTypeBinding((FrameLayout) rootView, btnSelectType, tvSelectType,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemIgnoredPostsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoredPostsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching the view.
    // Attaching happens on the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ignored_posts_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
