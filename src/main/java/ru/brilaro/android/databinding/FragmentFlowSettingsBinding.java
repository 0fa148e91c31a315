/*
 * Wraps the inflated fragment_flow_settings layout and keeps direct references to its header,
 * progress bar, fragment container, pager, tab layout and toolbar, so callers need no
 * findViewById. Both inflate overloads hand the new tree to bind. bind looks up each required
 * child by id and builds the instance only when all of them are present; otherwise it throws,
 * naming the first id it did not find. The ConstraintLayout root is exposed twice, through getRoot
 * and as settingsParent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.header.HeaderView;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;

/**
 * Every public field is final and set once by the private constructor, so one instance always
 * refers to the views of a single inflated tree.
 */
public final class FragmentFlowSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ProgressBar profileSettingsProgress;

  @NonNull
  public final FrameLayout settingsFragmentContainer;

  @NonNull
  public final ConstraintLayout settingsParent;

  @NonNull
  public final ViewPager2 settingsScreenContainer;

  @NonNull
  public final TabLayout settingsTabLayout;

  @NonNull
  public final CustomMaterialToolbar settingsToolbar;

  private FragmentFlowSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView header, @NonNull ProgressBar profileSettingsProgress,
      @NonNull FrameLayout settingsFragmentContainer, @NonNull ConstraintLayout settingsParent,
      @NonNull ViewPager2 settingsScreenContainer, @NonNull TabLayout settingsTabLayout,
      @NonNull CustomMaterialToolbar settingsToolbar) {
    this.rootView = rootView;
    this.header = header;
    this.profileSettingsProgress = profileSettingsProgress;
    this.settingsFragmentContainer = settingsFragmentContainer;
    this.settingsParent = settingsParent;
    this.settingsScreenContainer = settingsScreenContainer;
    this.settingsTabLayout = settingsTabLayout;
    this.settingsToolbar = settingsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so parent only supplies layout params; the view is
   * attached below with addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentFlowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can report which view was
    // missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the one named in the exception
      // is the first of them here.
      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.profile_settings_progress;
      ProgressBar profileSettingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsProgress == null) {
        break missingId;
      }

      id = R.id.settings_fragment_container;
      FrameLayout settingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContainer == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it can never be missing; the cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout settingsParent = (ConstraintLayout) rootView;

      id = R.id.settings_screen_container;
      ViewPager2 settingsScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsScreenContainer == null) {
        break missingId;
      }

      id = R.id.settings_tab_layout;
      TabLayout settingsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTabLayout == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      CustomMaterialToolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      return new FragmentFlowSettingsBinding((ConstraintLayout) rootView, header,
          profileSettingsProgress, settingsFragmentContainer, settingsParent, settingsScreenContainer,
          settingsTabLayout, settingsToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
