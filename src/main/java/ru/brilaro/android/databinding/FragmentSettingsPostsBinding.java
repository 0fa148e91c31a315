/*
 * Binds the posts settings layout to typed view references. The layout is either inflated through
 * an inflate overload or taken as an existing root view, and either way it ends in bind. bind
 * looks up every required child by id and stops at the first one that is missing. A successful
 * lookup yields an immutable holder whose public fields and getRoot give callers direct access to
 * the views.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.SwitchEx;

import ru.brilaro.android.R;

public final class FragmentSettingsPostsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView adultHint;

  @NonNull
  public final LinearLayout btnTags;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SwitchEx sShowAdultStories;

  @NonNull
  public final SwitchEx sShowHorrorStories;

  @NonNull
  public final AppCompatTextView tvTags;

  private FragmentSettingsPostsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView adultHint, @NonNull LinearLayout btnTags, @NonNull LinearLayout content,
      @NonNull SwitchEx sShowAdultStories, @NonNull SwitchEx sShowHorrorStories,
      @NonNull AppCompatTextView tvTags) {
    this.rootView = rootView;
    this.adultHint = adultHint;
    this.btnTags = btnTags;
    this.content = content;
    this.sShowAdultStories = sShowAdultStories;
    this.sShowHorrorStories = sShowHorrorStories;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the new root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Adding it is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_settings_posts, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in the shared local first, so breaking out of this block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.adult_hint;
      TextView adultHint = ViewBindings.findChildViewById(rootView, id);
      if (adultHint == null) {
        break missingId;
      }

      id = R.id.btn_tags;
      LinearLayout btnTags = ViewBindings.findChildViewById(rootView, id);
      if (btnTags == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.s_show_adult_stories;
      SwitchEx sShowAdultStories = ViewBindings.findChildViewById(rootView, id);
      if (sShowAdultStories == null) {
        break missingId;
      }

      id = R.id.s_show_horror_stories;
      SwitchEx sShowHorrorStories = ViewBindings.findChildViewById(rootView, id);
      if (sShowHorrorStories == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      AppCompatTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView. Any other root type fails here
      // with a ClassCastException even when every child was found.
      return new FragmentSettingsPostsBinding((NestedScrollView) rootView, adultHint, btnTags,
          content, sShowAdultStories, sShowHorrorStories, tvTags);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
