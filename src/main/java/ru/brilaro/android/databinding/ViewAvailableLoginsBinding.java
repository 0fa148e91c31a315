/*
 * Binds the view_available_logins layout: a ConstraintLayout root with a RecyclerView list and a
 * MaterialTextView label. inflate creates the layout and passes its root to bind, which looks both
 * children up by ID and throws a NullPointerException naming the first one it cannot find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ViewAvailableLoginsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView availableLoginList;

  @NonNull
  public final MaterialTextView labelAvailableLogins;

  /**
   * Reached only from bind once both children have been found.
   */
  private ViewAvailableLoginsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView availableLoginList,
      @NonNull MaterialTextView labelAvailableLogins) {
    this.rootView = rootView;
    this.availableLoginList = availableLoginList;
    this.labelAvailableLogins = labelAvailableLogins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvailableLoginsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvailableLoginsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind requires; attaching to a
    // non-null parent happens next when requested.
    View root = inflater.inflate(R.layout.view_available_logins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvailableLoginsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run list first, then label, with id tracking the current one; if both are missing,
    // the error names available_login_list.
    missingId: {
      id = R.id.available_login_list;
      RecyclerView availableLoginList = ViewBindings.findChildViewById(rootView, id);
      if (availableLoginList == null) {
        break missingId;
      }

      id = R.id.label_available_logins;
      MaterialTextView labelAvailableLogins = ViewBindings.findChildViewById(rootView, id);
      if (labelAvailableLogins == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ViewAvailableLoginsBinding((ConstraintLayout) rootView, availableLoginList,
          labelAvailableLogins);
    }
    // Resolves the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
