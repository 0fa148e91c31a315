/*
 * Binds the fragment_cant_edit_post layout into one object whose final fields hold its
 * ConstraintLayout root and eleven required children: eight text views, a button, an image view
 * and a toolbar. The inflate overloads create the layout and delegate to bind. bind searches for
 * each child by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. Only a fully resolved set of views reaches the private constructor, so every field
 * is non-null once an instance exists.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class FragmentCantEditPostBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a layout whose root is of another type fails
   * there even when all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cantEditPostCarousel;

  @NonNull
  public final AppCompatTextView cantEditPostDotCarousel;

  @NonNull
  public final AppCompatTextView cantEditPostDotSignature;

  /**
   * Unlike the other text fields this one is a MaterialTextView, so the view with this id must be
   * of that class or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView cantEditPostText1;

  @NonNull
  public final AppCompatTextView cantEditPostText3;

  @NonNull
  public final AppCompatTextView cantEditPreviewTitle;

  @NonNull
  public final AppCompatTextView cantEditVoteDot;

  @NonNull
  public final AppCompatTextView cantEditVoteTitle;

  /**
   * Typed as the platform Button, so any Button subclass found under this id is accepted.
   */
  @NonNull
  public final Button continueInWebButton;

  @NonNull
  public final AppCompatImageView imgDescriptionImage;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a view of the platform
   * class under this id would fail the typed lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes views already checked by bind and only stores them; it performs no lookups of its own.
   */
  private FragmentCantEditPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cantEditPostCarousel,
      @NonNull AppCompatTextView cantEditPostDotCarousel,
      @NonNull AppCompatTextView cantEditPostDotSignature,
      @NonNull MaterialTextView cantEditPostText1,
      @NonNull AppCompatTextView cantEditPostText3,
      @NonNull AppCompatTextView cantEditPreviewTitle,
      @NonNull AppCompatTextView cantEditVoteDot,
      @NonNull AppCompatTextView cantEditVoteTitle, @NonNull Button continueInWebButton,
      @NonNull AppCompatImageView imgDescriptionImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cantEditPostCarousel = cantEditPostCarousel;
    this.cantEditPostDotCarousel = cantEditPostDotCarousel;
    this.cantEditPostDotSignature = cantEditPostDotSignature;
    this.cantEditPostText1 = cantEditPostText1;
    this.cantEditPostText3 = cantEditPostText3;
    this.cantEditPreviewTitle = cantEditPreviewTitle;
    this.cantEditVoteDot = cantEditVoteDot;
    this.cantEditVoteTitle = cantEditVoteTitle;
    this.continueInWebButton = continueInWebButton;
    this.imgDescriptionImage = imgDescriptionImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCantEditPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCantEditPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, because an attaching inflate returns the
    // parent rather than the new root; the root is added by hand below instead.
    View root = inflater.inflate(R.layout.fragment_cant_edit_post, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView, so callers that
    // attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCantEditPostBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cant_edit_post_carousel;
      AppCompatTextView cantEditPostCarousel = ViewBindings.findChildViewById(rootView, id);
      if (cantEditPostCarousel == null) {
        break missingId;
      }

      id = R.id.cant_edit_post_dot_carousel;
      AppCompatTextView cantEditPostDotCarousel = ViewBindings.findChildViewById(rootView, id);
      if (cantEditPostDotCarousel == null) {
        break missingId;
      }

      id = R.id.cant_edit_post_dot_signature;
      AppCompatTextView cantEditPostDotSignature = ViewBindings.findChildViewById(rootView, id);
      if (cantEditPostDotSignature == null) {
        break missingId;
      }

      id = R.id.cant_edit_post_text_1;
      MaterialTextView cantEditPostText1 = ViewBindings.findChildViewById(rootView, id);
      if (cantEditPostText1 == null) {
        break missingId;
      }

      id = R.id.cant_edit_post_text_3;
      AppCompatTextView cantEditPostText3 = ViewBindings.findChildViewById(rootView, id);
      if (cantEditPostText3 == null) {
        break missingId;
      }

      id = R.id.cant_edit_preview_title;
      AppCompatTextView cantEditPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (cantEditPreviewTitle == null) {
        break missingId;
      }

      id = R.id.cant_edit_vote_dot;
      AppCompatTextView cantEditVoteDot = ViewBindings.findChildViewById(rootView, id);
      if (cantEditVoteDot == null) {
        break missingId;
      }

      id = R.id.cant_edit_vote_title;
      AppCompatTextView cantEditVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (cantEditVoteTitle == null) {
        break missingId;
      }

      id = R.id.continue_in_web_button;
      Button continueInWebButton = ViewBindings.findChildViewById(rootView, id);
      if (continueInWebButton == null) {
        break missingId;
      }

      id = R.id.img_description_image;
      AppCompatImageView imgDescriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (imgDescriptionImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The last lookup; if it fails, id still equals R.id.toolbar at the break, so the message
      // names the toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven children were found, so only the root cast remains that can fail before the
      // binding is built.
      return new FragmentCantEditPostBinding((ConstraintLayout) rootView, cantEditPostCarousel,
          cantEditPostDotCarousel, cantEditPostDotSignature, cantEditPostText1, cantEditPostText3,
          cantEditPreviewTitle, cantEditVoteDot, cantEditVoteTitle, continueInWebButton,
          imgDescriptionImage, toolbar);
    }
    // Example: with cant_edit_vote_dot absent, id holds R.id.cant_edit_vote_dot when the break
    // runs, so that name goes into the message and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
