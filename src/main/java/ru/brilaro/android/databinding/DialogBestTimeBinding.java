/*
 * Gives typed access to the dialog_best_time layout: seventeen child views plus the FrameLayout
 * root, which is also exposed as frame. The children are six radio buttons, a RadioGroup, two
 * text-view buttons, two RisingCardViews, two TextViews, a CardView, a NestedScrollView and two
 * plain Views. inflate builds the tree and hands it to bind. bind looks up each child by id in
 * field-name order and throws a NullPointerException naming the first one not found, so a returned
 * binding holds no null field.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.RisingCardView;

public final class DialogBestTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnAllTime;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatRadioButton btnDay;

  /**
   * btnFrom and btnTo are RisingCardView instances from this app's controls package. bind only
   * checks that they exist and have that type.
   */
  @NonNull
  public final RisingCardView btnFrom;

  @NonNull
  public final AppCompatRadioButton btnMonth;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatRadioButton btnPeriod;

  @NonNull
  public final AppCompatRadioButton btnRandom;

  @NonNull
  public final RisingCardView btnTo;

  @NonNull
  public final AppCompatRadioButton btnWeek;

  @NonNull
  public final CardView cvDialog;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  /**
   * Declared as plain View, so any view type with these ids passes the lookup; bind only checks
   * presence.
   */
  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vTopShadow;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so no argument is
   * null.
   */
  private DialogBestTimeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRadioButton btnAllTime, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatRadioButton btnDay, @NonNull RisingCardView btnFrom,
      @NonNull AppCompatRadioButton btnMonth, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatRadioButton btnPeriod, @NonNull AppCompatRadioButton btnRandom,
      @NonNull RisingCardView btnTo, @NonNull AppCompatRadioButton btnWeek,
      @NonNull CardView cvDialog, @NonNull FrameLayout frame, @NonNull RadioGroup rgTime,
      @NonNull NestedScrollView svContent, @NonNull TextView tvFrom, @NonNull TextView tvTo,
      @NonNull View vBottomShadow, @NonNull View vTopShadow) {
    this.rootView = rootView;
    this.btnAllTime = btnAllTime;
    this.btnCancel = btnCancel;
    this.btnDay = btnDay;
    this.btnFrom = btnFrom;
    this.btnMonth = btnMonth;
    this.btnOk = btnOk;
    this.btnPeriod = btnPeriod;
    this.btnRandom = btnRandom;
    this.btnTo = btnTo;
    this.btnWeek = btnWeek;
    this.cvDialog = cvDialog;
    this.frame = frame;
    this.rgTime = rgTime;
    this.svContent = svContent;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
    this.vBottomShadow = vBottomShadow;
    this.vTopShadow = vTopShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBestTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBestTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView that follows is the sole place the root
    // gets attached.
    View root = inflater.inflate(R.layout.dialog_best_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBestTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnAllTime;
      // Missing views are reported one at a time. With btnDay and tvTo both absent, only btnDay is
      // named because its check comes earlier. Once btnDay exists, the next bind reports tvTo.
      AppCompatRadioButton btnAllTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAllTime == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDay;
      AppCompatRadioButton btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btnFrom;
      RisingCardView btnFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnFrom == null) {
        break missingId;
      }

      id = R.id.btnMonth;
      AppCompatRadioButton btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnPeriod;
      AppCompatRadioButton btnPeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod == null) {
        break missingId;
      }

      id = R.id.btnRandom;
      AppCompatRadioButton btnRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnRandom == null) {
        break missingId;
      }

      id = R.id.btnTo;
      RisingCardView btnTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTo == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      AppCompatRadioButton btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      // frame is the root itself, so it needs no lookup. This cast runs after eleven lookups have
      // passed. With a root of another type, a child missing among those first eleven is still
      // reported as a NullPointerException, but any other case ends in a ClassCastException here.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.rgTime;
      RadioGroup rgTime = ViewBindings.findChildViewById(rootView, id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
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

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, such as the six AppCompatRadioButtons, so swapping two would compile yet bind the
      // wrong views.
      return new DialogBestTimeBinding((FrameLayout) rootView, btnAllTime, btnCancel, btnDay,
          btnFrom, btnMonth, btnOk, btnPeriod, btnRandom, btnTo, btnWeek, cvDialog, frame, rgTime,
          svContent, tvFrom, tvTo, vBottomShadow, vTopShadow);
    }
    // id still holds the failed lookup's value. For example, it is R.id.vTopShadow when only that
    // view is absent, giving a message ending in id/vTopShadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
