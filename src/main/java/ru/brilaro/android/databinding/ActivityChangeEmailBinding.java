/*
 * Binds the change-email screen's layout to typed, non-null references so callers can reach its
 * views without repeated lookups. Callers either go through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind checks every
 * required child in a fixed order and builds the instance only when all are present; otherwise it
 * throws, naming the first absent ID. The appbar child is itself bound into an ItemAppbarBinding.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class ActivityChangeEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the appbar child, created inside bind rather than held as a plain view.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final FrameLayout btnChangeEmail;

  @NonNull
  public final TextInputEditTextEx etCurrentPassword;

  @NonNull
  public final TextInputEditTextEx etNewEmail;

  @NonNull
  public final TextInputLayoutEx ilCurrentPassword;

  @NonNull
  public final TextInputLayoutEx ilNewEmail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  @NonNull
  public final View vDisabled;

  private ActivityChangeEmailBinding(@NonNull RelativeLayout rootView, @NonNull ItemAppbarBinding appbar,
      @NonNull FrameLayout btnChangeEmail, @NonNull TextInputEditTextEx etCurrentPassword,
      @NonNull TextInputEditTextEx etNewEmail, @NonNull TextInputLayoutEx ilCurrentPassword,
      @NonNull TextInputLayoutEx ilNewEmail, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvForgotPassword,
      @NonNull View vDisabled) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnChangeEmail = btnChangeEmail;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewEmail = etNewEmail;
    this.ilCurrentPassword = ilCurrentPassword;
    this.ilNewEmail = ilNewEmail;
    this.progressBar = progressBar;
    this.tvEmail = tvEmail;
    this.tvForgotPassword = tvForgotPassword;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because with true the inflater would return
    // the parent, and bind would then search and cast the wrong view; the parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID it is about to look up in id before searching, so after any break id
    // still holds the ID that failed; the order of the steps decides which ID is reported when
    // several are absent.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar view is handed to ItemAppbarBinding.bind at once, ahead of the remaining
      // lookups.
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.btn_change_email;
      FrameLayout btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.et_current_password;
      TextInputEditTextEx etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.et_new_email;
      TextInputEditTextEx etNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmail == null) {
        break missingId;
      }

      id = R.id.il_current_password;
      TextInputLayoutEx ilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.il_new_email;
      TextInputLayoutEx ilNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (ilNewEmail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      AppCompatTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast needs the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityChangeEmailBinding((RelativeLayout) rootView, binding_appbar,
          btnChangeEmail, etCurrentPassword, etNewEmail, ilCurrentPassword, ilNewEmail,
          progressBar, tvEmail, tvForgotPassword, vDisabled);
    }
    // getResourceName gives the full name. For example, a missing tv_email is reported as
    // "ru.brilaro.android:id/tv_email".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, rather than as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
