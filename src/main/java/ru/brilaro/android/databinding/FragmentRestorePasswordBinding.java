/*
 * Binds the password-recovery layout, R.layout.fragment_restore_password, to typed fields. Either
 * inflate overload inflates it and defers to bind, which finds nine child views by id, checks each
 * one and builds the instance around the CoordinatorLayout root. bind can also be used on a tree
 * inflated elsewhere, and the object keeps no state beyond these view references.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class FragmentRestorePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayoutEx emailPhoneContainer;

  @NonNull
  public final TextInputEditTextEx emailPhoneInput;

  @NonNull
  public final MaterialButton loginBtn;

  /**
   * Typed as plain View, so any view class with the id not_clickable_view is accepted; only its
   * presence is checked.
   */
  @NonNull
  public final View notClickableView;

  @NonNull
  public final AppBarLayout passwordRecoveryAppbar;

  @NonNull
  public final CustomMaterialToolbar passwordRecoveryToolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView restorePasswordScrollView;

  @NonNull
  public final MaterialButton sendPasswordBtn;

  /**
   * Private, so only bind creates instances, after confirming every view it passes is non-null.
   */
  private FragmentRestorePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayoutEx emailPhoneContainer, @NonNull TextInputEditTextEx emailPhoneInput,
      @NonNull MaterialButton loginBtn, @NonNull View notClickableView,
      @NonNull AppBarLayout passwordRecoveryAppbar,
      @NonNull CustomMaterialToolbar passwordRecoveryToolbar, @NonNull ProgressBar progress,
      @NonNull ScrollView restorePasswordScrollView, @NonNull MaterialButton sendPasswordBtn) {
    this.rootView = rootView;
    this.emailPhoneContainer = emailPhoneContainer;
    this.emailPhoneInput = emailPhoneInput;
    this.loginBtn = loginBtn;
    this.notClickableView = notClickableView;
    this.passwordRecoveryAppbar = passwordRecoveryAppbar;
    this.passwordRecoveryToolbar = passwordRecoveryToolbar;
    this.progress = progress;
    this.restorePasswordScrollView = restorePasswordScrollView;
    this.sendPasswordBtn = sendPasswordBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the caller
    // places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind requires;
    // attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_restore_password, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first absent id ends the search, and later views are not looked up. The root must be a
   * CoordinatorLayout for the cast in the return to succeed.
   */
  @NonNull
  public static FragmentRestorePasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path on the first missing view.
    int id;
    missingId: {
      id = R.id.email_phone_container;
      TextInputLayoutEx emailPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailPhoneContainer == null) {
        break missingId;
      }

      id = R.id.email_phone_input;
      TextInputEditTextEx emailPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (emailPhoneInput == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.not_clickable_view;
      View notClickableView = ViewBindings.findChildViewById(rootView, id);
      if (notClickableView == null) {
        break missingId;
      }

      id = R.id.password_recovery_appbar;
      AppBarLayout passwordRecoveryAppbar = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecoveryAppbar == null) {
        break missingId;
      }

      id = R.id.password_recovery_toolbar;
      CustomMaterialToolbar passwordRecoveryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecoveryToolbar == null) {
        break missingId;
      }

      // Other bindings here also use R.id.progress, but the lookup is scoped to this rootView, so
      // only a view inside this tree can match.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.restore_password_scroll_view;
      ScrollView restorePasswordScrollView = ViewBindings.findChildViewById(rootView, id);
      if (restorePasswordScrollView == null) {
        break missingId;
      }

      id = R.id.send_password_btn;
      MaterialButton sendPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendPasswordBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every field receives a non-null view.
      return new FragmentRestorePasswordBinding((CoordinatorLayout) rootView, emailPhoneContainer,
          emailPhoneInput, loginBtn, notClickableView, passwordRecoveryAppbar,
          passwordRecoveryToolbar, progress, restorePasswordScrollView, sendPasswordBtn);
    }
    // Example: if only send_password_btn is missing, the eight earlier checks pass and id still
    // holds R.id.send_password_btn. The NullPointerException message then ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
