/*
 * Gives typed, final access to the views of the writer layout, so callers do not repeat id
 * lookups. The inflate methods build the layout and pass its root to bind; bind can also be called
 * directly on a view that is already inflated. bind looks up each required child by id in a fixed
 * order and creates the holder only when every one is found. The root must be a LinearLayout and
 * is exposed both by getRoot and by wvContainer. A missing child stops construction with an
 * exception that names that view's resource.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.BoundedLinearLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ImageInputEditText;

public final class ViewWriterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object in wvContainer
   * as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAttach;

  @NonNull
  public final ImageButton btnAttachGallery;

  @NonNull
  public final AppCompatImageView btnPostAnswer;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final ImageInputEditText etText;

  @NonNull
  public final FrameLayout flUser;

  /**
   * Holds the nested binding of the included layout rather than the raw view, so its children are
   * reached through this object.
   */
  @NonNull
  public final ItemEditableTagBinding itemEditableTag;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final BoundedLinearLayout llEdit;

  @NonNull
  public final ConstraintLayout offendsContainer;

  @NonNull
  public final TextView offendsInfo;

  @NonNull
  public final ImageView reputationCloseBtn;

  @NonNull
  public final ConstraintLayout reputationContainer;

  @NonNull
  public final TextView reputationMention;

  @NonNull
  public final ConstraintLayout rlText;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final AppCompatTextView tvUserIgnored;

  @NonNull
  public final View vDisabled;

  @NonNull
  public final View vForeground;

  /**
   * Same reference as rootView, because bind fills it by casting the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout wvContainer;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is non-null.
   */
  private ViewWriterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAttach,
      @NonNull ImageButton btnAttachGallery, @NonNull AppCompatImageView btnPostAnswer,
      @NonNull AppCompatImageView btnSend, @NonNull ImageInputEditText etText,
      @NonNull FrameLayout flUser, @NonNull ItemEditableTagBinding itemEditableTag,
      @NonNull LinearLayout llControl, @NonNull BoundedLinearLayout llEdit,
      @NonNull ConstraintLayout offendsContainer, @NonNull TextView offendsInfo,
      @NonNull ImageView reputationCloseBtn, @NonNull ConstraintLayout reputationContainer,
      @NonNull TextView reputationMention, @NonNull ConstraintLayout rlText,
      @NonNull RecyclerView rvPhotos, @NonNull AppCompatTextView tvUserIgnored,
      @NonNull View vDisabled, @NonNull View vForeground, @NonNull LinearLayout wvContainer) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnAttachGallery = btnAttachGallery;
    this.btnPostAnswer = btnPostAnswer;
    this.btnSend = btnSend;
    this.etText = etText;
    this.flUser = flUser;
    this.itemEditableTag = itemEditableTag;
    this.llControl = llControl;
    this.llEdit = llEdit;
    this.offendsContainer = offendsContainer;
    this.offendsInfo = offendsInfo;
    this.reputationCloseBtn = reputationCloseBtn;
    this.reputationContainer = reputationContainer;
    this.reputationMention = reputationMention;
    this.rlText = rlText;
    this.rvPhotos = rvPhotos;
    this.tvUserIgnored = tvUserIgnored;
    this.vDisabled = vDisabled;
    this.vForeground = vForeground;
    this.wvContainer = wvContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWriterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while this
    // method decides below whether to add the root.
    View root = inflater.inflate(R.layout.view_writer, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so a parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWriterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the failing id. For example,
      // if btn_attach is found but btn_attach_gallery is not, the break leaves id at
      // R.id.btn_attach_gallery and the message names that view.
      id = R.id.btn_attach;
      ImageButton btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btn_attach_gallery;
      ImageButton btnAttachGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachGallery == null) {
        break missingId;
      }

      id = R.id.btn_post_answer;
      AppCompatImageView btnPostAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnPostAnswer == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_text;
      ImageInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fl_user;
      FrameLayout flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      id = R.id.item_editable_tag;
      View itemEditableTag = ViewBindings.findChildViewById(rootView, id);
      if (itemEditableTag == null) {
        break missingId;
      }
      // Wraps the included view in its own binding; the raw view found above is not kept in any
      // field.
      ItemEditableTagBinding binditemEditableTag = ItemEditableTagBinding.bind(itemEditableTag);

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      BoundedLinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.offends_container;
      ConstraintLayout offendsContainer = ViewBindings.findChildViewById(rootView, id);
      if (offendsContainer == null) {
        break missingId;
      }

      id = R.id.offends_info;
      TextView offendsInfo = ViewBindings.findChildViewById(rootView, id);
      if (offendsInfo == null) {
        break missingId;
      }

      id = R.id.reputation_close_btn;
      ImageView reputationCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (reputationCloseBtn == null) {
        break missingId;
      }

      id = R.id.reputation_container;
      ConstraintLayout reputationContainer = ViewBindings.findChildViewById(rootView, id);
      if (reputationContainer == null) {
        break missingId;
      }

      id = R.id.reputation_mention;
      TextView reputationMention = ViewBindings.findChildViewById(rootView, id);
      if (reputationMention == null) {
        break missingId;
      }

      id = R.id.rl_text;
      ConstraintLayout rlText = ViewBindings.findChildViewById(rootView, id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_user_ignored;
      AppCompatTextView tvUserIgnored = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIgnored == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      id = R.id.v_foreground;
      View vForeground = ViewBindings.findChildViewById(rootView, id);
      if (vForeground == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field. A root that is not a LinearLayout fails
      // this cast with ClassCastException.
      LinearLayout wvContainer = (LinearLayout) rootView;

      return new ViewWriterBinding((LinearLayout) rootView, btnAttach, btnAttachGallery,
          btnPostAnswer, btnSend, etText, flUser, binditemEditableTag, llControl, llEdit,
          offendsContainer, offendsInfo, reputationCloseBtn, reputationContainer, reputationMention,
          rlText, rvPhotos, tvUserIgnored, vDisabled, vForeground, wvContainer);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name,
    // so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
