/*
 * Binds the tag screen layout, which mixes plain views with three kinds of included sub-layouts.
 * Two divider includes, a search include and a subscribe button include are each wrapped in their
 * own binding class, next to a filter image and a selected-tag text view. bind finds each child
 * under the ConstraintLayout root in turn. For an include, it hands the found view to that
 * include's own bind, so the returned object is a tree of bindings over one view hierarchy.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * commonSettingsDivider and divider2 are two separate bindings of the same divider layout, each
   * over its own included view.
   */
  @NonNull
  public final LayoutBlockDividerBinding commonSettingsDivider;

  @NonNull
  public final LayoutBlockDividerBinding divider2;

  @NonNull
  public final AppCompatImageView filter;

  @NonNull
  public final LayoutSearchBinding searchView;

  @NonNull
  public final AppCompatTextView selectedTag;

  @NonNull
  public final LayoutSubscribeBtnBinding subscribeContainer;

  private FragmentTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBlockDividerBinding commonSettingsDivider,
      @NonNull LayoutBlockDividerBinding divider2, @NonNull AppCompatImageView filter,
      @NonNull LayoutSearchBinding searchView, @NonNull AppCompatTextView selectedTag,
      @NonNull LayoutSubscribeBtnBinding subscribeContainer) {
    this.rootView = rootView;
    this.commonSettingsDivider = commonSettingsDivider;
    this.divider2 = divider2;
    this.filter = filter;
    this.searchView = searchView;
    this.selectedTag = selectedTag;
    this.subscribeContainer = subscribeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does that afterwards when asked, and throws on a null
    // parent.
    View root = inflater.inflate(R.layout.fragment_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The first null leaves the block with id still holding that
    // view's ID.
    missingId: {
      id = R.id.common_settings_divider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }
      // An include is found by its include ID as a plain View and then bound by the nested class.
      // Any exception that nested bind throws for its own children propagates from here instead of
      // reaching the message below.
      LayoutBlockDividerBinding binding_commonSettingsDivider = LayoutBlockDividerBinding.bind(commonSettingsDivider);

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      LayoutBlockDividerBinding binding_divider2 = LayoutBlockDividerBinding.bind(divider2);

      id = R.id.filter;
      AppCompatImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      LayoutSearchBinding binding_searchView = LayoutSearchBinding.bind(searchView);

      id = R.id.selected_tag;
      AppCompatTextView selectedTag = ViewBindings.findChildViewById(rootView, id);
      if (selectedTag == null) {
        break missingId;
      }

      id = R.id.subscribe_container;
      View subscribeContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeContainer == null) {
        break missingId;
      }
      LayoutSubscribeBtnBinding binding_subscribeContainer = LayoutSubscribeBtnBinding.bind(subscribeContainer);

      // The nested bindings, not the raw include views, are stored, so callers reach the included
      // children through fields such as searchView.
      return new FragmentTagBinding((ConstraintLayout) rootView, binding_commonSettingsDivider,
          binding_divider2, filter, binding_searchView, selectedTag, binding_subscribeContainer);
    }
    // Only missing top-level IDs reach this point. The message carries the full resource name of
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
