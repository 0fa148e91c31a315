/*
 * Binds the views of the fragment_my_messages layout to typed fields: a coordinator, a frame, a
 * slow-mode error text, tabs with their pager, a toolbar and a writer view. The inflate methods
 * build the tree and pass its root to bind. bind finds each child by id in a fixed order and
 * constructs the holder only when all seven are present; otherwise it throws with the missing id's
 * resource name. Because of that, getRoot and every public field are non-null on any instance.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HackyViewPager;
import ru.brilaro.android.controls.WriterView;

public final class FragmentMyMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView slowModeError;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HackyViewPager vpTabs;

  @NonNull
  public final WriterView wvComment;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private FragmentMyMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout frame,
      @NonNull TextView slowModeError, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull HackyViewPager vpTabs, @NonNull WriterView wvComment) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.frame = frame;
    this.slowModeError = slowModeError;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vpTabs = vpTabs;
    this.wvComment = wvComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching happens through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMessagesBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed; since lookups stop at the first miss, with
    // both frame and wv_comment absent only frame is named.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.slow_mode_error;
      TextView slowModeError = ViewBindings.findChildViewById(rootView, id);
      if (slowModeError == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_tabs;
      // The result is cast to HackyViewPager on assignment, so a view with this id of another
      // class throws ClassCastException instead of reaching the error path.
      HackyViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      id = R.id.wv_comment;
      WriterView wvComment = ViewBindings.findChildViewById(rootView, id);
      if (wvComment == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the top of the layout; any other root class throws
      // ClassCastException.
      return new FragmentMyMessagesBinding((FrameLayout) rootView, coordinator, frame,
          slowModeError, tabLayout, toolbar, vpTabs, wvComment);
    }
    // The resource name has the form "package:id/entry", for example
    // "ru.brilaro.android:id/wv_comment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
