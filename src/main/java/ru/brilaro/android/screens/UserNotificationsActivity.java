/*
 * Shows the user's notifications in a pull-to-refresh list with a summary header, a delete-all
 * action and a route to notification settings. onCreate binds the views and then calls setUI to
 * wire the refresh control, adapter and listeners; only after that does it start the first load,
 * because the listeners update those views. Load, delete and mark-as-read requests report back
 * through listener objects held as fields. The inner status listener clears the list and shows the
 * spinner when a request starts, hides the header on errors, and puts server error text in place
 * of the list. All three requests are cancelled in onDestroy.
 */
package ru.brilaro.android.screens;

import app.analytics.FeedType;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.server.data.ApiResult;
import com.briletec.server.ApiRequest;
import com.briletec.utils.ViewUtils;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.NotificationsAdapter;
import ru.brilaro.android.adapters.holders.NotificationsHolder;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.decorations.CommentSideDecoration;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.model.Error;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.FooterItem;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.BrilaroStatusCallListener;
import ru.brilaro.android.server.ServerError;
import ru.brilaro.android.server.ErrorType;
import ru.brilaro.android.utils.AppUtils;

public class UserNotificationsActivity extends ToolbarActivity {

    public static final String KEY_NOTIFICATION_SETTINGS_SCROLL_TO = "key_notification_settings_scroll_to";
    /**
     * Passed by show to startActivityForResult, so the caller can match this screen's result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_USER_NOTIFICATIONS_ACTIVITY = 42;

    RecyclerView rvNotifications;

    SwipeRefreshLayout srlNotifications;

    private LinearLayout llNotificationsHeaderContainer;
    TextView tvNotificationsHeaderDescription;


    /**
     * Created in setUI; the listeners and showEmptyViewWithMessage check it for null before
     * touching it.
     */
    NotificationsAdapter adapter = null;
    /**
     * A pull gesture starts a full reload, whose onStart clears the current items before the new
     * reply arrives.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> loadNotifications();
    /**
     * Both listeners are built with cancelableLoading false, registered in setUI and cancelled in
     * onDestroy.
     */
    private final NotificationsStatusListener getNotificationsListener = new NotificationsLoadListener(this, this, false);
    private final NotificationsStatusListener onNotificationsDeleteListener = new NotificationsDeleteListener(this, this, false);
    /**
     * Opens settings with a return to this screen, the same call the settings menu item makes.
     */
    private final NotificationsHolder.NotificationClickListener toSettingsListener = () ->
            MainActivity.Companion.startSettings(this, MainActivity.ReturnScreen.NOTIFICATIONS, 3);


    /**
     * Receives the reply to the mark-read request that a load sends when unread items exist; only
     * its error display is customised.
     */
    BrilaroCallListener onNotificationsMarkAsReadListener = new BrilaroCallListener(this, false) {
        @Override
        protected void showError(final ApiRequest request, ApiResult result) {
            // Message codes 1 and 100 keep the default error handling
            if (result.getError() != null && (result.getError().getMessageCode() == 1 || result.getError().getMessageCode() == 100)) {
                super.showError(request, result);
            } else {
                // Any other error shows the server's own message, or the generic unknown-problem
                // string when the error or its message is missing or empty.
                Error error = result.getError();
                ViewUtils.showMessage(UserNotificationsActivity.this, error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : UserNotificationsActivity.this.getString(R.string.unknown_server_problem));
            }
        }
    };

    /**
     * The request is sent only from the positive button; the negative button has no listener, so
     * it just dismisses the dialog.
     */
    private final View.OnClickListener onDeleteAllListener = view ->
            new AlertDialog.Builder(this, AppUtils.resolveAttrResourceId(this, R.attr.alertDialogTheme))
                    .setMessage("\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0432\u0441\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f?")
                    .setPositiveButton("\u0414\u0430", (dialog, which) ->
                            BrilaroServerApi.removeAllNotifications(Settings.getInstance().getUser().getId(), onNotificationsDeleteListener))
                    .setNegativeButton("\u041e\u0442\u043c\u0435\u043d\u0430", null)
                    .show();

    /**
     * Every load reports through getNotificationsListener, so each one clears the list and starts
     * the spinner before results replace them.
     */
    private void loadNotifications() {
        BrilaroServerApi.getNotifications(AppUtils.getUserId(), getNotificationsListener);
    }

    void setHeaderContainerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden header takes no layout space.
        llNotificationsHeaderContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after the views are found and before the first load, since the listeners it
     * registers write to these views.
     */
    private void setUI() {
        srlNotifications.setColorSchemeResources(R.color.color_accent_2);
        srlNotifications.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(this, R.attr.backgroundColor));
        srlNotifications.setOnRefreshListener(refreshListener);

        // The null check keeps an existing adapter instead of replacing it if setUI runs again.
        if (adapter == null) adapter = new NotificationsAdapter(this, new ArrayList<>(), toSettingsListener);

        getNotificationsListener.register();
        onNotificationsDeleteListener.register();

        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        rvNotifications.setAdapter(adapter);
    }

    public UserNotificationsActivity() {
        super(R.layout.notifications_layout);
    }

    public static void show(Activity context) {
        ViewUtils.startActivityForResult(context, new Intent(context, UserNotificationsActivity.class), REQUEST_CODE_USER_NOTIFICATIONS_ACTIVITY);
        // Enter animation is set after starting; exit id 0 gives the calling screen no exit
        // animation.
        context.overridePendingTransition(R.anim.slow_down, 0);
    }

    void showDefaultEmptyView() {
        // Passes image id 0 together with the notifications-empty message string.
        showEmptyViewWithMessage(getString(R.string.notifications_empty_message), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int userId = AppUtils.getUserId();
        // The page-load analytics event is sent before any views are bound.
        YandexEventHelperKt.sendPageLoadEvent(userId, FeedType.NOTIFICATION, this);
        setTitle(R.string.activity_notifications_title);

        srlNotifications = findViewById(R.id.srlNotifications);
        llNotificationsHeaderContainer = findViewById(R.id.llNotificationsHeaderContainer);
        tvNotificationsHeaderDescription = findViewById(R.id.tvNotificationsHeaderDescription);
        findViewById(R.id.tvNotificationsDeleteAll).setOnClickListener(onDeleteAllListener);
        rvNotifications = findViewById(R.id.rvNotifications);
        rvNotifications.addItemDecoration(new CommentSideDecoration(this));

        // Wiring comes before the load so the load listener's onStart finds the adapter and
        // spinner ready.
        setUI();
        loadNotifications();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notifications, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three listeners are cancelled here, including mark-as-read, which setUI never
        // registers.
        getNotificationsListener.cancelLoad();
        onNotificationsDeleteListener.cancelLoad();
        onNotificationsMarkAsReadListener.cancelLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only the toolbar home button flags the header for update before going back.
                Settings.getInstance().setNeedUpdateHeader(true);
                onBackPressed();
                break;
            case R.id.itemSettings:
                MainActivity.Companion.startSettings(this, MainActivity.ReturnScreen.NOTIFICATIONS, 3);
                break;

        }
        // Handled items still fall through to the superclass, whose return value is returned.
        return super.onOptionsItemSelected(item);
    }

    void showEmptyViewWithMessage(CharSequence message, int imageResId) {
        if (adapter != null) {
            // The message and image go in the second and last slots; the other two text fields are
            // empty strings.
            FooterItem footerItem = new FooterItem("", message, "", imageResId);
            ArrayList items = new ArrayList<>();
            items.add(footerItem);
            adapter.animateTo(items);
        }

        // The header is hidden even when no adapter exists yet.
        setHeaderContainerVisible(false);
    }

    /**
     * Shared base for the load and delete listeners. It is non-static, so it reads the activity's
     * views directly, and subclasses must be constructed with an enclosing activity instance.
     */
    abstract class NotificationsStatusListener extends BrilaroStatusCallListener {
        public NotificationsStatusListener(FragmentActivity activity, boolean cancelableLoading) {
            super(activity, cancelableLoading);
        }

        private void showRefreshing() {
            srlNotifications.setRefreshing(true);
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            setHeaderContainerVisible(false);
            srlNotifications.setRefreshing(false);
        }

        @Override
        public void onStart() {
            super.onStart();

            setHeaderContainerVisible(false);
            if (adapter != null) adapter.animateTo(new ArrayList<>());
            // The spinner is started through post, so it runs as a later message on the view's
            // queue; this is skipped when a pull gesture has already set it refreshing.
            if (!srlNotifications.isRefreshing()) {
                srlNotifications.post(this::showRefreshing);
            }
        }

        @Override
        protected void showError(final ApiRequest request, ApiResult result) {
            // With items already shown the default error display runs; with an empty list the
            // result goes to processServerError instead.
            if (adapter != null && !adapter.getItems().isEmpty()) {
                super.showError(request, result);
            } else {
                processServerError(result);
            }
        }

        @Override
        protected void showServerError(ServerError error) {
            // The Unknown type falls back to the no-notifications text, while other types show the
            // error's own text; both keep the error's image.
            if (error.getServerErrorType() == ErrorType.Unknown) {
                showEmptyViewWithMessage(UserNotificationsActivity.this.getString(R.string.no_notifications), error.getImageResId());
            } else {
                showEmptyViewWithMessage(error.getText(), error.getImageResId());
            }
        }
    }

}
