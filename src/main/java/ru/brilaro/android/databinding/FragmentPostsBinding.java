/*
 * Holds typed references to the posts layout's views: a new-posts card, two progress bars, the
 * post list and its swipe-to-refresh container. The inflate overloads inflate
 * R.layout.fragment_posts and pass the root to bind, which can also take a view inflated
 * elsewhere. bind either builds the holder or throws, naming the first missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnNewPosts;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final SwipeRefreshLayout srlPosts;

  @NonNull
  public final ProgressBar topProgressBar;

  private FragmentPostsBinding(@NonNull FrameLayout rootView, @NonNull CardView btnNewPosts,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPosts,
      @NonNull SwipeRefreshLayout srlPosts, @NonNull ProgressBar topProgressBar) {
    this.rootView = rootView;
    this.btnNewPosts = btnNewPosts;
    this.progressBar = progressBar;
    this.rvPosts = rvPosts;
    this.srlPosts = srlPosts;
    this.topProgressBar = topProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached root that gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attaching is requested the view is added below,
    // and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just searched;
    // reaching the return means all five views were found.
    missingId: {
      id = R.id.btnNewPosts;
      CardView btnNewPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPosts == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPosts;
      RecyclerView rvPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.srlPosts;
      SwipeRefreshLayout srlPosts = ViewBindings.findChildViewById(rootView, id);
      if (srlPosts == null) {
        break missingId;
      }

      id = R.id.topProgressBar;
      ProgressBar topProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (topProgressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentPostsBinding((FrameLayout) rootView, btnNewPosts, progressBar, rvPosts,
          srlPosts, topProgressBar);
    }
    // Reached only by a break: if btnNewPosts and progressBar are found but rvPosts is not, id is
    // R.id.rvPosts and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
