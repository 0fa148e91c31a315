/*
 * Wraps the item_draft_text layout, a FrameLayout root holding one EditText, so callers get the
 * text field without a lookup. Both inflate overloads delegate to bind, which throws a
 * NullPointerException naming draft_text if that view is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemDraftTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText draftText;

  private ItemDraftTextBinding(@NonNull FrameLayout rootView, @NonNull EditText draftText) {
    this.rootView = rootView;
    this.draftText = draftText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params and leaves attachment to
    // the explicit addView below. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_draft_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftTextBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.draft_text;
      EditText draftText = ViewBindings.findChildViewById(rootView, id);
      if (draftText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException on this cast, before any
      // binding is returned.
      return new ItemDraftTextBinding((FrameLayout) rootView, draftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
