/*
 * Binds the item_notification layout: a settings image plus date and text views, all inside a
 * LinearLayout root that is also exposed as llNotificationRvItem. Either inflate overload creates
 * the tree without attaching it, optionally adds it to the parent, then calls bind. bind resolves
 * three ids in order and returns a full instance or throws a NullPointerException naming the id it
 * could not find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemNotificationToSettings;

  @NonNull
  public final LinearLayout llNotificationRvItem;

  @NonNull
  public final AppCompatTextView tvItemNotificationDate;

  @NonNull
  public final AppCompatTextView tvItemNotificationText;

  private ItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemNotificationToSettings, @NonNull LinearLayout llNotificationRvItem,
      @NonNull AppCompatTextView tvItemNotificationDate,
      @NonNull AppCompatTextView tvItemNotificationText) {
    this.rootView = rootView;
    this.ivItemNotificationToSettings = ivItemNotificationToSettings;
    this.llNotificationRvItem = llNotificationRvItem;
    this.tvItemNotificationDate = tvItemNotificationDate;
    this.tvItemNotificationText = tvItemNotificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true the view is added below,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the labeled block knows which id was missing.
    // If tv_item_notification_date is absent, the text view lookup is never reached and the
    // message names the date id.
    int id;
    missingId: {
      id = R.id.iv_item_notification_to_settings;
      ImageView ivItemNotificationToSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNotificationToSettings == null) {
        break missingId;
      }

      // The root is reused as llNotificationRvItem by cast, so it is the same object getRoot()
      // returns and cannot trigger the missing-view path.
      LinearLayout llNotificationRvItem = (LinearLayout) rootView;

      id = R.id.tv_item_notification_date;
      AppCompatTextView tvItemNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNotificationDate == null) {
        break missingId;
      }

      id = R.id.tv_item_notification_text;
      AppCompatTextView tvItemNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNotificationText == null) {
        break missingId;
      }

      return new ItemNotificationBinding((LinearLayout) rootView, ivItemNotificationToSettings,
          llNotificationRvItem, tvItemNotificationDate, tvItemNotificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
