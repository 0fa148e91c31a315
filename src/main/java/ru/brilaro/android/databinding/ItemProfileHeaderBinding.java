/*
 * Wraps the profile header layout so callers reach its 25 child views through typed fields instead
 * of repeated lookups. Either inflate puts the layout's views straight into the given parent and
 * hands that parent to bind, or a caller passes an existing view to bind directly. bind resolves
 * every required ID in a fixed order. It either returns an instance with every field set or
 * throws, naming the first ID it could not find, so a binding never holds a null view. All fields
 * are final and are set once in the private constructor.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.PopupBlockView;

public final class ItemProfileHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind; after inflate it is the
   * caller's parent container, not a view built from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout appbarContent;

  @NonNull
  public final FrameLayout btnIgnore;

  @NonNull
  public final FrameLayout btnReport;

  @NonNull
  public final FrameLayout btnSubscribe;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivBan;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llUserButtons;

  @NonNull
  public final PopupBlockView popupView;

  @NonNull
  public final FrameLayout popupViewBackground;

  @NonNull
  public final RecyclerView rlAwards;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final Space sName;

  @NonNull
  public final AppCompatTextView tvAboutUser;

  @NonNull
  public final AppCompatTextView tvApproved;

  @NonNull
  public final AppCompatTextView tvBan;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvHowLong;

  @NonNull
  public final AppCompatTextView tvIgnore;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final AppCompatImageView vProgress;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private ItemProfileHeaderBinding(@NonNull View rootView,
      @NonNull ConstraintLayout appbarContent, @NonNull FrameLayout btnIgnore,
      @NonNull FrameLayout btnReport, @NonNull FrameLayout btnSubscribe,
      @NonNull FrameLayout flAvatar, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivBan, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llReport, @NonNull LinearLayout llUserButtons,
      @NonNull PopupBlockView popupView, @NonNull FrameLayout popupViewBackground,
      @NonNull RecyclerView rlAwards, @NonNull RelativeLayout rlHeader, @NonNull Space sName,
      @NonNull AppCompatTextView tvAboutUser, @NonNull AppCompatTextView tvApproved,
      @NonNull AppCompatTextView tvBan, @NonNull AppCompatTextView tvCompany,
      @NonNull AppCompatTextView tvHowLong, @NonNull AppCompatTextView tvIgnore,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSubscribe,
      @NonNull AppCompatImageView vProgress) {
    this.rootView = rootView;
    this.appbarContent = appbarContent;
    this.btnIgnore = btnIgnore;
    this.btnReport = btnReport;
    this.btnSubscribe = btnSubscribe;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivBan = ivBan;
    this.ivPhoto = ivPhoto;
    this.llReport = llReport;
    this.llUserButtons = llUserButtons;
    this.popupView = popupView;
    this.popupViewBackground = popupViewBackground;
    this.rlAwards = rlAwards;
    this.rlHeader = rlHeader;
    this.sName = sName;
    this.tvAboutUser = tvAboutUser;
    this.tvApproved = tvApproved;
    this.tvBan = tvBan;
    this.tvCompany = tvCompany;
    this.tvHowLong = tvHowLong;
    this.tvIgnore = tvIgnore;
    this.tvName = tvName;
    this.tvSubscribe = tvSubscribe;
    this.vProgress = vProgress;
  }

  /**
   * Returns the same view given to bind; after inflate this is the parent container, so changes to
   * it affect the caller's own hierarchy.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the 25 child views one by one; the order only decides which ID is reported when
   * several are absent, since the first missing one ends the search.
   */
  @NonNull
  public static ItemProfileHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // A labeled block acts as a single exit for every failed lookup; breaking out skips the return
    // and reaches the error path below.
    missingId: {
      id = R.id.appbar_content;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the ID; it also returns null when rootView is not a ViewGroup, so a lone view
      // fails on this first lookup.
      ConstraintLayout appbarContent = ViewBindings.findChildViewById(rootView, id);
      if (appbarContent == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      FrameLayout btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_report;
      FrameLayout btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      FrameLayout btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_ban;
      ImageView ivBan = ViewBindings.findChildViewById(rootView, id);
      if (ivBan == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_user_buttons;
      LinearLayout llUserButtons = ViewBindings.findChildViewById(rootView, id);
      if (llUserButtons == null) {
        break missingId;
      }

      id = R.id.popup_view;
      PopupBlockView popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.popup_view_background;
      FrameLayout popupViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (popupViewBackground == null) {
        break missingId;
      }

      id = R.id.rl_awards;
      RecyclerView rlAwards = ViewBindings.findChildViewById(rootView, id);
      if (rlAwards == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.s_name;
      Space sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      id = R.id.tv_about_user;
      AppCompatTextView tvAboutUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUser == null) {
        break missingId;
      }

      id = R.id.tv_approved;
      AppCompatTextView tvApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvApproved == null) {
        break missingId;
      }

      id = R.id.tv_ban;
      AppCompatTextView tvBan = ViewBindings.findChildViewById(rootView, id);
      if (tvBan == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_how_long;
      AppCompatTextView tvHowLong = ViewBindings.findChildViewById(rootView, id);
      if (tvHowLong == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      AppCompatTextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.v_progress;
      AppCompatImageView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded, so every constructor argument is non-null.
      return new ItemProfileHeaderBinding(rootView, appbarContent, btnIgnore, btnReport,
          btnSubscribe, flAvatar, ivAvatar, ivBackground, ivBan, ivPhoto, llReport, llUserButtons,
          popupView, popupViewBackground, rlAwards, rlHeader, sName, tvAboutUser, tvApproved, tvBan,
          tvCompany, tvHowLong, tvIgnore, tvName, tvSubscribe, vProgress);
    }
    // Turns the numeric ID into its resource name, of the form package:id/tv_name, which is easier
    // to trace than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, keeping the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes no attach flag: the layout is always inflated into parent, and its views become that
   * parent's children.
   */
  @NonNull
  public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check despite the annotation, because inflating into and binding a null parent
    // cannot work; it fails at once and names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate attaches the new views to parent; the returned
    // view is not kept because bind works from parent itself.
    inflater.inflate(R.layout.item_profile_header, parent);
    // Binding parent means every lookup searches the whole parent, so if parent already holds
    // another view with one of these IDs, that view may be bound instead.
    return bind(parent);
  }
}
