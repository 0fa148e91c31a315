/*
 * Binds the search screen's view tree under a root ConstraintLayout: autocomplete text inputs,
 * radio buttons and two RadioGroups, material checkboxes, a seek bar, several text labels, an
 * image view, a RecyclerView, an app bar with a Toolbar, and a FrameLayout container. inflate
 * creates the tree from fragment_flow_search and passes it to bind. bind looks up each id in
 * alphabetical field order and stops at the first missing one with a NullPointerException naming
 * it. Only bind calls the private constructor, so a returned binding has every field set;
 * searchParent is the root itself, not a looked-up child.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class FragmentFlowSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton allTime;

  @NonNull
  public final MaterialTextView anyPosts;

  @NonNull
  public final MaterialCheckBox authorPosts;

  @NonNull
  public final AppCompatRadioButton bestFirst;

  @NonNull
  public final AppCompatAutoCompleteTextView communityInput;

  @NonNull
  public final AppCompatTextView currentRating;

  @NonNull
  public final AppCompatRadioButton freshFirst;

  @NonNull
  public final MaterialTextView fromPeriod;

  @NonNull
  public final MaterialCheckBox hideVisited;

  @NonNull
  public final MaterialCheckBox imagePosts;

  @NonNull
  public final MaterialTextView labelPosts;

  @NonNull
  public final MaterialTextView labelSort;

  @NonNull
  public final MaterialTextView labelTime;

  @NonNull
  public final AppCompatRadioButton period;

  /**
   * Typed as plain View, so any view class with this id satisfies bind. Every other field needs
   * its declared class or a subclass.
   */
  @NonNull
  public final View periodDisabled;

  @NonNull
  public final AppCompatAutoCompleteTextView queryInput;

  @NonNull
  public final AppCompatSeekBar ratingBar;

  @NonNull
  public final MaterialTextView ratingLabel;

  @NonNull
  public final AppCompatRadioButton relevance;

  @NonNull
  public final AppBarLayout searchAppbar;

  /**
   * This is the same object as rootView and getRoot(). bind assigns it by casting the root rather
   * than searching for an id.
   */
  @NonNull
  public final ConstraintLayout searchParent;

  @NonNull
  public final FrameLayout searchScreenContainer;

  @NonNull
  public final AppCompatImageView searchSettings;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final RadioGroup sortContainer;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final MaterialCheckBox textPosts;

  @NonNull
  public final RadioGroup timeContainer;

  @NonNull
  public final MaterialTextView toPeriod;

  @NonNull
  public final AppCompatAutoCompleteTextView userInput;

  @NonNull
  public final MaterialCheckBox videoPosts;

  /**
   * The parameters follow the field order, and bind passes arguments in that same order. Many
   * neighbouring parameters share a type, such as MaterialTextView and MaterialCheckBox, so
   * swapping two would still compile but store views under the wrong fields.
   */
  private FragmentFlowSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton allTime, @NonNull MaterialTextView anyPosts,
      @NonNull MaterialCheckBox authorPosts, @NonNull AppCompatRadioButton bestFirst,
      @NonNull AppCompatAutoCompleteTextView communityInput,
      @NonNull AppCompatTextView currentRating, @NonNull AppCompatRadioButton freshFirst,
      @NonNull MaterialTextView fromPeriod, @NonNull MaterialCheckBox hideVisited,
      @NonNull MaterialCheckBox imagePosts, @NonNull MaterialTextView labelPosts,
      @NonNull MaterialTextView labelSort, @NonNull MaterialTextView labelTime,
      @NonNull AppCompatRadioButton period, @NonNull View periodDisabled,
      @NonNull AppCompatAutoCompleteTextView queryInput, @NonNull AppCompatSeekBar ratingBar,
      @NonNull MaterialTextView ratingLabel, @NonNull AppCompatRadioButton relevance,
      @NonNull AppBarLayout searchAppbar, @NonNull ConstraintLayout searchParent,
      @NonNull FrameLayout searchScreenContainer, @NonNull AppCompatImageView searchSettings,
      @NonNull Toolbar searchToolbar, @NonNull RadioGroup sortContainer,
      @NonNull RecyclerView tagList, @NonNull MaterialCheckBox textPosts,
      @NonNull RadioGroup timeContainer, @NonNull MaterialTextView toPeriod,
      @NonNull AppCompatAutoCompleteTextView userInput, @NonNull MaterialCheckBox videoPosts) {
    this.rootView = rootView;
    this.allTime = allTime;
    this.anyPosts = anyPosts;
    this.authorPosts = authorPosts;
    this.bestFirst = bestFirst;
    this.communityInput = communityInput;
    this.currentRating = currentRating;
    this.freshFirst = freshFirst;
    this.fromPeriod = fromPeriod;
    this.hideVisited = hideVisited;
    this.imagePosts = imagePosts;
    this.labelPosts = labelPosts;
    this.labelSort = labelSort;
    this.labelTime = labelTime;
    this.period = period;
    this.periodDisabled = periodDisabled;
    this.queryInput = queryInput;
    this.ratingBar = ratingBar;
    this.ratingLabel = ratingLabel;
    this.relevance = relevance;
    this.searchAppbar = searchAppbar;
    this.searchParent = searchParent;
    this.searchScreenContainer = searchScreenContainer;
    this.searchSettings = searchSettings;
    this.searchToolbar = searchToolbar;
    this.sortContainer = sortContainer;
    this.tagList = tagList;
    this.textPosts = textPosts;
    this.timeContainer = timeContainer;
    this.toPeriod = toPeriod;
    this.userInput = userInput;
    this.videoPosts = videoPosts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, because the inflater has no
    // container to build params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only for layout params; attachment is done by hand below. A true
    // attachToParent therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_flow_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first writes its id into id. When a lookup returns null, the break leaves
    // that id in place for the message after the block. The constructor call at the end is
    // reachable only if no break happened.
    missingId: {
      id = R.id.allTime;
      AppCompatRadioButton allTime = ViewBindings.findChildViewById(rootView, id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.anyPosts;
      MaterialTextView anyPosts = ViewBindings.findChildViewById(rootView, id);
      if (anyPosts == null) {
        break missingId;
      }

      id = R.id.authorPosts;
      MaterialCheckBox authorPosts = ViewBindings.findChildViewById(rootView, id);
      if (authorPosts == null) {
        break missingId;
      }

      id = R.id.bestFirst;
      AppCompatRadioButton bestFirst = ViewBindings.findChildViewById(rootView, id);
      if (bestFirst == null) {
        break missingId;
      }

      id = R.id.communityInput;
      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // with this id whose class is not AppCompatAutoCompleteTextView raises ClassCastException
      // instead of the missing-view error.
      AppCompatAutoCompleteTextView communityInput = ViewBindings.findChildViewById(rootView, id);
      if (communityInput == null) {
        break missingId;
      }

      id = R.id.currentRating;
      AppCompatTextView currentRating = ViewBindings.findChildViewById(rootView, id);
      if (currentRating == null) {
        break missingId;
      }

      id = R.id.freshFirst;
      AppCompatRadioButton freshFirst = ViewBindings.findChildViewById(rootView, id);
      if (freshFirst == null) {
        break missingId;
      }

      id = R.id.fromPeriod;
      MaterialTextView fromPeriod = ViewBindings.findChildViewById(rootView, id);
      if (fromPeriod == null) {
        break missingId;
      }

      id = R.id.hideVisited;
      MaterialCheckBox hideVisited = ViewBindings.findChildViewById(rootView, id);
      if (hideVisited == null) {
        break missingId;
      }

      id = R.id.imagePosts;
      MaterialCheckBox imagePosts = ViewBindings.findChildViewById(rootView, id);
      if (imagePosts == null) {
        break missingId;
      }

      id = R.id.labelPosts;
      MaterialTextView labelPosts = ViewBindings.findChildViewById(rootView, id);
      if (labelPosts == null) {
        break missingId;
      }

      id = R.id.labelSort;
      MaterialTextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
        break missingId;
      }

      id = R.id.labelTime;
      MaterialTextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.period;
      AppCompatRadioButton period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periodDisabled;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // class mismatch.
      View periodDisabled = ViewBindings.findChildViewById(rootView, id);
      if (periodDisabled == null) {
        break missingId;
      }

      id = R.id.queryInput;
      AppCompatAutoCompleteTextView queryInput = ViewBindings.findChildViewById(rootView, id);
      if (queryInput == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatSeekBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      MaterialTextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.relevance;
      AppCompatRadioButton relevance = ViewBindings.findChildViewById(rootView, id);
      if (relevance == null) {
        break missingId;
      }

      id = R.id.searchAppbar;
      AppBarLayout searchAppbar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppbar == null) {
        break missingId;
      }

      // This cast runs after the searchAppbar lookup. With a non-ConstraintLayout root, the
      // missing-id error wins if any earlier id is absent; otherwise this line throws
      // ClassCastException.
      ConstraintLayout searchParent = (ConstraintLayout) rootView;

      id = R.id.searchScreenContainer;
      FrameLayout searchScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchScreenContainer == null) {
        break missingId;
      }

      id = R.id.searchSettings;
      AppCompatImageView searchSettings = ViewBindings.findChildViewById(rootView, id);
      if (searchSettings == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.sortContainer;
      RadioGroup sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.id.tagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.textPosts;
      MaterialCheckBox textPosts = ViewBindings.findChildViewById(rootView, id);
      if (textPosts == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      RadioGroup timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.toPeriod;
      MaterialTextView toPeriod = ViewBindings.findChildViewById(rootView, id);
      if (toPeriod == null) {
        break missingId;
      }

      id = R.id.userInput;
      AppCompatAutoCompleteTextView userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      // This is the last lookup. Control reaches the constructor call only when it succeeds, since
      // every earlier null has already left the block.
      id = R.id.videoPosts;
      MaterialCheckBox videoPosts = ViewBindings.findChildViewById(rootView, id);
      if (videoPosts == null) {
        break missingId;
      }

      // rootView is cast again here and yields the same object as searchParent, so both fields
      // refer to the root.
      return new FragmentFlowSearchBinding((ConstraintLayout) rootView, allTime, anyPosts,
          authorPosts, bestFirst, communityInput, currentRating, freshFirst, fromPeriod, hideVisited,
          imagePosts, labelPosts, labelSort, labelTime, period, periodDisabled, queryInput,
          ratingBar, ratingLabel, relevance, searchAppbar, searchParent, searchScreenContainer,
          searchSettings, searchToolbar, sortContainer, tagList, textPosts, timeContainer, toPeriod,
          userInput, videoPosts);
    }
    // Only the first missing id is reported. For example, if tagList and videoPosts are both
    // absent, the message names tagList, since it is looked up earlier, and ends in "id/tagList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
