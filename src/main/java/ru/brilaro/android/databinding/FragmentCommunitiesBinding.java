/*
 * Gives typed access to the views of the fragment_communities layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout and
 * passes its root to bind. bind can also be called directly on a tree that was inflated elsewhere.
 * bind finds each required child by id and only then wraps the root LinearLayout and the children
 * in one holder. The fields are final, so a holder stays tied to the one tree it was built from.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class FragmentCommunitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final TextInputEditTextEx etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final RecyclerView rvCommunities;

  @NonNull
  public final SwipeRefreshLayout srlCommunities;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private FragmentCommunitiesBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSearch,
      @NonNull TextInputEditTextEx etSearch, @NonNull TextInputLayout ilSearch,
      @NonNull RecyclerView rvCommunities, @NonNull SwipeRefreshLayout srlCommunities,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.rvCommunities = rvCommunities;
    this.srlCommunities = srlCommunities;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent. A non-null parent still supplies layout params, and the addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.fragment_communities, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunitiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cvSearch;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. id is assigned before each lookup so the error path can report it.
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditTextEx etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ilSearch;
      TextInputLayout ilSearch = ViewBindings.findChildViewById(rootView, id);
      if (ilSearch == null) {
        break missingId;
      }

      id = R.id.rvCommunities;
      RecyclerView rvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunities == null) {
        break missingId;
      }

      id = R.id.srlCommunities;
      SwipeRefreshLayout srlCommunities = ViewBindings.findChildViewById(rootView, id);
      if (srlCommunities == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentCommunitiesBinding((LinearLayout) rootView, cvSearch, etSearch, ilSearch,
          rvCommunities, srlCommunities, tvEmpty);
    }
    // Example: if etSearch and tvEmpty are both absent, the block is left at the etSearch check,
    // so the message names only etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
