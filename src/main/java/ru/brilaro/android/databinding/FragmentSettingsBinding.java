/*
 * Holds typed references to the views of the fragment_settings layout so callers reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order and builds the holder only once
 * every one is present. The first absent view stops the search and is reported by its resource
 * name in a NullPointerException, so a returned instance never has a null field. The layout root
 * must be a FrameLayout, because bind casts it to that type.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HackyViewPager;
import ru.brilaro.android.controls.SwipeRefreshLayoutEx;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The object that was passed to bind, kept private and exposed only through getRoot as a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SwipeRefreshLayoutEx srlSettings;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so whatever view class carries the v_disabled id passes the lookup
   * without a narrowing cast.
   */
  @NonNull
  public final View vDisabled;

  @NonNull
  public final HackyViewPager vpTabs;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout container, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout coordinator, @NonNull SwipeRefreshLayoutEx srlSettings,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull View vDisabled,
      @NonNull HackyViewPager vpTabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.content = content;
    this.coordinator = coordinator;
    this.srlSettings = srlSettings;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vDisabled = vDisabled;
    this.vpTabs = vpTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters can be built for that container, but
    // attaching is left to the next step. When attachToParent is true the parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id holding the first id whose lookup
    // came back null. For instance, if every view up to tab_layout is found but toolbar is not, id
    // is R.id.toolbar and the message names that entry; vDisabled and vpTabs are never looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.srl_settings;
      SwipeRefreshLayoutEx srlSettings = ViewBindings.findChildViewById(rootView, id);
      if (srlSettings == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      id = R.id.vpTabs;
      HackyViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout, even when
      // all nine children were found.
      return new FragmentSettingsBinding((FrameLayout) rootView, appbar, container, content,
          coordinator, srlSettings, tabLayout, toolbar, vDisabled, vpTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
