/*
 * Binds the fragment_notifications_list_new layout to typed references on a ConstraintLayout root:
 * two MaterialButtons, a text view, a RecyclerView inside a SwipeRefreshLayout, a spacer view and
 * a nested divider binding. The inflate overloads create the view tree and pass its root to bind.
 * bind resolves the seven ids in a fixed order and builds the binding only when every one is
 * present. A missing id stops the lookup at the first failure and raises an exception naming that
 * id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.brilaro.android.R;

public final class FragmentNotificationsListNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteAll;

  /**
   * Holds the binding built from the included divider view, not the divider view itself, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final LayoutBlockDividerBinding divider;

  @NonNull
  public final AppCompatTextView notificationCountInfo;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final MaterialButton settings;

  /**
   * Typed as a plain View because only the id is looked up; no widget-specific cast is needed.
   */
  @NonNull
  public final View space;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentNotificationsListNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteAll, @NonNull LayoutBlockDividerBinding divider,
      @NonNull AppCompatTextView notificationCountInfo, @NonNull RecyclerView notificationList,
      @NonNull MaterialButton settings, @NonNull View space,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.divider = divider;
    this.notificationCountInfo = notificationCountInfo;
    this.notificationList = notificationList;
    this.settings = settings;
    this.space = space;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it shape the root's layout params; the
    // attach follows separately, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsListNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    missingId: {
      id = R.id.delete_all;
      MaterialButton deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is looked up as a generic View because its contents are bound in a second step
      // below.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs right after the null check, so LayoutBlockDividerBinding.bind only ever receives a
      // view that was found; its own lookups run before the remaining ids here are checked.
      LayoutBlockDividerBinding binding_divider = LayoutBlockDividerBinding.bind(divider);

      id = R.id.notification_count_info;
      AppCompatTextView notificationCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (notificationCountInfo == null) {
        break missingId;
      }

      id = R.id.notification_list;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; a different root type
      // throws ClassCastException after all seven lookups succeed.
      return new FragmentNotificationsListNewBinding((ConstraintLayout) rootView, deleteAll,
          binding_divider, notificationCountInfo, notificationList, settings, space,
          swipeRefreshLayout);
    }
    // For example, if every view up to settings is found but space is missing, id is R.id.space at
    // the break, and its resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
