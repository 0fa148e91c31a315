/*
 * Wraps the notification_settings_divider layout, which binds no child views, so the holder keeps
 * only its root and bind does nothing more than check the root and wrap it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class NotificationSettingsDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NotificationSettingsDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_settings_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check gives a named NullPointerException for a
    // null root. Any root type is accepted, since no child is looked up and no cast is made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationSettingsDividerBinding(rootView);
  }
}
