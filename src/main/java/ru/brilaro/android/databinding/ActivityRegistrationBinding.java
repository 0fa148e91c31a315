/*
 * Binds the registration screen layout, rooted in a RelativeLayout, to typed references for every
 * view it declares, all of them required. inflate builds the tree and bind resolves each id in
 * order, throwing a NullPointerException that names the first missing view, so a returned binding
 * never holds a null. The app bar is an included layout and is exposed as its own nested binding
 * rather than as a raw view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.AutoCompleteTextViewEx;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * getRoot returns this same RelativeLayout. bind casts its argument to that type, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout agreementContainer;

  /**
   * Nested binding for the included app bar, so its children are reached through appbar rather
   * than through fields of this class.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final ListView availableNicknames;

  @NonNull
  public final FrameLayout btnRegistration;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final TextInputEditTextEx etEmail;

  @NonNull
  public final AutoCompleteTextViewEx etLogin;

  @NonNull
  public final TextInputEditTextEx etPassword;

  @NonNull
  public final TextInputLayout ilEmail;

  @NonNull
  public final TextInputLayout ilLogin;

  @NonNull
  public final TextInputLayoutEx ilPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final View vDisabled;

  @NonNull
  public final WebView vkWebView;

  /**
   * Private: bind is the only caller, and every argument has passed its null check there.
   */
  private ActivityRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout agreementContainer, @NonNull ItemAppbarBinding appbar,
      @NonNull ListView availableNicknames, @NonNull FrameLayout btnRegistration,
      @NonNull AppCompatCheckBox cbAgreement, @NonNull TextInputEditTextEx etEmail,
      @NonNull AutoCompleteTextViewEx etLogin, @NonNull TextInputEditTextEx etPassword,
      @NonNull TextInputLayout ilEmail, @NonNull TextInputLayout ilLogin,
      @NonNull TextInputLayoutEx ilPassword, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvAgreement, @NonNull View vDisabled, @NonNull WebView vkWebView) {
    this.rootView = rootView;
    this.agreementContainer = agreementContainer;
    this.appbar = appbar;
    this.availableNicknames = availableNicknames;
    this.btnRegistration = btnRegistration;
    this.cbAgreement = cbAgreement;
    this.etEmail = etEmail;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.ilEmail = ilEmail;
    this.ilLogin = ilLogin;
    this.ilPassword = ilPassword;
    this.progressBar = progressBar;
    this.tvAgreement = tvAgreement;
    this.vDisabled = vDisabled;
    this.vkWebView = vkWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the root is added by hand below, which means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress so that a break leaves it at the missing view. With etEmail
    // absent, for instance, the block exits at its check holding R.id.etEmail, and later ids such
    // as etLogin are never searched.
    missingId: {
      id = R.id.agreement_container;
      ConstraintLayout agreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (agreementContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      // Looked up as a plain View since only its subtree is used. The null check comes first, so
      // the nested bind below never receives null.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is created in the middle of the sequence, before the remaining ids are
      // checked. A later missing view still discards it by throwing.
      ItemAppbarBinding appbarBinding = ItemAppbarBinding.bind(appbar);

      id = R.id.availableNicknames;
      ListView availableNicknames = ViewBindings.findChildViewById(rootView, id);
      if (availableNicknames == null) {
        break missingId;
      }

      id = R.id.btnRegistration;
      FrameLayout btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditTextEx etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etLogin;
      AutoCompleteTextViewEx etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditTextEx etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ilEmail;
      TextInputLayout ilEmail = ViewBindings.findChildViewById(rootView, id);
      if (ilEmail == null) {
        break missingId;
      }

      id = R.id.ilLogin;
      TextInputLayout ilLogin = ViewBindings.findChildViewById(rootView, id);
      if (ilLogin == null) {
        break missingId;
      }

      id = R.id.ilPassword;
      TextInputLayoutEx ilPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      id = R.id.vkWebView;
      WebView vkWebView = ViewBindings.findChildViewById(rootView, id);
      if (vkWebView == null) {
        break missingId;
      }

      // Every field is non-null at this point; only the root cast remains unchecked.
      return new ActivityRegistrationBinding((RelativeLayout) rootView, agreementContainer,
          appbarBinding, availableNicknames, btnRegistration, cbAgreement, etEmail, etLogin,
          etPassword, ilEmail, ilLogin, ilPassword, progressBar, tvAgreement, vDisabled, vkWebView);
    }
    // Resolves the failing integer id to its resource name, of the form package:id/vkWebView, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
