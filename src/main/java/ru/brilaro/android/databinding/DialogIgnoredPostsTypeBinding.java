/*
 * Maps the ignored-posts-type dialog layout, whose root is a FrameLayout, onto typed fields: five
 * radio buttons, a RadioGroup, a title, and OK and Cancel text views. inflate builds the tree from
 * R.layout.dialog_ignored_posts_type and passes the root to bind. bind resolves each child by id
 * in field order, reuses the root as frame, and builds the binding only when nothing is missing. A
 * missing id makes bind throw a NullPointerException that names that resource, so a half-filled
 * binding is never returned. Callers read the selection through rgTypes or the individual buttons.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogIgnoredPostsTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnAll, btnCommunities, btnKeywords, btnTags and btnUsers are each looked up by their own id
   * rather than taken from rgTypes. Each one is therefore found wherever it sits under the root,
   * not only inside the group.
   */
  @NonNull
  public final AppCompatRadioButton btnAll;

  /**
   * The Cancel and OK controls are AppCompatTextView instances, so they must act as buttons
   * through click listeners set by the caller.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatRadioButton btnCommunities;

  @NonNull
  public final AppCompatRadioButton btnKeywords;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatRadioButton btnTags;

  @NonNull
  public final AppCompatRadioButton btnUsers;

  /**
   * Same object as the root returned by getRoot(); it is not a separate child view.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * Holds the radio group; the radio buttons above are bound separately, so a caller can use
   * either the group's checked id or a button's own state.
   */
  @NonNull
  public final RadioGroup rgTypes;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogIgnoredPostsTypeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRadioButton btnAll, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatRadioButton btnCommunities, @NonNull AppCompatRadioButton btnKeywords,
      @NonNull AppCompatTextView btnOk, @NonNull AppCompatRadioButton btnTags,
      @NonNull AppCompatRadioButton btnUsers, @NonNull FrameLayout frame,
      @NonNull RadioGroup rgTypes, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCancel = btnCancel;
    this.btnCommunities = btnCommunities;
    this.btnKeywords = btnKeywords;
    this.btnOk = btnOk;
    this.btnTags = btnTags;
    this.btnUsers = btnUsers;
    this.frame = frame;
    this.rgTypes = rgTypes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIgnoredPostsTypeBinding bind(@NonNull View rootView) {
    // Holds the id of the current search so the throw after the labeled block reports which view
    // was missing.
    int id;
    // The lookups run btn_all, btn_cancel, btn_communities, btn_keywords, btn_ok, btn_tags,
    // btn_users, then rg_types and tv_title. If btn_all and btn_tags were both absent, only
    // btn_all would be reported.
    missingId: {
      id = R.id.btn_all;
      AppCompatRadioButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_communities;
      AppCompatRadioButton btnCommunities = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunities == null) {
        break missingId;
      }

      id = R.id.btn_keywords;
      AppCompatRadioButton btnKeywords = ViewBindings.findChildViewById(rootView, id);
      if (btnKeywords == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_tags;
      AppCompatRadioButton btnTags = ViewBindings.findChildViewById(rootView, id);
      if (btnTags == null) {
        break missingId;
      }

      id = R.id.btn_users;
      AppCompatRadioButton btnUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnUsers == null) {
        break missingId;
      }

      // frame is assigned by casting the root instead of searching, so a non-FrameLayout root
      // throws ClassCastException at this point, before rg_types and tv_title are looked up.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.rg_types;
      RadioGroup rgTypes = ViewBindings.findChildViewById(rootView, id);
      if (rgTypes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogIgnoredPostsTypeBinding((FrameLayout) rootView, btnAll, btnCancel,
          btnCommunities, btnKeywords, btnOk, btnTags, btnUsers, frame, rgTypes, tvTitle);
    }
    // getResourceName converts the failing id to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogIgnoredPostsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIgnoredPostsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added to parent
    // explicitly, which needs a non-null parent, and bind still receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_ignored_posts_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
