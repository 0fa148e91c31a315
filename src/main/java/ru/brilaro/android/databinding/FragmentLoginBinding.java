/*
 * Holds typed references to the views of the login layout. inflate builds the tree from
 * R.layout.fragment_login and hands the root to bind. bind resolves the two edit fields, the two
 * input layouts and the forgot-password text in a fixed order and fails on the first one absent.
 * The returned object keeps only final fields set once in the private constructor, and getRoot
 * exposes the RelativeLayout root.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditTextEx etLogin;

  @NonNull
  public final TextInputEditTextEx etPassword;

  @NonNull
  public final TextInputLayout ilLogin;

  @NonNull
  public final TextInputLayoutEx ilPassword;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditTextEx etLogin, @NonNull TextInputEditTextEx etPassword,
      @NonNull TextInputLayout ilLogin, @NonNull TextInputLayoutEx ilPassword,
      @NonNull AppCompatTextView tvForgotPassword) {
    this.rootView = rootView;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.ilLogin = ilLogin;
    this.ilPassword = ilPassword;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters. addView below is
    // the sole attach step, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups stop at the first null, so one error names at most one view. For example, with both
    // et_password and il_login absent, id is left at R.id.et_password and only that name reaches
    // the message. A view of the wrong class fails with ClassCastException at the assignment,
    // because the generic lookup result is cast to the declared type.
    missingId: {
      id = R.id.et_login;
      TextInputEditTextEx etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditTextEx etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.il_login;
      TextInputLayout ilLogin = ViewBindings.findChildViewById(rootView, id);
      if (ilLogin == null) {
        break missingId;
      }

      // Unlike il_login, this view must be a TextInputLayoutEx in the layout, not just any
      // TextInputLayout, or the assignment throws ClassCastException.
      id = R.id.il_password;
      TextInputLayoutEx ilPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      AppCompatTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new FragmentLoginBinding((RelativeLayout) rootView, etLogin, etPassword, ilLogin,
          ilPassword, tvForgotPassword);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
