/*
 * Binds the fragment_settings_notification layout to typed view fields so callers reach each view
 * without their own id lookups. The fields are seventeen LinearLayout rows found by btn_* ids, a
 * LinearLayout found by content, the NestedScrollView root under a second name, and eighteen
 * AppCompatTextView labels found by tv_* ids. Both inflate overloads build the tree and pass its
 * root to bind. bind runs thirty-six child lookups in a fixed order and constructs the holder only
 * when all of them succeed. The first missing view ends the search with a NullPointerException
 * naming that id, so an instance never holds a null field.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentSettingsNotificationBinding implements ViewBinding {
  /**
   * Same object as svFragmentNotificationsMainScrollview; both are the rootView that bind
   * received.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * First of the seventeen LinearLayout rows. Once an instance exists, each row is non-null and
   * was checked to be a LinearLayout by the typed assignment at its lookup.
   */
  @NonNull
  public final LinearLayout btnCommentIncoming;

  @NonNull
  public final LinearLayout btnCommentMention;

  @NonNull
  public final LinearLayout btnCommunityManage;

  @NonNull
  public final LinearLayout btnCommunityStoryMove;

  @NonNull
  public final LinearLayout btnCommunityStoryReject;

  @NonNull
  public final LinearLayout btnInterestingCommunity;

  @NonNull
  public final LinearLayout btnInterestingEvents;

  @NonNull
  public final LinearLayout btnInterestingStories;

  @NonNull
  public final LinearLayout btnModeratorStoryAction;

  @NonNull
  public final LinearLayout btnModeratorUserAction;

  @NonNull
  public final LinearLayout btnNewDonates;

  @NonNull
  public final LinearLayout btnBrilaroNews;

  @NonNull
  public final LinearLayout btnServiceInformation;

  @NonNull
  public final LinearLayout btnStoryInHot;

  @NonNull
  public final LinearLayout btnStoryInSocial;

  @NonNull
  public final LinearLayout btnStoryReply;

  @NonNull
  public final LinearLayout btnTagEdit;

  /**
   * Shares its id with the content views of the settings and comments layouts. Each binding
   * searches only its own root, so there is no clash between them.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Not found by id. It is the root view itself, so it refers to the same object that getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView svFragmentNotificationsMainScrollview;

  /**
   * Eighteen AppCompatTextView fields follow, one more than the rows, because tv_donates_title has
   * no btn_ counterpart with a matching name.
   */
  @NonNull
  public final AppCompatTextView tvCommentIncoming;

  @NonNull
  public final AppCompatTextView tvCommentMention;

  @NonNull
  public final AppCompatTextView tvCommunityManage;

  @NonNull
  public final AppCompatTextView tvCommunityStoryMove;

  @NonNull
  public final AppCompatTextView tvCommunityStoryReject;

  @NonNull
  public final AppCompatTextView tvDonatesTitle;

  @NonNull
  public final AppCompatTextView tvInterestingCommunity;

  @NonNull
  public final AppCompatTextView tvInterestingEvents;

  @NonNull
  public final AppCompatTextView tvInterestingStories;

  @NonNull
  public final AppCompatTextView tvModeratorStoryAction;

  @NonNull
  public final AppCompatTextView tvModeratorUserAction;

  @NonNull
  public final AppCompatTextView tvNewDonates;

  @NonNull
  public final AppCompatTextView tvBrilaroNews;

  @NonNull
  public final AppCompatTextView tvServiceInformation;

  @NonNull
  public final AppCompatTextView tvStoryInHot;

  @NonNull
  public final AppCompatTextView tvStoryInSocial;

  @NonNull
  public final AppCompatTextView tvStoryReply;

  @NonNull
  public final AppCompatTextView tvTagEdit;

  /**
   * Argument order mirrors field order and the order of values in bind's return. Many arguments
   * share a type, so swapping two of them would still compile but attach views to the wrong
   * fields. The root arrives twice: as rootView and as svFragmentNotificationsMainScrollview.
   */
  private FragmentSettingsNotificationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnCommentIncoming, @NonNull LinearLayout btnCommentMention,
      @NonNull LinearLayout btnCommunityManage, @NonNull LinearLayout btnCommunityStoryMove,
      @NonNull LinearLayout btnCommunityStoryReject, @NonNull LinearLayout btnInterestingCommunity,
      @NonNull LinearLayout btnInterestingEvents, @NonNull LinearLayout btnInterestingStories,
      @NonNull LinearLayout btnModeratorStoryAction, @NonNull LinearLayout btnModeratorUserAction,
      @NonNull LinearLayout btnNewDonates, @NonNull LinearLayout btnBrilaroNews,
      @NonNull LinearLayout btnServiceInformation, @NonNull LinearLayout btnStoryInHot,
      @NonNull LinearLayout btnStoryInSocial, @NonNull LinearLayout btnStoryReply,
      @NonNull LinearLayout btnTagEdit, @NonNull LinearLayout content,
      @NonNull NestedScrollView svFragmentNotificationsMainScrollview,
      @NonNull AppCompatTextView tvCommentIncoming, @NonNull AppCompatTextView tvCommentMention,
      @NonNull AppCompatTextView tvCommunityManage, @NonNull AppCompatTextView tvCommunityStoryMove,
      @NonNull AppCompatTextView tvCommunityStoryReject, @NonNull AppCompatTextView tvDonatesTitle,
      @NonNull AppCompatTextView tvInterestingCommunity, @NonNull AppCompatTextView tvInterestingEvents,
      @NonNull AppCompatTextView tvInterestingStories,
      @NonNull AppCompatTextView tvModeratorStoryAction,
      @NonNull AppCompatTextView tvModeratorUserAction, @NonNull AppCompatTextView tvNewDonates,
      @NonNull AppCompatTextView tvBrilaroNews, @NonNull AppCompatTextView tvServiceInformation,
      @NonNull AppCompatTextView tvStoryInHot, @NonNull AppCompatTextView tvStoryInSocial,
      @NonNull AppCompatTextView tvStoryReply, @NonNull AppCompatTextView tvTagEdit) {
    this.rootView = rootView;
    this.btnCommentIncoming = btnCommentIncoming;
    this.btnCommentMention = btnCommentMention;
    this.btnCommunityManage = btnCommunityManage;
    this.btnCommunityStoryMove = btnCommunityStoryMove;
    this.btnCommunityStoryReject = btnCommunityStoryReject;
    this.btnInterestingCommunity = btnInterestingCommunity;
    this.btnInterestingEvents = btnInterestingEvents;
    this.btnInterestingStories = btnInterestingStories;
    this.btnModeratorStoryAction = btnModeratorStoryAction;
    this.btnModeratorUserAction = btnModeratorUserAction;
    this.btnNewDonates = btnNewDonates;
    this.btnBrilaroNews = btnBrilaroNews;
    this.btnServiceInformation = btnServiceInformation;
    this.btnStoryInHot = btnStoryInHot;
    this.btnStoryInSocial = btnStoryInSocial;
    this.btnStoryReply = btnStoryReply;
    this.btnTagEdit = btnTagEdit;
    this.content = content;
    this.svFragmentNotificationsMainScrollview = svFragmentNotificationsMainScrollview;
    this.tvCommentIncoming = tvCommentIncoming;
    this.tvCommentMention = tvCommentMention;
    this.tvCommunityManage = tvCommunityManage;
    this.tvCommunityStoryMove = tvCommunityStoryMove;
    this.tvCommunityStoryReject = tvCommunityStoryReject;
    this.tvDonatesTitle = tvDonatesTitle;
    this.tvInterestingCommunity = tvInterestingCommunity;
    this.tvInterestingEvents = tvInterestingEvents;
    this.tvInterestingStories = tvInterestingStories;
    this.tvModeratorStoryAction = tvModeratorStoryAction;
    this.tvModeratorUserAction = tvModeratorUserAction;
    this.tvNewDonates = tvNewDonates;
    this.tvBrilaroNews = tvBrilaroNews;
    this.tvServiceInformation = tvServiceInformation;
    this.tvStoryInHot = tvStoryInHot;
    this.tvStoryInSocial = tvStoryInSocial;
    this.tvStoryReply = tvStoryReply;
    this.tvTagEdit = tvTagEdit;
  }

  /**
   * Returns the NestedScrollView that bind received, the same instance as
   * svFragmentNotificationsMainScrollview.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout parameters. Attaching is done
    // by the explicit addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_settings_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree of this layout. A child is found by searching below rootView, so the
   * same ids in an unrelated tree would also bind, as long as all thirty-six children and the root
   * type match.
   */
  @NonNull
  public static FragmentSettingsNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block exits either by the return at its end or by a break that leaves id set to the
    // lookup that failed. For example, if all seventeen rows and content are present but
    // tv_comment_incoming is not, eighteen lookups pass. The nineteenth breaks with id equal to
    // R.id.tv_comment_incoming, and none of the later labels are checked.
    missingId: {
      // Each id is stored before its lookup so the error path can name it. A view with this id but
      // another type throws ClassCastException at the assignment instead of breaking out, so a
      // type mismatch is reported differently from an absence.
      id = R.id.btn_comment_incoming;
      LinearLayout btnCommentIncoming = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentIncoming == null) {
        break missingId;
      }

      id = R.id.btn_comment_mention;
      LinearLayout btnCommentMention = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentMention == null) {
        break missingId;
      }

      id = R.id.btn_community_manage;
      LinearLayout btnCommunityManage = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityManage == null) {
        break missingId;
      }

      id = R.id.btn_community_story_move;
      LinearLayout btnCommunityStoryMove = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityStoryMove == null) {
        break missingId;
      }

      id = R.id.btn_community_story_reject;
      LinearLayout btnCommunityStoryReject = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityStoryReject == null) {
        break missingId;
      }

      id = R.id.btn_interesting_community;
      LinearLayout btnInterestingCommunity = ViewBindings.findChildViewById(rootView, id);
      if (btnInterestingCommunity == null) {
        break missingId;
      }

      id = R.id.btn_interesting_events;
      LinearLayout btnInterestingEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnInterestingEvents == null) {
        break missingId;
      }

      id = R.id.btn_interesting_stories;
      LinearLayout btnInterestingStories = ViewBindings.findChildViewById(rootView, id);
      if (btnInterestingStories == null) {
        break missingId;
      }

      id = R.id.btn_moderator_story_action;
      LinearLayout btnModeratorStoryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnModeratorStoryAction == null) {
        break missingId;
      }

      id = R.id.btn_moderator_user_action;
      LinearLayout btnModeratorUserAction = ViewBindings.findChildViewById(rootView, id);
      if (btnModeratorUserAction == null) {
        break missingId;
      }

      id = R.id.btn_new_donates;
      LinearLayout btnNewDonates = ViewBindings.findChildViewById(rootView, id);
      if (btnNewDonates == null) {
        break missingId;
      }

      id = R.id.btn_brilaro_news;
      LinearLayout btnBrilaroNews = ViewBindings.findChildViewById(rootView, id);
      if (btnBrilaroNews == null) {
        break missingId;
      }

      id = R.id.btn_service_information;
      LinearLayout btnServiceInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceInformation == null) {
        break missingId;
      }

      id = R.id.btn_story_in_hot;
      LinearLayout btnStoryInHot = ViewBindings.findChildViewById(rootView, id);
      if (btnStoryInHot == null) {
        break missingId;
      }

      id = R.id.btn_story_in_social;
      LinearLayout btnStoryInSocial = ViewBindings.findChildViewById(rootView, id);
      if (btnStoryInSocial == null) {
        break missingId;
      }

      id = R.id.btn_story_reply;
      LinearLayout btnStoryReply = ViewBindings.findChildViewById(rootView, id);
      if (btnStoryReply == null) {
        break missingId;
      }

      id = R.id.btn_tag_edit;
      LinearLayout btnTagEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnTagEdit == null) {
        break missingId;
      }

      // Looked up after all rows; when several views are missing, only the earliest in this
      // sequence is reported.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The scroll view field is the root itself, and findChildViewById only searches below
      // rootView, so the root is taken by cast. This cast throws ClassCastException if the root is
      // not a NestedScrollView. It does not change id, so a wrong root type is never reported
      // through the missing-id message.
      NestedScrollView svFragmentNotificationsMainScrollview = (NestedScrollView) rootView;

      // The label lookups run only after every row and content were found. A missing label is
      // therefore reported only when nothing earlier in the sequence is missing.
      id = R.id.tv_comment_incoming;
      AppCompatTextView tvCommentIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentIncoming == null) {
        break missingId;
      }

      id = R.id.tv_comment_mention;
      AppCompatTextView tvCommentMention = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMention == null) {
        break missingId;
      }

      id = R.id.tv_community_manage;
      AppCompatTextView tvCommunityManage = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityManage == null) {
        break missingId;
      }

      id = R.id.tv_community_story_move;
      AppCompatTextView tvCommunityStoryMove = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityStoryMove == null) {
        break missingId;
      }

      id = R.id.tv_community_story_reject;
      AppCompatTextView tvCommunityStoryReject = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityStoryReject == null) {
        break missingId;
      }

      // The only label whose name has no matching btn_ lookup; it is still required, so its
      // absence fails the whole bind.
      id = R.id.tv_donates_title;
      AppCompatTextView tvDonatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDonatesTitle == null) {
        break missingId;
      }

      id = R.id.tv_interesting_community;
      AppCompatTextView tvInterestingCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestingCommunity == null) {
        break missingId;
      }

      id = R.id.tv_interesting_events;
      AppCompatTextView tvInterestingEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestingEvents == null) {
        break missingId;
      }

      id = R.id.tv_interesting_stories;
      AppCompatTextView tvInterestingStories = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestingStories == null) {
        break missingId;
      }

      id = R.id.tv_moderator_story_action;
      AppCompatTextView tvModeratorStoryAction = ViewBindings.findChildViewById(rootView, id);
      if (tvModeratorStoryAction == null) {
        break missingId;
      }

      id = R.id.tv_moderator_user_action;
      AppCompatTextView tvModeratorUserAction = ViewBindings.findChildViewById(rootView, id);
      if (tvModeratorUserAction == null) {
        break missingId;
      }

      id = R.id.tv_new_donates;
      AppCompatTextView tvNewDonates = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDonates == null) {
        break missingId;
      }

      id = R.id.tv_brilaro_news;
      AppCompatTextView tvBrilaroNews = ViewBindings.findChildViewById(rootView, id);
      if (tvBrilaroNews == null) {
        break missingId;
      }

      id = R.id.tv_service_information;
      AppCompatTextView tvServiceInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceInformation == null) {
        break missingId;
      }

      id = R.id.tv_story_in_hot;
      AppCompatTextView tvStoryInHot = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryInHot == null) {
        break missingId;
      }

      id = R.id.tv_story_in_social;
      AppCompatTextView tvStoryInSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryInSocial == null) {
        break missingId;
      }

      id = R.id.tv_story_reply;
      AppCompatTextView tvStoryReply = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryReply == null) {
        break missingId;
      }

      // Last lookup in the sequence; if only this label is absent, thirty-five lookups succeed
      // before the break.
      id = R.id.tv_tag_edit;
      AppCompatTextView tvTagEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTagEdit == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups succeeded. The root is passed twice, once as the
      // private root and once as svFragmentNotificationsMainScrollview, and is cast again here for
      // the first argument.
      return new FragmentSettingsNotificationBinding((NestedScrollView) rootView, btnCommentIncoming,
          btnCommentMention, btnCommunityManage, btnCommunityStoryMove, btnCommunityStoryReject,
          btnInterestingCommunity, btnInterestingEvents, btnInterestingStories,
          btnModeratorStoryAction, btnModeratorUserAction, btnNewDonates, btnBrilaroNews,
          btnServiceInformation, btnStoryInHot, btnStoryInSocial, btnStoryReply, btnTagEdit, content,
          svFragmentNotificationsMainScrollview, tvCommentIncoming, tvCommentMention, tvCommunityManage,
          tvCommunityStoryMove, tvCommunityStoryReject, tvDonatesTitle, tvInterestingCommunity,
          tvInterestingEvents, tvInterestingStories, tvModeratorStoryAction, tvModeratorUserAction,
          tvNewDonates, tvBrilaroNews, tvServiceInformation, tvStoryInHot, tvStoryInSocial,
          tvStoryReply, tvTagEdit);
    }
    // Reached only via break, so id is the last one assigned, which is the one that returned null.
    // getResourceName turns it into a package-qualified name, such as <package>:id/tv_tag_edit,
    // for the message. Throwing instead of returning null means callers of bind and inflate get
    // either a complete binding or an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
