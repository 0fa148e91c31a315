/*
 * Holds references to the views of the fragment_vk_auth layout: an app bar, a coordinator, a
 * progress bar, a toolbar and a WebView under a FrameLayout root. inflate builds the layout and
 * passes its root to bind. bind finds all five children by id in a fixed order and stops at the
 * first missing one with a NullPointerException naming it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class FragmentVkAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The android.webkit WebView from the layout; this class only stores the reference and applies
   * no settings to it.
   */
  @NonNull
  public final WebView vkWebView;

  private FragmentVkAuthBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull WebView vkWebView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.vkWebView = vkWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVkAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVkAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred so bind gets the layout root rather than parent, which
    // inflating with attachment would return.
    View root = inflater.inflate(R.layout.fragment_vk_auth, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVkAuthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and id is set before each one, so the error always names the
    // earliest missing view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vk_web_view;
      // Looked up last, so its absence is reported only when all four earlier views were found.
      WebView vkWebView = ViewBindings.findChildViewById(rootView, id);
      if (vkWebView == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another type throws ClassCastException.
      return new FragmentVkAuthBinding((FrameLayout) rootView, appbar, coordinator, progressBar,
          toolbar, vkWebView);
    }
    // For example, a missing web view gives "Missing required view with ID:
    // ru.brilaro.android:id/vk_web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
