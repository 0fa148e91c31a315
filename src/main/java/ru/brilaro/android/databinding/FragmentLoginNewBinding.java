/*
 * Binds R.layout.fragment_login_new to seventeen typed view fields plus its CoordinatorLayout
 * root. inflate builds the tree and hands the root to bind. bind resolves each child by id, in the
 * same order as the fields, and builds a holder only when every one is present; otherwise it
 * throws naming the first missing view. The holder carries no other state: each field is final and
 * assigned once in the private constructor. Callers therefore read views through it instead of
 * searching the tree themselves, and may call bind on a tree inflated elsewhere.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.SocialNetworkView;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class FragmentLoginNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup. The same
   * holds for dividerStart and notClickableView.
   */
  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final MaterialTextView forgotPassword;

  @NonNull
  public final MaterialTextView labelOr;

  @NonNull
  public final TextInputEditTextEx login;

  @NonNull
  public final AppBarLayout loginAppbar;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextInputLayoutEx loginContainer;

  /**
   * The declared type must match the layout exactly, as with every field here. A layout that uses
   * a subclass still passes, but any other class throws ClassCastException in bind.
   */
  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final CustomMaterialToolbar loginToolbar;

  @NonNull
  public final View notClickableView;

  @NonNull
  public final TextInputEditTextEx password;

  @NonNull
  public final TextInputLayoutEx passwordContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton registrationBtn;

  @NonNull
  public final SocialNetworkView socialView;

  @NonNull
  public final WebView webView;

  /**
   * Every argument has already been checked non-null by bind. bind is the only caller of this
   * private constructor, so no holder can exist with a missing view.
   */
  private FragmentLoginNewBinding(@NonNull CoordinatorLayout rootView, @NonNull View dividerEnd,
      @NonNull View dividerStart, @NonNull MaterialTextView forgotPassword,
      @NonNull MaterialTextView labelOr, @NonNull TextInputEditTextEx login,
      @NonNull AppBarLayout loginAppbar, @NonNull MaterialButton loginBtn,
      @NonNull TextInputLayoutEx loginContainer, @NonNull ScrollView loginScrollView,
      @NonNull CustomMaterialToolbar loginToolbar, @NonNull View notClickableView,
      @NonNull TextInputEditTextEx password, @NonNull TextInputLayoutEx passwordContainer,
      @NonNull ProgressBar progress, @NonNull MaterialButton registrationBtn,
      @NonNull SocialNetworkView socialView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.forgotPassword = forgotPassword;
    this.labelOr = labelOr;
    this.login = login;
    this.loginAppbar = loginAppbar;
    this.loginBtn = loginBtn;
    this.loginContainer = loginContainer;
    this.loginScrollView = loginScrollView;
    this.loginToolbar = loginToolbar;
    this.notClickableView = notClickableView;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.progress = progress;
    this.registrationBtn = registrationBtn;
    this.socialView = socialView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view detached while still taking layout parameters from
    // parent when one is given.
    View root = inflater.inflate(R.layout.fragment_login_new, parent, false);
    // parent is dereferenced only on this branch, so it may be null only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each null check breaks out of the whole block, skipping the remaining lookups and the
    // constructor call. For example, if only webView is absent, all sixteen earlier lookups
    // succeed, id ends as R.id.webView, and the message names that view alone.
    missingId: {
      id = R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.divider_start;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      MaterialTextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.label_or;
      MaterialTextView labelOr = ViewBindings.findChildViewById(rootView, id);
      if (labelOr == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputEditTextEx login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_appbar;
      AppBarLayout loginAppbar = ViewBindings.findChildViewById(rootView, id);
      if (loginAppbar == null) {
        break missingId;
      }

      id = R.id.login_btn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_container;
      TextInputLayoutEx loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      // This id is mixed case, login_scrollView, and must match the layout spelling exactly, as
      // must R.id.webView further down.
      id = R.id.login_scrollView;
      ScrollView loginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollView == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      CustomMaterialToolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.registration_btn;
      MaterialButton registrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationBtn == null) {
        break missingId;
      }

      id = R.id.social_view;
      // The lookup only checks that this view exists with the right class. Nothing about its own
      // content is checked here.
      SocialNetworkView socialView = ViewBindings.findChildViewById(rootView, id);
      if (socialView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it is cast, and throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new FragmentLoginNewBinding((CoordinatorLayout) rootView, dividerEnd, dividerStart,
          forgotPassword, labelOr, login, loginAppbar, loginBtn, loginContainer, loginScrollView,
          loginToolbar, notClickableView, password, passwordContainer, progress, registrationBtn,
          socialView, webView);
    }
    // Runs only after a break, so id here is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
