/*
 * Shows a dialog for choosing a user, community or tag and subscribes the current user to the
 * chosen one. The caller picks the item type in show, which stores it in the arguments. addAction
 * dispatches on that type to the matching subscription request, and every branch uses one shared
 * listener. The listener shows progress on start. On success it records a per-type analytics
 * event, adds the item through the base dialog and closes; on error it hides progress and keeps
 * the dialog open.
 */
package ru.brilaro.android.dialogs.addeddata;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.model.tag.Tag;
import ru.brilaro.android.model.user.UserInfo;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;

public class AddToSubscribeDialog extends AddItemDialog {

    /**
     * Подписывается на заданный элемент ( никнейм, сообщество, тег)
     */
    private BrilaroCallListener addToSubScribeListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            showProgress(false);
            // Types other than USER, COMMUNITY and TAG skip the analytics call but are still added
            // and dismissed.
            switch (getItemType()) {
                case USER:
                    ScreensAnalytics.subscribesUser(false);
                    break;
                case COMMUNITY:
                    ScreensAnalytics.subscribesCommunity(false);
                    break;
                case TAG:
                    ScreensAnalytics.subscribesTag(false);
                    break;
            }

            addItem();
            dismissAllowingStateLoss();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            showProgress(false);
        }

        @Override
        protected void onStart() {
            super.onStart();
            showProgress(true);
        }

        @Override
        protected void showError(ApiRequest callMethod, ApiResult result) {
            // Falls back to the connection error text when the result has no error object or its
            // message is empty.
            AddToSubscribeDialog.this.showError(result.getError() != null && !TextUtils.isEmpty(result.getError().getMessage()) ? result.getError().getFormattedMessage() : getString(R.string.connection_error));
        }
    };

    public static void show(Context context, AddedItemType type, ItemSelectedListener listener) {
        AddToSubscribeDialog insertToListDialog = new AddToSubscribeDialog();
        Bundle bundle = new Bundle();
        // The caller's type decides both which request addAction sends and which analytics event
        // is logged on success.
        bundle.putSerializable("addedItemType", type);
        insertToListDialog.setArguments(bundle);
        insertToListDialog.setListener(listener);
        DialogUtils.showDialog(context, insertToListDialog);
    }

    @Override
    protected void addAction(Object data) {
        // Each branch checks that data's class fits the type. On a mismatch, or for a type outside
        // these three, no request is sent and the listener never fires, so the dialog stays open
        // without progress.
        switch (getItemType()) {
            case USER:
                if (data instanceof UserInfo) {
                    // Action.ADD is fixed in every branch, so this dialog only subscribes and
                    // never toggles; users are identified by numeric id.
                    BrilaroServerApi.setUserSubscription(AppUtils.getUserId(), ((UserInfo) data).getUserId(), Action.ADD, addToSubScribeListener);
                }
                break;
            case COMMUNITY:
                if (data instanceof Community) {
                    // Communities are sent by both link name and id.
                    BrilaroServerApi.setCommunitySubscriptionWithEvent(AppUtils.getUserId(), ((Community) data).getLinkName(), ((Community) data).getId(), Action.ADD , addToSubScribeListener);
                }
                break;
            case TAG:
                if (data instanceof Tag) {
                    // Tags are identified by name rather than by an id.
                    BrilaroServerApi.setTagSubscription(AppUtils.getUserId(), ((Tag) data).getName(), Action.ADD, addToSubScribeListener);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addToSubScribeListener.register();
    }
}
