/*
 * Binds the font-size screen's layout, rooted at a LinearLayout, to typed references for its
 * toolbar, seek bar, text labels and the itemPost container. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the eight children in declaration order and
 * constructs the instance only if none is missing; otherwise it throws with the first absent ID.
 * The toolbar is held directly as a Toolbar, and no nested binding is created.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ActivityChangeFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPost;

  @NonNull
  public final AppCompatSeekBar sbSize;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvLeftSymbol;

  @NonNull
  public final AppCompatTextView tvRightSymbol;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvSizeTitle;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityChangeFontSizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPost, @NonNull AppCompatSeekBar sbSize, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvHelp, @NonNull AppCompatTextView tvLeftSymbol,
      @NonNull AppCompatTextView tvRightSymbol, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvSizeTitle) {
    this.rootView = rootView;
    this.itemPost = itemPost;
    this.sbSize = sbSize;
    this.toolbar = toolbar;
    this.tvHelp = tvHelp;
    this.tvLeftSymbol = tvLeftSymbol;
    this.tvRightSymbol = tvRightSymbol;
    this.tvSize = tvSize;
    this.tvSizeTitle = tvSizeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityChangeFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed regardless of attachToParent, because with true the inflater would return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_change_font_size, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeFontSizeBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each search, so the break leaves it equal to the ID that was not
    // found; the first missing ID in this order is the one reported.
    missingId: {
      id = R.id.item_post;
      LinearLayout itemPost = ViewBindings.findChildViewById(rootView, id);
      if (itemPost == null) {
        break missingId;
      }

      id = R.id.sb_size;
      AppCompatSeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_left_symbol;
      AppCompatTextView tvLeftSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSymbol == null) {
        break missingId;
      }

      id = R.id.tv_right_symbol;
      AppCompatTextView tvRightSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvRightSymbol == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      AppCompatTextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout, even when all eight children exist.
      return new ActivityChangeFontSizeBinding((LinearLayout) rootView, itemPost, sbSize, toolbar,
          tvHelp, tvLeftSymbol, tvRightSymbol, tvSize, tvSizeTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // seek bar is reported by a name ending in id/sb_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
