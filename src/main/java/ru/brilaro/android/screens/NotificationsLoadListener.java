/*
 * Turns the server's notification list into screen state for the owning activity. After the shared
 * success handling, it stops the refresh spinner. If no items arrive, it shows the empty view.
 * Otherwise it counts unread items, writes a plural-aware summary into the header, swaps the
 * adapter contents and, when anything was unread, asks the server to mark notifications read. It
 * works directly on package-private fields of the activity, which are set in its onCreate before
 * the first load starts.
 */
package ru.brilaro.android.screens;

import androidx.fragment.app.FragmentActivity;

import com.briletec.server.data.ApiResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import ru.brilaro.android.R;
import ru.brilaro.android.model.Notification;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.server.BrilaroServerApi;

class NotificationsLoadListener extends UserNotificationsActivity.NotificationsStatusListener {
    final UserNotificationsActivity activity;

    NotificationsLoadListener(UserNotificationsActivity activity, FragmentActivity fragment, boolean cancelableLoading) {
        // The superclass is an inner class of the activity, so the qualified activity.super call
        // binds it to that enclosing instance.
        activity.super(fragment, cancelableLoading);
        this.activity = activity;
    }

    private void applyResult(ApiResult result) {
        activity.srlNotifications.setRefreshing(false);

        ArrayList<Notification> items = new ArrayList<>();
        Collections.addAll(items, result.getData(Notification[].class));

        if (items.isEmpty()) {
            activity.showDefaultEmptyView();
        } else {
            int newItems = 0;
            for (Notification notification : items) {
                if (notification.isNew()) newItems++;
            }

            int allItems = items.size();
            String message;
            // Example: 2 new of 5 fills the with-new format with 2, its plural word, 5 and its
            // plural word. With 0 new, only the total and its plural word are used.
            if (newItems > 0)
                message = String.format(Locale.getDefault(), activity.getString(R.string.notifications_header_description_with_new), newItems, activity.getResources().getQuantityString(R.plurals.notifications_word_new, newItems), allItems, activity.getResources().getQuantityString(R.plurals.notifications_word_all, allItems));
            else
                message = String.format(Locale.getDefault(), activity.getString(R.string.notifications_header_description), allItems, activity.getResources().getQuantityString(R.plurals.notifications_word_all, allItems));

            activity.tvNotificationsHeaderDescription.setText(message);
            activity.setHeaderContainerVisible(true);

            // The mark-read request is tied to the adapter check, so without an adapter the header
            // still shows new items but the server is not told.
            if (activity.adapter != null) {
                activity.adapter.animateTo(new ArrayList<>(items));
                if (newItems > 0) {
                    // The reply goes to the activity's mark-as-read listener, which the activity
                    // cancels along with the others in onDestroy.
                    BrilaroServerApi.markNotificationsRead(Settings.getInstance().getUser().getId(), activity.onNotificationsMarkAsReadListener);
                }
            }
        }
    }

    @Override
    public void onSuccess(ApiResult result) {
        super.onSuccess(result);
        applyResult(result);
    }
}
