/*
 * Binds the create nickname layout, whose ten required views are the nested app bar binding, two
 * frame layouts with btn ids, an agreement checkbox and its text, the nickname field and its input
 * layout, a progress bar, a description text and a view named vDisabled. Inflation passes the root
 * to bind, which looks the ids up below the root in field order. It returns a binding only when
 * all ten exist, and otherwise throws a NullPointerException naming the first one missing; later
 * views are then never looked up.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class ActivityCreateNicknameBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemAppbarBinding appbar;

  /**
   * Declared as FrameLayout, so the view under btn_account_exist must be a FrameLayout or its
   * assignment in bind throws ClassCastException; btnRegistration has the same rule.
   */
  @NonNull
  public final FrameLayout btnAccountExist;

  @NonNull
  public final FrameLayout btnRegistration;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final TextInputEditTextEx etNickname;

  @NonNull
  public final TextInputLayout ilNickname;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final View vDisabled;

  private ActivityCreateNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull FrameLayout btnAccountExist,
      @NonNull FrameLayout btnRegistration, @NonNull AppCompatCheckBox cbAgreement,
      @NonNull TextInputEditTextEx etNickname, @NonNull TextInputLayout ilNickname,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvDescription, @NonNull View vDisabled) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAccountExist = btnAccountExist;
    this.btnRegistration = btnRegistration;
    this.cbAgreement = cbAgreement;
    this.etNickname = etNickname;
    this.ilNickname = ilNickname;
    this.progressBar = progressBar;
    this.tvAgreement = tvAgreement;
    this.tvDescription = tvDescription;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here and attaching is done by hand afterwards.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_create_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNicknameBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds that view's id for the error message.
    int id;
    // Any failed check breaks out of this labelled block straight to the throw, with id naming the
    // view just found missing.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      // A null appbar skips the whole body and falls out of the block with id still R.id.appbar,
      // so the error names the app bar.
      if (appbar != null) {
        // The nested binding is built before the other nine views are looked up.
        ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);
        id = R.id.btn_account_exist;
        FrameLayout btnAccountExist = ViewBindings.findChildViewById(rootView, id);
        if (btnAccountExist == null) {
          break missingId;
        }

        id = R.id.btn_registration;
        FrameLayout btnRegistration = ViewBindings.findChildViewById(rootView, id);
        if (btnRegistration == null) {
          break missingId;
        }

        id = R.id.cb_agreement;
        AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
        if (cbAgreement == null) {
          break missingId;
        }

        id = R.id.et_nickname;
        TextInputEditTextEx etNickname = ViewBindings.findChildViewById(rootView, id);
        if (etNickname == null) {
          break missingId;
        }

        id = R.id.il_nickname;
        TextInputLayout ilNickname = ViewBindings.findChildViewById(rootView, id);
        if (ilNickname == null) {
          break missingId;
        }

        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.tv_agreement;
        AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
        if (tvAgreement == null) {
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

        // Reached only when all ten views were found; a root that is not a LinearLayout makes the
        // cast throw.
        return new ActivityCreateNicknameBinding((LinearLayout) rootView, binding_appbar,
            btnAccountExist, btnRegistration, cbAgreement, etNickname, ilNickname, progressBar,
            tvAgreement, tvDescription, vDisabled);
      }
    }
    // For example, if every view up to the nickname field exists but il_nickname does not, the
    // message ends in ":id/il_nickname", the package:id/entry form of getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
