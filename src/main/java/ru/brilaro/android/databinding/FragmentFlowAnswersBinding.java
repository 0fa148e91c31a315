/*
 * Gives typed access to the five required views of the fragment_flow_answers layout: an error
 * view, a fragment container, a ViewPager2, a TabLayout and a top bar. inflate builds the tree
 * from the layout and passes its root to bind. bind looks up each view in turn and either wraps
 * them all, with the ConstraintLayout root, or throws naming the first missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.ErrorCustomView;
import ru.brilaro.android.feature.topbar.TopBarView;

/**
 * Every field is final and set once, so a binding never changes after bind returns it.
 */
public final class FragmentFlowAnswersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorCustomView answersError;

  @NonNull
  public final FragmentContainerView answersFragmentContainer;

  @NonNull
  public final ViewPager2 answersScreenContainer;

  @NonNull
  public final TabLayout answersTabLayout;

  @NonNull
  public final TopBarView answersTopBar;

  /**
   * Only bind calls this, after all five lookups returned non-null views.
   */
  private FragmentFlowAnswersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorCustomView answersError,
      @NonNull FragmentContainerView answersFragmentContainer,
      @NonNull ViewPager2 answersScreenContainer, @NonNull TabLayout answersTabLayout,
      @NonNull TopBarView answersTopBar) {
    this.rootView = rootView;
    this.answersError = answersError;
    this.answersFragmentContainer = answersFragmentContainer;
    this.answersScreenContainer = answersScreenContainer;
    this.answersTabLayout = answersTabLayout;
    this.answersTopBar = answersTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's LayoutParams without attaching it. Attaching happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.fragment_flow_answers, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowAnswersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the name lookup after this block. For example, if
    // answers_tab_layout is absent, the fourth lookup breaks with id set to
    // R.id.answers_tab_layout, and answers_top_bar is not looked up at all.
    missingId: {
      id = R.id.answers_error;
      ErrorCustomView answersError = ViewBindings.findChildViewById(rootView, id);
      if (answersError == null) {
        break missingId;
      }

      id = R.id.answers_fragment_container;
      FragmentContainerView answersFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (answersFragmentContainer == null) {
        break missingId;
      }

      id = R.id.answers_screen_container;
      ViewPager2 answersScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (answersScreenContainer == null) {
        break missingId;
      }

      id = R.id.answers_tab_layout;
      TabLayout answersTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (answersTabLayout == null) {
        break missingId;
      }

      id = R.id.answers_top_bar;
      TopBarView answersTopBar = ViewBindings.findChildViewById(rootView, id);
      if (answersTopBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentFlowAnswersBinding((ConstraintLayout) rootView, answersError,
          answersFragmentContainer, answersScreenContainer, answersTabLayout, answersTopBar);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
