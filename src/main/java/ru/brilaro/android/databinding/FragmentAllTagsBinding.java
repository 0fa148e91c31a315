/*
 * Binds the fragment_all_tags layout, whose root is a LinearLayout, to typed fields. These cover a
 * search card with its input layout and custom edit text, and a tag list inside a swipe-to-refresh
 * container. inflate builds the tree and passes it to bind, which looks up all five children in
 * order and either constructs the binding or throws for the first one that is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class FragmentAllTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSearch;

  /**
   * Uses the app's own TextInputEditTextEx rather than the Material TextInputEditText; the view at
   * et_search must be that type or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditTextEx etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final SwipeRefreshLayout srlTags;

  private FragmentAllTagsBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSearch,
      @NonNull TextInputEditTextEx etSearch, @NonNull TextInputLayout ilSearch,
      @NonNull RecyclerView rvTags, @NonNull SwipeRefreshLayout srlTags) {
    // Only bind calls this, after all five lookups succeed.
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.rvTags = rvTags;
    this.srlTags = srlTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_all_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTagsBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside the block, so falling out of it always means the view whose ID
    // is in id was not found.
    missingId: {
      id = R.id.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditTextEx etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.il_search;
      TextInputLayout ilSearch = ViewBindings.findChildViewById(rootView, id);
      if (ilSearch == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.srl_tags;
      SwipeRefreshLayout srlTags = ViewBindings.findChildViewById(rootView, id);
      if (srlTags == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAllTagsBinding((LinearLayout) rootView, cvSearch, etSearch, ilSearch,
          rvTags, srlTags);
    }
    // For example, if cv_search, et_search and il_search exist but rv_tags does not, the message
    // names rv_tags, and srl_tags is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
