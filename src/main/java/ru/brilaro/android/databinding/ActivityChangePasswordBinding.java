/*
 * Binds the change-password screen's RelativeLayout root to typed references for three password
 * inputs with their layouts, the change button, a progress bar, the vDisabled view and the appbar.
 * The inflate overloads inflate the layout and hand the root to bind. bind resolves ten children
 * in a fixed order, binds the appbar child as an ItemAppbarBinding, and either builds the instance
 * or throws, naming the first absent ID. Each password appears twice, once as its
 * TextInputEditTextEx and once as its TextInputLayoutEx, for the current, new and repeated
 * entries.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the RelativeLayout that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final FrameLayout btnChangePassword;

  @NonNull
  public final TextInputEditTextEx etCurrentPassword;

  @NonNull
  public final TextInputEditTextEx etNewPassword;

  @NonNull
  public final TextInputEditTextEx etRepeatPassword;

  @NonNull
  public final TextInputLayoutEx ilCurrentPassword;

  @NonNull
  public final TextInputLayoutEx ilNewPassword;

  @NonNull
  public final TextInputLayoutEx ilRepeatPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View vDisabled;

  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull FrameLayout btnChangePassword,
      @NonNull TextInputEditTextEx etCurrentPassword, @NonNull TextInputEditTextEx etNewPassword,
      @NonNull TextInputEditTextEx etRepeatPassword,
      @NonNull TextInputLayoutEx ilCurrentPassword, @NonNull TextInputLayoutEx ilNewPassword,
      @NonNull TextInputLayoutEx ilRepeatPassword, @NonNull ProgressBar progressBar,
      @NonNull View vDisabled) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnChangePassword = btnChangePassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.ilCurrentPassword = ilCurrentPassword;
    this.ilNewPassword = ilNewPassword;
    this.ilRepeatPassword = ilRepeatPassword;
    this.progressBar = progressBar;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout in place of ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent says, because with true the inflater would return
    // the parent, which bind would then search and cast as the root.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // id always holds the ID currently being searched for, so a break carries the missing ID out
    // of the block; with several views absent, the one earliest in this sequence is reported,
    // starting with appbar.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the appbar is found, before btn_change_password
      // is checked.
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.btn_change_password;
      FrameLayout btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.et_current_password;
      TextInputEditTextEx etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditTextEx etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_repeat_password;
      TextInputEditTextEx etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.il_current_password;
      TextInputLayoutEx ilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.il_new_password;
      TextInputLayoutEx ilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilNewPassword == null) {
        break missingId;
      }

      id = R.id.il_repeat_password;
      TextInputLayoutEx ilRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilRepeatPassword == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      // Reached only with all ten views present; the cast still throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, binding_appbar,
          btnChangePassword, etCurrentPassword, etNewPassword, etRepeatPassword, ilCurrentPassword,
          ilNewPassword, ilRepeatPassword, progressBar, vDisabled);
    }
    // This gives the full name, for example "ru.brilaro.android:id/et_repeat_password".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with this NullPointerException; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
