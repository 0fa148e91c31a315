/*
 * Binds the item_survey_footer layout, a FrameLayout root with one required child FrameLayout,
 * btn_vote. inflate produces the view and delegates to bind, which either returns the holder or
 * throws naming the missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemSurveyFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnVote;

  private ItemSurveyFooterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnVote) {
    this.rootView = rootView;
    this.btnVote = btnVote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is the view returned; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_survey_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyFooterBinding bind(@NonNull View rootView) {
    // There is only one required child, so a direct null check is enough and no labeled block is
    // needed to track which lookup failed.
    int id = R.id.btn_vote;
    FrameLayout btnVote = ViewBindings.findChildViewById(rootView, id);
    if (btnVote == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout only after btn_vote is found.
    return new ItemSurveyFooterBinding((FrameLayout) rootView, btnVote);
  }
}
