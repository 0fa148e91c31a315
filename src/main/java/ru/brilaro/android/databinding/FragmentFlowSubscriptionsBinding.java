/*
 * Binds the fragment_flow_subscriptions layout, exposing its header, pager and tab layout together
 * with the ConstraintLayout root. inflate creates the view tree and passes it to bind. bind
 * resolves the three child ids in turn and throws a NullPointerException naming the first one that
 * is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.header.HeaderView;

/**
 * The root is kept privately for getRoot and also published as subscriptionsParent; both fields
 * refer to the same object.
 */
public final class FragmentFlowSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ConstraintLayout subscriptionsParent;

  @NonNull
  public final ViewPager2 subscriptionsScreenContainer;

  @NonNull
  public final TabLayout subscriptionsTabLayout;

  private FragmentFlowSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView header, @NonNull ConstraintLayout subscriptionsParent,
      @NonNull ViewPager2 subscriptionsScreenContainer, @NonNull TabLayout subscriptionsTabLayout) {
    this.rootView = rootView;
    this.header = header;
    this.subscriptionsParent = subscriptionsParent;
    this.subscriptionsScreenContainer = subscriptionsScreenContainer;
    this.subscriptionsTabLayout = subscriptionsTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is added with
   * parent.addView after inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentFlowSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup, so a break leaves it pointing at the view that was
      // not found.
      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Not a lookup: the root is reused, so this step never breaks and needs no id.
      ConstraintLayout subscriptionsParent = (ConstraintLayout) rootView;

      id = R.id.subscriptions_screen_container;
      ViewPager2 subscriptionsScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsScreenContainer == null) {
        break missingId;
      }

      id = R.id.subscriptions_tab_layout;
      TabLayout subscriptionsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsTabLayout == null) {
        break missingId;
      }

      return new FragmentFlowSubscriptionsBinding((ConstraintLayout) rootView, header,
          subscriptionsParent, subscriptionsScreenContainer, subscriptionsTabLayout);
    }
    // Builds the message from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
