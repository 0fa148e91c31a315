/*
 * Gives typed access to every view of the post-editor layout under a ConstraintLayout root: an app
 * bar, a toolbar, several icons, a title field, a block list, a row of add-content buttons and a
 * progress bar. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * thirteen child views by id in a fixed order and takes the root by cast. It then either returns a
 * binding that holds all fourteen views or throws on the first id that is not found.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brilaro.android.R;

public final class FragmentPostEditorBinding implements ViewBinding {
  /**
   * This is the same object as postEditorParent; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView addPhoto;

  @NonNull
  public final ImageView addText;

  @NonNull
  public final ImageView addVideo;

  @NonNull
  public final LinearLayout postBlocksAction;

  @NonNull
  public final RecyclerView postBlocksList;

  @NonNull
  public final AppCompatImageView postEditBlocksIcon;

  @NonNull
  public final AppBarLayout postEditorAppbar;

  /**
   * This is not a child but the root itself, which bind fills in by casting.
   */
  @NonNull
  public final ConstraintLayout postEditorParent;

  @NonNull
  public final Toolbar postEditorToolbar;

  @NonNull
  public final AppCompatImageView postPreviewIcon;

  @NonNull
  public final ImageView postSettingsIcon;

  @NonNull
  public final AppCompatEditText postTitle;

  @NonNull
  public final ProgressBar progress;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentPostEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImage, @NonNull ImageView addPhoto, @NonNull ImageView addText,
      @NonNull ImageView addVideo, @NonNull LinearLayout postBlocksAction,
      @NonNull RecyclerView postBlocksList, @NonNull AppCompatImageView postEditBlocksIcon,
      @NonNull AppBarLayout postEditorAppbar, @NonNull ConstraintLayout postEditorParent,
      @NonNull Toolbar postEditorToolbar, @NonNull AppCompatImageView postPreviewIcon,
      @NonNull ImageView postSettingsIcon, @NonNull AppCompatEditText postTitle,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addPhoto = addPhoto;
    this.addText = addText;
    this.addVideo = addVideo;
    this.postBlocksAction = postBlocksAction;
    this.postBlocksList = postBlocksList;
    this.postEditBlocksIcon = postEditBlocksIcon;
    this.postEditorAppbar = postEditorAppbar;
    this.postEditorParent = postEditorParent;
    this.postEditorToolbar = postEditorToolbar;
    this.postPreviewIcon = postPreviewIcon;
    this.postSettingsIcon = postSettingsIcon;
    this.postTitle = postTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters, and
    // attaching is left to the step below so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_post_editor, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first missing view. For
    // example, if add_image is found but add_photo is not, the message names add_photo and no
    // later view is searched.
    missingId: {
      id = R.id.add_image;
      // findChildViewById returns a generic result, and this assignment casts it to the declared
      // type, so an id that belongs to a different widget class throws ClassCastException here.
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_photo;
      ImageView addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.add_text;
      ImageView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.add_video;
      ImageView addVideo = ViewBindings.findChildViewById(rootView, id);
      if (addVideo == null) {
        break missingId;
      }

      id = R.id.post_blocks_action;
      LinearLayout postBlocksAction = ViewBindings.findChildViewById(rootView, id);
      if (postBlocksAction == null) {
        break missingId;
      }

      id = R.id.post_blocks_list;
      RecyclerView postBlocksList = ViewBindings.findChildViewById(rootView, id);
      if (postBlocksList == null) {
        break missingId;
      }

      id = R.id.post_edit_blocks_icon;
      AppCompatImageView postEditBlocksIcon = ViewBindings.findChildViewById(rootView, id);
      if (postEditBlocksIcon == null) {
        break missingId;
      }

      id = R.id.post_editor_appbar;
      AppBarLayout postEditorAppbar = ViewBindings.findChildViewById(rootView, id);
      if (postEditorAppbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and this step does not change id. A root that is
      // not a ConstraintLayout therefore throws ClassCastException instead of the missing-view
      // error.
      ConstraintLayout postEditorParent = (ConstraintLayout) rootView;

      id = R.id.post_editor_toolbar;
      Toolbar postEditorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (postEditorToolbar == null) {
        break missingId;
      }

      id = R.id.post_preview_icon;
      AppCompatImageView postPreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (postPreviewIcon == null) {
        break missingId;
      }

      id = R.id.post_settings_icon;
      ImageView postSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (postSettingsIcon == null) {
        break missingId;
      }

      id = R.id.post_title;
      AppCompatEditText postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView reaches the constructor twice in effect: once as the private root and once as
      // postEditorParent.
      return new FragmentPostEditorBinding((ConstraintLayout) rootView, addImage, addPhoto, addText,
          addVideo, postBlocksAction, postBlocksList, postEditBlocksIcon, postEditorAppbar,
          postEditorParent, postEditorToolbar, postPreviewIcon, postSettingsIcon, postTitle,
          progress);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
