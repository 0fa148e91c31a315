/*
 * Binds the item_community layout's logo, two labels and a disabled overlay to public fields under
 * a FrameLayout root. Both inflate overloads end in bind, after attaching to the parent only when
 * asked. bind looks up the four children in field order and throws a NullPointerException naming
 * the first id it cannot find. Otherwise it builds the holder.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemCommunityBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the passed view to FrameLayout, so the root
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView labelNswf;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final FrameLayout vDisabled;

  private ItemCommunityBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView labelNswf, @NonNull AppCompatTextView tvName,
      @NonNull FrameLayout vDisabled) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.labelNswf = labelNswf;
    this.tvName = tvName;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it. With attachToParent true,
    // parent is also used for addView and must be non-null.
    View root = inflater.inflate(R.layout.item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null result breaks out of this block, skipping the constructor and reaching the throw
    // after it.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.label_nswf;
      AppCompatTextView labelNswf = ViewBindings.findChildViewById(rootView, id);
      if (labelNswf == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      FrameLayout vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of the wrong class throws
      // a ClassCastException here instead of the missing-view error.
      return new ItemCommunityBinding((FrameLayout) rootView, ivLogo, labelNswf, tvName, vDisabled);
    }
    // id still holds the failed lookup. For example, if iv_logo is present but label_nswf is not,
    // the message names label_nswf, and tv_name and v_disabled are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
