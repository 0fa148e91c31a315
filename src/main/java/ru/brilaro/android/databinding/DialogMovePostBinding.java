/*
 * Gives typed access to the move-post dialog, whose root is a FrameLayout. The binding holds OK
 * and Cancel text views, a RecyclerView list of communities, a text view for the empty list, a
 * confirmation text view and a progress indicator. inflate builds R.layout.dialog_move_post and
 * delegates to bind. bind resolves each child by id in field order and reuses the root as frame.
 * Any missing id stops the search and throws a NullPointerException naming that resource. The
 * list, the empty-list text and the progress view are separate children that callers can show or
 * hide independently.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class DialogMovePostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final RecyclerView communitiesList;

  /**
   * A separate text view from communitiesList, so showing the empty state is the caller's job; the
   * binding itself does not switch between the two.
   */
  @NonNull
  public final AppCompatTextView emptyCommunityList;

  /**
   * Refers to the root object itself, so it is identical to what getRoot() returns.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView fromCommunityConfirm;

  /**
   * Typed as com.briletec.controls.ProgressBar, not android.widget.ProgressBar, so the view with
   * id progress must be of that library class.
   */
  @NonNull
  public final ProgressBar progress;

  private DialogMovePostBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull RecyclerView communitiesList, @NonNull AppCompatTextView emptyCommunityList,
      @NonNull FrameLayout frame, @NonNull AppCompatTextView fromCommunityConfirm,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.communitiesList = communitiesList;
    this.emptyCommunityList = emptyCommunityList;
    this.frame = frame;
    this.fromCommunityConfirm = fromCommunityConfirm;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMovePostBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for so the error after the labeled block names the view that
    // was not found.
    int id;
    // Lookup order is btn_cancel, btn_ok, communities_list, empty_community_list, then
    // from_community_confirm and progress. The first missing one is the only one reported.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.communities_list;
      RecyclerView communitiesList = ViewBindings.findChildViewById(rootView, id);
      if (communitiesList == null) {
        break missingId;
      }

      id = R.id.empty_community_list;
      AppCompatTextView emptyCommunityList = ViewBindings.findChildViewById(rootView, id);
      if (emptyCommunityList == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no search. A root other than FrameLayout throws
      // ClassCastException here, before the last two lookups run.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.from_community_confirm;
      AppCompatTextView fromCommunityConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fromCommunityConfirm == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new DialogMovePostBinding((FrameLayout) rootView, btnCancel, btnOk, communitiesList,
          emptyCommunityList, frame, fromCommunityConfirm, progress);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogMovePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMovePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; attaching is done separately when
    // attachToParent is true, which requires a non-null parent, and bind receives the inflated
    // root.
    View root = inflater.inflate(R.layout.dialog_move_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
