/*
 * Shows a dialog where the user picks a reason from a radio group and sends a content report for a
 * given id and type. Both static show overloads put the report data straight into fields of a new
 * instance, and onSaveInstanceState and onCreate carry those fields across recreation. A click on
 * OK disables the button and starts the spinner while the request runs. The listener re-enables
 * the button on error. On success it opens HideUserContentDialog with isCanBlock, reportId and
 * userName, then dismisses.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AppUtils;

public class ReportDialog extends DialogFragment {
    private static final String KEY_IS_CAN_BLOCK = "KEY_IS_CAN_BLOCK";
    private int reportId;
    private String reportType;
    private View btnOk, btnCancel;
    private RadioGroup rgReasons;
    private ProgressBar progress;
    private boolean isCanBlock = false;
    private String userName = "";

    /**
     * Turns the checked radio button id into the reason string sent to the server. With nothing
     * checked, RadioGroup returns -1, which falls to the empty string, and the OK handler then
     * sends nothing.
     */
    private String getReason(int id) {
        switch (id) {
            case R.id.rbConf:
                return "conf";
            case R.id.rbSpam:
                return "spam";
            case R.id.rbAbuse:
                return "abuse";
            case R.id.rbBully:
                return "bully";
            case R.id.rbNsfw:
                return "nsfw";
            case R.id.rbOther:
                return "other";
            default:
                return "";
        }
    }

    /**
     * isCanBlock is unboxed into the primitive field, so it must not be null.
     */
    public static void show(Context context, int id, String type, Boolean isCanBlock, String userName) {
        ReportDialog dialog = new ReportDialog();
        dialog.reportId = id;
        dialog.reportType = type;
        dialog.isCanBlock = isCanBlock;
        dialog.userName = userName;
        DialogUtils.showDialog(context, dialog);
    }

    private void showHideUserContentDialog() {
        HideUserContentDialog.show(getActivity(), isCanBlock, reportId, userName);
    }

    /**
     * This overload leaves isCanBlock false and userName empty, and those values still reach
     * HideUserContentDialog after a successful report.
     */
    public static void show(Context context, int id, String type) {
        ReportDialog dialog = new ReportDialog();
        dialog.reportId = id;
        dialog.reportType = type;
        DialogUtils.showDialog(context, dialog);
    }

    /**
     * Starts or stops the drawable's animation together with the visibility change, so the two
     * never get out of step.
     */
    private void showProgress(boolean visibility) {
        if (visibility) {
            progress.getDrawable().start();
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.getDrawable().stop();
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the same keys that onSaveInstanceState writes. "id" and "type" are stored
        // with putSerializable but read with getInt and getString, which works because the stored
        // objects are an Integer and a String.
        if (savedInstanceState != null) {
            reportId = savedInstanceState.getInt("id");
            reportType = savedInstanceState.getString("type");
            isCanBlock = savedInstanceState.getBoolean(KEY_IS_CAN_BLOCK);
            userName = savedInstanceState.getString("userName", "");
        }
        // Registered here, before any request can be sent from the OK button. It pairs with
        // cancelLoad() in onDestroy.
        reportListener.register();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.dialog_theme));
        dialog.setContentView(R.layout.dialog_report);
        btnOk = dialog.findViewById(R.id.btnOk);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        rgReasons = dialog.findViewById(R.id.rgReasons);
        progress = dialog.findViewById(R.id.progress);
        btnCancel.setOnClickListener(v -> dismiss());
        // With no reason chosen, the click does nothing and the dialog stays open. Otherwise the
        // button stays disabled until the listener's onError or onSuccess, so the report cannot be
        // submitted twice.
        btnOk.setOnClickListener(v -> {
            String reason = getReason(rgReasons.getCheckedRadioButtonId());
            if (!reason.isEmpty()) {
                btnOk.setEnabled(false);
                showProgress(true);
                BrilaroApi.setContentReport(AnalyticsUtilsKt.getUnauthId(getContext()), reportId, reportType, reason, reportListener);
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reportListener.cancelLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("id", reportId);
        outState.putSerializable("type", reportType);
        outState.putBoolean(KEY_IS_CAN_BLOCK, isCanBlock);
        outState.putString("userName", userName);
    }

    /**
     * Created with the fragment itself, so it exists before onCreate registers it. The follow-up
     * dialog is opened before dismiss(), while getActivity() still refers to the host.
     */
    private BrilaroCallListener reportListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            showProgress(false);
            btnOk.setEnabled(true);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            showProgress(false);
            showHideUserContentDialog();
            dismiss();
        }
    };
}
