/*
 * Binds the item_guide_progress layout straight into a parent the caller supplies, with no
 * separate root of its own: the only inflate() overload attaches the views to parent and then
 * binds parent itself. The thirteen children include two frame containers (one a
 * GuideProgressFrameLayout), six numbered point images, start and end markers, a pointer image, a
 * LinearLayout and a progress label. bind() resolves all thirteen in order and fails on the first
 * missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.GuideProgressFrameLayout;

public final class ItemGuideProgressBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate() passes the caller's parent here, not a view taken from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout collapseContent;

  @NonNull
  public final GuideProgressFrameLayout content;

  @NonNull
  public final AppCompatImageView ivPoint1;

  @NonNull
  public final AppCompatImageView ivPoint2;

  @NonNull
  public final AppCompatImageView ivPoint3;

  @NonNull
  public final AppCompatImageView ivPoint4;

  @NonNull
  public final AppCompatImageView ivPoint5;

  @NonNull
  public final AppCompatImageView ivPoint6;

  @NonNull
  public final AppCompatImageView ivPointEnd;

  @NonNull
  public final AppCompatImageView ivPointer;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final AppCompatTextView tvProgress;

  /**
   * Found as a plain View, so any view class under v_point_start satisfies bind().
   */
  @NonNull
  public final View vPointStart;

  private ItemGuideProgressBinding(@NonNull View rootView, @NonNull FrameLayout collapseContent,
      @NonNull GuideProgressFrameLayout content, @NonNull AppCompatImageView ivPoint1,
      @NonNull AppCompatImageView ivPoint2, @NonNull AppCompatImageView ivPoint3,
      @NonNull AppCompatImageView ivPoint4, @NonNull AppCompatImageView ivPoint5,
      @NonNull AppCompatImageView ivPoint6, @NonNull AppCompatImageView ivPointEnd,
      @NonNull AppCompatImageView ivPointer, @NonNull LinearLayout llPoints,
      @NonNull AppCompatTextView tvProgress, @NonNull View vPointStart) {
    this.rootView = rootView;
    this.collapseContent = collapseContent;
    this.content = content;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.ivPoint5 = ivPoint5;
    this.ivPoint6 = ivPoint6;
    this.ivPointEnd = ivPointEnd;
    this.ivPointer = ivPointer;
    this.llPoints = llPoints;
    this.tvProgress = tvProgress;
    this.vPointStart = vPointStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload and no attachToParent flag, so the layout always has to be
   * placed into an existing parent.
   */
  @NonNull
  public static ItemGuideProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Their children are then
    // found under parent, which is why bind() receives parent and not a separate root.
    inflater.inflate(R.layout.item_guide_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGuideProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Order matters only for the error. For example, with iv_point_3 and tv_progress both absent,
    // the exception names iv_point_3 because the search stops there.
    missingId: {
      id = R.id.collapse_content;
      FrameLayout collapseContent = ViewBindings.findChildViewById(rootView, id);
      if (collapseContent == null) {
        break missingId;
      }

      id = R.id.content;
      GuideProgressFrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_point_1;
      AppCompatImageView ivPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_point_2;
      AppCompatImageView ivPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_point_3;
      AppCompatImageView ivPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint3 == null) {
        break missingId;
      }

      id = R.id.iv_point_4;
      AppCompatImageView ivPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint4 == null) {
        break missingId;
      }

      id = R.id.iv_point_5;
      AppCompatImageView ivPoint5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint5 == null) {
        break missingId;
      }

      id = R.id.iv_point_6;
      AppCompatImageView ivPoint6 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint6 == null) {
        break missingId;
      }

      id = R.id.iv_point_end;
      AppCompatImageView ivPointEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivPointEnd == null) {
        break missingId;
      }

      id = R.id.iv_pointer;
      AppCompatImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v_point_start;
      View vPointStart = ViewBindings.findChildViewById(rootView, id);
      if (vPointStart == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind() accepts any View as root and checks only the
      // children's types.
      return new ItemGuideProgressBinding(rootView, collapseContent, content, ivPoint1, ivPoint2,
          ivPoint3, ivPoint4, ivPoint5, ivPoint6, ivPointEnd, ivPointer, llPoints, tvProgress, vPointStart
      );
    }
    // id holds the first id that returned null. getResourceName turns it into package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
