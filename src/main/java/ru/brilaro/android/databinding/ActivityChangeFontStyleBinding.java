/*
 * Binds the font-style screen's LinearLayout root to typed references for its toolbar, the
 * btnStyle and itemPost containers and two text labels. Both inflate overloads end in bind, which
 * looks up the five children in a fixed order and throws, naming the first one it cannot find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ActivityChangeFontStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnStyle;

  @NonNull
  public final LinearLayout itemPost;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvStyle;

  /**
   * Private, so instances exist only once bind has found all five views.
   */
  private ActivityChangeFontStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnStyle, @NonNull LinearLayout itemPost, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvHelp, @NonNull AppCompatTextView tvStyle) {
    this.rootView = rootView;
    this.btnStyle = btnStyle;
    this.itemPost = itemPost;
    this.toolbar = toolbar;
    this.tvHelp = tvHelp;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; attaching, if
    // requested, happens after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_font_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeFontStyleBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so leaving the block by break keeps the failing ID for the
    // message below; if btn_style and tv_style are both absent, btn_style is reported.
    missingId: {
      id = R.id.btn_style;
      LinearLayout btnStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnStyle == null) {
        break missingId;
      }

      id = R.id.item_post;
      LinearLayout itemPost = ViewBindings.findChildViewById(rootView, id);
      if (itemPost == null) {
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

      id = R.id.tv_style;
      AppCompatTextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast then requires the root to be a
      // LinearLayout.
      return new ActivityChangeFontStyleBinding((LinearLayout) rootView, btnStyle, itemPost,
          toolbar, tvHelp, tvStyle);
    }
    // The message ends with the full resource name, for example "ru.brilaro.android:id/btn_style".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
