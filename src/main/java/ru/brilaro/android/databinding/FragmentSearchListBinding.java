/*
 * Binds the fragment_search_list layout to typed view references. inflate builds the view tree and
 * hands it to bind, which finds ten required children by ID and passes them, with the
 * CoordinatorLayout root, to the private constructor. Every public field is final and set once, so
 * a binding stays tied to the one tree it was built from. If any required child is absent, bind
 * throws before a binding object exists, so a caller never holds a partly filled binding.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;

public final class FragmentSearchListBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it as the narrower CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextInputEditText searchListEditText;

  @NonNull
  public final ConstraintLayout searchListEmptyContent;

  @NonNull
  public final MaterialTextView searchListEmptyHint;

  @NonNull
  public final ImageView searchListEmptyIcon;

  @NonNull
  public final TextInputLayout searchListInputLayout;

  @NonNull
  public final RecyclerView searchListRecyclerView;

  @NonNull
  public final FrameLayout searchScreenContainer;

  @NonNull
  public final CustomMaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentSearchListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView deleteIv,
      @NonNull TextInputEditText searchListEditText,
      @NonNull ConstraintLayout searchListEmptyContent,
      @NonNull MaterialTextView searchListEmptyHint, @NonNull ImageView searchListEmptyIcon,
      @NonNull TextInputLayout searchListInputLayout, @NonNull RecyclerView searchListRecyclerView,
      @NonNull FrameLayout searchScreenContainer, @NonNull CustomMaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.deleteIv = deleteIv;
    this.searchListEditText = searchListEditText;
    this.searchListEmptyContent = searchListEmptyContent;
    this.searchListEmptyHint = searchListEmptyHint;
    this.searchListEmptyIcon = searchListEmptyIcon;
    this.searchListInputLayout = searchListInputLayout;
    this.searchListRecyclerView = searchListRecyclerView;
    this.searchScreenContainer = searchScreenContainer;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object passed to the constructor, so repeated calls give the one
   * instance.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the returned
    // view is the inflated root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws after the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the cast in the final return throws
   * ClassCastException after all child checks have passed.
   */
  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its ID for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing the error names the
      // first one, e.g. appbar before toolbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.search_list_edit_text;
      TextInputEditText searchListEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchListEditText == null) {
        break missingId;
      }

      id = R.id.search_list_empty_content;
      ConstraintLayout searchListEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (searchListEmptyContent == null) {
        break missingId;
      }

      id = R.id.search_list_empty_hint;
      MaterialTextView searchListEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (searchListEmptyHint == null) {
        break missingId;
      }

      id = R.id.search_list_empty_icon;
      ImageView searchListEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchListEmptyIcon == null) {
        break missingId;
      }

      id = R.id.search_list_input_layout;
      TextInputLayout searchListInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchListInputLayout == null) {
        break missingId;
      }

      id = R.id.search_list_recycler_view;
      RecyclerView searchListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchListRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_screen_container;
      FrameLayout searchScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchScreenContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomMaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new FragmentSearchListBinding((CoordinatorLayout) rootView, appbar, deleteIv,
          searchListEditText, searchListEmptyContent, searchListEmptyHint, searchListEmptyIcon,
          searchListInputLayout, searchListRecyclerView, searchScreenContainer, toolbar);
    }
    // Converts the int ID of the first missing child into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
