/*
 * Wraps the inflated profile settings dialog layout, whose root is a CardView holding a
 * RecyclerView and three MaterialTextView children. inflate creates the tree and passes its root
 * to bind. bind finds the four required children by id, then either builds the wrapper or throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ProfileSettingsCommonDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final MaterialTextView saveButton;

  @NonNull
  public final MaterialTextView title;

  private ProfileSettingsCommonDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView cancelButton, @NonNull RecyclerView itemsRv,
      @NonNull MaterialTextView saveButton, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.itemsRv = itemsRv;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, so bind still receives the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.profile_settings_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsCommonDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if save_button is absent the error names it even when title
      // is also missing, because title is never looked up.
      id = R.id.cancel_button;
      MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.items_rv;
      RecyclerView itemsRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView; that check comes only
      // after all four children were found.
      return new ProfileSettingsCommonDialogBinding((CardView) rootView, cancelButton, itemsRv,
          saveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
