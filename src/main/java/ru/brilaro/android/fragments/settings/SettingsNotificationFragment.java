/*
 * Shows notification preferences as rows, one per notification category, and lets the user change
 * each one through a dialog. The settings object belongs to the enclosing SettingsFragment, and
 * this fragment reads it in setData to show or hide each row and print its summary. A tap opens
 * NotificationTypesDialog with the row's view id, option key and current types. The
 * setSettingsReceiver broadcast turns an id and types back into a payload for the parent. A
 * pending scroll-to action is kept until the view exists, then the matching row is scrolled to and
 * its background flashed. The three local broadcast receivers are registered only between onResume
 * and onPause.
 */
package ru.brilaro.android.fragments.settings;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.brilaro.android.R;
import ru.brilaro.android.dialogs.NotificationTypesDialog;
import ru.brilaro.android.fragments.ActionHandler;
import ru.brilaro.android.fragments.toolbar.SettingsFragment;
import ru.brilaro.android.model.notification.NotificationSettingTypes;
import ru.brilaro.android.model.notification.NotificationSettings;
import ru.brilaro.android.model.notification.NotificationSettingsPayload;
import ru.brilaro.android.utils.PostLayoutUtils;

/**
 * Must be hosted as a child of SettingsFragment, because every data path goes through getParent().
 * The ActionHandler contract is met by handleAction, which accepts scroll-to actions before or
 * after the view exists.
 */
public class SettingsNotificationFragment extends androidx.fragment.app.Fragment implements ActionHandler {
    /**
     * Scroll-to markers for handleAction, which tests each one with contains(), so an action
     * string only needs to include one of them, not equal it. The part after "option-" is not
     * always the payload key: for example, the interesting-community row is sent as
     * "interesting_communities".
     */
    public static final String OPTION_MODERATOR_USER_ACTION = "option-moderator_user_action";
    public static final String OPTION_MODERATOR_STORY_ACTION = "option-moderator_story_action";
    public static final String OPTION_COMMUNITY_STORY_REJECT = "option-community_story_reject";
    public static final String OPTION_COMMUNITY_STORY_MOVE = "option-community_story_move";
    public static final String OPTION_STORY_IN_HOT = "option-story_in_hot";
    public static final String OPTION_STORY_SOCIAL_PUBLISH = "option-story_social_publish";
    public static final String OPTION_STORY_REPLY = "option-story_reply";
    public static final String OPTION_COMMENT_INCOMING = "option-comment_incoming";
    public static final String OPTION_COMMENT_MENTION = "option-comment_mention";
    public static final String OPTION_TAG_EDIT = "option-tag_edit";
    public static final String OPTION_COMMUNITY_MANAGE = "option-community_manage";
    public static final String OPTION_BRILARO_NEWS = "option-brilaro_news";
    public static final String OPTION_INTERESTING_EVENTS = "option-interesting_events";
    public static final String OPTION_INTERESTING_STORIES = "option-interesting_stories";
    public static final String OPTION_INTERESTING_COMMUNITY = "option-interesting_community";
    public static final String OPTION_NEW_DONATION = "option-new_donation";
    public static final String OPTION_DONATION_TECHNICAL = "option-donation_technical";

    /**
     * Local broadcast actions, heard only while this fragment is resumed. UPDATE re-renders the
     * rows, SET carries a dialog result as an "id" int extra and a "notificationSettingTypes"
     * extra, and SCROLL_TO carries the action string for handleAction.
     */
    public static final String ACTION_UPDATE_SETTINGS_NOTIFICATION = "ru.brilaro.android.fragments.settings.SettingsPostsFragment.ACTION_UPDATE_SETTINGS_NOTIFICATION";
    public static final String ACTION_SET_SETTINGS_NOTIFICATION = "ru.brilaro.android.fragments.settings.SettingsPostsFragment.ACTION_SET_SETTINGS_NOTIFICATION";
    public static final String ACTION_SCROLL_TO = "ru.brilaro.android.fragments.settings.SettingsNotificationFragment.ACTION_SCROLL_TO";

    /**
     * Scroll-to action received before the view existed; onViewCreated replays it, and
     * handleAction clears it once it is used.
     */
    private String actionName = null;

    /**
     * Scrolled by animateBackgroundSwitch to bring the highlighted row into view; content is the
     * container that gets horizontal margins.
     */
    private NestedScrollView svNestedScrollView;
    private LinearLayout content;

    /**
     * Each btn/tv pair is one category: the btn row is clickable and is hidden when the category
     * has no types, and the tv shows the types' summary text.
     */
    private LinearLayout btnModeratorUserAction;
    private AppCompatTextView tvModeratorUserAction;

    private LinearLayout btnModeratorStoryAction;
    private AppCompatTextView tvModeratorStoryAction;

    private LinearLayout btnCommunityStoryReject;
    private AppCompatTextView tvCommunityStoryReject;

    private LinearLayout btnCommunityStoryMove;
    private AppCompatTextView tvCommunityStoryMove;

    private LinearLayout btnStoryInHot;
    private AppCompatTextView tvStoryInHot;

    private LinearLayout btnStoryInSocial;
    private AppCompatTextView tvStoryInSocial;

    private LinearLayout btnStoryReply;
    private AppCompatTextView tvStoryReply;

    private LinearLayout btnCommentIncoming;
    private AppCompatTextView tvCommentIncoming;

    private LinearLayout btnCommentMention;
    private AppCompatTextView tvCommentMention;

    private LinearLayout btnTagEdit;
    private AppCompatTextView tvTagEdit;

    private LinearLayout btnCommunityManage;
    private AppCompatTextView tvCommunityManage;

    private LinearLayout btnBrilaroNews;
    private AppCompatTextView tvBrilaroNews;

    private LinearLayout btnInterestingEvents;
    private AppCompatTextView tvInterestingEvents;

    private LinearLayout btnInterestingStories;
    private AppCompatTextView tvInterestingStories;

    private LinearLayout btnInterestingCommunity;
    private AppCompatTextView tvInterestingCommunity;

    private LinearLayout btnDonationServiceInformation;
    private AppCompatTextView tvDonationServiceInformation;

    private LinearLayout btnNewDonation;
    private AppCompatTextView tvNewDonation;

    /**
     * Looked up in onCreateView, but no other method here reads or changes it.
     */
    private AppCompatTextView tvDonatesTitle;

    /**
     * Re-renders every row from the parent's current settings when an update is broadcast; setData
     * itself returns early if the settings or context are missing.
     */
    private final BroadcastReceiver updateSettingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setData();
        }
    };

    private final BroadcastReceiver setScrollToReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without this extra passes null, which makes handleAction return false
            // once the view exists.
            handleAction(intent.getStringExtra("key_notification_settings_scroll_to"));
        }
    };

    /**
     * Turns a result broadcast into a NotificationSettingsPayload for the parent, using the same
     * id-to-key table as settingsClickListener, so the key the dialog was opened with is the key
     * that gets saved.
     */
    private final BroadcastReceiver setSettingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing is forwarded until the parent has loaded settings, the same guard the click
            // listener uses before opening a dialog.
            if (getParent().getNotificationSettings() == null)
                return;

            // The -1 default matches no case in the switch, so a broadcast without an id changes
            // nothing.
            int id = intent.getIntExtra("id", -1);
            // Cast straight from the extra; if the extra is missing, the payload is built with
            // null types and passed on unchanged.
            NotificationSettingTypes notificationSettingTypes = (NotificationSettingTypes) intent.getSerializableExtra("notificationSettingTypes");

            // Keys match the click listener's option values case by case. For example,
            // btn_story_in_social maps to "story_social_publish" and
            // btn_donation_service_information maps to "donation_technical", not to names built
            // from the view id.
            switch (id) {
                case R.id.btn_comment_incoming:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("comment_incoming", notificationSettingTypes));
                    break;
                case R.id.btn_comment_mention:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("comment_mention", notificationSettingTypes));
                    break;
                case R.id.btn_community_manage:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("community_manage", notificationSettingTypes));
                    break;
                case R.id.btn_community_story_move:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("community_story_move", notificationSettingTypes));
                    break;
                case R.id.btn_community_story_reject:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("community_story_reject", notificationSettingTypes));
                    break;
                case R.id.btn_interesting_community:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("interesting_communities", notificationSettingTypes));
                    break;
                case R.id.btn_interesting_events:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("interesting_events", notificationSettingTypes));
                    break;
                case R.id.btn_interesting_stories:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("interesting_stories", notificationSettingTypes));
                    break;
                case R.id.btn_moderator_story_action:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("moderator_story_action", notificationSettingTypes));
                    break;
                case R.id.btn_moderator_user_action:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("moderator_user_action", notificationSettingTypes));
                    break;
                case R.id.btn_new_donation:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("new_donation", notificationSettingTypes));
                    break;
                case R.id.btn_brilaro_news:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("brilaro_news", notificationSettingTypes));
                    break;
                case R.id.btn_donation_service_information:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("donation_technical", notificationSettingTypes));
                    break;
                case R.id.btn_story_in_hot:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("story_in_hot", notificationSettingTypes));
                    break;
                case R.id.btn_story_in_social:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("story_social_publish", notificationSettingTypes));
                    break;
                case R.id.btn_story_reply:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("story_reply", notificationSettingTypes));
                    break;
                case R.id.btn_tag_edit:
                    getParent().setNotificationSettings(new NotificationSettingsPayload("tag_edit", notificationSettingTypes));
                    break;
            }

        }
    };

    /**
     * Draws attention to one row: it scrolls the scroll view to the row's top, then pulses the
     * row's background between the two accent colours.
     */
    private void animateBackgroundSwitch(View view) {
        // Posted to the scroll view's queue, so the scroll runs on a later pass of the main
        // thread, not in the middle of the caller.
        svNestedScrollView.post(() -> svNestedScrollView.scrollTo(0, view.getTop()));
        // Animates the "backgroundColor" property through View.setBackgroundColor, interpolating
        // in ARGB between the two colour resources, which are resolved with requireContext() and
        // so need an attached fragment.
        ObjectAnimator switchBackground = ObjectAnimator.ofArgb(
                view,
                "backgroundColor",
                ContextCompat.getColor(requireContext(), R.color.backgroundOnAccent),
                ContextCompat.getColor(requireContext(), R.color.backgroundOnAccentTransparent)
        );
        // With REVERSE and 5 repeats the animation plays 6 times of 500 ms, about 3 s in all.
        // Passes alternate forward and back, so the sixth pass runs backward and leaves the row at
        // backgroundOnAccent.
        switchBackground.setDuration(500);
        switchBackground.setRepeatMode(ValueAnimator.REVERSE);
        switchBackground.setRepeatCount(5);
        switchBackground.start();
    }

    /**
     * The listener switches on R.id values, which lint flags because resource ids may not be
     * compile-time constants. Each row registered in onActivityCreated has a case, and each case
     * picks the payload key, the dialog title and the current types.
     */
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener settingsClickListener = view -> {
        // Tapping before the parent's settings load, or after the fragment has detached, does
        // nothing, so the dialog is never shown without types to edit.
        NotificationSettings notificationSettings = getParent().getNotificationSettings();
        FragmentActivity activity = getActivity();

        if (notificationSettings == null || activity == null)
            return;

        // These defaults ("other", no title, no types) are used only for an id with no case; all
        // 17 rows given this listener have one.
        NotificationSettingTypes settingTypes = null;
        String title = null;
        String option = "other";

        switch (view.getId()) {
            case R.id.btn_comment_incoming:
                option = "comment_incoming";
                title = getString(R.string.notification_incoming_comment);
                settingTypes = notificationSettings.getCommentIncoming();
                break;
            case R.id.btn_comment_mention:
                option = "comment_mention";
                title = getString(R.string.notification_commentator_mention);
                settingTypes = notificationSettings.getCommentMention();
                break;
            case R.id.btn_community_manage:
                option = "community_manage";
                title = getString(R.string.communities);
                settingTypes = notificationSettings.getCommunityManage();
                break;
            case R.id.btn_community_story_move:
                option = "community_story_move";
                title = getString(R.string.notification_community_story_move);
                settingTypes = notificationSettings.getCommunityStoryMove();
                break;
            case R.id.btn_community_story_reject:
                option = "community_story_reject";
                title = getString(R.string.notification_community_story_reject);
                settingTypes = notificationSettings.getCommunityStoryReject();
                break;
            case R.id.btn_interesting_community:
                option = "interesting_communities";
                title = getString(R.string.notification_interesting_community);
                settingTypes = notificationSettings.getInterestingCommunity();
                break;
            case R.id.btn_interesting_events:
                option = "interesting_events";
                title = getString(R.string.notification_interesting_event);
                settingTypes = notificationSettings.getInterestingEvents();
                break;
            case R.id.btn_interesting_stories:
                option = "interesting_stories";
                title = getString(R.string.notification_interesting_story);
                settingTypes = notificationSettings.getInterestingStories();
                break;
            case R.id.btn_moderator_story_action:
                option = "moderator_story_action";
                title = getString(R.string.notifications_moderators);
                settingTypes = notificationSettings.getModeratorStoryAction();
                break;
            // Both moderator rows share one title string, and the brilaro_news row below reuses the
            // communities title. Only the option key and the types tell them apart in the dialog.
            case R.id.btn_moderator_user_action:
                option = "moderator_user_action";
                title = getString(R.string.notifications_moderators);
                settingTypes = notificationSettings.getModeratorUserAction();
                break;
            case R.id.btn_new_donation:
                option = "new_donation";
                title = getString(R.string.notification_new_donation);
                settingTypes = notificationSettings.getNewDonation();
                break;
            case R.id.btn_brilaro_news:
                option = "brilaro_news";
                title = getString(R.string.communities);
                settingTypes = notificationSettings.getBrilaroNews();
                break;
            case R.id.btn_donation_service_information:
                option = "donation_technical";
                title = getString(R.string.notification_donation_service_information);
                settingTypes = notificationSettings.getDonationTechnical();
                break;
            case R.id.btn_story_in_hot:
                option = "story_in_hot";
                title = getString(R.string.notification_story_in_hot);
                settingTypes = notificationSettings.getStoryInHot();
                break;
            case R.id.btn_story_in_social:
                option = "story_social_publish";
                title = getString(R.string.notification_story_in_social);
                settingTypes = notificationSettings.getStoryInSocial();
                break;
            case R.id.btn_story_reply:
                option = "story_reply";
                title = getString(R.string.notification_story_reply);
                settingTypes = notificationSettings.getStoryReply();
                break;
            case R.id.btn_tag_edit:
                option = "tag_edit";
                title = getString(R.string.notification_tag_edit);
                settingTypes = notificationSettings.getTagEdit();
                break;
        }

        // The view id goes with the dialog so that a SET broadcast carrying it can be mapped back
        // by setSettingsReceiver to the same key as option here.
        NotificationTypesDialog.show(activity, view.getId(), title, option, settingTypes);
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView requires; the fragment manager adds the
        // returned view to the container.
        View view = inflater.inflate(R.layout.fragment_settings_notifications, container, false);

        // Only looks up the views here; click listeners, margins and the first data fill are set
        // in onActivityCreated.
        svNestedScrollView = view.findViewById(R.id.sv_nested_scroll_view);
        content = view.findViewById(R.id.content);

        btnModeratorUserAction = view.findViewById(R.id.btn_moderator_user_action);
        tvModeratorUserAction = view.findViewById(R.id.tv_moderator_user_action);

        btnModeratorStoryAction = view.findViewById(R.id.btn_moderator_story_action);
        tvModeratorStoryAction = view.findViewById(R.id.tv_moderator_story_action);

        btnCommunityStoryReject = view.findViewById(R.id.btn_community_story_reject);
        tvCommunityStoryReject = view.findViewById(R.id.tv_community_story_reject);

        btnCommunityStoryMove = view.findViewById(R.id.btn_community_story_move);
        tvCommunityStoryMove = view.findViewById(R.id.tv_community_story_move);

        btnStoryInHot = view.findViewById(R.id.btn_story_in_hot);
        tvStoryInHot = view.findViewById(R.id.tv_story_in_hot);

        btnStoryInSocial = view.findViewById(R.id.btn_story_in_social);
        tvStoryInSocial = view.findViewById(R.id.tv_story_in_social);

        btnStoryReply = view.findViewById(R.id.btn_story_reply);
        tvStoryReply = view.findViewById(R.id.tv_story_reply);

        btnCommentIncoming = view.findViewById(R.id.btn_comment_incoming);
        tvCommentIncoming = view.findViewById(R.id.tv_comment_incoming);

        btnCommentMention = view.findViewById(R.id.btn_comment_mention);
        tvCommentMention = view.findViewById(R.id.tv_comment_mention);

        btnTagEdit = view.findViewById(R.id.btn_tag_edit);
        tvTagEdit = view.findViewById(R.id.tv_tag_edit);

        btnCommunityManage = view.findViewById(R.id.btn_community_manage);
        tvCommunityManage = view.findViewById(R.id.tv_community_manage);

        btnBrilaroNews = view.findViewById(R.id.btn_brilaro_news);
        tvBrilaroNews = view.findViewById(R.id.tv_brilaro_news);

        btnInterestingEvents = view.findViewById(R.id.btn_interesting_events);
        tvInterestingEvents = view.findViewById(R.id.tv_interesting_events);

        btnInterestingStories = view.findViewById(R.id.btn_interesting_stories);
        tvInterestingStories = view.findViewById(R.id.tv_interesting_stories);

        btnInterestingCommunity = view.findViewById(R.id.btn_interesting_community);
        tvInterestingCommunity = view.findViewById(R.id.tv_interesting_community);

        btnNewDonation = view.findViewById(R.id.btn_new_donation);
        tvNewDonation = view.findViewById(R.id.tv_new_donation);

        btnDonationServiceInformation = view.findViewById(R.id.btn_donation_service_information);
        tvDonationServiceInformation = view.findViewById(R.id.tv_donation_service_information);

        tvDonatesTitle = view.findViewById(R.id.tv_donates_title);

        return view;
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with registration in onResume, so broadcasts sent while paused
        // are dropped; onResume calls setData again to catch up on missed updates.
        super.onPause();

        FragmentActivity activity = getActivity();

        if (activity == null)
            return;

        // All three receivers come off the same LocalBroadcastManager instance they were
        // registered on.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        localBroadcastManager.unregisterReceiver(updateSettingsReceiver);
        localBroadcastManager.unregisterReceiver(setSettingsReceiver);
        localBroadcastManager.unregisterReceiver(setScrollToReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes before the receivers are registered, so the rows reflect the parent's settings
        // even if updates were broadcast while paused.
        setData();

        FragmentActivity activity = getActivity();

        if (activity == null)
            return;

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);

        // Each receiver listens to exactly one action constant; a SCROLL_TO sent before this point
        // is not delivered here.
        localBroadcastManager.registerReceiver(updateSettingsReceiver, new IntentFilter(ACTION_UPDATE_SETTINGS_NOTIFICATION));
        localBroadcastManager.registerReceiver(setSettingsReceiver, new IntentFilter(ACTION_SET_SETTINGS_NOTIFICATION));
        localBroadcastManager.registerReceiver(setScrollToReceiver, new IntentFilter(ACTION_SCROLL_TO));
    }

    /**
     * Plain cast of the parent fragment: with no parent every caller fails on the null, and a
     * parent of another type throws ClassCastException.
     */
    private SettingsFragment getParent() {
        return (SettingsFragment) getParentFragment();
    }

    /**
     * Renders the settings into the rows; it is called from onActivityCreated, onResume and the
     * update receiver, and it does nothing while the settings or context are missing.
     */
    private void setData() {
        NotificationSettings notificationSettings = getParent().getNotificationSettings();
        Context context = getContext();

        if (notificationSettings == null || context == null)
            return;

        // Same pattern for each of the 17 categories: null types hide the whole row with GONE so
        // it takes no space, and non-null types show it with the types' context-dependent summary.
        // The local is reused for every category, whatever its name.
        NotificationSettingTypes moderators = notificationSettings.getModeratorUserAction();
        if (moderators == null) {
            btnModeratorUserAction.setVisibility(View.GONE);
        } else {
            btnModeratorUserAction.setVisibility(View.VISIBLE);
            tvModeratorUserAction.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getModeratorStoryAction();
        if (moderators == null) {
            btnModeratorStoryAction.setVisibility(View.GONE);
        } else {
            btnModeratorStoryAction.setVisibility(View.VISIBLE);
            tvModeratorStoryAction.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getCommunityStoryReject();
        if (moderators == null) {
            btnCommunityStoryReject.setVisibility(View.GONE);
        } else {
            btnCommunityStoryReject.setVisibility(View.VISIBLE);
            tvCommunityStoryReject.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getCommunityStoryMove();
        if (moderators == null) {
            btnCommunityStoryMove.setVisibility(View.GONE);
        } else {
            btnCommunityStoryMove.setVisibility(View.VISIBLE);
            tvCommunityStoryMove.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getStoryInHot();
        if (moderators == null) {
            btnStoryInHot.setVisibility(View.GONE);
        } else {
            btnStoryInHot.setVisibility(View.VISIBLE);
            tvStoryInHot.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getStoryInSocial();
        if (moderators == null) {
            btnStoryInSocial.setVisibility(View.GONE);
        } else {
            btnStoryInSocial.setVisibility(View.VISIBLE);
            tvStoryInSocial.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getStoryReply();
        if (moderators == null) {
            btnStoryReply.setVisibility(View.GONE);
        } else {
            btnStoryReply.setVisibility(View.VISIBLE);
            tvStoryReply.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getCommentIncoming();
        if (moderators == null) {
            btnCommentIncoming.setVisibility(View.GONE);
        } else {
            btnCommentIncoming.setVisibility(View.VISIBLE);
            tvCommentIncoming.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getCommentMention();
        if (moderators == null) {
            btnCommentMention.setVisibility(View.GONE);
        } else {
            btnCommentMention.setVisibility(View.VISIBLE);
            tvCommentMention.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getTagEdit();
        if (moderators == null) {
            btnTagEdit.setVisibility(View.GONE);
        } else {
            btnTagEdit.setVisibility(View.VISIBLE);
            tvTagEdit.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getCommunityManage();
        if (moderators == null) {
            btnCommunityManage.setVisibility(View.GONE);
        } else {
            btnCommunityManage.setVisibility(View.VISIBLE);
            tvCommunityManage.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getBrilaroNews();
        if (moderators == null) {
            btnBrilaroNews.setVisibility(View.GONE);
        } else {
            btnBrilaroNews.setVisibility(View.VISIBLE);
            tvBrilaroNews.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getInterestingEvents();
        if (moderators == null) {
            btnInterestingEvents.setVisibility(View.GONE);
        } else {
            btnInterestingEvents.setVisibility(View.VISIBLE);
            tvInterestingEvents.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getInterestingStories();
        if (moderators == null) {
            btnInterestingStories.setVisibility(View.GONE);
        } else {
            btnInterestingStories.setVisibility(View.VISIBLE);
            tvInterestingStories.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getInterestingCommunity();
        if (moderators == null) {
            btnInterestingCommunity.setVisibility(View.GONE);
        } else {
            btnInterestingCommunity.setVisibility(View.VISIBLE);
            tvInterestingCommunity.setText(moderators.toString(context));
        }

        moderators = notificationSettings.getDonationTechnical();
        if (moderators == null) {
            btnDonationServiceInformation.setVisibility(View.GONE);
        } else {
            btnDonationServiceInformation.setVisibility(View.VISIBLE);
            tvDonationServiceInformation.setText(moderators.toString(context));
        }

        // The last pair; the order of these blocks does not matter because each touches only its
        // own row.
        moderators = notificationSettings.getNewDonation();
        if (moderators == null) {
            btnNewDonation.setVisibility(View.GONE);
        } else {
            btnNewDonation.setVisibility(View.VISIBLE);
            tvNewDonation.setText(moderators.toString(context));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replays an action that handleAction stored while the view was null; by now getView() is
        // non-null, so the call takes the matching path instead of storing it again.
        if (actionName != null)
            handleAction(actionName);
    }

    /**
     * Returns true when the action is stored for later or handled now, and false only for a null
     * action once the view exists.
     */
    @Override
    public boolean handleAction(String actionName) {
        // No view yet: keep the action until onViewCreated
        if (getView() == null) {
            // Overwrites any earlier pending action, so only the last one received before the view
            // exists is replayed.
            this.actionName = actionName;
            return true;
        }

        // A null action with a live view is rejected, which is how a scroll broadcast without its
        // extra ends up.
        if (actionName != null) {
            // Cleared first so that a later onViewCreated, after the view is recreated, does not
            // replay an action already used.
            this.actionName = null;

            // First match wins by substring. For example, "open/option-tag_edit" skips the ten
            // earlier tests and highlights btnTagEdit. None of the 17 markers contains another, so
            // reordering the tests changes nothing unless one string holds two markers.
            if (actionName.contains(OPTION_MODERATOR_USER_ACTION))
                animateBackgroundSwitch(btnModeratorUserAction);
            else if (actionName.contains(OPTION_MODERATOR_STORY_ACTION))
                animateBackgroundSwitch(btnModeratorStoryAction);
            else if (actionName.contains(OPTION_COMMUNITY_STORY_REJECT))
                animateBackgroundSwitch(btnCommunityStoryReject);
            else if (actionName.contains(OPTION_COMMUNITY_STORY_MOVE))
                animateBackgroundSwitch(btnCommunityStoryMove);
            else if (actionName.contains(OPTION_STORY_IN_HOT))
                animateBackgroundSwitch(btnStoryInHot);
            else if (actionName.contains(OPTION_STORY_SOCIAL_PUBLISH))
                animateBackgroundSwitch(btnStoryInSocial);
            else if (actionName.contains(OPTION_STORY_REPLY))
                animateBackgroundSwitch(btnStoryReply);
            else if (actionName.contains(OPTION_COMMENT_INCOMING))
                animateBackgroundSwitch(btnCommentIncoming);
            else if (actionName.contains(OPTION_COMMENT_MENTION))
                animateBackgroundSwitch(btnCommentMention);
            else if (actionName.contains(OPTION_TAG_EDIT))
                animateBackgroundSwitch(btnTagEdit);
            else if (actionName.contains(OPTION_COMMUNITY_MANAGE))
                animateBackgroundSwitch(btnCommunityManage);
            else if (actionName.contains(OPTION_BRILARO_NEWS))
                animateBackgroundSwitch(btnBrilaroNews);
            else if (actionName.contains(OPTION_INTERESTING_EVENTS))
                animateBackgroundSwitch(btnInterestingEvents);
            else if (actionName.contains(OPTION_INTERESTING_STORIES))
                animateBackgroundSwitch(btnInterestingStories);
            else if (actionName.contains(OPTION_INTERESTING_COMMUNITY))
                animateBackgroundSwitch(btnInterestingCommunity);
            else if (actionName.contains(OPTION_DONATION_TECHNICAL))
                animateBackgroundSwitch(btnDonationServiceInformation);
            else if (actionName.contains(OPTION_NEW_DONATION))
                animateBackgroundSwitch(btnNewDonation);

            // True even when no marker matched and nothing was animated.
            return true;
        }

        return false;
    }

    /**
     * Wiring happens here, after the views from onCreateView exist, and ends with the first fill
     * of the rows.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Adjusts the container's side margins through the shared layout helper once the views
        // exist.
        PostLayoutUtils.applyHorizontalMargins(content);

        // One shared listener for every row; it tells rows apart by view id, so a new row needs
        // both a registration here and a case in its switch.
        btnModeratorUserAction.setOnClickListener(settingsClickListener);
        btnModeratorStoryAction.setOnClickListener(settingsClickListener);
        btnCommunityStoryReject.setOnClickListener(settingsClickListener);
        btnCommunityStoryMove.setOnClickListener(settingsClickListener);
        btnStoryInHot.setOnClickListener(settingsClickListener);
        btnStoryInSocial.setOnClickListener(settingsClickListener);
        btnStoryReply.setOnClickListener(settingsClickListener);
        btnCommentIncoming.setOnClickListener(settingsClickListener);
        btnCommentMention.setOnClickListener(settingsClickListener);
        btnTagEdit.setOnClickListener(settingsClickListener);
        btnCommunityManage.setOnClickListener(settingsClickListener);
        btnBrilaroNews.setOnClickListener(settingsClickListener);
        btnInterestingEvents.setOnClickListener(settingsClickListener);
        btnInterestingStories.setOnClickListener(settingsClickListener);
        btnInterestingCommunity.setOnClickListener(settingsClickListener);
        btnNewDonation.setOnClickListener(settingsClickListener);
        btnDonationServiceInformation.setOnClickListener(settingsClickListener);


        // First render of the rows; onResume will call setData once more right after, which is
        // harmless because it only sets visibility and text.
        setData();
    }
}
