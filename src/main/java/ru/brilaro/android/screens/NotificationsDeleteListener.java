/*
 * Handles the server reply to the delete-all-notifications request. It runs the shared
 * status-listener success handling first, then stops the refresh spinner and replaces the list
 * with the default empty message.
 */
package ru.brilaro.android.screens;

import androidx.fragment.app.FragmentActivity;

import com.briletec.server.data.ApiResult;

class NotificationsDeleteListener extends UserNotificationsActivity.NotificationsStatusListener {
    final UserNotificationsActivity activity;

    NotificationsDeleteListener(UserNotificationsActivity activity, FragmentActivity fragment, boolean cancelableLoading) {
        activity.super(fragment, cancelableLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult result) {
        super.onSuccess(result);
        activity.srlNotifications.setRefreshing(false);
        activity.showDefaultEmptyView();
    }
}
