/*
 * Holds typed references to the views of the item_profile_content layout, covering buttons, cards,
 * counters, and the text inputs with their input layouts. inflate creates the layout from
 * resources and passes its root to bind, and callers that already have the inflated view call bind
 * directly. bind checks each required child by id in a fixed order and throws on the first one
 * missing, naming it, so a returned instance never holds a null view. The root serves two roles:
 * getRoot returns it, and the content field refers to the same LinearLayout rather than to a
 * separate child.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class ItemProfileContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout btnNote;

  @NonNull
  public final LinearLayout btnPosts;

  @NonNull
  public final CardView btnViewPosts;

  /**
   * Holds the root LinearLayout itself, not a view found by id. bind assigns the same object here
   * and to rootView.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final CardView cvUserFrame;

  /**
   * Each et field and each il field is resolved on its own by id, and bind does not check that an
   * edit text sits inside its matching input layout.
   */
  @NonNull
  public final TextInputEditTextEx etEmail;

  @NonNull
  public final TextInputEditTextEx etMessage;

  @NonNull
  public final TextInputEditTextEx etName;

  @NonNull
  public final TextInputEditTextEx etPhone;

  @NonNull
  public final CardView feedbackForm;

  @NonNull
  public final CardView feedbackResult;

  @NonNull
  public final TextInputLayout ilEmail;

  @NonNull
  public final TextInputLayout ilMessage;

  @NonNull
  public final TextInputLayout ilName;

  @NonNull
  public final TextInputLayout ilPhone;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llSubs;

  @NonNull
  public final View padding;

  @NonNull
  public final Button sendFeedback;

  @NonNull
  public final AppCompatTextView tvComments;

  @NonNull
  public final AppCompatTextView tvCounts;

  @NonNull
  public final AppCompatTextView tvFollowers;

  @NonNull
  public final AppCompatTextView tvHotPosts;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvPosts;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvVote;

  /**
   * Takes thirty parameters in the exact order that bind passes them. Many share a type, so
   * swapping two same-typed arguments would still compile while binding the wrong views. Keep this
   * list and the call in bind in step.
   */
  private ItemProfileContentBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull LinearLayout btnNote, @NonNull LinearLayout btnPosts,
      @NonNull CardView btnViewPosts, @NonNull LinearLayout content, @NonNull CardView cvInfo,
      @NonNull CardView cvUserFrame, @NonNull TextInputEditTextEx etEmail,
      @NonNull TextInputEditTextEx etMessage, @NonNull TextInputEditTextEx etName,
      @NonNull TextInputEditTextEx etPhone, @NonNull CardView feedbackForm,
      @NonNull CardView feedbackResult, @NonNull TextInputLayout ilEmail,
      @NonNull TextInputLayout ilMessage, @NonNull TextInputLayout ilName,
      @NonNull TextInputLayout ilPhone, @NonNull LinearLayout llRating,
      @NonNull LinearLayout llSubs, @NonNull View padding, @NonNull Button sendFeedback,
      @NonNull AppCompatTextView tvComments, @NonNull AppCompatTextView tvCounts,
      @NonNull AppCompatTextView tvFollowers, @NonNull AppCompatTextView tvHotPosts,
      @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvPosts,
      @NonNull AppCompatTextView tvRating, @NonNull AppCompatTextView tvVote) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNote = btnNote;
    this.btnPosts = btnPosts;
    this.btnViewPosts = btnViewPosts;
    // Because content and rootView are one object, anything done through either one affects the
    // root.
    this.content = content;
    this.cvInfo = cvInfo;
    this.cvUserFrame = cvUserFrame;
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.etName = etName;
    this.etPhone = etPhone;
    this.feedbackForm = feedbackForm;
    this.feedbackResult = feedbackResult;
    this.ilEmail = ilEmail;
    this.ilMessage = ilMessage;
    this.ilName = ilName;
    this.ilPhone = ilPhone;
    this.llRating = llRating;
    this.llSubs = llSubs;
    this.padding = padding;
    this.sendFeedback = sendFeedback;
    this.tvComments = tvComments;
    this.tvCounts = tvCounts;
    this.tvFollowers = tvFollowers;
    this.tvHotPosts = tvHotPosts;
    this.tvNote = tvNote;
    this.tvPosts = tvPosts;
    this.tvRating = tvRating;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout parameters for the root from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes the inflater return the new root even when a parent is
    // given, while still using the parent to build layout parameters. bind needs that root, not
    // the parent.
    View root = inflater.inflate(R.layout.item_profile_content, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileContentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is updated before every lookup, so the value left at a break belongs to the failing view.
    // For example, if tvCounts and tvVote are both missing, the tvCounts check runs first, and
    // that name is the one reported.
    missingId: {
      id = R.id.btnExit;
      // findChildViewById looks through the descendants of rootView at any depth, excluding
      // rootView itself, and yields null when no view has the id.
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnNote;
      LinearLayout btnNote = ViewBindings.findChildViewById(rootView, id);
      if (btnNote == null) {
        break missingId;
      }

      id = R.id.btnPosts;
      LinearLayout btnPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnPosts == null) {
        break missingId;
      }

      id = R.id.btnViewPosts;
      CardView btnViewPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPosts == null) {
        break missingId;
      }

      // content needs no lookup because it is the root. The cast happens here, between lookups, so
      // a root that is not a LinearLayout throws ClassCastException at this point, before any
      // later missing id can be reported.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.cvInfo;
      CardView cvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.cvUserFrame;
      CardView cvUserFrame = ViewBindings.findChildViewById(rootView, id);
      if (cvUserFrame == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditTextEx etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMessage;
      TextInputEditTextEx etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditTextEx etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditTextEx etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.feedbackForm;
      CardView feedbackForm = ViewBindings.findChildViewById(rootView, id);
      if (feedbackForm == null) {
        break missingId;
      }

      id = R.id.feedbackResult;
      CardView feedbackResult = ViewBindings.findChildViewById(rootView, id);
      if (feedbackResult == null) {
        break missingId;
      }

      id = R.id.ilEmail;
      TextInputLayout ilEmail = ViewBindings.findChildViewById(rootView, id);
      if (ilEmail == null) {
        break missingId;
      }

      id = R.id.ilMessage;
      TextInputLayout ilMessage = ViewBindings.findChildViewById(rootView, id);
      if (ilMessage == null) {
        break missingId;
      }

      id = R.id.ilName;
      TextInputLayout ilName = ViewBindings.findChildViewById(rootView, id);
      if (ilName == null) {
        break missingId;
      }

      id = R.id.ilPhone;
      TextInputLayout ilPhone = ViewBindings.findChildViewById(rootView, id);
      if (ilPhone == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.llSubs;
      LinearLayout llSubs = ViewBindings.findChildViewById(rootView, id);
      if (llSubs == null) {
        break missingId;
      }

      id = R.id.padding;
      View padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.sendFeedback;
      Button sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.tvComments;
      AppCompatTextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvCounts;
      AppCompatTextView tvCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      AppCompatTextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvHotPosts;
      AppCompatTextView tvHotPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvHotPosts == null) {
        break missingId;
      }

      id = R.id.tvNote;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      AppCompatTextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvVote;
      AppCompatTextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      // Reached only after all twenty-eight id lookups succeed. rootView is cast again and passed
      // alongside content, which is the same object.
      return new ItemProfileContentBinding((LinearLayout) rootView, btnExit, btnNote, btnPosts,
          btnViewPosts, content, cvInfo, cvUserFrame, etEmail, etMessage, etName, etPhone,
          feedbackForm, feedbackResult, ilEmail, ilMessage, ilName, ilPhone, llRating, llSubs,
          padding, sendFeedback, tvComments, tvCounts, tvFollowers, tvHotPosts, tvNote, tvPosts,
          tvRating, tvVote);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // first view that was not found, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
