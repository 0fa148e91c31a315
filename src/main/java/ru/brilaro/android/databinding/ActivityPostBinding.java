/*
 * Binds the post screen layout to typed view references. The inflate overloads build the view tree
 * and pass its root to bind, which looks up each id and stores the result in an immutable holder.
 * Required views are checked one at a time in a fixed order, and the first missing one aborts with
 * a NullPointerException naming its resource id. Optional views such as the app bar, drawer,
 * sliding pane, web view and progress bar are stored as found and can be null, so callers must
 * check them before use.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HackyDrawerLayout;
import ru.brilaro.android.controls.PromoButtonTopBarView;
import ru.brilaro.android.controls.SlidingPaneLayoutEx;
import ru.brilaro.android.controls.WriterView;
import ru.brilaro.android.decorations.ErrorView;

public final class ActivityPostBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as the same instance bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns for this id without checking it; the
   * same holds for every field marked Nullable here.
   */
  @Nullable
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabSend;

  @NonNull
  public final FrameLayout flContent;

  @Nullable
  public final PromoButtonTopBarView flPromoTopBar;

  @Nullable
  public final ProgressBar progressBar;

  @Nullable
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvComments;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @NonNull
  public final TextView slowModeError;

  @NonNull
  public final SwipeRefreshLayout srlComments;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final View vShadowLeft;

  @NonNull
  public final ErrorView viewError;

  @NonNull
  public final LinearLayout viewPremoderation;

  @Nullable
  public final WebView webView;

  @NonNull
  public final WriterView wvComment;

  /**
   * Private so that instances come only from bind, which has already verified every argument
   * marked NonNull.
   */
  private ActivityPostBinding(@NonNull FrameLayout rootView, @Nullable AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @Nullable HackyDrawerLayout drawerLayout,
      @NonNull FloatingActionButton fabSend, @NonNull FrameLayout flContent,
      @Nullable PromoButtonTopBarView flPromoTopBar, @Nullable ProgressBar progressBar,
      @Nullable FrameLayout root, @NonNull RecyclerView rvComments,
      @Nullable SlidingPaneLayoutEx slidingPane, @NonNull TextView slowModeError,
      @NonNull SwipeRefreshLayout srlComments, @NonNull Toolbar toolbar,
      @Nullable View vShadowLeft, @NonNull ErrorView viewError,
      @NonNull LinearLayout viewPremoderation, @Nullable WebView webView,
      @NonNull WriterView wvComment) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.fabSend = fabSend;
    this.flContent = flContent;
    this.flPromoTopBar = flPromoTopBar;
    this.progressBar = progressBar;
    this.root = root;
    this.rvComments = rvComments;
    this.slidingPane = slidingPane;
    this.slowModeError = slowModeError;
    this.srlComments = srlComments;
    this.toolbar = toolbar;
    this.vShadowLeft = vShadowLeft;
    this.viewError = viewError;
    this.viewPremoderation = viewPremoderation;
    this.webView = webView;
    this.wvComment = wvComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attachment, so layout_ attributes on the root
    // element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always declined here and done by hand below, so the parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a required view is null the break leaves id
    // pointing at that view. Optional lookups update id too but never break. For example, if
    // coordinator is found but fab_send is missing, the block exits at the fabSend check with id
    // equal to R.id.fab_send.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      // A required view breaks out at once, so no view after it is looked up once one is missing.
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fab_send;
      FloatingActionButton fabSend = ViewBindings.findChildViewById(rootView, id);
      if (fabSend == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_promo_top_bar;
      PromoButtonTopBarView flPromoTopBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.sliding_pane;
      SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, id);

      id = R.id.slowModeError;
      TextView slowModeError = ViewBindings.findChildViewById(rootView, id);
      if (slowModeError == null) {
        break missingId;
      }

      id = R.id.srlComments;
      SwipeRefreshLayout srlComments = ViewBindings.findChildViewById(rootView, id);
      if (srlComments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_shadow_left;
      View vShadowLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.viewError;
      ErrorView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.view_premoderation;
      LinearLayout viewPremoderation = ViewBindings.findChildViewById(rootView, id);
      if (viewPremoderation == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.wvComment;
      WriterView wvComment = ViewBindings.findChildViewById(rootView, id);
      if (wvComment == null) {
        break missingId;
      }

      // Reached only after every required lookup passed. The root is cast, not checked, so a root
      // that is not a FrameLayout throws ClassCastException here.
      return new ActivityPostBinding((FrameLayout) rootView, appbar, coordinator, drawerLayout,
          fabSend, flContent, flPromoTopBar, progressBar, root, rvComments, slidingPane,
          slowModeError, srlComments, toolbar, vShadowLeft, viewError, viewPremoderation, webView,
          wvComment);
    }
    // getResourceName yields a name of the form package:id/fab_send, so the exception text names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
