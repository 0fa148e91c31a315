/*
 * Resolves the avatar ImageView and the role and title text views of an item_team_user_new row and
 * keeps them as typed fields beside its ConstraintLayout root. Every route to an instance, either
 * inflate overload or a direct bind call, passes the same lookup, so no field is ever null once
 * construction succeeds.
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

/**
 * Binds item_team_user_new: a community team member row with avatar, name (title) and role.
 */
public final class ItemTeamUserNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialTextView role;

  @NonNull
  public final MaterialTextView title;

  private ItemTeamUserNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull MaterialTextView role, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.role = role;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamUserNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root itself. Attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_team_user_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamUserNewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups run in the order avatar, role, title, and the first absent view ends the block
      // with id naming it.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.role;
      MaterialTextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is another type.
      return new ItemTeamUserNewBinding((ConstraintLayout) rootView, avatar, role, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
