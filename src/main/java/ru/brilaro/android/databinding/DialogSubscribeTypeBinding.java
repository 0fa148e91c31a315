/*
 * Binds the dialog_subscribe_type layout: three checkboxes for communities, tags and users, plus
 * cancel and OK text views, under a root FrameLayout. Unlike the radio-group dialogs, the
 * checkboxes are independent, so any combination of them can be checked. inflate produces the view
 * tree and delegates to bind. bind fetches each required child, and on the first miss it throws
 * with that ID's resource name.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogSubscribeTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  /**
   * Each checkbox is bound on its own with no containing group field, so its state has to be read
   * individually.
   */
  @NonNull
  public final AppCompatCheckBox cbCommunities;

  @NonNull
  public final AppCompatCheckBox cbTags;

  @NonNull
  public final AppCompatCheckBox cbUsers;

  /**
   * The same object as the root; bind does not search for it by ID.
   */
  @NonNull
  public final FrameLayout frame;

  private DialogSubscribeTypeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatCheckBox cbCommunities, @NonNull AppCompatCheckBox cbTags,
      @NonNull AppCompatCheckBox cbUsers, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbCommunities = cbCommunities;
    this.cbTags = cbTags;
    this.cbUsers = cbUsers;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below; a true attachToParent with a null parent makes that
    // call throw.
    View root = inflater.inflate(R.layout.dialog_subscribe_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeTypeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched for. With several views missing, the first
    // in the order btnCancel, btnOk, cbCommunities, cbTags, cbUsers is the one reported.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cbCommunities;
      AppCompatCheckBox cbCommunities = ViewBindings.findChildViewById(rootView, id);
      if (cbCommunities == null) {
        break missingId;
      }

      id = R.id.cbTags;
      AppCompatCheckBox cbTags = ViewBindings.findChildViewById(rootView, id);
      if (cbTags == null) {
        break missingId;
      }

      id = R.id.cbUsers;
      AppCompatCheckBox cbUsers = ViewBindings.findChildViewById(rootView, id);
      if (cbUsers == null) {
        break missingId;
      }

      // The root is cast after all lookups succeed; a non-FrameLayout root throws
      // ClassCastException here.
      FrameLayout frame = (FrameLayout) rootView;

      return new DialogSubscribeTypeBinding((FrameLayout) rootView, btnCancel, btnOk, cbCommunities,
          cbTags, cbUsers, frame);
    }
    // Converts the failing ID into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
