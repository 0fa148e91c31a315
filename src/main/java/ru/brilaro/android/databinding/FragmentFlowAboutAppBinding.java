/*
 * Gives typed access to the views of the fragment_flow_about_app layout, so callers don't need
 * their own id lookups. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up all 23 required child views by id and hands them, with the root, to
 * the private constructor. Callers may also call bind directly on a tree they inflated themselves.
 * If any view is absent, bind throws instead of returning, so every binding it returns has all
 * fields set and a CoordinatorLayout as its root.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.brilaro.android.R;

/**
 * Instances are immutable: every field is final and is assigned once, in the constructor.
 */
public final class FragmentFlowAboutAppBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as CoordinatorLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout aboutAppScreenContainer;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * brHeader, glEnd and glStart are ConstraintLayout helpers that draw nothing. They are still
   * required here, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier brHeader;

  @NonNull
  public final FrameLayout btnAds;

  @NonNull
  public final FrameLayout btnContacts;

  @NonNull
  public final ImageView btnDz;

  @NonNull
  public final FrameLayout btnFaq;

  @NonNull
  public final MaterialButton btnRate;

  @NonNull
  public final FrameLayout btnRules;

  @NonNull
  public final ImageView btnTlg;

  @NonNull
  public final ImageView btnVk;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSocial;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * The v* fields are typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View vAds;

  @NonNull
  public final View vContacts;

  @NonNull
  public final View vFaqDivider;

  @NonNull
  public final View vRules;

  private FragmentFlowAboutAppBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout aboutAppScreenContainer, @NonNull AppBarLayout appbar,
      @NonNull Barrier brHeader, @NonNull FrameLayout btnAds, @NonNull FrameLayout btnContacts,
      @NonNull ImageView btnDz, @NonNull FrameLayout btnFaq, @NonNull MaterialButton btnRate,
      @NonNull FrameLayout btnRules, @NonNull ImageView btnTlg, @NonNull ImageView btnVk,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull ImageView ivLogo,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSocial,
      @NonNull AppCompatTextView tvVersion, @NonNull View vAds, @NonNull View vContacts,
      @NonNull View vFaqDivider, @NonNull View vRules) {
    this.rootView = rootView;
    this.aboutAppScreenContainer = aboutAppScreenContainer;
    this.appbar = appbar;
    this.brHeader = brHeader;
    this.btnAds = btnAds;
    this.btnContacts = btnContacts;
    this.btnDz = btnDz;
    this.btnFaq = btnFaq;
    this.btnRate = btnRate;
    this.btnRules = btnRules;
    this.btnTlg = btnTlg;
    this.btnVk = btnVk;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivLogo = ivLogo;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvSocial = tvSocial;
    this.tvVersion = tvVersion;
    this.vAds = vAds;
    this.vContacts = vContacts;
    this.vFaqDivider = vFaqDivider;
    this.vRules = vRules;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root object on every call, namely the view that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentFlowAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent's rules and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply the root's LayoutParams while
    // attaching is left to the next step. That way bind sees the same tree whether or not it is
    // attached.
    View root = inflater.inflate(R.layout.fragment_flow_about_app, parent, false);
    // With attachToParent true, parent must be non-null; otherwise the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowAboutAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the name lookup below, so
    // the constructor runs only when all 23 lookups succeed. For example, if btn_rate and
    // tv_version are both absent, the eighth lookup breaks with id holding R.id.btn_rate, and
    // tv_version is never checked.
    missingId: {
      id = R.id.about_app_screen_container;
      // The result is cast to the declared variable type at assignment. A view with this id but a
      // different class therefore causes a ClassCastException, not a null.
      FrameLayout aboutAppScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppScreenContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.br_header;
      Barrier brHeader = ViewBindings.findChildViewById(rootView, id);
      if (brHeader == null) {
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
      ImageView btnDz = ViewBindings.findChildViewById(rootView, id);
      if (btnDz == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      FrameLayout btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      MaterialButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      FrameLayout btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.btn_tlg;
      ImageView btnTlg = ViewBindings.findChildViewById(rootView, id);
      if (btnTlg == null) {
        break missingId;
      }

      id = R.id.btn_vk;
      ImageView btnVk = ViewBindings.findChildViewById(rootView, id);
      if (btnVk == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_social;
      AppCompatTextView tvSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_ads;
      View vAds = ViewBindings.findChildViewById(rootView, id);
      if (vAds == null) {
        break missingId;
      }

      id = R.id.v_contacts;
      View vContacts = ViewBindings.findChildViewById(rootView, id);
      if (vContacts == null) {
        break missingId;
      }

      id = R.id.v_faq_divider;
      View vFaqDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFaqDivider == null) {
        break missingId;
      }

      id = R.id.v_rules;
      View vRules = ViewBindings.findChildViewById(rootView, id);
      if (vRules == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Any other root type throws ClassCastException here,
      // even though all the child lookups succeeded.
      return new FragmentFlowAboutAppBinding((CoordinatorLayout) rootView,
          aboutAppScreenContainer, appbar, brHeader, btnAds, btnContacts, btnDz, btnFaq, btnRate,
          btnRules, btnTlg, btnVk, glEnd, glStart, ivLogo, progress, toolbar, tvDescription,
          tvSocial, tvVersion, vAds, vContacts, vFaqDivider, vRules);
    }
    // Turns the numeric id into its resource name, such as ru.brilaro.android:id/btn_rate, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
