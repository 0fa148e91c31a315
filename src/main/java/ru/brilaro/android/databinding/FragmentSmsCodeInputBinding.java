package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class FragmentSmsCodeInputBinding implements ViewBinding {
  /**
   * Root kept private and returned through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may declare any widget under this ID.
   */
  @NonNull
  public final View notClickableView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Declared as the app's TextInputEditTextEx, so the sms_code view must be that class, or
   * assigning the lookup result throws ClassCastException in bind.
   */
  @NonNull
  public final TextInputEditTextEx smsCode;

  @NonNull
  public final TextInputLayout smsCodeContainer;

  @NonNull
  public final AppBarLayout smsInputAppbar;

  @NonNull
  public final Toolbar smsInputToolbar;

  private FragmentSmsCodeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull View notClickableView, @NonNull ProgressBar progress,
      @NonNull TextInputEditTextEx smsCode, @NonNull TextInputLayout smsCodeContainer,
      @NonNull AppBarLayout smsInputAppbar, @NonNull Toolbar smsInputToolbar) {
    this.rootView = rootView;
    this.notClickableView = notClickableView;
    this.progress = progress;
    this.smsCode = smsCode;
    this.smsCodeContainer = smsCodeContainer;
    this.smsInputAppbar = smsInputAppbar;
    this.smsInputToolbar = smsInputToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the inflated root, not parent; attaching
    // happens next, and only when asked.
    View root = inflater.inflate(R.layout.fragment_sms_code_input, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeInputBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its ID for the error below.
    int id;
    missingId: {
      // The order of these checks decides which ID the error reports when more than one view is
      // absent.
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

      id = R.id.sms_code;
      TextInputEditTextEx smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.sms_code_container;
      TextInputLayout smsCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeContainer == null) {
        break missingId;
      }

      id = R.id.sms_input_appbar;
      AppBarLayout smsInputAppbar = ViewBindings.findChildViewById(rootView, id);
      if (smsInputAppbar == null) {
        break missingId;
      }

      id = R.id.sms_input_toolbar;
      Toolbar smsInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (smsInputToolbar == null) {
        break missingId;
      }

      // rootView is cast only after all six children were found, so a root of another type throws
      // ClassCastException here.
      return new FragmentSmsCodeInputBinding((ConstraintLayout) rootView, notClickableView,
          progress, smsCode, smsCodeContainer, smsInputAppbar, smsInputToolbar);
    }
    // Resolves the ID left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
