package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

/**
 * The class ActivityPasswordRecoveryConfirmBinding represents the layout
 * <code>activity_password_recovery_confirm.xml</code>. This class provides straightforward access to views which ID is
 * specified in the layout file.
 */

public final class ActivityPasswordRecoveryConfirmBinding implements ViewBinding {
  /**
   * Always the view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /** The root view of this layout. */
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

/** The view corresponding the id "appbar". */
  @NonNull
  public final ItemAppbarBinding appbar;
/** The view corresponding the id "btnChangePassword". */
  @NonNull
  public final FrameLayout btnChangePassword;
/** The view corresponding the id "etCode". */
  @NonNull
  public final TextInputEditTextEx etCode;
/** The view corresponding the id "etPassword". */
  @NonNull
  public final TextInputEditTextEx etPassword;
/** The view corresponding the id "etRepeatPassword". */
  @NonNull
  public final TextInputEditTextEx etRepeatPassword;
/** The view corresponding the id "ilCode". */
  @NonNull
  public final TextInputLayout ilCode;
/** The view corresponding the id "ilPassword". */
  @NonNull
  public final TextInputLayoutEx ilPassword;
/** The view corresponding the id "ilRepeatPassword". */
  @NonNull
  public final TextInputLayoutEx ilRepeatPassword;
/** The view corresponding the id "progressBar". */
  @NonNull
  public final ProgressBar progressBar;
/** The view corresponding the id "vDisabled". */
  @NonNull
  public final View vDisabled;

  /**
   * Only bind calls this, and every argument has already passed a null check. ilCode is a plain
   * TextInputLayout, while ilPassword and ilRepeatPassword are TextInputLayoutEx.
   */
  private ActivityPasswordRecoveryConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull FrameLayout btnChangePassword,
      @NonNull TextInputEditTextEx etCode, @NonNull TextInputEditTextEx etPassword,
      @NonNull TextInputEditTextEx etRepeatPassword, @NonNull TextInputLayout ilCode,
      @NonNull TextInputLayoutEx ilPassword, @NonNull TextInputLayoutEx ilRepeatPassword,
      @NonNull ProgressBar progressBar, @NonNull View vDisabled) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnChangePassword = btnChangePassword;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.ilCode = ilCode;
    this.ilPassword = ilPassword;
    this.ilRepeatPassword = ilRepeatPassword;
    this.progressBar = progressBar;
    this.vDisabled = vDisabled;
  }

  /**
   * Finds the corresponding subViews and bind them to a new instance of {@link ActivityPasswordRecoveryConfirmBinding}.
   *
   * <p>This method should be invoked with a non-null view hierarchy hosted by
   * {@code view}, otherwise a {@link NullPointerException} is thrown if any required subview per ID
   * is not found. A {@link RuntimeException} is sometimes thrown when subviews have incompatible
   * types compared to expected ones.
   *
   * @param view The view hosting the views to be bound.
   * @return A new instance of {@link ActivityPasswordRecoveryConfirmBinding}.
   */
  @NonNull
  public static ActivityPasswordRecoveryConfirmBinding bind(@NonNull View view) {
    // Holds the id of the current lookup so the exception can name it. The order runs from appbar
    // to vDisabled, and only the first absent view is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      // The appbar is looked up as a plain View because the field holds the wrapping
      // ItemAppbarBinding. It is wrapped only after the null check.
      View appbar = ViewBindings.findChildViewById(view, id);
      if (appbar == null) {
        break missingId;
      }
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.btnChangePassword;
      FrameLayout btnChangePassword = ViewBindings.findChildViewById(view, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.etCode;
      // A view with this id but of another type throws ClassCastException on assignment and does
      // not count as missing.
      TextInputEditTextEx etCode = ViewBindings.findChildViewById(view, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditTextEx etPassword = ViewBindings.findChildViewById(view, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRepeatPassword;
      TextInputEditTextEx etRepeatPassword = ViewBindings.findChildViewById(view, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.ilCode;
      TextInputLayout ilCode = ViewBindings.findChildViewById(view, id);
      if (ilCode == null) {
        break missingId;
      }

      id = R.id.ilPassword;
      TextInputLayoutEx ilPassword = ViewBindings.findChildViewById(view, id);
      if (ilPassword == null) {
        break missingId;
      }

      id = R.id.ilRepeatPassword;
      TextInputLayoutEx ilRepeatPassword = ViewBindings.findChildViewById(view, id);
      if (ilRepeatPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vDisabled;
      View vDisabled = ViewBindings.findChildViewById(view, id);
      if (vDisabled == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all ten children were found.
      return new ActivityPasswordRecoveryConfirmBinding((LinearLayout) view, binding_appbar,
          btnChangePassword, etCode, etPassword, etRepeatPassword, ilCode, ilPassword,
          ilRepeatPassword, progressBar, vDisabled);
    }
    // Only a break reaches this point, so id is the first required id that was not found.
    // getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of {@link ActivityPasswordRecoveryConfirmBinding} by using {@code inflater}
   * without a parent view and binds it to the subviews.
   *
   * @param inflater The inflater used to inflate the layout.
   * @return A new instance of {@link ActivityPasswordRecoveryConfirmBinding}.
   */
  @NonNull
  public static ActivityPasswordRecoveryConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityPasswordRecoveryConfirmBinding} by using {@code inflater} and
   * {@code parent} as the parent view group of this layout and binds it to the subviews. If
   * {@code attachToRoot} is set, the inflated view is added to {@code parent}.
   *
   * @param inflater The inflater used to inflate the layout.
   * @param parent The parent view group of this layout if attached to root.
   * @return A new instance of {@link ActivityPasswordRecoveryConfirmBinding}.
   */
  @NonNull
  public static ActivityPasswordRecoveryConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes the inflater return the layout root rather than parent. Since addView
    // runs before bind, a failed bind leaves the view attached.
    View root = inflater.inflate(R.layout.activity_password_recovery_confirm, parent, false);
    // With attachToRoot true and a null parent, the next line throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
