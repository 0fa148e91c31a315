/*
 * Wraps the inflated registration layout in an object whose final fields hold its views, so
 * callers reach them by field instead of by repeated ID lookups. Callers either use an inflate
 * overload, which inflates fragment_registration and passes the result to bind, or call bind
 * directly on a view they already hold. bind resolves every required ID in a fixed order and wraps
 * two included sub-layouts in their own binding classes. It then either constructs the object or
 * throws, naming the first ID it could not find. Once built, the fields never change.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.SocialNetworkView;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

/**
 * Instances come only from bind, since the constructor is private, and bind aborts before
 * construction if any lookup fails, so every field is non-null.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; it is the exact view
   * passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier agreementBarrier;

  @NonNull
  public final MaterialCheckBox agreementCheckBox;

  @NonNull
  public final MaterialTextView agreementText;

  /**
   * Holds a binding for an included sub-layout, not a plain view; the view found under this ID was
   * handed to ViewAvailableLoginsBinding.bind.
   */
  @NonNull
  public final ViewAvailableLoginsBinding availableLoginsContainer;

  @NonNull
  public final MaterialButton createAccountBtn;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final TextInputEditTextEx email;

  @NonNull
  public final TextInputLayoutEx emailContainer;

  @NonNull
  public final MaterialTextView labelOr;

  @NonNull
  public final TextInputEditTextEx login;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextInputLayoutEx loginContainer;

  @NonNull
  public final View notClickableView;

  @NonNull
  public final TextInputEditTextEx password;

  @NonNull
  public final TextInputLayoutEx passwordContainer;

  /**
   * Like availableLoginsContainer, this is a nested binding built from the view found under
   * R.id.passwordRequirementsView.
   */
  @NonNull
  public final ViewPasswordRequirementsBinding passwordRequirementsView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppBarLayout registrationAppbar;

  @NonNull
  public final ScrollView registrationScrollView;

  @NonNull
  public final CustomMaterialToolbar registrationToolbar;

  @NonNull
  public final SocialNetworkView socialView;

  @NonNull
  public final WebView webView;

  /**
   * Only stores references that bind has already found and null-checked; it does no lookups or
   * checks of its own.
   */
  private FragmentRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier agreementBarrier, @NonNull MaterialCheckBox agreementCheckBox,
      @NonNull MaterialTextView agreementText,
      @NonNull ViewAvailableLoginsBinding availableLoginsContainer,
      @NonNull MaterialButton createAccountBtn, @NonNull View dividerEnd,
      @NonNull View dividerStart, @NonNull TextInputEditTextEx email,
      @NonNull TextInputLayoutEx emailContainer, @NonNull MaterialTextView labelOr,
      @NonNull TextInputEditTextEx login, @NonNull MaterialButton loginBtn,
      @NonNull TextInputLayoutEx loginContainer, @NonNull View notClickableView,
      @NonNull TextInputEditTextEx password, @NonNull TextInputLayoutEx passwordContainer,
      @NonNull ViewPasswordRequirementsBinding passwordRequirementsView,
      @NonNull ProgressBar progress, @NonNull AppBarLayout registrationAppbar,
      @NonNull ScrollView registrationScrollView,
      @NonNull CustomMaterialToolbar registrationToolbar, @NonNull SocialNetworkView socialView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreementBarrier = agreementBarrier;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementText = agreementText;
    this.availableLoginsContainer = availableLoginsContainer;
    this.createAccountBtn = createAccountBtn;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.email = email;
    this.emailContainer = emailContainer;
    this.labelOr = labelOr;
    this.login = login;
    this.loginBtn = loginBtn;
    this.loginContainer = loginContainer;
    this.notClickableView = notClickableView;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.passwordRequirementsView = passwordRequirementsView;
    this.progress = progress;
    this.registrationAppbar = registrationAppbar;
    this.registrationScrollView = registrationScrollView;
    this.registrationToolbar = registrationToolbar;
    this.socialView = socialView;
    this.webView = webView;
  }

  /**
   * Returns the same instance on every call: the top view of fragment_registration when built
   * through inflate, or whatever view the caller passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout parameters from a container and is attached
   * nowhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is still
    // passed so the root's layout parameters are built for that container.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // Attaching is done here by hand, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent ID. rootView must be a CoordinatorLayout, or the cast at
   * construction throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the ID of the view that
    // was not found.
    int id;
    // A break is the only way to reach the error path below, because the block ends in a return.
    missingId: {
      // Each ID is assigned before its lookup, so a failed check reports the right one. For
      // example, if agreementCheckBox is absent, id equals R.id.agreementCheckBox when the break
      // runs, and later IDs are never searched.
      id = R.id.agreementBarrier;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this ID but another class throws ClassCastException instead of yielding null.
      Barrier agreementBarrier = ViewBindings.findChildViewById(rootView, id);
      if (agreementBarrier == null) {
        break missingId;
      }

      id = R.id.agreementCheckBox;
      MaterialCheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreementText;
      MaterialTextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.availableLoginsContainer;
      View availableLoginsContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableLoginsContainer == null) {
        break missingId;
      }
      // Reached only after the container was found, so the nested binding never receives null; it
      // resolves its own children inside that container.
      ViewAvailableLoginsBinding binding_availableLoginsContainer = ViewAvailableLoginsBinding.bind(availableLoginsContainer);

      id = R.id.createAccountBtn;
      MaterialButton createAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAccountBtn == null) {
        break missingId;
      }

      id = R.id.dividerEnd;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.dividerStart;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditTextEx email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      TextInputLayoutEx emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.labelOr;
      MaterialTextView labelOr = ViewBindings.findChildViewById(rootView, id);
      if (labelOr == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputEditTextEx login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      TextInputLayoutEx loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.notClickableView;
      View notClickableView = ViewBindings.findChildViewById(rootView, id);
      if (notClickableView == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditTextEx password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      TextInputLayoutEx passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsView;
      View passwordRequirementsView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsView == null) {
        break missingId;
      }
      // Same pattern as the logins container: a null check first, then a nested binding over the
      // found view.
      ViewPasswordRequirementsBinding binding_passwordRequirementsView = ViewPasswordRequirementsBinding.bind(passwordRequirementsView);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.registrationAppbar;
      AppBarLayout registrationAppbar = ViewBindings.findChildViewById(rootView, id);
      if (registrationAppbar == null) {
        break missingId;
      }

      id = R.id.registrationScrollView;
      ScrollView registrationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (registrationScrollView == null) {
        break missingId;
      }

      id = R.id.registrationToolbar;
      CustomMaterialToolbar registrationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registrationToolbar == null) {
        break missingId;
      }

      id = R.id.socialView;
      SocialNetworkView socialView = ViewBindings.findChildViewById(rootView, id);
      if (socialView == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup; passing this check means all twenty-three IDs resolved.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Neighbours often share a type,
      // such as the three TextInputEditTextEx views, so a swapped pair would still compile.
      return new FragmentRegistrationBinding((CoordinatorLayout) rootView, agreementBarrier,
          agreementCheckBox, agreementText, binding_availableLoginsContainer, createAccountBtn,
          dividerEnd, dividerStart, email, emailContainer, labelOr, login, loginBtn, loginContainer,
          notClickableView, password, passwordContainer, binding_passwordRequirementsView, progress,
          registrationAppbar, registrationScrollView, registrationToolbar, socialView, webView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the layout ID
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code catching a
    // missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
