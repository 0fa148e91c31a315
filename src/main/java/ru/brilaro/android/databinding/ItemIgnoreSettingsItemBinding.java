/*
 * Binds the item_ignore_settings_item layout, whose root is a ConstraintLayout. inflate creates
 * the tree and passes its root to bind. bind finds four child views by id and also exposes the
 * root itself as ignoreSettingsItemContent. A missing id ends binding with a NullPointerException
 * naming it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemIgnoreSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnRemove;

  @NonNull
  public final ConstraintLayout ignoreSettingsItemContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * A platform ImageView, unlike the AppCompat avatar view, so a layout using AppCompatImageView
   * under this id still binds.
   */
  @NonNull
  public final ImageView ivBan;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemIgnoreSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnRemove, @NonNull ConstraintLayout ignoreSettingsItemContent,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivBan,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ignoreSettingsItemContent = ignoreSettingsItemContent;
    this.ivAvatar = ivAvatar;
    this.ivBan = ivBan;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgnoreSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoreSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ignore_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgnoreSettingsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the failure path can name the view that was not found.
      id = R.id.btnRemove;
      FrameLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // The root is taken by cast, because the id search only covers descendants. A root that is
      // not a ConstraintLayout throws ClassCastException after btnRemove was found.
      ConstraintLayout ignoreSettingsItemContent = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBan;
      ImageView ivBan = ViewBindings.findChildViewById(rootView, id);
      if (ivBan == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemIgnoreSettingsItemBinding((ConstraintLayout) rootView, btnRemove,
          ignoreSettingsItemContent, ivAvatar, ivBan, tvName);
    }
    // id still holds the lookup that returned null, such as R.id.ivBan when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
