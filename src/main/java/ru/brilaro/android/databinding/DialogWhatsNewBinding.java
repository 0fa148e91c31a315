/*
 * Binds the views of the dialog_whats_new layout to typed final fields: a ConstraintLayout root, a
 * card, a bounded content layout inside a NestedScrollView, title and message text views, an OK
 * text view with a RelativeLayout, and two plain shadow views. inflate creates the tree from the
 * layout and passes its root to bind. bind checks each required child by id, one after another,
 * and builds the binding only when all of them are found. If one is missing, it throws with that
 * resource's name. Apart from these references, set once in the constructor, the class keeps no
 * state.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.BoundedLinearLayout;

import ru.brilaro.android.R;

public final class DialogWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoundedLinearLayout bllContent;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final CardView cvDialog;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvWhatsNew;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted and bind checks only
   * that it exists.
   */
  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vTopShadow;

  private DialogWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoundedLinearLayout bllContent, @NonNull AppCompatTextView btnOk,
      @NonNull CardView cvDialog, @NonNull ConstraintLayout frame, @NonNull RelativeLayout rlOk,
      @NonNull NestedScrollView svContent, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvWhatsNew, @NonNull View vBottomShadow,
      @NonNull View vTopShadow) {
    this.rootView = rootView;
    this.bllContent = bllContent;
    this.btnOk = btnOk;
    this.cvDialog = cvDialog;
    this.frame = frame;
    this.rlOk = rlOk;
    this.svContent = svContent;
    this.tvMessage = tvMessage;
    this.tvWhatsNew = tvWhatsNew;
    this.vBottomShadow = vBottomShadow;
    this.vTopShadow = vTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's own layout params come only from the layout
    // file, not from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params from it;
    // attaching is done separately below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.bllContent;
      // Each lookup searches the root's children and their descendants, never the root; the cast
      // on assignment throws ClassCastException if the id belongs to a view of another class.
      BoundedLinearLayout bllContent = ViewBindings.findChildViewById(rootView, id);
      if (bllContent == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      // The root cannot be found by the child search, so it is cast directly; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.rlOk;
      RelativeLayout rlOk = ViewBindings.findChildViewById(rootView, id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // The checks run in a fixed order, so if both tvMessage and vTopShadow were absent, the
      // exception would name tvMessage because it is checked first.
      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvWhatsNew;
      AppCompatTextView tvWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNew == null) {
        break missingId;
      }

      id = R.id.vBottomShadow;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      return new DialogWhatsNewBinding((ConstraintLayout) rootView, bllContent, btnOk, cvDialog,
          frame, rlOk, svContent, tvMessage, tvWhatsNew, vBottomShadow, vTopShadow);
    }
    // The message carries the full resource name of the first absent view, for example one ending
    // in id/rlOk when only the RelativeLayout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
