/*
 * Gives typed access to the views of the activity_write_post_settings layout. Two included
 * sub-layouts are exposed as their own bindings rather than as plain views. Both inflate methods
 * end in bind, which looks up twenty-three ids in a fixed order under the root. It wraps the
 * appbar and btn_community views with ItemAppbarBinding.bind and ItemCommunityBinding.bind, then
 * passes everything to the private constructor. The root view is stored twice: as the private
 * rootView behind getRoot and as the public root field. The first missing id stops binding with an
 * exception that names it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.AutoCompleteTextViewEx;
import com.briletec.controls.SwitchEx;

import ru.brilaro.android.R;

public final class ActivityWritePostSettingsBinding implements ViewBinding {
  /**
   * This is the same object as the public root field. It stays private so getRoot is the typed
   * accessor the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView adultDescription;

  /**
   * Holds the result of ItemAppbarBinding.bind on the view found under the appbar id, not that
   * view itself, so the sub-layout's views are reached through this nested binding.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final RelativeLayout btnAddTag;

  @NonNull
  public final AppCompatButton btnChange;

  /**
   * Like appbar, this is a nested binding, built by ItemCommunityBinding.bind from the view found
   * under btn_community.
   */
  @NonNull
  public final ItemCommunityBinding btnCommunity;

  @NonNull
  public final AutoCompleteTextViewEx etCommunity;

  @NonNull
  public final FrameLayout flUniqueAuthor;

  @NonNull
  public final TextInputLayout ilCommunity;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final ImageView ivUniqueAuthorTooltip;

  @NonNull
  public final LinearLayout llCommunities;

  @NonNull
  public final LinearLayout llRecommended;

  @NonNull
  public final LinearLayout llSelectedCommunity;

  /**
   * Refers to the same RelativeLayout as rootView. bind casts the root rather than looking it up,
   * because the id lookups only search views below the root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvCommunities;

  @NonNull
  public final RecyclerView rvRecommended;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final SwitchEx swAdult;

  @NonNull
  public final SwitchEx swAuthors;

  @NonNull
  public final SwitchEx swCommunity;

  @NonNull
  public final SwitchEx swDonation;

  @NonNull
  public final SwitchEx swUniqueAuthor;

  @NonNull
  public final AppCompatTextView tvCommunities;

  @NonNull
  public final AppCompatTextView tvRecommended;

  /**
   * Called only from bind once all twenty-three lookups have succeeded and both nested bindings
   * are built.
   */
  private ActivityWritePostSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView adultDescription, @NonNull ItemAppbarBinding appbar,
      @NonNull RelativeLayout btnAddTag, @NonNull AppCompatButton btnChange,
      @NonNull ItemCommunityBinding btnCommunity, @NonNull AutoCompleteTextViewEx etCommunity,
      @NonNull FrameLayout flUniqueAuthor, @NonNull TextInputLayout ilCommunity,
      @NonNull AppCompatImageView ivPlus, @NonNull ImageView ivUniqueAuthorTooltip,
      @NonNull LinearLayout llCommunities, @NonNull LinearLayout llRecommended,
      @NonNull LinearLayout llSelectedCommunity, @NonNull RelativeLayout root,
      @NonNull RecyclerView rvCommunities, @NonNull RecyclerView rvRecommended,
      @NonNull RecyclerView rvTags, @NonNull SwitchEx swAdult, @NonNull SwitchEx swAuthors,
      @NonNull SwitchEx swCommunity, @NonNull SwitchEx swDonation, @NonNull SwitchEx swUniqueAuthor,
      @NonNull AppCompatTextView tvCommunities, @NonNull AppCompatTextView tvRecommended) {
    this.rootView = rootView;
    this.adultDescription = adultDescription;
    this.appbar = appbar;
    this.btnAddTag = btnAddTag;
    this.btnChange = btnChange;
    this.btnCommunity = btnCommunity;
    this.etCommunity = etCommunity;
    this.flUniqueAuthor = flUniqueAuthor;
    this.ilCommunity = ilCommunity;
    this.ivPlus = ivPlus;
    this.ivUniqueAuthorTooltip = ivUniqueAuthorTooltip;
    this.llCommunities = llCommunities;
    this.llRecommended = llRecommended;
    this.llSelectedCommunity = llSelectedCommunity;
    this.root = root;
    this.rvCommunities = rvCommunities;
    this.rvRecommended = rvRecommended;
    this.rvTags = rvTags;
    this.swAdult = swAdult;
    this.swAuthors = swAuthors;
    this.swCommunity = swCommunity;
    this.swDonation = swDonation;
    this.swUniqueAuthor = swUniqueAuthor;
    this.tvCommunities = tvCommunities;
    this.tvRecommended = tvRecommended;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, the same object also exposed as root.
    return rootView;
  }

  @NonNull
  public static ActivityWritePostSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWritePostSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; the return value is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.activity_write_post_settings, parent, false);
    // Attaching happens here instead of in the inflater. With attachToParent true a null parent
    // makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWritePostSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept, so the error can name it.
    int id;
    missingId: {
      id = R.id.adult_description;
      AppCompatTextView adultDescription = ViewBindings.findChildViewById(rootView, id);
      if (adultDescription == null) {
        break missingId;
      }

      id = R.id.appbar;
      // This is fetched as a plain View, since only the nested binding needs it. The null check
      // runs before wrapping, so a missing include is reported by id here like any other view.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Any exception thrown by ItemAppbarBinding.bind leaves this method directly and skips the
      // missing-id message at the end.
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.btn_add_tag;
      RelativeLayout btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.btn_change;
      AppCompatButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_community;
      View btnCommunity = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunity == null) {
        break missingId;
      }
      // Same pattern as appbar: this runs only when btn_community exists, and any failure inside
      // the nested bind propagates unchanged.
      ItemCommunityBinding binding_btnCommunity = ItemCommunityBinding.bind(btnCommunity);

      id = R.id.et_community;
      AutoCompleteTextViewEx etCommunity = ViewBindings.findChildViewById(rootView, id);
      if (etCommunity == null) {
        break missingId;
      }

      id = R.id.fl_unique_author;
      FrameLayout flUniqueAuthor = ViewBindings.findChildViewById(rootView, id);
      if (flUniqueAuthor == null) {
        break missingId;
      }

      id = R.id.il_community;
      TextInputLayout ilCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ilCommunity == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_unique_author_tooltip;
      ImageView ivUniqueAuthorTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivUniqueAuthorTooltip == null) {
        break missingId;
      }

      id = R.id.ll_communities;
      LinearLayout llCommunities = ViewBindings.findChildViewById(rootView, id);
      if (llCommunities == null) {
        break missingId;
      }

      id = R.id.ll_recommended;
      LinearLayout llRecommended = ViewBindings.findChildViewById(rootView, id);
      if (llRecommended == null) {
        break missingId;
      }

      id = R.id.ll_selected_community;
      LinearLayout llSelectedCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedCommunity == null) {
        break missingId;
      }

      // This cast sits mid-sequence. A root that is not a RelativeLayout throws ClassCastException
      // here, before rv_communities and the later ids are checked, even if one of those is
      // missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_communities;
      RecyclerView rvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunities == null) {
        break missingId;
      }

      id = R.id.rv_recommended;
      RecyclerView rvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommended == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.sw_adult;
      SwitchEx swAdult = ViewBindings.findChildViewById(rootView, id);
      if (swAdult == null) {
        break missingId;
      }

      id = R.id.sw_authors;
      SwitchEx swAuthors = ViewBindings.findChildViewById(rootView, id);
      if (swAuthors == null) {
        break missingId;
      }

      id = R.id.sw_community;
      SwitchEx swCommunity = ViewBindings.findChildViewById(rootView, id);
      if (swCommunity == null) {
        break missingId;
      }

      id = R.id.sw_donation;
      SwitchEx swDonation = ViewBindings.findChildViewById(rootView, id);
      if (swDonation == null) {
        break missingId;
      }

      id = R.id.sw_unique_author;
      SwitchEx swUniqueAuthor = ViewBindings.findChildViewById(rootView, id);
      if (swUniqueAuthor == null) {
        break missingId;
      }

      id = R.id.tv_communities;
      AppCompatTextView tvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunities == null) {
        break missingId;
      }

      id = R.id.tv_recommended;
      AppCompatTextView tvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts yield one object, stored in both rootView and
      // root.
      return new ActivityWritePostSettingsBinding((RelativeLayout) rootView, adultDescription,
          binding_appbar, btnAddTag, btnChange, binding_btnCommunity, etCommunity, flUniqueAuthor,
          ilCommunity, ivPlus, ivUniqueAuthorTooltip, llCommunities, llRecommended,
          llSelectedCommunity, root, rvCommunities, rvRecommended, rvTags, swAdult, swAuthors,
          swCommunity, swDonation, swUniqueAuthor, tvCommunities, tvRecommended);
    }
    // getResourceName gives the package:type/entry form of the id, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so callers are not forced to handle it; it marks a layout that lacks a
    // view this binding needs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
