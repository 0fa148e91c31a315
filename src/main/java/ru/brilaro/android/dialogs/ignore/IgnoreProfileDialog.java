/*
 * Shows a small popup near the top end of the screen that lets the user ignore or un-ignore a
 * profile's posts and comments. onCreateDialog inflates the layout and places the window, then
 * onActivityCreated wires the click handlers and either restores the ignore state or asks the
 * server for it. The three call listeners swap the progress bar and the action row through
 * showActions and close the dialog after a change. The arguments carry the user under "addedItem"
 * and the vertical offset under "locationY". The fetched state is kept in userInIgnoreList and
 * saved across recreation.
 */
package ru.brilaro.android.dialogs.ignore;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.blocked_users.BlockedUsersRepository;
import ru.brilaro.android.clickhouse.IgnoreFromScreenType;
import ru.brilaro.android.clickhouse.IgnoreType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.addeddata.AddedUser;
import ru.brilaro.android.model.ignore.Rule;
import ru.brilaro.android.model.ignore.UserInIgnoreList;
import ru.brilaro.android.screens.IgnoreSettingsActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;

public class IgnoreProfileDialog extends DialogFragment {

    private ProgressBar progressBar;
    private View llActions;
    private TextView tvComments;
    private TextView tvPosts;

    /**
     * Holds the server's ignore state for this user; null until the check returns, and always null
     * for guests.
     */
    private UserInIgnoreList userInIgnoreList;

    /**
     * Handles the result of checkUserIgnored: it hides the actions while loading, fills the labels
     * on success, and closes the dialog on error.
     */
    private BrilaroCallListener getUserInIgnoreListListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult error) {
            super.onError(error);
            dismissAllowingStateLoss();
        }

        @Override
        protected void onStart() {
            super.onStart();
            showActions(false);
        }

        @Override
        public void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            userInIgnoreList = apiResult.getData(UserInIgnoreList.class);
            setData();
            showActions(true);
        }
    };

    /**
     * Handles removing a posts rule, then confirms and closes the dialog on success.
     */
    private BrilaroCallListener removeIgnoreStoriesListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult error) {
            super.onError(error);
            dismissAllowingStateLoss();
        }

        @Override
        protected void onStart() {
            super.onStart();
            showActions(false);
        }

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            ViewUtils.showMessage(getActivity(), R.string.dialog_ignore_options_saved);
            dismissAllowingStateLoss();
        }
    };

    /**
     * Serves both adding and removing a comments ignore, since either outcome ends with the same
     * message and closing the dialog.
     */
    private BrilaroCallListener actionIgnoreCommentsListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult error) {
            super.onError(error);
            dismissAllowingStateLoss();
        }

        @Override
        protected void onStart() {
            super.onStart();
            showActions(false);
        }

        @Override
        public void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            ViewUtils.showMessage(getActivity(), R.string.dialog_ignore_options_saved);
            dismissAllowingStateLoss();
        }
    };

    private View.OnClickListener postsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guests (user id -1) only get a local block; onActivityCreated never requests the
            // server list for them.
            if (AppUtils.getUserId() == -1) {
                BlockedUsersRepository.INSTANCE.blockUser(getUser().getId());
                ViewUtils.showMessage((Activity) getContext(), R.string.user_add_to_local_blacklist);
                dismissAllowingStateLoss();
            }
            if (userInIgnoreList == null) return;
            // An existing posts rule is removed by its rule id; otherwise the settings screen
            // opens so the user can build a new rule, and its result comes back in
            // onActivityResult.
            if (userInIgnoreList.isIgnoredInStories(getUser().getId())) {
                BrilaroServerApi.removeIgnoredStory(AppUtils.getUserId(), userInIgnoreList.getRuleId(), -1, removeIgnoreStoriesListener);
            } else {
                IgnoreSettingsActivity.show(IgnoreProfileDialog.this, Rule.fromUser(getUser()), IGNORE_OPTIONS_REQ_CODE, IgnoreFromScreenType.PROFILE_HEADER);
            }
        }
    };

    private View.OnClickListener commentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AppUtils.getUserId() == -1) {
                BlockedUsersRepository.INSTANCE.blockUser(getUser().getId());
                ViewUtils.showMessage((Activity) getContext(), R.string.user_add_to_local_blacklist);
                dismissAllowingStateLoss();
            }
            if (userInIgnoreList == null) return;
            if (userInIgnoreList.isIgnoredInComments(getUser().getId())) {
                // Comment ignores are keyed by the target user's id, not by a rule id as posts
                // are.
                BrilaroServerApi.removeIgnoredComment(AppUtils.getUserId(), getUser().getId(), -1, actionIgnoreCommentsListener);
            } else {
                int currentUserId = AppUtils.getUserId();
                // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList for the
                // analytics call.
                List<Integer> ids = Arrays.asList(getUser().getId());
                YandexEventHelperKt.sendAddToIgnoreEvent(
                    currentUserId,
                    new ArrayList<>(ids),
                    IgnoreType.COMMENTS,
                    "",
                    new ArrayList<>(),
                    v.getContext(),
                    IgnoreFromScreenType.PROFILE_HEADER.getType(),
                    ""
                );
                BrilaroServerApi.addIgnoredComment(AppUtils.getUserId(), getUser().getId(), actionIgnoreCommentsListener);
            }
        }
    };

    private AddedUser getUser() {
        // Relies on show() having stored the user under this key, so the dialog must be created
        // through show().
        return (AddedUser) getArguments().getSerializable("addedItem");
    }

    private int getY() {
        return getArguments().getInt("locationY");
    }

    /**
     * With no server state, both labels show their plain "add" text; otherwise each label reflects
     * whether that kind of ignore is already active.
     */
    private void setData() {
        if (userInIgnoreList == null) {
            tvPosts.setText(R.string.local_blacklist_post);
            tvComments.setText(R.string.local_blacklist_comment);
        } else {
            tvPosts.setText(userInIgnoreList.isIgnoredInStories(getUser().getId()) ? R.string.local_blacklist_post_added : R.string.local_blacklist_post);
            tvComments.setText(userInIgnoreList.isIgnoredInComments(getUser().getId()) ? R.string.local_blacklist_comment_added : R.string.local_blacklist_comment);
        }
    }

    public static void show(Context context, AddedUser addedUser, float locationY) {
        IgnoreProfileDialog dialog = new IgnoreProfileDialog();
        Bundle args = new Bundle();
        args.putSerializable("addedItem", addedUser);
        // The float position is rounded to whole pixels; onCreateDialog adds it to the window's y
        // offset.
        args.putInt("locationY", Math.round(locationY));
        dialog.setArguments(args);
        DialogUtils.showDialog(context, dialog);
    }

    /**
     * Cross-fades over 300 ms: with show true, the progress bar goes from alpha 1 to 0 and the
     * actions from 0 to 1; with false, the reverse.
     */
    private void showActions(boolean show) {
        ObjectAnimator.ofFloat(progressBar, "alpha", show ? 1f : 0f, show ? 0f : 1f).setDuration(300).start();
        ObjectAnimator.ofFloat(llActions, "alpha", show ? 0f : 1f, show ? 1f : 0f).setDuration(300).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listeners are registered before any request is issued below, so the first response
        // has a receiver.
        getUserInIgnoreListListener.register();
        removeIgnoreStoriesListener.register();
        actionIgnoreCommentsListener.register();

        // The views assigned in onCreateDialog are used here, since onCreateDialog has already run
        // by this point.
        tvPosts.setOnClickListener(postsClickListener);
        tvComments.setOnClickListener(commentsClickListener);

        // Restoring the saved state avoids a second server call when the dialog is recreated.
        userInIgnoreList = savedInstanceState != null ? (UserInIgnoreList) savedInstanceState.getSerializable("addedList") : null;
        if (userInIgnoreList != null) {
            setData();
            showActions(true);
        } else if (AppUtils.getUserId() != -1) {
            // The lookup is by user name, while later add and remove calls use the numeric id.
            BrilaroServerApi.checkUserIgnored(AppUtils.getUserId(), getUser().getName(), getUserInIgnoreListListener);
        } else {
            setData();
            showActions(true);
        }

    }

    /**
     * The request code used when posts click opens IgnoreSettingsActivity; only this code is
     * handled below.
     */
    private static final int IGNORE_OPTIONS_REQ_CODE = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings screen leaves the dialog open and unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case IGNORE_OPTIONS_REQ_CODE:
                ViewUtils.showMessage(getActivity(), R.string.dialog_ignore_options_saved);
                dismissAllowingStateLoss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog theme comes from the current theme's dialogTheme attribute, not from a fixed
        // style.
        Dialog d = new Dialog(getActivity(), ru.brilaro.android.utils.AppUtils.resolveAttrResourceId(getContext(), R.attr.dialogTheme));
        d.setContentView(R.layout.dialog_ignore_profile);
        progressBar = d.findViewById(R.id.progressBar);
        llActions = d.findViewById(R.id.llActions);
        tvComments = d.findViewById(R.id.tvComments);
        tvPosts = d.findViewById(R.id.tvPosts);

        // Anchor the dialog to the top end corner, shifted down to the given y position
        WindowManager.LayoutParams lp = d.getWindow().getAttributes();
        d.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.getWindow().setGravity(Gravity.TOP | Gravity.END);
        TypedValue tv = new TypedValue();
        // The action bar height is subtracted first. Example: a 56dp bar at density 2 gives y =
        // -112; with locationY 400 and 5dp = 10px, the final y is 298.
        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            lp.y = -TypedValue.complexToDimensionPixelSize(tv.data, getActivity().getResources().getDisplayMetrics());
        }
        lp.y += getY() + ViewUtils.dpToPx(getContext(), 5);
        // Keeps a 2dp gap from the end edge; with END gravity, x counts inward from that edge.
        lp.x = ViewUtils.dpToPx(getContext(), 2);
        d.getWindow().setAttributes(lp);
        return d;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored even when null, which makes the restore in onActivityCreated fall back to a fresh
        // lookup.
        outState.putSerializable("addedList", userInIgnoreList);
    }
}
