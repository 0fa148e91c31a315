/*
 * Wraps the change-phone screen's layout in a view binding: typed references to its root
 * RelativeLayout and twelve child views, one of them an included app bar wrapped in a binding of
 * its own. Both inflate overloads build the view tree and hand it to bind. bind looks up every
 * child by id in a fixed order and calls the private constructor only if all of them are found.
 * Fields are final, so a binding stays tied to the one tree it was built from.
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

public final class ActivityChangePhoneBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is the concrete RelativeLayout rather than
   * the plain View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding that ItemAppbarBinding.bind built from the view with id appbar, not that
   * view itself.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final FrameLayout changePhoneBtn;

  @NonNull
  public final View changePhoneDisabled;

  @NonNull
  public final ProgressBar changePhoneProgressBar;

  @NonNull
  public final TextInputEditTextEx codeInput;

  @NonNull
  public final TextInputLayoutEx codeInputContainer;

  @NonNull
  public final TextInputLayoutEx currentPasswordContainer;

  @NonNull
  public final TextInputEditTextEx currentPasswordInput;

  @NonNull
  public final AppCompatTextView forgotPasswordBtn;

  @NonNull
  public final FrameLayout getCodeBtn;

  @NonNull
  public final TextInputEditTextEx newPhoneInput;

  @NonNull
  public final TextInputLayoutEx newPhoneInputContainer;

  /**
   * Private, so bind is the only way to create an instance; it stores the views as given, with no
   * checks, so every field's non-null promise rests on bind's lookups.
   */
  private ActivityChangePhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull FrameLayout changePhoneBtn,
      @NonNull View changePhoneDisabled, @NonNull ProgressBar changePhoneProgressBar,
      @NonNull TextInputEditTextEx codeInput, @NonNull TextInputLayoutEx codeInputContainer,
      @NonNull TextInputLayoutEx currentPasswordContainer,
      @NonNull TextInputEditTextEx currentPasswordInput,
      @NonNull AppCompatTextView forgotPasswordBtn, @NonNull FrameLayout getCodeBtn,
      @NonNull TextInputEditTextEx newPhoneInput,
      @NonNull TextInputLayoutEx newPhoneInputContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.changePhoneBtn = changePhoneBtn;
    this.changePhoneDisabled = changePhoneDisabled;
    this.changePhoneProgressBar = changePhoneProgressBar;
    this.codeInput = codeInput;
    this.codeInputContainer = codeInputContainer;
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordInput = currentPasswordInput;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.getCodeBtn = getCodeBtn;
    this.newPhoneInput = newPhoneInput;
    this.newPhoneInputContainer = newPhoneInputContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to take layout params from, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the layout's own root rather than
    // the parent; the parent, when given, only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated; rootView must be a RelativeLayout, or the cast in
   * the final return throws ClassCastException.
   */
  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup fails and the block is left, id still
      // names the view that was missing.
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as appbar is found, before the later views are
      // checked; anything it throws escapes bind unchanged.
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.changePhoneBtn;
      FrameLayout changePhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneBtn == null) {
        break missingId;
      }

      id = R.id.changePhoneDisabled;
      View changePhoneDisabled = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneDisabled == null) {
        break missingId;
      }

      id = R.id.changePhoneProgressBar;
      ProgressBar changePhoneProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneProgressBar == null) {
        break missingId;
      }

      id = R.id.codeInput;
      TextInputEditTextEx codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeInputContainer;
      TextInputLayoutEx codeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeInputContainer == null) {
        break missingId;
      }

      id = R.id.currentPasswordContainer;
      TextInputLayoutEx currentPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordContainer == null) {
        break missingId;
      }

      id = R.id.currentPasswordInput;
      TextInputEditTextEx currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.forgotPasswordBtn;
      AppCompatTextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.getCodeBtn;
      FrameLayout getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.newPhoneInput;
      TextInputEditTextEx newPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneInput == null) {
        break missingId;
      }

      id = R.id.newPhoneInputContainer;
      TextInputLayoutEx newPhoneInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneInputContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The checks run in field order and the block
      // is left at the first failure, so if both codeInput and getCodeBtn are absent, only
      // codeInput is reported.
      return new ActivityChangePhoneBinding((RelativeLayout) rootView, binding_appbar,
          changePhoneBtn, changePhoneDisabled, changePhoneProgressBar, codeInput,
          codeInputContainer, currentPasswordContainer, currentPasswordInput, forgotPasswordBtn,
          getCodeBtn, newPhoneInput, newPhoneInputContainer);
    }
    // getResourceName turns the numeric id into its full name for the message, for example
    // "ru.brilaro.android:id/appbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
