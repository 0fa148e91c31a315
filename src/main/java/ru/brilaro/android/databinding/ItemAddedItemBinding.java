/*
 * Binds one row showing an added item: a FrameLayout root with a remove button, avatar, ban and
 * note icons, a progress bar, a name label and a divider. Each inflate overload passes the new
 * tree to bind. bind looks up seven children by id in a fixed order and throws a
 * NullPointerException naming the first one absent. addedItemContent is the root itself, so both
 * references share one FrameLayout and no lookup is spent on it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

/**
 * All nine fields are set once by the private constructor, which is reached only after every
 * lookup has succeeded.
 */
public final class ItemAddedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addedItemContent;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivBan;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ProgressBar ivProgress;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View vDivider;

  private ItemAddedItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addedItemContent, @NonNull AppCompatImageView btnRemove,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivBan,
      @NonNull ImageView ivNote, @NonNull ProgressBar ivProgress,
      @NonNull AppCompatTextView tvName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.addedItemContent = addedItemContent;
    this.btnRemove = btnRemove;
    this.ivAvatar = ivAvatar;
    this.ivBan = ivBan;
    this.ivNote = ivNote;
    this.ivProgress = ivProgress;
    this.tvName = tvName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The row joins parent via addView when attachToParent is
    // true, which needs a non-null parent; otherwise it stays detached.
    View root = inflater.inflate(R.layout.item_added_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any id check.
      FrameLayout addedItemContent = (FrameLayout) rootView;

      // Checks run in the order btn_remove, iv_avatar, iv_ban, iv_note, iv_progress, tv_name,
      // v_divider. For example, with iv_ban and tv_name both missing, iv_ban is the one reported.
      id = R.id.btn_remove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_ban;
      ImageView ivBan = ViewBindings.findChildViewById(rootView, id);
      if (ivBan == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ProgressBar ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // vDivider is typed as plain View, so a view of any type with this id satisfies the lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemAddedItemBinding((FrameLayout) rootView, addedItemContent, btnRemove, ivAvatar,
          ivBan, ivNote, ivProgress, tvName, vDivider);
    }
    // The message appends the resource name of id, e.g. package:id/tv_name when the name label is
    // the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
