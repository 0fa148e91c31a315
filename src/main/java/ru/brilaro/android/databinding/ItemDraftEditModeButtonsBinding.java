/*
 * Binds the item_draft_edit_mode_buttons layout, whose deleteBlock and moveBlock images are
 * inflated straight into a caller's parent rather than under a root of their own. inflate
 * therefore requires a parent and returns a binding whose root is that parent. bind finds the two
 * images among the root's descendants and throws naming the first one that is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemDraftEditModeButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView deleteBlock;

  @NonNull
  public final ImageView moveBlock;

  private ItemDraftEditModeButtonsBinding(@NonNull View rootView, @NonNull ImageView deleteBlock,
      @NonNull ImageView moveBlock) {
    this.rootView = rootView;
    this.deleteBlock = deleteBlock;
    this.moveBlock = moveBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftEditModeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. They become its children and
    // can then be found by binding the parent itself.
    inflater.inflate(R.layout.item_draft_edit_mode_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemDraftEditModeButtonsBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.deleteBlock;
      ImageView deleteBlock = ViewBindings.findChildViewById(rootView, id);
      if (deleteBlock == null) {
        break missingId;
      }

      id = R.id.moveBlock;
      ImageView moveBlock = ViewBindings.findChildViewById(rootView, id);
      if (moveBlock == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, because the root is whatever container holds
      // these views.
      return new ItemDraftEditModeButtonsBinding(rootView, deleteBlock, moveBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
