package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HackyDrawerLayout;
import ru.brilaro.android.controls.SlidingPaneLayoutEx;

/**
 * The class ActivityPageBinding represents the layout
 * <code>activity_page.xml</code>. This class provides straightforward access to views which ID is
 * specified in the layout file.
 */

public final class ActivityPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The root view of this layout. */
  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Finds the corresponding subViews and bind them to a new instance of {@link ActivityPageBinding}.
   *
   * <p>This method should be invoked with a non-null view hierarchy hosted by
   * {@code view}, otherwise a {@link NullPointerException} is thrown if any required subview per ID
   * is not found. Optional subviews being not found will be bound to {@code null}. A
   * {@link RuntimeException} is sometimes thrown when subviews have incompatible types compared
   * to expected ones.
   *
   * @param view The view hosting the views to be bound.
   * @return A new instance of {@link ActivityPageBinding}.
   */
  @NonNull
  public static ActivityPageBinding bind(@NonNull View view) {
    int id;
    // The optional views are looked up without a null check and never reach missingId. Their
    // fields stay null when the layout lacks them. Only progressBar, toolbar and webView can be
    // reported as missing.
    missingId: {
      // Optional view, may be null
      HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(view, R.id.drawerLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      // Optional view, may be null
      SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(view, R.id.slidingPane);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped in its own binding only after the null check, so
      // ItemToolbarBinding.bind never receives null. The field holds this binding, not the raw
      // view.
      ItemToolbarBinding binding_toolbar = ItemToolbarBinding.bind(toolbar);

      // Optional view, may be null
      View vShadowLeft = ViewBindings.findChildViewById(view, R.id.vShadowLeft);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(view, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast even when every required child was found.
      return new ActivityPageBinding((FrameLayout) view, drawerLayout, progressBar, slidingPane,
          binding_toolbar, vShadowLeft, webView);
    }
    // Only a break reaches this point, so id is set. getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of {@link ActivityPageBinding} by using {@code inflater}
   * without a parent view and binds it to the subviews.
   *
   * @param inflater The inflater used to inflate the layout.
   * @return A new instance of {@link ActivityPageBinding}.
   */
  @NonNull
  public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityPageBinding} by using {@code inflater} and
   * {@code parent} as the parent view group of this layout and binds it to the subviews. If
   * {@code attachToRoot} is set, the inflated view is added to {@code parent}.
   *
   * @param inflater The inflater used to inflate the layout.
   * @param parent The parent view group of this layout if attached to root.
   * @return A new instance of {@link ActivityPageBinding}.
   */
  @NonNull
  public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes the inflater return the layout root, not parent. Since addView runs
    // before bind, a failed bind leaves the view attached. A null parent with attachToRoot true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_page, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityPageBinding(@NonNull FrameLayout rootView,
      @Nullable HackyDrawerLayout drawerLayout, @NonNull ProgressBar progressBar,
      @Nullable SlidingPaneLayoutEx slidingPane, @NonNull ItemToolbarBinding toolbar,
      @Nullable View vShadowLeft, @NonNull WebView webView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.progressBar = progressBar;
    this.slidingPane = slidingPane;
    this.toolbar = toolbar;
    this.vShadowLeft = vShadowLeft;
    this.webView = webView;
  }

/** The view corresponding the id "drawerLayout". */
  @Nullable
  public final HackyDrawerLayout drawerLayout;
  /**
   * Required, so bind throws before construction if it is absent and this is never null.
   */
  @NonNull
  public final ProgressBar progressBar;
  /**
   * Null whenever the bound layout has no view with this id. The same holds for drawerLayout and
   * vShadowLeft.
   */
  @Nullable
  public final SlidingPaneLayoutEx slidingPane;
/** The view corresponding the id "toolbar". */
  @NonNull
  public final ItemToolbarBinding toolbar;
  @Nullable
  public final View vShadowLeft;
  @NonNull
  public final WebView webView;
}
