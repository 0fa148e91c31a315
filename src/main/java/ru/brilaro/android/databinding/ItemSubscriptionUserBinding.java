/*
 * Binds the item_subscription_user layout: an action image, an avatar image and a title text
 * inside a ConstraintLayout root. inflate produces the view tree and delegates to bind. bind
 * resolves the children in order and either returns an immutable holder or throws for the first id
 * it cannot find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemSubscriptionUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialTextView title;

  private ItemSubscriptionUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView action, @NonNull ImageView avatar, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, so bind gets the right view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it names the missing child. If only avatar
    // is absent, for example, action succeeds, id becomes R.id.avatar, and the exception reports
    // that name.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens last; a root of another type throws a
      // ClassCastException even when all children exist.
      return new ItemSubscriptionUserBinding((ConstraintLayout) rootView, action, avatar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
