/*
 * Holds the views of the item_block_actions layout: a LinearLayout root with two
 * AppCompatImageView children for move and remove. Either inflate overload inflates the layout and
 * passes the root to bind, which finds both children by id in order and throws on the first one
 * missing. The constructor is reached only when both lookups succeed.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemBlockActionsBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout root must be a LinearLayout or a
   * ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMove;

  @NonNull
  public final AppCompatImageView btnRemove;

  private ItemBlockActionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMove, @NonNull AppCompatImageView btnRemove) {
    this.rootView = rootView;
    this.btnMove = btnMove;
    this.btnRemove = btnRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_block_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockActionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order matters for the error: if btn_move is missing the block exits at once with id on
    // R.id.btn_move and btn_remove is never searched; only with btn_move found can the message
    // name btn_remove.
    missingId: {
      id = R.id.btn_move;
      AppCompatImageView btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // btnMove and btnRemove share a type, so swapping these arguments would still compile but
      // bind each field to the other view.
      return new ItemBlockActionsBinding((LinearLayout) rootView, btnMove, btnRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
