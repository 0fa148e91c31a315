/*
 * Binds the app settings screen's layout, rooted at a NestedScrollView, to typed references for
 * twenty child views: LinearLayout rows, two RisingCardView views, a checkbox, three SwitchEx
 * switches, text views and a divider view. Every one of them is required, so bind either returns a
 * binding with all twenty fields set or throws for the first one missing in lookup order. inflate
 * builds the tree from the layout resource and then defers to bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.SwitchEx;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.RisingCardView;

/**
 * Fields are public final and set once in the constructor, so a binding cannot be pointed at other
 * views later; a new tree needs a new bind call.
 */
public final class FragmentSettingsAppBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout btnCacheTime;

  @NonNull
  public final LinearLayout btnChangeFontSize;

  @NonNull
  public final LinearLayout btnChangeFontStyle;

  @NonNull
  public final RisingCardView btnFrom;

  @NonNull
  public final LinearLayout btnMp4Player;

  @NonNull
  public final LinearLayout btnPostTab;

  @NonNull
  public final RisingCardView btnTo;

  @NonNull
  public final AppCompatCheckBox cbApply;

  /**
   * Looked up with the app's R.id.content, since R here is ru.brilaro.android.R, not the
   * platform's android.R.id.content.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SwitchEx isAutoplayGif;

  @NonNull
  public final SwitchEx swNightTheme;

  @NonNull
  public final SwitchEx swShowGuide;

  @NonNull
  public final AppCompatTextView tvCacheTime;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final AppCompatTextView tvMp4Player;

  @NonNull
  public final AppCompatTextView tvPostTab;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvStyle;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final View vGuideDivider;

  /**
   * Takes the twenty views in the order bind finds them. This parameter list and the final return
   * must stay in step, because neighbours share types: tvFrom and tvTo are both TextView, and
   * swapping them would still compile.
   */
  private FragmentSettingsAppBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnCacheTime, @NonNull LinearLayout btnChangeFontSize,
      @NonNull LinearLayout btnChangeFontStyle, @NonNull RisingCardView btnFrom,
      @NonNull LinearLayout btnMp4Player, @NonNull LinearLayout btnPostTab,
      @NonNull RisingCardView btnTo, @NonNull AppCompatCheckBox cbApply,
      @NonNull LinearLayout content, @NonNull SwitchEx isAutoplayGif,
      @NonNull SwitchEx swNightTheme, @NonNull SwitchEx swShowGuide,
      @NonNull AppCompatTextView tvCacheTime, @NonNull TextView tvFrom,
      @NonNull AppCompatTextView tvMp4Player, @NonNull AppCompatTextView tvPostTab,
      @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvStyle,
      @NonNull TextView tvTo, @NonNull View vGuideDivider) {
    this.rootView = rootView;
    this.btnCacheTime = btnCacheTime;
    this.btnChangeFontSize = btnChangeFontSize;
    this.btnChangeFontStyle = btnChangeFontStyle;
    this.btnFrom = btnFrom;
    this.btnMp4Player = btnMp4Player;
    this.btnPostTab = btnPostTab;
    this.btnTo = btnTo;
    this.cbApply = cbApply;
    this.content = content;
    this.isAutoplayGif = isAutoplayGif;
    this.swNightTheme = swNightTheme;
    this.swShowGuide = swShowGuide;
    this.tvCacheTime = tvCacheTime;
    this.tvFrom = tvFrom;
    this.tvMp4Player = tvMp4Player;
    this.tvPostTab = tvPostTab;
    this.tvSize = tvSize;
    this.tvStyle = tvStyle;
    this.tvTo = tvTo;
    this.vGuideDivider = vGuideDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws NullPointerException at addView; when
   * attachToParent is false, parent only lends its layout params to the inflated root.
   */
  @NonNull
  public static FragmentSettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the NestedScrollView itself, which bind needs for
    // its cast; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_settings_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twenty ids in field order and stops at the first that findChildViewById cannot
   * resolve, so a tree missing several views reports only the earliest one in that order.
   */
  @NonNull
  public static FragmentSettingsAppBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup; without that, a failure would report the id of the
      // view checked before it.
      id = R.id.btnCacheTime;
      LinearLayout btnCacheTime = ViewBindings.findChildViewById(rootView, id);
      if (btnCacheTime == null) {
        break missingId;
      }

      id = R.id.btnChangeFontSize;
      LinearLayout btnChangeFontSize = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFontSize == null) {
        break missingId;
      }

      id = R.id.btnChangeFontStyle;
      LinearLayout btnChangeFontStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFontStyle == null) {
        break missingId;
      }

      id = R.id.btnFrom;
      // The lookup is generic and typed by the local variable. If the view with this id is of
      // another class, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      RisingCardView btnFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnFrom == null) {
        break missingId;
      }

      id = R.id.btnMp4Player;
      LinearLayout btnMp4Player = ViewBindings.findChildViewById(rootView, id);
      if (btnMp4Player == null) {
        break missingId;
      }

      id = R.id.btnPostTab;
      LinearLayout btnPostTab = ViewBindings.findChildViewById(rootView, id);
      if (btnPostTab == null) {
        break missingId;
      }

      id = R.id.btnTo;
      RisingCardView btnTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTo == null) {
        break missingId;
      }

      id = R.id.cbApply;
      AppCompatCheckBox cbApply = ViewBindings.findChildViewById(rootView, id);
      if (cbApply == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.isAutoplayGif;
      SwitchEx isAutoplayGif = ViewBindings.findChildViewById(rootView, id);
      if (isAutoplayGif == null) {
        break missingId;
      }

      id = R.id.swNightTheme;
      SwitchEx swNightTheme = ViewBindings.findChildViewById(rootView, id);
      if (swNightTheme == null) {
        break missingId;
      }

      id = R.id.swShowGuide;
      SwitchEx swShowGuide = ViewBindings.findChildViewById(rootView, id);
      if (swShowGuide == null) {
        break missingId;
      }

      id = R.id.tvCacheTime;
      AppCompatTextView tvCacheTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheTime == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvMp4Player;
      AppCompatTextView tvMp4Player = ViewBindings.findChildViewById(rootView, id);
      if (tvMp4Player == null) {
        break missingId;
      }

      id = R.id.tvPostTab;
      AppCompatTextView tvPostTab = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTab == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      AppCompatTextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // vGuideDivider is checked last, so it is reported only when all nineteen views before it
      // were found.
      id = R.id.vGuideDivider;
      View vGuideDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGuideDivider == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView; any other root throws ClassCastException here, after
      // every lookup has passed.
      return new FragmentSettingsAppBinding((NestedScrollView) rootView, btnCacheTime,
          btnChangeFontSize, btnChangeFontStyle, btnFrom, btnMp4Player, btnPostTab, btnTo, cbApply,
          content, isAutoplayGif, swNightTheme, swShowGuide, tvCacheTime, tvFrom, tvMp4Player,
          tvPostTab, tvSize, tvStyle, tvTo, vGuideDivider);
    }
    // If tvTo is missing, for example, the message reads "Missing required view with ID:
    // ru.brilaro.android:id/tvTo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
