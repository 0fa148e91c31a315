/*
 * Gives typed, non-null access to the views of the fragment_bind_account layout. Either inflate
 * overload creates the layout and passes its root to bind. bind finds every required child under
 * that root, stops at the first one that is absent and throws naming it; otherwise it hands them
 * all to the private constructor. The result keeps the root and each child in final fields set
 * once, so callers read views from the fields instead of searching by id again. The nested login
 * list is held as its own ViewAvailableLoginsBinding rather than as a plain view.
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
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class FragmentBindAccountBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; bind casts the passed view to
   * CoordinatorLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton alreadyHaveAccountBtn;

  /**
   * Holds a binding built from the child found under the available_logins_container id, so that
   * child's own views are reached through this nested object rather than through fields here.
   */
  @NonNull
  public final ViewAvailableLoginsBinding availableLoginsContainer;

  @NonNull
  public final AppBarLayout bindAccountAppbar;

  @NonNull
  public final MaterialButton bindAccountBtn;

  @NonNull
  public final MaterialTextView bindAccountSocial;

  @NonNull
  public final CustomMaterialToolbar bindAccountToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView hintBindAccount;

  @NonNull
  public final TextInputEditTextEx login;

  @NonNull
  public final TextInputLayoutEx loginContainer;

  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final View notClickableView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView userName;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself checks nothing and only stores.
   */
  private FragmentBindAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton alreadyHaveAccountBtn,
      @NonNull ViewAvailableLoginsBinding availableLoginsContainer,
      @NonNull AppBarLayout bindAccountAppbar, @NonNull MaterialButton bindAccountBtn,
      @NonNull MaterialTextView bindAccountSocial,
      @NonNull CustomMaterialToolbar bindAccountToolbar, @NonNull View divider,
      @NonNull MaterialTextView hintBindAccount, @NonNull TextInputEditTextEx login,
      @NonNull TextInputLayoutEx loginContainer, @NonNull ScrollView loginScrollView,
      @NonNull View notClickableView, @NonNull ProgressBar progress,
      @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.alreadyHaveAccountBtn = alreadyHaveAccountBtn;
    this.availableLoginsContainer = availableLoginsContainer;
    this.bindAccountAppbar = bindAccountAppbar;
    this.bindAccountBtn = bindAccountBtn;
    this.bindAccountSocial = bindAccountSocial;
    this.bindAccountToolbar = bindAccountToolbar;
    this.divider = divider;
    this.hintBindAccount = hintBindAccount;
    this.login = login;
    this.loginContainer = loginContainer;
    this.loginScrollView = loginScrollView;
    this.notClickableView = notClickableView;
    this.progress = progress;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // stays false because an attaching inflate returns the parent, not the new root, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_bind_account, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.already_have_account_btn;
      // Each lookup is typed by its assignment, so a view found with this id but of another class
      // fails with a ClassCastException here instead of producing the missing-view message.
      MaterialButton alreadyHaveAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccountBtn == null) {
        break missingId;
      }

      id = R.id.available_logins_container;
      // Looked up as a plain View because the field keeps the nested binding made from it, not the
      // view itself.
      View availableLoginsContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableLoginsContainer == null) {
        break missingId;
      }
      ViewAvailableLoginsBinding binding_availableLoginsContainer = ViewAvailableLoginsBinding.bind(availableLoginsContainer);

      id = R.id.bind_account_appbar;
      AppBarLayout bindAccountAppbar = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountAppbar == null) {
        break missingId;
      }

      id = R.id.bind_account_btn;
      MaterialButton bindAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountBtn == null) {
        break missingId;
      }

      id = R.id.bind_account_social;
      MaterialTextView bindAccountSocial = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountSocial == null) {
        break missingId;
      }

      id = R.id.bind_account_toolbar;
      CustomMaterialToolbar bindAccountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hint_bind_account;
      MaterialTextView hintBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (hintBindAccount == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputEditTextEx login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_container;
      TextInputLayoutEx loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_scroll_view;
      ScrollView loginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollView == null) {
        break missingId;
      }

      id = R.id.not_clickable_view;
      View notClickableView = ViewBindings.findChildViewById(rootView, id);
      if (notClickableView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.user_name;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every constructor argument is
      // non-null.
      return new FragmentBindAccountBinding((CoordinatorLayout) rootView, alreadyHaveAccountBtn,
          binding_availableLoginsContainer, bindAccountAppbar, bindAccountBtn, bindAccountSocial,
          bindAccountToolbar, divider, hintBindAccount, login, loginContainer, loginScrollView,
          notClickableView, progress, userName);
    }
    // Turns the numeric id into its resource name, e.g. ru.brilaro.android:id/login, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if login is absent, id still holds R.id.login when the break is taken, so its
    // resolved name ends the message, and later ids such as login_container are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
