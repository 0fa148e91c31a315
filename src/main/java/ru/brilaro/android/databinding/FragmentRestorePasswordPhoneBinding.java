/*
 * Binds the phone-based password-reset layout, R.layout.fragment_restore_password_phone, to typed
 * fields. inflate loads the layout and calls bind, which finds fifteen views by id under the
 * CoordinatorLayout root. One of them, password_requirements_view, is wrapped in its own
 * ViewPasswordRequirementsBinding, so the views of that nested layout are reached through that
 * object. Every lookup must succeed before the private constructor receives the full set, and a
 * missing id ends binding with a NullPointerException naming it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class FragmentRestorePasswordPhoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The code, password and confirmPassword edit texts each pair with a TextInputLayoutEx container
   * field. bind looks each edit text up by its own id, not through its container.
   */
  @NonNull
  public final TextInputEditTextEx code;

  @NonNull
  public final TextInputLayoutEx codeContainer;

  @NonNull
  public final TextInputEditTextEx confirmPassword;

  @NonNull
  public final TextInputLayoutEx confirmPasswordContainer;

  @NonNull
  public final View notClickableView;

  @NonNull
  public final TextInputEditTextEx password;

  @NonNull
  public final TextInputLayoutEx passwordContainer;

  /**
   * Holds a binding rather than a View, so the included view itself is reached through
   * passwordRequirementsView.getRoot().
   */
  @NonNull
  public final ViewPasswordRequirementsBinding passwordRequirementsView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView receiveCodeTelegramBtn;

  @NonNull
  public final ImageView receiveCodeTelegramIcon;

  @NonNull
  public final AppBarLayout restorePasswordAppbar;

  @NonNull
  public final ScrollView restorePasswordPhoneScrollView;

  @NonNull
  public final CustomMaterialToolbar restorePasswordToolbar;

  @NonNull
  public final MaterialButton sendPasswordBtn;

  /**
   * Private, so only bind creates instances. bind passes the wrapped requirements binding here,
   * not the raw view it found.
   */
  private FragmentRestorePasswordPhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditTextEx code, @NonNull TextInputLayoutEx codeContainer,
      @NonNull TextInputEditTextEx confirmPassword,
      @NonNull TextInputLayoutEx confirmPasswordContainer, @NonNull View notClickableView,
      @NonNull TextInputEditTextEx password, @NonNull TextInputLayoutEx passwordContainer,
      @NonNull ViewPasswordRequirementsBinding passwordRequirementsView,
      @NonNull ProgressBar progress, @NonNull MaterialTextView receiveCodeTelegramBtn,
      @NonNull ImageView receiveCodeTelegramIcon, @NonNull AppBarLayout restorePasswordAppbar,
      @NonNull ScrollView restorePasswordPhoneScrollView,
      @NonNull CustomMaterialToolbar restorePasswordToolbar,
      @NonNull MaterialButton sendPasswordBtn) {
    this.rootView = rootView;
    this.code = code;
    this.codeContainer = codeContainer;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.notClickableView = notClickableView;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.passwordRequirementsView = passwordRequirementsView;
    this.progress = progress;
    this.receiveCodeTelegramBtn = receiveCodeTelegramBtn;
    this.receiveCodeTelegramIcon = receiveCodeTelegramIcon;
    this.restorePasswordAppbar = restorePasswordAppbar;
    this.restorePasswordPhoneScrollView = restorePasswordPhoneScrollView;
    this.restorePasswordToolbar = restorePasswordToolbar;
    this.sendPasswordBtn = sendPasswordBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestorePasswordPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestorePasswordPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. Passing parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_restore_password_phone, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the listed order and the first missing id is the one reported. rootView must be
   * a CoordinatorLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentRestorePasswordPhoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path on the first missing view.
    int id;
    missingId: {
      id = R.id.code;
      TextInputEditTextEx code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_container;
      TextInputLayoutEx codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      TextInputEditTextEx confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_container;
      TextInputLayoutEx confirmPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordContainer == null) {
        break missingId;
      }

      id = R.id.not_clickable_view;
      View notClickableView = ViewBindings.findChildViewById(rootView, id);
      if (notClickableView == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditTextEx password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_container;
      TextInputLayoutEx passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_requirements_view;
      // The included layout is first found as a plain View under this outer id, so the null check
      // applies to the include's root before it is wrapped.
      View passwordRequirementsView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsView == null) {
        break missingId;
      }
      // The nested binding is built at once, before progress and the later views are looked up, so
      // its bind has already run even if a later lookup in this method fails.
      ViewPasswordRequirementsBinding binding_passwordRequirementsView = ViewPasswordRequirementsBinding.bind(passwordRequirementsView);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.receive_code_telegram_btn;
      MaterialTextView receiveCodeTelegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiveCodeTelegramBtn == null) {
        break missingId;
      }

      id = R.id.receive_code_telegram_icon;
      ImageView receiveCodeTelegramIcon = ViewBindings.findChildViewById(rootView, id);
      if (receiveCodeTelegramIcon == null) {
        break missingId;
      }

      id = R.id.restore_password_appbar;
      AppBarLayout restorePasswordAppbar = ViewBindings.findChildViewById(rootView, id);
      if (restorePasswordAppbar == null) {
        break missingId;
      }

      id = R.id.restore_password_phone_scroll_view;
      ScrollView restorePasswordPhoneScrollView = ViewBindings.findChildViewById(rootView, id);
      if (restorePasswordPhoneScrollView == null) {
        break missingId;
      }

      id = R.id.restore_password_toolbar;
      CustomMaterialToolbar restorePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (restorePasswordToolbar == null) {
        break missingId;
      }

      id = R.id.send_password_btn;
      MaterialButton sendPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendPasswordBtn == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups passed. The constructor gets
      // binding_passwordRequirementsView, the wrapper, in place of the raw view.
      return new FragmentRestorePasswordPhoneBinding((CoordinatorLayout) rootView, code,
          codeContainer, confirmPassword, confirmPasswordContainer, notClickableView, password,
          passwordContainer, binding_passwordRequirementsView, progress, receiveCodeTelegramBtn,
          receiveCodeTelegramIcon, restorePasswordAppbar, restorePasswordPhoneScrollView,
          restorePasswordToolbar, sendPasswordBtn);
    }
    // Example: if receive_code_telegram_icon is absent, the ten earlier lookups have passed and id
    // equals R.id.receive_code_telegram_icon. The message then ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
