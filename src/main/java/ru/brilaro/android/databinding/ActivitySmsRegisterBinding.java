/*
 * Binds the SMS registration layout: inflate builds R.layout.activity_sms_register and hands the
 * root to bind. bind looks up twelve children in a fixed order and stops at the first absent one
 * with a NullPointerException naming its ID. The appbar child is not stored as a raw view; bind
 * wraps it with ItemAppbarBinding.bind and exposes that binding. Once constructed, every field is
 * non-null and the root is a LinearLayout.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivitySmsRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object rather than a view, produced from the appbar child by
   * ItemAppbarBinding.bind.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  /**
   * Declared as FrameLayout, so the view with ID btn_enter_code must be a FrameLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnEnterCode;

  @NonNull
  public final FrameLayout btnReceiveCode;

  @NonNull
  public final LinearLayout countryContainer;

  @NonNull
  public final TextInputEditTextEx etPhone;

  @NonNull
  public final TextInputLayout ilPhone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSelectedCountry;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * A plain View with no narrower type, so any view class with ID v_disabled satisfies the lookup.
   */
  @NonNull
  public final View vDisabled;

  private ActivitySmsRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull FrameLayout btnEnterCode,
      @NonNull FrameLayout btnReceiveCode, @NonNull LinearLayout countryContainer,
      @NonNull TextInputEditTextEx etPhone, @NonNull TextInputLayout ilPhone,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvCountry,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSelectedCountry,
      @NonNull AppCompatTextView tvTime, @NonNull View vDisabled) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnEnterCode = btnEnterCode;
    this.btnReceiveCode = btnReceiveCode;
    this.countryContainer = countryContainer;
    this.etPhone = etPhone;
    this.ilPhone = ilPhone;
    this.progressBar = progressBar;
    this.tvCountry = tvCountry;
    this.tvDescription = tvDescription;
    this.tvSelectedCountry = tvSelectedCountry;
    this.tvTime = tvTime;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent: the root is inflated unattached and then
   * added with parent.addView.
   */
  @NonNull
  public static ActivitySmsRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sms_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appbar;
      // Looked up as a plain View because it is passed on to ItemAppbarBinding.bind rather than
      // stored.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Runs only after the null check above. Any exception thrown inside ItemAppbarBinding.bind
      // is not caught here and leaves this method before the remaining lookups run.
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.btn_enter_code;
      FrameLayout btnEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCode == null) {
        break missingId;
      }

      id = R.id.btn_receive_code;
      FrameLayout btnReceiveCode = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveCode == null) {
        break missingId;
      }

      id = R.id.country_container;
      LinearLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditTextEx etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.il_phone;
      TextInputLayout ilPhone = ViewBindings.findChildViewById(rootView, id);
      if (ilPhone == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // This ProgressBar is the com.briletec.controls type, not android.widget.ProgressBar.
      // A view of another class with this ID throws ClassCastException on assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_country;
      AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_selected_country;
      AppCompatTextView tvSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCountry == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      // Receives binding_appbar, not the appbar view, and casts the root to LinearLayout, which
      // throws ClassCastException for any other root class.
      return new ActivitySmsRegisterBinding((LinearLayout) rootView, binding_appbar, btnEnterCode,
          btnReceiveCode, countryContainer, etPhone, ilPhone, progressBar, tvCountry, tvDescription,
          tvSelectedCountry, tvTime, vDisabled);
    }
    // id still holds the ID stored just before the failed lookup. For example, if et_phone is
    // absent, the message carries the resource name of R.id.et_phone and the lookups from il_phone
    // onward are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
