/*
 * Shows a small long-press menu placed at a touch point, offering subscribe or unsubscribe, ignore
 * or stop ignoring, and copy name for a user, tag or community. show packs the item, type, touch
 * coordinates and the feed and company flags into the arguments, and every getter reads them back
 * from there. onCreateDialog inflates the menu and positions its window. onActivityCreated
 * registers the request listeners, wires the buttons and asks the server whether the item is
 * already subscribed or ignored. When that reply arrives it fills inListData, sets the button
 * labels and fades the actions in. Each button then sends a request or opens the ignore settings
 * screen, and the dialog closes once a request succeeds or fails.
 */
package ru.brilaro.android.dialogs.addeddata;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.briletec.server.data.ApiResult;
import com.briletec.utils.DialogUtils;
import com.briletec.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.IgnoreFromScreenType;
import ru.brilaro.android.clickhouse.IgnoreType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.addeddata.AddedCommunity;
import ru.brilaro.android.model.addeddata.AddedItem;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.addeddata.AddedTag;
import ru.brilaro.android.model.addeddata.AddedUser;
import ru.brilaro.android.model.addeddata.InListData;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.ignore.Rule;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.screens.IgnoreSettingsActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;

public class AddedDialog extends DialogFragment {
    /**
     * Stays null unless a caller sets it after show; it is checked before use, so no subscriber
     * simply means no callback.
     */
    private SubscribeListener subscribeListener = null;
    private ProgressBar progressBar;
    private View llActions;
    private TextView tvIgnore, tvSubscribe, tvCopy;
    /**
     * Null until the first server reply, so both click handlers return early until the status is
     * known.
     */
    private InListData inListData;

    /**
     * Проверяем подписан ли пользователь
     */
    private BrilaroCallListener getInListDataListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            // Labels are set from the parsed status before the actions fade in, so the user never
            // sees default texts.
            inListData = result.getData(InListData.class);
            setData();
            showActions(true);
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            // Without the list status the menu cannot choose its labels, so a failed check just
            // closes the dialog.
            dismissAllowingStateLoss();
        }
    };

    /**
     * Обработчик нажатия на кнопку подписки
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (inListData == null) {
                return;
            }
            // The current subscription state picks the action: subscribed sends REMOVE, not
            // subscribed sends ADD, so each tap toggles.
            switch (getType()) {
                case USER:
                    ScreensAnalytics.subscribeLongTapUser(inListData.isInSubs());
                    BrilaroServerApi.setUserSubscription(AppUtils.getUserId(), getItem().getId(), inListData.isInSubs() ? Action.REMOVE : Action.ADD, subscribeCallListener);
                    break;
                case TAG:
                    ScreensAnalytics.subscribeLongTapTag(inListData.isInSubs());
                    BrilaroServerApi.setTagSubscription(AppUtils.getUserId(), getItem().getName(), inListData.isInSubs() ? Action.REMOVE : Action.ADD, subscribeCallListener);
                    break;
                case COMMUNITY:
                    ScreensAnalytics.subscribeLongTapCommunity(inListData.isInSubs());
                    // Communities need the AddedCommunity subtype for the link name, so the item
                    // stored for COMMUNITY must be one.
                    BrilaroServerApi.setCommunitySubscriptionWithEvent(AppUtils.getUserId(), ((AddedCommunity) getItem()).getLinkName(), ((AddedCommunity) getItem()).getId(), inListData.isInSubs() ? Action.REMOVE : Action.ADD, subscribeCallListener);
                    break;
            }
        }
    };

    /**
     * Подписывается на нужный элемент
     */
    private BrilaroCallListener subscribeCallListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            // inListData is never updated after the toggle, so isInSubs() below still holds the
            // state from before the request. For example, an unsubscribed item gives isInSubs()
            // false, the guide step runs, and the listener receives true.
            dismissAllowingStateLoss();
            if (!inListData.isInSubs()) {
                GuideManager.subscribeUser(getContext());
            }
            if (subscribeListener != null) {
                subscribeListener.onSubscriptionChanged(!inListData.isInSubs());
            }
            // The old state is passed on to getSubscribeMessage, which chooses the text from it.
            ViewUtils.showTextMessage(getActivity(), getType().getSubscribeMessage(getContext(), getItem().getName(), inListData.isInSubs()));
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            dismissAllowingStateLoss();
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Fades the actions out and the progress bar in while a request runs; the dialog
            // closes on either outcome, so they are never faded back.
            showActions(false);
        }
    };

    /**
     * Обработчик нажатия на кнопку игнорирования
     */
    private View.OnClickListener ignoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (inListData == null) {
                return;
            }
            switch (getType()) {
                case TAG:
                    // Removing a story ignore uses the rule id held in inListData. Adding one
                    // opens the settings screen with request code 101, and onActivityResult reacts
                    // to that code.
                    if (inListData.isIgnoredInStories(getItem(), getType())) {
                        BrilaroServerApi.removeIgnoredStory(AppUtils.getUserId(), inListData.getRule().getId(), -1, ignoreListener);
                    } else {
                        IgnoreSettingsActivity.show(AddedDialog.this, Rule.fromTag((AddedTag) getItem()), 101, IgnoreFromScreenType.POST_DIALOG);
                    }
                    break;
                case USER:
                    // For users the feed flag chooses the scope: in the feed the ignore is a story
                    // rule edited through the settings screen, elsewhere it is a comment ignore
                    // toggled by a direct request.
                    if (isFeed()) {
                        if (inListData.isIgnoredInStories(getItem(), getType())) {
                            BrilaroServerApi.removeIgnoredStory(AppUtils.getUserId(), inListData.getRule().getId(), -1, ignoreListener);
                        } else {
                            IgnoreSettingsActivity.show(AddedDialog.this, Rule.fromUser((AddedUser) getItem()), 101, IgnoreFromScreenType.COMMENTS_DIALOG);
                        }
                    } else {
                        if (inListData.isIgnoredInComments(getItem().getId())) {
                            BrilaroServerApi.removeIgnoredComment(AppUtils.getUserId(), getItem().getId(), -1, ignoreListener);
                        } else {
                            //отправка события вспомогательной солюции Яндекса
                            int userId = AppUtils.getUserId();
                            // A one-element list with the user's id, copied into an ArrayList for
                            // the event call.
                            List<Integer> ignoredIds = Arrays.asList(getItem().getId());

                            YandexEventHelperKt.sendAddToIgnoreEvent(
                                    userId,
                                    new ArrayList<>(ignoredIds),
                                    IgnoreType.COMMENTS,
                                    "",
                                    new ArrayList<>(),
                                    v.getContext(),
                                    IgnoreFromScreenType.PROFILE_HEADER.getType(),
                                    ""
                            );

                            // The event above is sent before this request, so it is reported even
                            // if the request fails.
                            BrilaroServerApi.addIgnoredComment(AppUtils.getUserId(), getItem().getId(), ignoreListener);
                        }
                    }
                    break;
                case COMMUNITY:
                    if (inListData.isIgnoredInStories(getItem(), getType())) {
                        BrilaroServerApi.removeIgnoredStory(AppUtils.getUserId(), inListData.getRule().getId(), -1, ignoreListener);
                    } else {
                        IgnoreSettingsActivity.show(AddedDialog.this, Rule.fromCommunity((AddedCommunity) getItem()), 101, IgnoreFromScreenType.COMMUNITIES_LIST);
                    }
                    break;
            }
        }
    };

    private final View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                copyToClipboard(activity);
            }
            // dismiss runs even when no activity is attached and nothing was copied.
            dismiss();
        }

        private void copyToClipboard(FragmentActivity activity) {
            // The toast text doubles as the result: it starts as the copy-failed message and is
            // switched to the name title only when a non-empty name was actually placed on the
            // clipboard.
            String label = getString(R.string.error_message_copy_failed);
            if (inListData != null && !TextUtils.isEmpty(inListData.getName())) {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    label = getString(R.string.title_name);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(label, inListData.getName()));
                }
            }
            Toast.makeText(activity, label, Toast.LENGTH_SHORT).show();
        }
    };

    private BrilaroCallListener ignoreListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            // Both added and removed ignores end here with a saved message; the settings-screen
            // path reports through onActivityResult instead.
            dismissAllowingStateLoss();
            ViewUtils.showMessage(getActivity(), R.string.setting_saved);
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            dismissAllowingStateLoss();
        }

        @Override
        protected void onStart() {
            super.onStart();
            showActions(false);
        }
    };

    private AddedItem getItem() {
        // Every getter reads the arguments written by show, so the dialog must be created through
        // show or these return null or default values.
        return (AddedItem) getArguments().getSerializable("addedItem");
    }

    private AddedItemType getType() {
        return (AddedItemType) getArguments().getSerializable("type");
    }

    private int getX() {
        return getArguments().getInt("locationX");
    }

    private int getY() {
        return getArguments().getInt("locationY");
    }

    private boolean isCompany() {
        return getArguments().getBoolean("is_company");
    }

    private boolean isFeed() {
        return getArguments().getBoolean("feed");
    }

    private void setData() {
        tvSubscribe.setText(inListData.isInSubs() ? R.string.title_unsubscribe : R.string.title_subscribe);
        // Shows stop ignoring when the item is ignored in stories or, for users only, in comments;
        // isFeed then picks the feed or non-feed wording for either label.
        tvIgnore.setText(inListData.isIgnoredInStories(getItem(), getType()) || (AddedItemType.USER.equals(getType()) && inListData.isIgnoredInComments(getItem().getId())) ? (isFeed() ? R.string.menu_item_stop_ignoring_feed : R.string.menu_item_stop_ignoring) : (isFeed() ? R.string.menu_item_start_ignoring_feed : R.string.menu_item_start_ignoring));
        // For company items the ignore action is hidden and only subscribe and copy remain.
        tvIgnore.setVisibility(isCompany() ? View.GONE : View.VISIBLE);
    }

    public static AddedDialog show(Context context, AddedItem item, AddedItemType type, boolean isFeed, float x, float y, boolean isCompany) {
        AddedDialog addedDialog = new AddedDialog();
        Bundle args = new Bundle();
        args.putSerializable("addedItem", item);
        args.putSerializable("type", type);
        // The float touch coordinates are rounded to whole pixels, e.g. 120.6 becomes 121, because
        // the window offsets are ints.
        args.putInt("locationX", Math.round(x));
        args.putInt("locationY", Math.round(y));
        args.putBoolean("feed", isFeed);
        args.putBoolean("is_company", isCompany);
        addedDialog.setArguments(args);
        // The dialog is returned so the caller can attach a SubscribeListener after showing it.
        DialogUtils.showDialog(context, addedDialog);

        return addedDialog;
    }

    private void showActions(boolean isShow) {
        // showActions(true) fades the progress bar from 1 to 0 and the actions from 0 to 1 over
        // 300 ms, and false does the reverse. Both animations start from fixed values rather than
        // the views' current alpha.
        ObjectAnimator.ofFloat(progressBar, "alpha", isShow ? 1.0f : 0.0f, isShow ? 0.0f : 1.0f).setDuration(300).start();
        ObjectAnimator.ofFloat(llActions, "alpha", isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f).setDuration(300).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getInListDataListener.register();
        subscribeCallListener.register();
        ignoreListener.register();
        // The views assigned in onCreateDialog are used here, so the dialog must already be built
        // when this runs.
        tvSubscribe.setOnClickListener(subscribeClickListener);
        tvIgnore.setOnClickListener(ignoreClickListener);
        tvCopy.setOnClickListener(copyClickListener);
        // The status request is sent last, after its listener is registered and the buttons are
        // wired.
        BrilaroServerApi.checkItemInList(AppUtils.getUserId(), getItem(), getType(), isFeed(), getInListDataListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed settings screen leaves the menu open unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 101 is the request code passed to every IgnoreSettingsActivity.show call in the ignore
        // handler.
        if (requestCode == 101) {
            ViewUtils.showMessage(getActivity(), R.string.setting_saved);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getContext(), R.attr.ds_pikabuswift_long_press_style));

        dialog.setContentView(R.layout.pikabuswift_dialog_tap_menu);
        progressBar = dialog.findViewById(R.id.progressbar);
        llActions = dialog.findViewById(R.id.ll_actions);
        tvIgnore = dialog.findViewById(R.id.tv_ignore);
        tvSubscribe = dialog.findViewById(R.id.tv_subscribe);
        tvCopy = dialog.findViewById(R.id.tv_copy);

        // Feed and non-feed menus use different minimum widths.
        llActions.setMinimumWidth(getResources().getDimensionPixelSize(isFeed() ? R.dimen.long_press_menu_from_feed_width : R.dimen.long_press_menu_no_from_feed_width));
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With top-start gravity, the x and y set below are offsets from the window's top-start
        // corner.
        dialog.getWindow().setGravity(GravityCompat.START + Gravity.TOP);
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            // When the action bar size resolves, y starts at minus that height, so the later touch
            // y is measured below the bar.
            lParams.y = -TypedValue.complexToDimensionPixelSize(tv.data, getActivity().getResources().getDisplayMetrics());
        }
        // Example: with a 168 px action bar, a touch at y 800 and a 20 px offset, y becomes -168 +
        // 800 - 20 = 612.
        lParams.y += getY() - getContext().getResources().getDimensionPixelSize(R.dimen.long_press_dialog_y_offset);
        // x is the touch x shifted left by the x offset, so the menu opens slightly left of the
        // finger.
        lParams.x = getX() - getContext().getResources().getDimensionPixelSize(R.dimen.long_press_dialog_x_offset);
        // The edited attributes are written back last, after layout size and gravity are set.
        dialog.getWindow().setAttributes(lParams);
        return dialog;
    }

    public void setSubscribeListener(SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    /**
     * Receives the new state, true after a subscribe and false after an unsubscribe, once the
     * server confirms.
     */
    public interface SubscribeListener {
        public void onSubscriptionChanged(boolean isSubscribed);
    }
}
