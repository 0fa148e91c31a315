/*
 * Extends the library call listener with app-wide handling of server errors. Error codes 111 and
 * 401 are handled fully here and never reach the base onError, while other errors that carry an
 * error object are reported to analytics and then passed to the base class. showError prefers the
 * server's own message text over the default. Screens subclass it and override onError or
 * onSuccess, calling super to keep this behaviour.
 */
package ru.brilaro.android.server;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briletec.dialogs.AlertFragment;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.CallListener;
import com.briletec.utils.UrlUtils;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.utils.AppUtils;

public class BrilaroCallListener extends CallListener {

    @Override
    protected void onError(ApiResult result) {
        // Code 111 shows the server message in a dialog whose positive button opens a link through
        // UrlUtils and then closes the dialog.
        if (result.getError() != null && result.getError().getMessageCode() == 111) {
            AlertFragment.create()
                    .setMessage(result.getError().getMessage())
                    .setPositiveListener((dialog, which) -> {
                        UrlUtils.openLink(getActivity());
                        dialog.dismiss();
                    })
                    .show(getActivity());
            return;
        } else if (result.getError() != null && result.getError().getMessageCode() == 401) {
            if (!AppUtils.isProfileRestoring())
                AppUtils.logoutAndRedirect(getActivity(), true);
            return;
        }
        if (result.getError() != null)
            YandexEventHelperKt.sendConnectionError(result.getError().getMessageCode(), AppUtils.getUserId());
        super.onError(result);
    }

    @Override
    protected void showError(ApiRequest request, ApiResult result) {
        if (result.getError() != null && !TextUtils.isEmpty(result.getError().getMessage())) {
            ViewUtils.showMessage(getActivity(), result.getError().getFormattedMessage().toString());
        } else super.showError(request, result);
    }

    public BrilaroCallListener(FragmentActivity activity) {
        super(activity);
    }

    public BrilaroCallListener(FragmentActivity activity, boolean manuallyCallOnSuccess) {
        super(activity, manuallyCallOnSuccess);
    }

    public BrilaroCallListener(Fragment fragment) {
        super(fragment);
    }

    public BrilaroCallListener(Fragment fragment, boolean manuallyCallOnSuccess) {
        super(fragment, manuallyCallOnSuccess);
    }
}
