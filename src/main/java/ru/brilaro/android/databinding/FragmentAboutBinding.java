/*
 * Holds typed references to the views of the fragment_about layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind, and
 * callers may also call bind directly on a tree they already have. bind finds each required child
 * by ID in a fixed order and then calls the private constructor. The root must be a FrameLayout,
 * and the appbar child is exposed as a nested ItemAppbarBinding rather than a raw View. Once
 * built, every field is final and points into the same tree that getRoot returns.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Root view given to bind, kept private; getRoot is the only way callers reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView aboutBrilaro;

  /**
   * Holds the binding built by ItemAppbarBinding.bind over the view with ID appbar, so that view's
   * children are reached through this object rather than through a raw View.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout btnAds;

  @NonNull
  public final FrameLayout btnContacts;

  @NonNull
  public final FrameLayout btnDz;

  @NonNull
  public final FrameLayout btnExp;

  @NonNull
  public final FrameLayout btnFameHall;

  @NonNull
  public final FrameLayout btnFaq;

  @NonNull
  public final FrameLayout btnRate;

  @NonNull
  public final FrameLayout btnRecomendations;

  @NonNull
  public final FrameLayout btnRules;

  @NonNull
  public final FrameLayout btnStatute;

  @NonNull
  public final FrameLayout btnTlg;

  @NonNull
  public final FrameLayout btnVk;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout llTestings;

  /**
   * This is the ProgressBar from com.briletec.controls, not android.widget.ProgressBar, so the
   * view at progress_bar must be that type or a subclass of it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spTestings;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here;
   * the parameter order must match the argument list in bind exactly.
   */
  private FragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView aboutBrilaro,
      @NonNull ItemAppbarBinding appbar, @NonNull View background, @NonNull FrameLayout btnAds,
      @NonNull FrameLayout btnContacts, @NonNull FrameLayout btnDz, @NonNull FrameLayout btnExp,
      @NonNull FrameLayout btnFameHall, @NonNull FrameLayout btnFaq, @NonNull FrameLayout btnRate,
      @NonNull FrameLayout btnRecomendations, @NonNull FrameLayout btnRules,
      @NonNull FrameLayout btnStatute, @NonNull FrameLayout btnTlg, @NonNull FrameLayout btnVk,
      @NonNull LinearLayout content, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout llTestings, @NonNull ProgressBar progressBar, @NonNull Spinner spTestings,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.aboutBrilaro = aboutBrilaro;
    this.appbar = appbar;
    this.background = background;
    this.btnAds = btnAds;
    this.btnContacts = btnContacts;
    this.btnDz = btnDz;
    this.btnExp = btnExp;
    this.btnFameHall = btnFameHall;
    this.btnFaq = btnFaq;
    this.btnRate = btnRate;
    this.btnRecomendations = btnRecomendations;
    this.btnRules = btnRules;
    this.btnStatute = btnStatute;
    this.btnTlg = btnTlg;
    this.btnVk = btnVk;
    this.content = content;
    this.coordinator = coordinator;
    this.llTestings = llTestings;
    this.progressBar = progressBar;
    this.spTestings = spTestings;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent is available to build the root's layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the call returns the
    // inflated root rather than the parent; attaching is done as a separate step below, and bind
    // therefore always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // A true flag needs a non-null parent; with a null parent this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup fails it still names that view, which
    // the code after the block turns into the error message.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, while full success
    // returns from inside it, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in alphabetical order of ID and stop at the first failure, so when several
      // views are missing only the first in this order is reported.
      id = R.id.about_brilaro;
      AppCompatTextView aboutBrilaro = ViewBindings.findChildViewById(rootView, id);
      if (aboutBrilaro == null) {
        break missingId;
      }

      id = R.id.appbar;
      // Looked up as a plain View and then wrapped by ItemAppbarBinding.bind; if this lookup
      // fails, the error names appbar itself rather than any view inside it.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_ads;
      FrameLayout btnAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAds == null) {
        break missingId;
      }

      id = R.id.btn_contacts;
      FrameLayout btnContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.btn_dz;
      FrameLayout btnDz = ViewBindings.findChildViewById(rootView, id);
      if (btnDz == null) {
        break missingId;
      }

      id = R.id.btn_exp;
      FrameLayout btnExp = ViewBindings.findChildViewById(rootView, id);
      if (btnExp == null) {
        break missingId;
      }

      id = R.id.btn_fame_hall;
      FrameLayout btnFameHall = ViewBindings.findChildViewById(rootView, id);
      if (btnFameHall == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      FrameLayout btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      FrameLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_recomendations;
      FrameLayout btnRecomendations = ViewBindings.findChildViewById(rootView, id);
      if (btnRecomendations == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      FrameLayout btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.btn_statute;
      FrameLayout btnStatute = ViewBindings.findChildViewById(rootView, id);
      if (btnStatute == null) {
        break missingId;
      }

      id = R.id.btn_tlg;
      FrameLayout btnTlg = ViewBindings.findChildViewById(rootView, id);
      if (btnTlg == null) {
        break missingId;
      }

      id = R.id.btn_vk;
      FrameLayout btnVk = ViewBindings.findChildViewById(rootView, id);
      if (btnVk == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ll_testings;
      LinearLayout llTestings = ViewBindings.findChildViewById(rootView, id);
      if (llTestings == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sp_testings;
      Spinner spTestings = ViewBindings.findChildViewById(rootView, id);
      if (spTestings == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of any other type throws
      // ClassCastException here even though every child was found.
      return new FragmentAboutBinding((FrameLayout) rootView, aboutBrilaro, binding_appbar,
          background, btnAds, btnContacts, btnDz, btnExp, btnFameHall, btnFaq, btnRate,
          btnRecomendations, btnRules, btnStatute, btnTlg, btnVk, content, coordinator, llTestings,
          progressBar, spTestings, tvVersion);
    }
    // Reached only through a break. For example, if about_brilaro, appbar and background are found
    // but btn_ads is not, id holds R.id.btn_ads and the message ends with its full resource name
    // in package:id/entry form. The String reuses the label's name, which Java allows because
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
