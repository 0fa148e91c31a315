/*
 * Wraps the inflated notes-flow layout so callers reach its header and its FrameLayout container
 * through fields instead of repeated lookups. The root is a ConstraintLayout. Callers either
 * inflate the layout, which hands the result to bind, or call bind on a view they already have.
 * bind checks that each required child exists before it builds the object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.header.HeaderView;

public final class FragmentFlowNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView notesHeader;

  @NonNull
  public final FrameLayout notesScreenContainer;

  /**
   * Private, so an instance is made only by bind, after every view has been found.
   */
  private FragmentFlowNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView notesHeader, @NonNull FrameLayout notesScreenContainer) {
    this.rootView = rootView;
    this.notesHeader = notesHeader;
    this.notesScreenContainer = notesScreenContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the root. Attaching is left to addView below and happens only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flow_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.notesHeader;
      HeaderView notesHeader = ViewBindings.findChildViewById(rootView, id);
      if (notesHeader == null) {
        break missingId;
      }

      id = R.id.notesScreenContainer;
      FrameLayout notesScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesScreenContainer == null) {
        break missingId;
      }

      return new FragmentFlowNotesBinding((ConstraintLayout) rootView, notesHeader,
          notesScreenContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
