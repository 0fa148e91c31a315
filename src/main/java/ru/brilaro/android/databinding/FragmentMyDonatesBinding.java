/*
 * Binds the views of the fragment_my_donates layout to typed fields: the app bar and toolbar,
 * balance and supporter texts, the agreement switch, the turn-on button, dividers and constraint
 * Groups. Either inflate method builds the view tree and passes its root to bind, which performs
 * 23 id lookups in a fixed order below the root and constructs the holder only if all succeed.
 * getRoot returns the FrameLayout that tops the layout. The first lookup that finds nothing ends
 * bind with an exception naming that id, so no instance ever exists with a null field, and callers
 * can use each field without checks.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brilaro.android.R;

public final class FragmentMyDonatesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView availableForWithdraw;

  @NonNull
  public final LinearLayout btnOpenCloudtips;

  @NonNull
  public final Button buttonDonatesTurnOn;

  /**
   * A constraint-layout Group is itself a View; it sets the visibility of the views it references,
   * so hiding or showing it affects all of them together.
   */
  @NonNull
  public final Group canRecive;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup; the same holds
   * for the other plain View fields.
   */
  @NonNull
  public final View dividerBalance;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * Another Group, so changing its visibility changes that of every view it references.
   */
  @NonNull
  public final Group donatesCurrencyInformationGroup;

  @NonNull
  public final FrameLayout llDonateInfo;

  @NonNull
  public final TextView receivedInMonth;

  @NonNull
  public final SwitchCompat switchDonateAgreement;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomShadow;

  @NonNull
  public final View topViewImmitation;

  @NonNull
  public final TextView tvCloudTipsAgreement;

  @NonNull
  public final TextView tvCurrentBalance;

  @NonNull
  public final TextView tvDonateStatusMesssage;

  @NonNull
  public final TextView tvDonatesInformation;

  @NonNull
  public final TextView tvPhoneNumberMissingAlert;

  @NonNull
  public final TextView tvResponseError;

  @NonNull
  public final TextView tvSupportersCount;

  /**
   * Private, so bind is the only creator, and each of the 23 view arguments has already been
   * checked for null there; adding a view to the layout means adding a parameter, a field and a
   * lookup in step.
   */
  private FragmentMyDonatesBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView availableForWithdraw, @NonNull LinearLayout btnOpenCloudtips,
      @NonNull Button buttonDonatesTurnOn, @NonNull Group canRecive,
      @NonNull CoordinatorLayout coordinator, @NonNull View dividerBalance,
      @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull Group donatesCurrencyInformationGroup, @NonNull FrameLayout llDonateInfo,
      @NonNull TextView receivedInMonth, @NonNull SwitchCompat switchDonateAgreement,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomShadow, @NonNull View topViewImmitation,
      @NonNull TextView tvCloudTipsAgreement, @NonNull TextView tvCurrentBalance,
      @NonNull TextView tvDonateStatusMesssage, @NonNull TextView tvDonatesInformation,
      @NonNull TextView tvPhoneNumberMissingAlert, @NonNull TextView tvResponseError,
      @NonNull TextView tvSupportersCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.availableForWithdraw = availableForWithdraw;
    this.btnOpenCloudtips = btnOpenCloudtips;
    this.buttonDonatesTurnOn = buttonDonatesTurnOn;
    this.canRecive = canRecive;
    this.coordinator = coordinator;
    this.dividerBalance = dividerBalance;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.donatesCurrencyInformationGroup = donatesCurrencyInformationGroup;
    this.llDonateInfo = llDonateInfo;
    this.receivedInMonth = receivedInMonth;
    this.switchDonateAgreement = switchDonateAgreement;
    this.toolbar = toolbar;
    this.toolbarBottomShadow = toolbarBottomShadow;
    this.topViewImmitation = topViewImmitation;
    this.tvCloudTipsAgreement = tvCloudTipsAgreement;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvDonateStatusMesssage = tvDonateStatusMesssage;
    this.tvDonatesInformation = tvDonatesInformation;
    this.tvPhoneNumberMissingAlert = tvPhoneNumberMissingAlert;
    this.tvResponseError = tvResponseError;
    this.tvSupportersCount = tvSupportersCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDonatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDonatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attachment is done by
    // addView below. With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_my_donates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDonatesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id naming the view that was
    // not found. The order is fixed: if both the app bar and the toolbar are absent, the app bar
    // is reported, because the search stops at the first miss.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.available_for_withdraw;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but of another class throws ClassCastException rather than breaking to
      // the error path.
      TextView availableForWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (availableForWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_open_cloudtips;
      LinearLayout btnOpenCloudtips = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCloudtips == null) {
        break missingId;
      }

      id = R.id.button_donates_turn_on;
      Button buttonDonatesTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonDonatesTurnOn == null) {
        break missingId;
      }

      id = R.id.can_recive;
      // Group is looked up like any other view; only its presence is checked here, not which views
      // it references.
      Group canRecive = ViewBindings.findChildViewById(rootView, id);
      if (canRecive == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.divider_balance;
      // Declared as plain View, so the lookup accepts whatever view class the layout uses for this
      // id.
      View dividerBalance = ViewBindings.findChildViewById(rootView, id);
      if (dividerBalance == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.donates_currency_information_group;
      Group donatesCurrencyInformationGroup = ViewBindings.findChildViewById(rootView, id);
      if (donatesCurrencyInformationGroup == null) {
        break missingId;
      }

      id = R.id.ll_donate_info;
      FrameLayout llDonateInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDonateInfo == null) {
        break missingId;
      }

      id = R.id.received_in_month;
      TextView receivedInMonth = ViewBindings.findChildViewById(rootView, id);
      if (receivedInMonth == null) {
        break missingId;
      }

      id = R.id.switch_donate_agreement;
      // Must be a SwitchCompat or a subclass; a plain platform Switch with this id fails the cast
      // on assignment.
      SwitchCompat switchDonateAgreement = ViewBindings.findChildViewById(rootView, id);
      if (switchDonateAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_shadow;
      View toolbarBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomShadow == null) {
        break missingId;
      }

      id = R.id.top_view_immitation;
      View topViewImmitation = ViewBindings.findChildViewById(rootView, id);
      if (topViewImmitation == null) {
        break missingId;
      }

      id = R.id.tv_cloud_tips_agreement;
      TextView tvCloudTipsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTipsAgreement == null) {
        break missingId;
      }

      id = R.id.tv_current_balance;
      TextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tv_donate_status_messsage;
      TextView tvDonateStatusMesssage = ViewBindings.findChildViewById(rootView, id);
      if (tvDonateStatusMesssage == null) {
        break missingId;
      }

      id = R.id.tv_donates_information;
      TextView tvDonatesInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvDonatesInformation == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_missing_alert;
      TextView tvPhoneNumberMissingAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberMissingAlert == null) {
        break missingId;
      }

      id = R.id.tv_response_error;
      TextView tvResponseError = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseError == null) {
        break missingId;
      }

      id = R.id.tv_supporters_count;
      TextView tvSupportersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportersCount == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; a root of any other class
      // throws ClassCastException here, even after all 23 lookups have succeeded.
      return new FragmentMyDonatesBinding((FrameLayout) rootView, appbar, availableForWithdraw,
          btnOpenCloudtips, buttonDonatesTurnOn, canRecive, coordinator, dividerBalance,
          dividerBottom, dividerTop, donatesCurrencyInformationGroup, llDonateInfo, receivedInMonth,
          switchDonateAgreement, toolbar, toolbarBottomShadow, topViewImmitation,
          tvCloudTipsAgreement, tvCurrentBalance, tvDonateStatusMesssage, tvDonatesInformation,
          tvPhoneNumberMissingAlert, tvResponseError, tvSupportersCount);
    }
    // Reached only by a break. The id still holds the last lookup attempted, for example
    // "ru.brilaro.android:id/tv_supporters_count" if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
