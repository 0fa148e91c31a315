/*
 * Holds the views of the notifications-flow layout: a header, a ViewPager2 container and the
 * ConstraintLayout root, which is also exposed as notificationsParent. inflate builds the view
 * tree and passes it to bind. bind looks up each required id under the root in a fixed order and
 * throws on the first one that is absent.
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

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.header.HeaderView;

public final class FragmentFlowNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView header;

  /**
   * The same object as the root returned by getRoot, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout notificationsParent;

  @NonNull
  public final ViewPager2 notificationsScreenContainer;

  private FragmentFlowNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView header, @NonNull ConstraintLayout notificationsParent,
      @NonNull ViewPager2 notificationsScreenContainer) {
    this.rootView = rootView;
    this.header = header;
    this.notificationsParent = notificationsParent;
    this.notificationsScreenContainer = notificationsScreenContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root and inflation never attaches it; addView
    // below does that, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flow_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it needs no null check. A root of any
      // type other than ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout notificationsParent = (ConstraintLayout) rootView;

      id = R.id.notificationsScreenContainer;
      ViewPager2 notificationsScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsScreenContainer == null) {
        break missingId;
      }

      return new FragmentFlowNotificationsBinding((ConstraintLayout) rootView, header,
          notificationsParent, notificationsScreenContainer);
    }
    // Example: if header is found but notificationsScreenContainer is not, id still holds the
    // container's id here, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
