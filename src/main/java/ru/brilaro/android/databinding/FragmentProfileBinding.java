/*
 * Binds the profile fragment's layout, rooted at a CoordinatorLayout, to two required views (a
 * SwipeRefreshLayout and an ErrorView) and four views that may be absent from the tree. After
 * inflate builds the tree, bind looks each view up by id, leaves the block at the first required
 * view not found, and reports it by resource name. The root is exposed twice, through getRoot and
 * through the coordinator field, as the same object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.decorations.ErrorView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @Nullable
  public final AppBarLayout appbar;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Set from the cast root, not from a lookup, so it is non-null whenever bind returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @Nullable
  public final CardView header;

  @NonNull
  public final SwipeRefreshLayout srlContent;

  @Nullable
  public final Toolbar toolbar;

  @NonNull
  public final ErrorView viewError;

  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @Nullable AppBarLayout appbar, @Nullable CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @Nullable CardView header,
      @NonNull SwipeRefreshLayout srlContent, @Nullable Toolbar toolbar,
      @NonNull ErrorView viewError) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.header = header;
    this.srlContent = srlContent;
    this.toolbar = toolbar;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id for the error message.
    int id;
    missingId: {
      // appbar and collapsingToolbar are optional: a null result is kept and the next lookup runs,
      // so these id values matter only until the next assignment.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);

      // The coordinator is the root view itself.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The cast above runs before srl_content and view_error are checked, so a root that is not a
      // CoordinatorLayout fails with ClassCastException rather than a missing-view error.
      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);

      // srlContent is the first required lookup; if it is missing, id is R.id.srl_content at the
      // throw, even though optional ids were tried before it.
      id = R.id.srl_content;
      SwipeRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      // If srlContent is found but viewError is not, the message names view_error; a missing
      // toolbar between them is never reported.
      id = R.id.view_error;
      ErrorView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      return new FragmentProfileBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
          coordinator, header, srlContent, toolbar, viewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
