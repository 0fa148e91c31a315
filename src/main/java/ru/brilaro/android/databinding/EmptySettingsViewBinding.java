/*
 * Binds the empty_settings_view layout, a FrameLayout root holding one text view, to typed fields.
 * inflate creates the tree and passes the root to bind. bind finds the text view by id, exposes
 * the root both privately and as vEmpty, and throws naming the id if the text view is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class EmptySettingsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * This is the same FrameLayout object as rootView; both are filled from the one root in bind.
   */
  @NonNull
  public final FrameLayout vEmpty;

  private EmptySettingsViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvEmpty, @NonNull FrameLayout vEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it with addView
    // after inflation.
    View root = inflater.inflate(R.layout.empty_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySettingsViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.tv_empty;
      // Only one child is looked up, so tv_empty is the only id the exception below can ever name.
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The child search skips the root, so the root is cast directly; a root of another class
      // throws ClassCastException here.
      FrameLayout vEmpty = (FrameLayout) rootView;

      return new EmptySettingsViewBinding((FrameLayout) rootView, tvEmpty, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
