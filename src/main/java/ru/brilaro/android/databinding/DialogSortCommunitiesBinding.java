/*
 * Binds the dialog_sort_communities layout, which offers three sort choices as radio buttons in
 * one group, alongside cancel and OK text views and a card inside a root FrameLayout. inflate
 * hands its freshly inflated view to bind, and bind is also usable on a root obtained elsewhere.
 * bind checks each required ID in turn. On the first miss it throws an exception with that ID's
 * resource name, so callers can rely on every public field being set once an instance exists.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogSortCommunitiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  /**
   * btnSubscribers is the extra choice this dialog has next to btnTime and btnTopical. All three
   * are fetched separately from rgSort, so reading the checked choice can go through either the
   * group or the buttons.
   */
  @NonNull
  public final AppCompatRadioButton btnSubscribers;

  @NonNull
  public final AppCompatRadioButton btnTime;

  @NonNull
  public final AppCompatRadioButton btnTopical;

  @NonNull
  public final CardView cvDialog;

  /**
   * Not a separate child: bind assigns the root view here, so frame and getRoot refer to the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RadioGroup rgSort;

  private DialogSortCommunitiesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatRadioButton btnSubscribers, @NonNull AppCompatRadioButton btnTime,
      @NonNull AppCompatRadioButton btnTopical, @NonNull CardView cvDialog,
      @NonNull FrameLayout frame, @NonNull RadioGroup rgSort) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnSubscribers = btnSubscribers;
    this.btnTime = btnTime;
    this.btnTopical = btnTopical;
    this.cvDialog = cvDialog;
    this.frame = frame;
    this.rgSort = rgSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortCommunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller must add getRoot to a
    // container or set it as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is done by addView below. This keeps parent's
    // layout parameters on the root while letting the caller decide whether it joins the
    // hierarchy.
    View root = inflater.inflate(R.layout.dialog_sort_communities, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must be non-null there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortCommunitiesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was
    // absent. The order btnCancel, btnOk, btnSubscribers, btnTime, btnTopical, cvDialog, rgSort
    // decides which ID is reported when several are missing.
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

      id = R.id.btnSubscribers;
      AppCompatRadioButton btnSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribers == null) {
        break missingId;
      }

      id = R.id.btnTime;
      AppCompatRadioButton btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.btnTopical;
      AppCompatRadioButton btnTopical = ViewBindings.findChildViewById(rootView, id);
      if (btnTopical == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException instead of the missing-view exception if
      // the layout's root type changes.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.rgSort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      return new DialogSortCommunitiesBinding((FrameLayout) rootView, btnCancel, btnOk,
          btnSubscribers, btnTime, btnTopical, cvDialog, frame, rgSort);
    }
    // Resolves the numeric ID to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
