/*
 * Shows a dialog for picking a user to hide from comments, then sends the ignore request for that
 * user. The static show method fixes the item type to USER and attaches the caller's listener.
 * addAction receives the picked item, reports an analytics event and then calls the server with
 * the shared listener. That listener shows progress while the request runs. On success it adds the
 * item through the base dialog and closes; on error it only hides progress, so the dialog stays
 * open for another try.
 */
package ru.brilaro.android.dialogs.addeddata;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.IgnoreFromScreenType;
import ru.brilaro.android.clickhouse.IgnoreType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.user.UserInfo;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;

public class AddToIgnoredCommentsDialog extends AddItemDialog {

    /**
     * Скрывает пользователя из комментариев
     */
    private BrilaroCallListener addToIgnoreCommentsListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            showProgress(false);
            // The item is added only after the server confirms; dismissAllowingStateLoss then
            // closes the dialog even if its state was already saved.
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
            // The server's formatted message is shown only when an error object exists and its raw
            // message is non-empty; with a null error or an empty message the generic connection
            // error string is shown instead.
            AddToIgnoredCommentsDialog.this.showError(result.getError() != null && !TextUtils.isEmpty(result.getError().getMessage()) ? result.getError().getFormattedMessage() : getString(R.string.connection_error));
        }
    };

    public static void show(Context context, ItemSelectedListener listener) {
        AddToIgnoredCommentsDialog insertToListDialog = new AddToIgnoredCommentsDialog();
        Bundle bundle = new Bundle();
        // The type is always USER here, which matches the UserInfo cast in addAction.
        bundle.putSerializable("addedItemType", AddedItemType.USER);
        insertToListDialog.setArguments(bundle);
        insertToListDialog.setListener(listener);
        DialogUtils.showDialog(context, insertToListDialog);
    }

    @Override
    protected void addAction(Object data) {
        //отправка события вспомогательной солюции Яндекса
        int userId = AppUtils.getUserId();
        // data must be a UserInfo; any other object makes this cast throw ClassCastException.
        UserInfo ignorableUser = (UserInfo) data;
        // Arrays.asList gives a fixed-size one-element list of the ignored id, and it is copied
        // into an ArrayList for the event call below.
        List<Integer> ignoredIds = Arrays.asList(ignorableUser.getUserId());

        YandexEventHelperKt.sendAddToIgnoreEvent(
                userId,
                new ArrayList<>(ignoredIds),
                IgnoreType.COMMENTS,
                "",
                new ArrayList<>(),
                requireContext(),
                IgnoreFromScreenType.COMMENTS_DIALOG.getType(),
                ""
        );

        // The event above is sent before this request, so it is reported even if the request later
        // fails.
        BrilaroServerApi.addIgnoredComment(AppUtils.getUserId(), ignorableUser.getUserId(), addToIgnoreCommentsListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addToIgnoreCommentsListener.register();
    }
}
