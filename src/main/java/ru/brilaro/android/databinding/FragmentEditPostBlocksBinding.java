/*
 * Binds the post-block editing layout to typed fields: its app bar, toolbar, block list, title
 * input and progress bar. inflate creates the tree and passes it to bind. bind looks up five
 * children by id and reuses the root as editPostBlocksParent, and only then constructs the
 * binding. A missing child ends in an exception that names its id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brilaro.android.R;

@SuppressWarnings("all")
public final class FragmentEditPostBlocksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout editPostBlocksAppbar;

  /**
   * Holds the root view, the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout editPostBlocksParent;

  @NonNull
  public final Toolbar editPostBlocksToolbar;

  @NonNull
  public final RecyclerView postBlocksList;

  @NonNull
  public final AppCompatEditText postTitle;

  @NonNull
  public final ProgressBar progress;

  private FragmentEditPostBlocksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout editPostBlocksAppbar,
      @NonNull ConstraintLayout editPostBlocksParent, @NonNull Toolbar editPostBlocksToolbar,
      @NonNull RecyclerView postBlocksList, @NonNull AppCompatEditText postTitle,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.editPostBlocksAppbar = editPostBlocksAppbar;
    this.editPostBlocksParent = editPostBlocksParent;
    this.editPostBlocksToolbar = editPostBlocksToolbar;
    this.postBlocksList = postBlocksList;
    this.postTitle = postTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPostBlocksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment. The caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPostBlocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root reaches bind. When attachToParent is true,
    // addView is called on parent, which then must not be null.
    View root = inflater.inflate(R.layout.fragment_edit_post_blocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPostBlocksBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.editPostBlocksAppbar;
      AppBarLayout editPostBlocksAppbar = ViewBindings.findChildViewById(rootView, id);
      if (editPostBlocksAppbar == null) {
        break missingId;
      }

      // Taken from the root by cast before the toolbar lookup. Nothing can break out of the block
      // at this step, but a non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout editPostBlocksParent = (ConstraintLayout) rootView;

      id = R.id.editPostBlocksToolbar;
      Toolbar editPostBlocksToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editPostBlocksToolbar == null) {
        break missingId;
      }

      id = R.id.postBlocksList;
      RecyclerView postBlocksList = ViewBindings.findChildViewById(rootView, id);
      if (postBlocksList == null) {
        break missingId;
      }

      id = R.id.postTitle;
      AppCompatEditText postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. rootView and editPostBlocksParent receive
      // the same object.
      return new FragmentEditPostBlocksBinding((ConstraintLayout) rootView, editPostBlocksAppbar,
          editPostBlocksParent, editPostBlocksToolbar, postBlocksList, postTitle, progress);
    }
    // id names the first failed lookup, for example R.id.postTitle if the title input was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
