/*
 * Gives typed access to the popular-tags layout, which is a SwipeRefreshLayout root holding a
 * RecyclerView. The inflate overloads inflate the layout and pass its root to bind. bind finds the
 * list by id and either returns the binding or throws.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentPopularTagsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final SwipeRefreshLayout srlTags;

  private FragmentPopularTagsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvTags, @NonNull SwipeRefreshLayout srlTags) {
    this.rootView = rootView;
    this.rvTags = rvTags;
    this.srlTags = srlTags;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attaching happens by hand below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_popular_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      // The root is itself the refresh layout, so it is cast rather than looked up, and srlTags
      // and getRoot return the same object.
      SwipeRefreshLayout srlTags = (SwipeRefreshLayout) rootView;

      return new FragmentPopularTagsBinding((SwipeRefreshLayout) rootView, rvTags, srlTags);
    }
    // This line is reached only through the break, so id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
