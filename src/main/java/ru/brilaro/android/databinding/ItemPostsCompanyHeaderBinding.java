/*
 * Binds the item_posts_company_header layout, whose root is a ConstraintLayout, into one object
 * holding nine views as final fields. The inflate overloads inflate the layout and pass its root
 * to bind, which can also take a root inflated elsewhere. bind looks up eight children by id in
 * declaration order. It stops at the first one absent and throws NullPointerException with its
 * resource name. companyHeader is the root itself, so getRoot and companyHeader return the same
 * object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemPostsCompanyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView companiesBtn;

  @NonNull
  public final TextView companiesDescr;

  @NonNull
  public final RecyclerView companiesList;

  /**
   * Same object as the root, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout companyHeader;

  @NonNull
  public final View dividerC;

  @NonNull
  public final TextView labelBlog;

  /**
   * subscribeBtn, subscribeProgressBar and subscribeTextView are separate required views, each
   * looked up on its own, so any one missing makes bind throw.
   */
  @NonNull
  public final FrameLayout subscribeBtn;

  @NonNull
  public final ProgressBar subscribeProgressBar;

  @NonNull
  public final AppCompatTextView subscribeTextView;

  private ItemPostsCompanyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView companiesBtn, @NonNull TextView companiesDescr,
      @NonNull RecyclerView companiesList, @NonNull ConstraintLayout companyHeader,
      @NonNull View dividerC, @NonNull TextView labelBlog, @NonNull FrameLayout subscribeBtn,
      @NonNull ProgressBar subscribeProgressBar, @NonNull AppCompatTextView subscribeTextView) {
    this.rootView = rootView;
    this.companiesBtn = companiesBtn;
    this.companiesDescr = companiesDescr;
    this.companiesList = companiesList;
    this.companyHeader = companyHeader;
    this.dividerC = dividerC;
    this.labelBlog = labelBlog;
    this.subscribeBtn = subscribeBtn;
    this.subscribeProgressBar = subscribeProgressBar;
    this.subscribeTextView = subscribeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostsCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostsCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent yields layout params for it, while false leaves attaching to the addView
    // call below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_posts_company_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostsCompanyHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.companies_btn;
      AppCompatTextView companiesBtn = ViewBindings.findChildViewById(rootView, id);
      if (companiesBtn == null) {
        break missingId;
      }

      id = R.id.companies_descr;
      TextView companiesDescr = ViewBindings.findChildViewById(rootView, id);
      if (companiesDescr == null) {
        break missingId;
      }

      id = R.id.companies_list;
      // The result type follows the variable, so a view with this id but of another class throws
      // ClassCastException rather than the missing-view error.
      RecyclerView companiesList = ViewBindings.findChildViewById(rootView, id);
      if (companiesList == null) {
        break missingId;
      }

      // No lookup happens here, so id is not changed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      ConstraintLayout companyHeader = (ConstraintLayout) rootView;

      id = R.id.divider_c;
      View dividerC = ViewBindings.findChildViewById(rootView, id);
      if (dividerC == null) {
        break missingId;
      }

      id = R.id.label_blog;
      TextView labelBlog = ViewBindings.findChildViewById(rootView, id);
      if (labelBlog == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      FrameLayout subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_progress_bar;
      ProgressBar subscribeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (subscribeProgressBar == null) {
        break missingId;
      }

      id = R.id.subscribe_text_view;
      AppCompatTextView subscribeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The same root is passed both as the root
      // and as companyHeader.
      return new ItemPostsCompanyHeaderBinding((ConstraintLayout) rootView, companiesBtn,
          companiesDescr, companiesList, companyHeader, dividerC, labelBlog, subscribeBtn,
          subscribeProgressBar, subscribeTextView);
    }
    // id is the last id tried. For example, if divider_c is absent the message names divider_c,
    // since every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
