/*
 * Wraps the item_draft_edit_mode_text layout: a MaterialCardView root, also exposed as
 * imageContent, holding the draft text and a nested block of buttons. bind finds draft_text, then
 * the view with id v_edit_mode_buttons. It binds that view with ItemDraftEditModeButtonsBinding,
 * so callers reach deleteBlock and moveBlock through vEditModeButtons. inflate creates the card
 * and delegates to bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.brilaro.android.R;

public final class ItemDraftEditModeTextBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView draftText;

  @NonNull
  public final MaterialCardView imageContent;

  @NonNull
  public final ItemDraftEditModeButtonsBinding vEditModeButtons;

  private ItemDraftEditModeTextBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView draftText, @NonNull MaterialCardView imageContent,
      @NonNull ItemDraftEditModeButtonsBinding vEditModeButtons) {
    this.rootView = rootView;
    this.draftText = draftText;
    this.imageContent = imageContent;
    this.vEditModeButtons = vEditModeButtons;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftEditModeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftEditModeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent supplies layout params only. The manual addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_draft_edit_mode_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftEditModeTextBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.draft_text;
      TextView draftText = ViewBindings.findChildViewById(rootView, id);
      if (draftText == null) {
        break missingId;
      }

      MaterialCardView imageContent = (MaterialCardView) rootView;

      id = R.id.v_edit_mode_buttons;
      // Only the container is checked here. Its own children are checked by the nested bind.
      View vEditModeButtons = ViewBindings.findChildViewById(rootView, id);
      if (vEditModeButtons == null) {
        break missingId;
      }
      // If deleteBlock or moveBlock is missing, the nested bind throws its own
      // NullPointerException naming that id, instead of breaking to the error path below.
      ItemDraftEditModeButtonsBinding binding__vEditModeButtons = ItemDraftEditModeButtonsBinding.bind(vEditModeButtons);

      return new ItemDraftEditModeTextBinding((MaterialCardView) rootView, draftText, imageContent,
          binding__vEditModeButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
