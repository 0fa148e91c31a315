/*
 * Binds the confirm registration layout: the app bar as a nested binding, a code text field with
 * its input layout, a progress bar, a description text and a view named vDisabled, all of them
 * required. bind checks them below the root in field order, builds the binding only if all six are
 * present, and otherwise throws a NullPointerException naming the first one missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class ActivityConfirmRegisterBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final TextInputEditTextEx etCode;

  @NonNull
  public final TextInputLayout ilCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final View vDisabled;

  private ActivityConfirmRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull TextInputEditTextEx etCode,
      @NonNull TextInputLayout ilCode, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvDescription, @NonNull View vDisabled) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.etCode = etCode;
    this.ilCode = ilCode;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by hand afterwards.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_confirm_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmRegisterBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      // Without an appbar the body is skipped and control leaves the block with id still
      // R.id.appbar, so the error names the app bar.
      if (appbar != null) {
        // The nested binding is built right away, before the code field and the other views are
        // looked up.
        ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);
        id = R.id.et_code;
        TextInputEditTextEx etCode = ViewBindings.findChildViewById(rootView, id);
        if (etCode == null) {
          break missingId;
        }

        id = R.id.il_code;
        TextInputLayout ilCode = ViewBindings.findChildViewById(rootView, id);
        if (ilCode == null) {
          break missingId;
        }

        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.tv_description;
        AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
          break missingId;
        }

        id = R.id.v_disabled;
        View vDisabled = ViewBindings.findChildViewById(rootView, id);
        if (vDisabled == null) {
          break missingId;
        }

        // Reached only when all six views were found; a root that is not a LinearLayout makes the
        // cast throw.
        return new ActivityConfirmRegisterBinding((LinearLayout) rootView, binding_appbar, etCode,
            ilCode, progressBar, tvDescription, vDisabled);
      }
    }
    // For example, a missing progress bar produces a message ending in ":id/progress_bar", the
    // package:id/entry form of getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
