/*
 * Binds the item_post_sample layout, whose root is a LinearLayout, into one object exposing
 * seventeen child views as final fields. The inflate overloads inflate the layout and hand its
 * root to bind, and bind can also take a root inflated elsewhere. bind looks up every child by id
 * in declaration order and stops at the first one absent, reporting it by resource name, so it
 * never returns a partly built binding. Three of the views are typed AppCompatTextView and the
 * rest ScaledTextView, and the layout must use matching classes.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemPostSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaledTextView btnAnswer;

  /**
   * Typed AppCompatTextView, unlike most of its neighbours. A view with this id must be of that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvCommentRating;

  @NonNull
  public final ScaledTextView tvCommentText;

  @NonNull
  public final ScaledTextView tvCommentTime;

  @NonNull
  public final ScaledTextView tvCommentTitle;

  @NonNull
  public final AppCompatTextView tvCommentsCount;

  @NonNull
  public final ScaledTextView tvExpand;

  @NonNull
  public final ScaledTextView tvHidedComments;

  @NonNull
  public final ScaledTextView tvPhotos;

  @NonNull
  public final AppCompatTextView tvRating;

  /**
   * tvTag1 to tvTag3 are three separate required views, and if any one is missing bind throws.
   */
  @NonNull
  public final ScaledTextView tvTag1;

  @NonNull
  public final ScaledTextView tvTag2;

  @NonNull
  public final ScaledTextView tvTag3;

  @NonNull
  public final ScaledTextView tvText;

  @NonNull
  public final ScaledTextView tvTimeAgo;

  @NonNull
  public final ScaledTextView tvTitle;

  @NonNull
  public final ScaledTextView tvUserName;

  /**
   * Takes every view already resolved by bind. It is private, so instances come only from bind.
   */
  private ItemPostSampleBinding(@NonNull LinearLayout rootView, @NonNull ScaledTextView btnAnswer,
      @NonNull AppCompatTextView tvCommentRating, @NonNull ScaledTextView tvCommentText,
      @NonNull ScaledTextView tvCommentTime, @NonNull ScaledTextView tvCommentTitle,
      @NonNull AppCompatTextView tvCommentsCount, @NonNull ScaledTextView tvExpand,
      @NonNull ScaledTextView tvHidedComments, @NonNull ScaledTextView tvPhotos,
      @NonNull AppCompatTextView tvRating, @NonNull ScaledTextView tvTag1,
      @NonNull ScaledTextView tvTag2, @NonNull ScaledTextView tvTag3, @NonNull ScaledTextView tvText,
      @NonNull ScaledTextView tvTimeAgo, @NonNull ScaledTextView tvTitle,
      @NonNull ScaledTextView tvUserName) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.tvCommentRating = tvCommentRating;
    this.tvCommentText = tvCommentText;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCommentsCount = tvCommentsCount;
    this.tvExpand = tvExpand;
    this.tvHidedComments = tvHidedComments;
    this.tvPhotos = tvPhotos;
    this.tvRating = tvRating;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvText = tvText;
    this.tvTimeAgo = tvTimeAgo;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it. Passing false defers
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.item_post_sample, parent, false);
    // If this is true and the parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostSampleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id set to the id just tried, so the code after the block reports exactly
    // that view. The lookups run from btnAnswer to tvUserName, so when several views are absent
    // the earliest in this order is named.
    missingId: {
      id = R.id.btnAnswer;
      ScaledTextView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.tvCommentRating;
      // The lookup's result type follows the variable, so a view with this id but of another class
      // throws ClassCastException here rather than the missing-view error.
      AppCompatTextView tvCommentRating = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentRating == null) {
        break missingId;
      }

      id = R.id.tvCommentText;
      ScaledTextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tvCommentTime;
      ScaledTextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      ScaledTextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvCommentsCount;
      AppCompatTextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      ScaledTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvHidedComments;
      ScaledTextView tvHidedComments = ViewBindings.findChildViewById(rootView, id);
      if (tvHidedComments == null) {
        break missingId;
      }

      id = R.id.tvPhotos;
      ScaledTextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      ScaledTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      ScaledTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tvTag3;
      ScaledTextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tvText;
      ScaledTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTimeAgo;
      ScaledTextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ScaledTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      ScaledTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root must be a LinearLayout for
      // this cast to succeed.
      return new ItemPostSampleBinding((LinearLayout) rootView, btnAnswer, tvCommentRating,
          tvCommentText, tvCommentTime, tvCommentTitle, tvCommentsCount, tvExpand, tvHidedComments,
          tvPhotos, tvRating, tvTag1, tvTag2, tvTag3, tvText, tvTimeAgo, tvTitle, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, it ends
    // in id/tvTag2 when tvTag2 was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
