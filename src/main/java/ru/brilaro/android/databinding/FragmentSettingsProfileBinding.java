/*
 * Binds the profile settings layout to typed view references for its buttons, labels, ad-related
 * hint and switch, and the scrolling root. Both inflate overloads inflate the layout and then hand
 * the result to bind. bind then resolves the children one id at a time. The order of lookups
 * decides which id is reported when several are absent, since only the first missing one reaches
 * the exception. The constructor is private, so a holder exists only after every required view has
 * been found, and all its fields are then final and non-null.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.SwitchEx;

import ru.brilaro.android.R;

public final class FragmentSettingsProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout aboutUserLayout;

  @NonNull
  public final TextView adsHint;

  @NonNull
  public final FrameLayout btnChangePassword;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnGender;

  @NonNull
  public final FrameLayout btnGoogle;

  @NonNull
  public final LinearLayout btnNickname;

  @NonNull
  public final LinearLayout btnPhone;

  @NonNull
  public final FrameLayout btnRemoveAccount;

  @NonNull
  public final FrameLayout btnVk;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SwitchEx swDisableAds;

  @NonNull
  public final AppCompatTextView tvChangeAboutUser;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvGp;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvRemoveAccount;

  @NonNull
  public final AppCompatTextView tvTextAboutUser;

  @NonNull
  public final AppCompatTextView tvVk;

  /**
   * Called only from bind, after all lookups have succeeded, so no argument here can be null.
   */
  private FragmentSettingsProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout aboutUserLayout, @NonNull TextView adsHint,
      @NonNull FrameLayout btnChangePassword, @NonNull LinearLayout btnEmail,
      @NonNull LinearLayout btnGender, @NonNull FrameLayout btnGoogle,
      @NonNull LinearLayout btnNickname, @NonNull LinearLayout btnPhone,
      @NonNull FrameLayout btnRemoveAccount, @NonNull FrameLayout btnVk,
      @NonNull LinearLayout content, @NonNull SwitchEx swDisableAds,
      @NonNull AppCompatTextView tvChangeAboutUser, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvGender, @NonNull AppCompatTextView tvGp,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvRemoveAccount, @NonNull AppCompatTextView tvTextAboutUser,
      @NonNull AppCompatTextView tvVk) {
    this.rootView = rootView;
    this.aboutUserLayout = aboutUserLayout;
    this.adsHint = adsHint;
    this.btnChangePassword = btnChangePassword;
    this.btnEmail = btnEmail;
    this.btnGender = btnGender;
    this.btnGoogle = btnGoogle;
    this.btnNickname = btnNickname;
    this.btnPhone = btnPhone;
    this.btnRemoveAccount = btnRemoveAccount;
    this.btnVk = btnVk;
    this.content = content;
    this.swDisableAds = swDisableAds;
    this.tvChangeAboutUser = tvChangeAboutUser;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvGp = tvGp;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvRemoveAccount = tvRemoveAccount;
    this.tvTextAboutUser = tvTextAboutUser;
    this.tvVk = tvVk;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the top-level view, which a fragment would typically return as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching is controlled separately by
    // attachToParent so that the view is added just once.
    View root = inflater.inflate(R.layout.fragment_settings_profile, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block acts as an early exit: any failed lookup jumps straight past the
    // constructor call to the error path below.
    missingId: {
      // Lookups run in a fixed order. For example, if btn_email and tv_vk are both absent, only
      // btn_email is reported because its check comes first and stops the search.
      id = R.id.about_user_layout;
      LinearLayout aboutUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUserLayout == null) {
        break missingId;
      }

      id = R.id.ads_hint;
      TextView adsHint = ViewBindings.findChildViewById(rootView, id);
      if (adsHint == null) {
        break missingId;
      }

      id = R.id.btn_change_password;
      FrameLayout btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_email;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_gender;
      LinearLayout btnGender = ViewBindings.findChildViewById(rootView, id);
      if (btnGender == null) {
        break missingId;
      }

      id = R.id.btn_google;
      FrameLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_nickname;
      LinearLayout btnNickname = ViewBindings.findChildViewById(rootView, id);
      if (btnNickname == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      LinearLayout btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_remove_account;
      FrameLayout btnRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAccount == null) {
        break missingId;
      }

      id = R.id.btn_vk;
      FrameLayout btnVk = ViewBindings.findChildViewById(rootView, id);
      if (btnVk == null) {
        break missingId;
      }

      // This id is resolved within this root only, so a view with the same id in another layout
      // does not interfere.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sw_disable_ads;
      SwitchEx swDisableAds = ViewBindings.findChildViewById(rootView, id);
      if (swDisableAds == null) {
        break missingId;
      }

      id = R.id.tv_change_about_user;
      AppCompatTextView tvChangeAboutUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAboutUser == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      AppCompatTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gp;
      AppCompatTextView tvGp = ViewBindings.findChildViewById(rootView, id);
      if (tvGp == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remove_account;
      AppCompatTextView tvRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAccount == null) {
        break missingId;
      }

      id = R.id.tv_text_about_user;
      AppCompatTextView tvTextAboutUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAboutUser == null) {
        break missingId;
      }

      id = R.id.tv_vk;
      AppCompatTextView tvVk = ViewBindings.findChildViewById(rootView, id);
      if (tvVk == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed. A layout with a different
      // root type fails here with a ClassCastException rather than the missing-view error.
      return new FragmentSettingsProfileBinding((NestedScrollView) rootView, aboutUserLayout,
          adsHint, btnChangePassword, btnEmail, btnGender, btnGoogle, btnNickname, btnPhone,
          btnRemoveAccount, btnVk, content, swDisableAds, tvChangeAboutUser, tvEmail, tvGender, tvGp,
          tvNickname, tvPhone, tvRemoveAccount, tvTextAboutUser, tvVk);
    }
    // Reached only through a break, with id still holding the id of the view that was not found.
    // getResourceName converts it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to signal that a required view was absent. Callers get it
    // from bind directly, or through either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
