/*
 * Gives typed access to the views of the fragment_account_restore layout: an app bar with a
 * toolbar, a coordinator, a restore button container, and title and message texts. inflate builds
 * the tree and passes it to bind. bind requires all six child views and a FrameLayout root before
 * it constructs the binding, and a missing view stops the process with an exception that names it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brilaro.android.R;

public final class FragmentAccountRestoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain AppBarLayout found by ID, not as a nested binding.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout btnAccountRestore;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAccountRestoreMessage;

  @NonNull
  public final AppCompatTextView tvAccountRestoreTitle;

  private FragmentAccountRestoreBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout btnAccountRestore, @NonNull CoordinatorLayout coordinator,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvAccountRestoreMessage,
      @NonNull AppCompatTextView tvAccountRestoreTitle) {
    // Reached only from bind after all six lookups succeed, so every field is non-null.
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAccountRestore = btnAccountRestore;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.tvAccountRestoreMessage = tvAccountRestoreMessage;
    this.tvAccountRestoreTitle = tvAccountRestoreTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root rather than the parent;
    // attaching is a separate addView step, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRestoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to that view's ID and breaks out; only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_account_restore;
      FrameLayout btnAccountRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountRestore == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup is generic, so a view of some other type at this ID throws ClassCastException
      // at this assignment instead of producing the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_restore_message;
      AppCompatTextView tvAccountRestoreMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRestoreMessage == null) {
        break missingId;
      }

      id = R.id.tv_account_restore_title;
      AppCompatTextView tvAccountRestoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRestoreTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentAccountRestoreBinding((FrameLayout) rootView, appbar, btnAccountRestore,
          coordinator, toolbar, tvAccountRestoreMessage, tvAccountRestoreTitle);
    }
    // Example: if only tv_account_restore_title is absent, the first five lookups succeed, id is
    // R.id.tv_account_restore_title, and the message names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
