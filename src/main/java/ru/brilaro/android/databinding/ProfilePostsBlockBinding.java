/*
 * Binds the views of the profile_posts_block layout, whose root is a ConstraintLayout, to fourteen
 * typed fields. The inflate overloads create the tree and pass it to bind, which also works on a
 * tree inflated elsewhere. bind resolves each id in turn. It either builds the binding through the
 * private constructor or throws, naming the first id it could not resolve.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;

public final class ProfilePostsBlockBinding implements ViewBinding {
  /**
   * Distinct from profilePostSearchView, a second ConstraintLayout found under this root by its
   * own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View paddingTabs;

  /**
   * The edit text and the TextInputLayout are looked up separately by their own ids, so each must
   * carry its own id in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputEditText profilePostSearchEditText;

  @NonNull
  public final TextInputLayout profilePostSearchInputLayout;

  @NonNull
  public final ConstraintLayout profilePostSearchView;

  @NonNull
  public final ImageView profilePostsFilter;

  @NonNull
  public final TabLayout profilePostsSortTabs;

  @NonNull
  public final ImageView profileSortButton;

  @NonNull
  public final View profileTabsBottomDivider;

  @NonNull
  public final View profileTabsDividerDivider;

  @NonNull
  public final View searchBottomDivider;

  /**
   * Being a ConstraintLayout Group, searchGroup passes its visibility to every view it references,
   * so one visibility change on it reaches all of those views.
   */
  @NonNull
  public final Group searchGroup;

  @NonNull
  public final View searchPaddingBottom;

  @NonNull
  public final View searchTopDivider;

  @NonNull
  public final View tabsPaddingBottom;

  /**
   * Stores what bind found without further checks; being private, it is reached only once all
   * fourteen lookups have succeeded.
   */
  private ProfilePostsBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View paddingTabs, @NonNull TextInputEditText profilePostSearchEditText,
      @NonNull TextInputLayout profilePostSearchInputLayout,
      @NonNull ConstraintLayout profilePostSearchView, @NonNull ImageView profilePostsFilter,
      @NonNull TabLayout profilePostsSortTabs, @NonNull ImageView profileSortButton,
      @NonNull View profileTabsBottomDivider, @NonNull View profileTabsDividerDivider,
      @NonNull View searchBottomDivider, @NonNull Group searchGroup,
      @NonNull View searchPaddingBottom, @NonNull View searchTopDivider,
      @NonNull View tabsPaddingBottom) {
    this.rootView = rootView;
    this.paddingTabs = paddingTabs;
    this.profilePostSearchEditText = profilePostSearchEditText;
    this.profilePostSearchInputLayout = profilePostSearchInputLayout;
    this.profilePostSearchView = profilePostSearchView;
    this.profilePostsFilter = profilePostsFilter;
    this.profilePostsSortTabs = profilePostsSortTabs;
    this.profileSortButton = profileSortButton;
    this.profileTabsBottomDivider = profileTabsBottomDivider;
    this.profileTabsDividerDivider = profileTabsDividerDivider;
    this.searchBottomDivider = searchBottomDivider;
    this.searchGroup = searchGroup;
    this.searchPaddingBottom = searchPaddingBottom;
    this.searchTopDivider = searchTopDivider;
    this.tabsPaddingBottom = tabsPaddingBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding with a covariant return type, letting callers use the root as a
    // ConstraintLayout without casting.
    return rootView;
  }

  @NonNull
  public static ProfilePostsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no parent-based layout params are
    // created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePostsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens inside the inflater call, so the returned view is always the layout
    // root and bind can search from it.
    View root = inflater.inflate(R.layout.profile_posts_block, parent, false);
    // Requires parent to be non-null when true; otherwise addView is invoked on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePostsBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so when a null result breaks out of this block, the
    // code after it reports exactly the id that failed rather than a later one.
    missingId: {
      id = R.id.padding_tabs;
      View paddingTabs = ViewBindings.findChildViewById(rootView, id);
      if (paddingTabs == null) {
        break missingId;
      }

      id = R.id.profile_post_search_edit_text;
      TextInputEditText profilePostSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilePostSearchEditText == null) {
        break missingId;
      }

      id = R.id.profile_post_search_input_layout;
      TextInputLayout profilePostSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePostSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.profile_post_search_view;
      // profilePostSearchView must itself be a ConstraintLayout; a view of another class under
      // this id fails the inferred cast with ClassCastException rather than breaking out.
      ConstraintLayout profilePostSearchView = ViewBindings.findChildViewById(rootView, id);
      if (profilePostSearchView == null) {
        break missingId;
      }

      id = R.id.profile_posts_filter;
      ImageView profilePostsFilter = ViewBindings.findChildViewById(rootView, id);
      if (profilePostsFilter == null) {
        break missingId;
      }

      id = R.id.profile_posts_sort_tabs;
      TabLayout profilePostsSortTabs = ViewBindings.findChildViewById(rootView, id);
      if (profilePostsSortTabs == null) {
        break missingId;
      }

      id = R.id.profile_sort_button;
      ImageView profileSortButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSortButton == null) {
        break missingId;
      }

      id = R.id.profile_tabs_bottom_divider;
      View profileTabsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileTabsBottomDivider == null) {
        break missingId;
      }

      id = R.id.profile_tabs_divider_divider;
      View profileTabsDividerDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileTabsDividerDivider == null) {
        break missingId;
      }

      id = R.id.search_bottom_divider;
      View searchBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomDivider == null) {
        break missingId;
      }

      id = R.id.search_group;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_padding_bottom;
      View searchPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (searchPaddingBottom == null) {
        break missingId;
      }

      id = R.id.search_top_divider;
      View searchTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchTopDivider == null) {
        break missingId;
      }

      // If every earlier view resolved but tabs_padding_bottom did not, the block breaks here and
      // the message names tabs_padding_bottom.
      id = R.id.tabs_padding_bottom;
      View tabsPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (tabsPaddingBottom == null) {
        break missingId;
      }

      // Casting rootView requires the inflated root to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all lookups have succeeded.
      return new ProfilePostsBlockBinding((ConstraintLayout) rootView, paddingTabs,
          profilePostSearchEditText, profilePostSearchInputLayout, profilePostSearchView,
          profilePostsFilter, profilePostsSortTabs, profileSortButton, profileTabsBottomDivider,
          profileTabsDividerDivider, searchBottomDivider, searchGroup, searchPaddingBottom,
          searchTopDivider, tabsPaddingBottom);
    }
    // getResourceName maps the numeric id back to its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, matching the @NonNull annotation on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
