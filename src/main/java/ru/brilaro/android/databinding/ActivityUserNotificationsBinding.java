/*
 * Binds the activity_user_notifications layout, whose FrameLayout root holds a coordinator, a
 * toolbar, a swipe-refresh list of notifications and a header with a description and a delete-all
 * text view. The inflate overloads turn the layout resource into a view tree and pass it to bind,
 * which looks up eight views by id in a fixed order and stores them in final fields, so a returned
 * binding never has a null view. The first id that cannot be found aborts the binding with a
 * NullPointerException naming that resource.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ActivityUserNotificationsBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it, and it is the same object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout llNotificationsHeaderContainer;

  @NonNull
  public final LinearLayout llNotificationsViewContainer;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout srlNotifications;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvNotificationsHeaderDeleteAll;

  @NonNull
  public final AppCompatTextView tvNotificationsHeaderDescription;

  private ActivityUserNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout llNotificationsHeaderContainer,
      @NonNull LinearLayout llNotificationsViewContainer, @NonNull RecyclerView rvNotifications,
      @NonNull SwipeRefreshLayout srlNotifications, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvNotificationsHeaderDeleteAll,
      @NonNull AppCompatTextView tvNotificationsHeaderDescription) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.llNotificationsHeaderContainer = llNotificationsHeaderContainer;
    this.llNotificationsViewContainer = llNotificationsViewContainer;
    this.rvNotifications = rvNotifications;
    this.srlNotifications = srlNotifications;
    this.toolbar = toolbar;
    this.tvNotificationsHeaderDeleteAll = tvNotificationsHeaderDeleteAll;
    this.tvNotificationsHeaderDescription = tvNotificationsHeaderDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_notifications, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, else addView throws;
    // the inflate call above never attaches, so the view is added once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNotificationsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the constructor;
    // for example if rvNotifications is absent, id still equals R.id.rvNotifications when control
    // reaches the throw below, and views later in the list are never looked up.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.llNotificationsHeaderContainer;
      LinearLayout llNotificationsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.llNotificationsViewContainer;
      LinearLayout llNotificationsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationsViewContainer == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.srlNotifications;
      SwipeRefreshLayout srlNotifications = ViewBindings.findChildViewById(rootView, id);
      if (srlNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNotificationsHeaderDeleteAll;
      AppCompatTextView tvNotificationsHeaderDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsHeaderDeleteAll == null) {
        break missingId;
      }

      id = R.id.tvNotificationsHeaderDescription;
      AppCompatTextView tvNotificationsHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsHeaderDescription == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new ActivityUserNotificationsBinding((FrameLayout) rootView, coordinator,
          llNotificationsHeaderContainer, llNotificationsViewContainer, rvNotifications,
          srlNotifications, toolbar, tvNotificationsHeaderDeleteAll,
          tvNotificationsHeaderDescription);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
