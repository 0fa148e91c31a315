/*
 * Binds the item_survey_content layout, whose RelativeLayout root holds a progress indicator, a
 * results list inside a swipe-refresh container, a toolbar and two plain views. inflate creates
 * the tree and passes the root to bind. bind resolves the children in order. For the toolbar it
 * finds the included root view and hands it to ItemToolbarBinding.bind, which produces the nested
 * binding stored in the toolbar field. Any missing id stops the binding with an exception naming
 * it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

/**
 * progress is the ProgressBar from com.briletec.controls, not the android.widget one.
 * toolbar is a nested binding for an included layout, not a raw view.
 */
public final class ItemSurveyContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final SwipeRefreshLayout srlResults;

  @NonNull
  public final ItemToolbarBinding toolbar;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vDisabled;

  private ItemSurveyContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvResults,
      @NonNull SwipeRefreshLayout srlResults, @NonNull ItemToolbarBinding toolbar,
      @NonNull View vBackground, @NonNull View vDisabled) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvResults = rvResults;
    this.srlResults = srlResults;
    this.toolbar = toolbar;
    this.vBackground = vBackground;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_survey_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so leaving the block through break keeps id on the
    // first missing child. The order matters for the message: if the toolbar and v_disabled are
    // both absent, toolbar is reported.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_results;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.srl_results;
      SwipeRefreshLayout srlResults = ViewBindings.findChildViewById(rootView, id);
      if (srlResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is the root of an included layout, not a
      // view type this binding knows.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to be non-null.
      ItemToolbarBinding toolbarBinding = ItemToolbarBinding.bind(toolbar);

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after all six lookups succeed, so a wrongly typed root
      // shows up as a ClassCastException, not a missing-id error.
      return new ItemSurveyContentBinding((RelativeLayout) rootView, progress, rvResults, srlResults,
          toolbarBinding, vBackground, vDisabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
