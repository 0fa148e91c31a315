/*
 * Maps the notification settings dialog layout to typed fields: a type label, cancel and OK text
 * views, and two checkboxes for bell and push. Either inflate overload creates the tree and passes
 * its root to bind. bind resolves each child by id in a fixed order and throws on the first one it
 * cannot find. getRoot exposes the top ConstraintLayout for use as the dialog content.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class DialogNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView notificationSettingType;

  @NonNull
  public final MaterialTextView notificationSettingsCancel;

  @NonNull
  public final MaterialTextView notificationSettingsOk;

  @NonNull
  public final MaterialCheckBox settingBell;

  @NonNull
  public final MaterialCheckBox settingPush;

  private DialogNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView notificationSettingType,
      @NonNull MaterialTextView notificationSettingsCancel,
      @NonNull MaterialTextView notificationSettingsOk, @NonNull MaterialCheckBox settingBell,
      @NonNull MaterialCheckBox settingPush) {
    this.rootView = rootView;
    this.notificationSettingType = notificationSettingType;
    this.notificationSettingsCancel = notificationSettingsCancel;
    this.notificationSettingsOk = notificationSettingsOk;
    this.settingBell = settingBell;
    this.settingPush = settingPush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root with no container, so it gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. The parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_notification_settings, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports when more than one view
      // is missing.
      id = R.id.notificationSettingType;
      MaterialTextView notificationSettingType = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingType == null) {
        break missingId;
      }

      id = R.id.notificationSettingsCancel;
      MaterialTextView notificationSettingsCancel = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsCancel == null) {
        break missingId;
      }

      id = R.id.notificationSettingsOk;
      MaterialTextView notificationSettingsOk = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsOk == null) {
        break missingId;
      }

      // The resource ids use underscores while the fields use camel case, so setting_bell fills
      // settingBell and setting_push fills settingPush.
      id = R.id.setting_bell;
      MaterialCheckBox settingBell = ViewBindings.findChildViewById(rootView, id);
      if (settingBell == null) {
        break missingId;
      }

      id = R.id.setting_push;
      MaterialCheckBox settingPush = ViewBindings.findChildViewById(rootView, id);
      if (settingPush == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout, even after all five children were found.
      return new DialogNotificationSettingsBinding((ConstraintLayout) rootView,
          notificationSettingType, notificationSettingsCancel, notificationSettingsOk, settingBell,
          settingPush);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
