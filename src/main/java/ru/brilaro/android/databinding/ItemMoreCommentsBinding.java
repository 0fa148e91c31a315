/*
 * Binds the item_more_comments layout: a ScaledTextView button plus level containers, spacer and
 * line views, all under a RelativeLayout root. bind looks up seven ids in a fixed order, stops at
 * the first one with no view, and builds the instance only when all are present; inflate just
 * creates the tree first. The rlContent field is not looked up at all but is the root itself, so
 * it and getRoot() return the same object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemMoreCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScaledTextView btnMore;

  @NonNull
  public final RelativeLayout flOverflowLevel;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vLine;

  @NonNull
  public final Space vSpace;

  @NonNull
  public final View vUnderline;

  private ItemMoreCommentsBinding(@NonNull RelativeLayout rootView, @NonNull ScaledTextView btnMore,
      @NonNull RelativeLayout flOverflowLevel, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlLevel, @NonNull View vEnd, @NonNull View vLine,
      @NonNull Space vSpace, @NonNull View vUnderline) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.flOverflowLevel = flOverflowLevel;
    this.rlContent = rlContent;
    this.rlLevel = rlLevel;
    this.vEnd = vEnd;
    this.vLine = vLine;
    this.vSpace = vSpace;
    this.vUnderline = vUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives the layout's own root rather than the
    // parent; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.item_more_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreCommentsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the code after the labeled block can report which id was
    // being searched when the break happened.
    int id;
    missingId: {
      id = R.id.btn_more;
      ScaledTextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // A miss here skips every later lookup, so each call reports at most one missing id.
      id = R.id.fl_overflow_level;
      RelativeLayout flOverflowLevel = ViewBindings.findChildViewById(rootView, id);
      if (flOverflowLevel == null) {
        break missingId;
      }

      // The root view is reused for rlContent by cast rather than searched, so this step cannot
      // fail and leaves id unchanged.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rl_level;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.v_end;
      View vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_space;
      Space vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.v_underline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // bound tree's root is not a RelativeLayout.
      return new ItemMoreCommentsBinding((RelativeLayout) rootView, btnMore, flOverflowLevel,
          rlContent, rlLevel, vEnd, vLine, vSpace, vUnderline);
    }
    // getResourceName turns the numeric id into a readable name for the message, such as
    // "ru.brilaro.android:id/v_end" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
