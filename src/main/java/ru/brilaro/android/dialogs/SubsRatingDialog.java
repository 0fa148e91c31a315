/*
 * Lets the user choose between any subscription rating and positive-only, starting from the user's
 * current server-side setting. onCreateDialog builds and wires the views and shows a progress
 * indicator while settings is still null. onActivityCreated registers the call listener, then
 * either restores settings from saved state or requests them from the server. A successful
 * response fills the radio buttons and fades the choices in. OK does not contact the server: it
 * sends a local broadcast carrying the chosen rating and closes the dialog.
 */
package ru.brilaro.android.dialogs;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.controls.ProgressBar;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.UserSettings;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;

public class SubsRatingDialog extends DialogFragment {

    /**
     * Receivers filter on this action and read the int extra "rating" from it.
     */
    public static final String ACTION_SUBS_RATING = "ru.brilaro.android.dialogs.SubsRatingDialog.ACTION_SUBS_RATING";

    /**
     * Stays null until a server response or saved state supplies it. Its nullness decides whether
     * the choices or the progress indicator are shown.
     */
    private UserSettings settings = null;

    private View frame, btnCancel, btnOk, cvDialog;
    private RadioGroup rgRating;
    private RadioButton btnAny, btnPositive;
    private ProgressBar vProgress;

    /**
     * Pixel value of 300dp, set in onCreateDialog and used to cap the card width once it has been
     * laid out.
     */
    private int maxWidth;

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The extra is 0 only when btnAny is checked. Any other id, including -1 when nothing
            // is checked, sends 1.
            LocalBroadcastManager
                    .getInstance(getActivity())
                    .sendBroadcast(new Intent(ACTION_SUBS_RATING).putExtra("rating", rgRating.getCheckedRadioButtonId() == R.id.btnAny ? 0 : 1));
            dismiss();
        }
    };

    private BrilaroCallListener getSettingsBrilaroCallListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            // If the response has no UserSettings, settings becomes null and the dialog stays in
            // the loading look with OK disabled.
            super.onSuccess(request, result);
            settings = result.getData(UserSettings.class);
            setEnabled(settings != null);
            if (settings != null) {
                // The two radio buttons mirror the boolean filter: true checks positive-only,
                // false checks any.
                btnAny.setChecked(!settings.getSubsRatingFilter());
                btnPositive.setChecked(settings.getSubsRatingFilter());
                // Side effect beyond this dialog: the tag mode from the response is copied into
                // the global Settings singleton.
                Settings.getInstance().setTagSettings(settings.getTagMode().getType());
            }
        }
    };

    /**
     * Cross-fades over 200 ms between the rating group and the progress view. Each animation
     * starts from the view's current alpha, so repeated calls do not jump. OK is disabled whenever
     * settings are absent.
     */
    private void setEnabled(boolean enable) {
        ObjectAnimator.ofFloat(rgRating, "alpha", rgRating.getAlpha(), enable ? 1.0f : 0.0f)
                .setDuration(200)
                .start();
        ObjectAnimator.ofFloat(vProgress, "alpha", vProgress.getAlpha(), !enable ? 1.0f : 0.0f)
                .setDuration(200)
                .start();
        btnOk.setEnabled(enable);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is registered before getSettings is issued below.
        getSettingsBrilaroCallListener.register();
        // After recreation the settings come from saved state when they had loaded. Otherwise
        // they are fetched for the current user.
        if (savedInstanceState != null) {
            this.settings = (UserSettings) savedInstanceState.getSerializable("userSettings");
            setEnabled(settings != null);
        }
        // This also covers a restored state whose saved settings were still null, so an
        // interrupted load is retried.
        if (settings == null) {
            BrilaroServerApi.getSettings(Settings.getInstance().getUser().getId(), getSettingsBrilaroCallListener);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.ThemeDialogPopup));
        dialog.setContentView(R.layout.dialog_subs_rating);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frame = dialog.findViewById(R.id.frame);
        rgRating = dialog.findViewById(R.id.rg_rating);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnOk = dialog.findViewById(R.id.btn_ok);
        btnAny = dialog.findViewById(R.id.btnAny);
        btnPositive = dialog.findViewById(R.id.btnPositive);
        cvDialog = dialog.findViewById(R.id.cv_dialog);
        vProgress = dialog.findViewById(R.id.v_progress);
        vProgress.getDrawable().setColors(ContextCompat.getColor(getActivity(), R.color.accent));
        vProgress.setBackgroundColor(ContextCompat.getColor(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.backgroundTwo)));
        vProgress.getDrawable().start();
        // For example, at a density of 3 this gives 900px.
        maxWidth = ViewUtils.dpToPx(getActivity(), 300.0f);
        // Tapping the frame around the card acts like Cancel.
        frame.setOnClickListener(cancelClickListener);
        btnOk.setOnClickListener(okClickListener);
        btnCancel.setOnClickListener(cancelClickListener);
        // The posted runnable runs after layout, when getWidth is measured. It shrinks the card
        // only if it came out wider than maxWidth.
        cvDialog.post(new Runnable() {
            @Override
            public void run() {
                if (cvDialog.getWidth() > maxWidth) {
                    cvDialog.getLayoutParams().width = maxWidth;
                    cvDialog.requestLayout();
                }
            }
        });
        // On first creation this runs before onActivityCreated, so settings is still null and the
        // loading state is shown.
        setEnabled(settings != null);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is stored even when null. On restore, a null value leads to a fresh request.
        outState.putSerializable("userSettings", settings);
    }
}
