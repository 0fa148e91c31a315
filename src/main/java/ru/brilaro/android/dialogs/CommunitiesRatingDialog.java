/*
 * Lets the user pick a minimum community rating from a fixed ladder of eight values on a seek bar,
 * then stores it in Settings and broadcasts it. onCreateDialog builds a full-screen window around
 * a card, binds the views and maps the saved rating, or 0, onto the bar. onActivityCreated then
 * picks the starting value. For a signed-in user it fetches server settings, or restores them from
 * saved state, and keeps the controls faded and OK disabled until they are present. With no user
 * it enables the controls at once and starts from the locally stored rating. setRating keeps the
 * field, the bar position and the label in step.
 */
package ru.brilaro.android.dialogs;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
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

public class CommunitiesRatingDialog extends DialogFragment {
    public final static String ACTION_COMMUNITIES_RATING = "ru.brilaro.android.dialogs.CommunitiesRatingDialog.ACTION_COMMUNITIES_RATING";

    /**
     * Seek bar positions index this array, so position 3 means a rating of 100; onCreateDialog
     * sets the bar's max to length - 1 so every index is reachable.
     */
    private final static int RATING[] = new int[]{-10, 0, 25, 100, 250, 500, 1000, 2500};

    private View vRating;
    private TextView tvRating;
    private View btnCancel;
    private View btnOk;
    private View cvDialog;
    private ProgressBar vProgress;
    private AppCompatSeekBar sbRating;
    /**
     * Holds the chosen rating value itself, not the bar position; OK saves it, and it survives
     * recreation under the "rating" key.
     */
    private int rating = 0;
    /**
     * Card width cap in pixels, computed from 300dp in onCreateDialog.
     */
    private int maxWidth;
    /**
     * Server-side settings for the signed-in user; once non-null they are written into saved state
     * and the controls are enabled.
     */
    private UserSettings settings = null;
    private View frame;


    private OnClickListener cancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private OnClickListener okClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The choice is written only to the local Settings and broadcast under "rating"; this
            // listener sends nothing to the server.
            Settings.getInstance().setCommunitiesRating(rating);

            Settings.getInstance().save();
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(ACTION_COMMUNITIES_RATING)
                    .putExtra("rating", rating));

            dismiss();
        }
    };

    private OnSeekBarChangeListener ratingChangeListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags change the value. The setProgress call inside setRating also
            // triggers this callback with fromUser false, and the check keeps it from re-entering
            // setRating.
            if (fromUser)
                setRating(RATING[progress]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Cross-fades between the rating controls and the progress view over 200 ms, starting each
     * fade from the current alpha so repeated calls don't jump. OK is clickable only while
     * enabled.
     */
    private void setEnabled(boolean enabled) {
        ObjectAnimator.ofFloat(vRating, "alpha", vRating.getAlpha(), enabled ? 1.0f : 0.0f).setDuration(200).start();
        ObjectAnimator.ofFloat(vProgress, "alpha", vProgress.getAlpha(), !enabled ? 1.0f : 0.0f).setDuration(200).start();
        btnOk.setEnabled(enabled);
    }

    /**
     * On success, a missing data payload keeps the controls disabled. Otherwise the server's
     * minimum rating is applied to the bar and its tag mode type is copied straight into Settings.
     */
    private BrilaroCallListener getSettingsBrilaroCallListener = new BrilaroCallListener(this, false) {
        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);

            settings = result.getData(UserSettings.class);
            setEnabled(settings != null);

            if (settings != null) {
                setRating(settings.getCommunityMinRating());
                Settings.getInstance().setTagSettings(settings.getTagMode().getType());
            }
        }
    };

    private void setRating(Integer rating) {
        this.rating = rating;

        // the last matching position wins; unknown values fall back to the first one
        int pos = 0;
        for (int i = 0; i < RATING.length; i++)
            if (RATING[i] == rating)
                pos = i;

        // Skipping an unchanged position avoids a redundant progress update. For example,
        // setRating(100) finds index 3 and shows RATING[3]; an unlisted 50 stays in the field
        // while the bar and label show -10.
        if (sbRating.getProgress() != pos) sbRating.setProgress(pos);
        tvRating.setText(getString(R.string.rating, RATING[pos]));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is registered here, before the request below can be issued with it.
        getSettingsBrilaroCallListener.register();
        if (Settings.getInstance().getUser() != null) {
            // On recreation, settings come only from saved state. If they had not loaded before,
            // no new request is made and the controls stay disabled.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("userSettings"))
                    settings = (UserSettings) savedInstanceState.getSerializable("userSettings");
            } else BrilaroServerApi.getSettings(Settings.getInstance().getUser().getId(), getSettingsBrilaroCallListener);

            setEnabled(settings != null);
        } else {
            setEnabled(true);
            // With no signed-in user the stored rating is applied only on first creation; after
            // recreation, the value restored in onCreateDialog stands.
            if (savedInstanceState == null) setRating(Settings.getInstance().getCommunitiesRating());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (settings != null)
            outState.putSerializable("userSettings", settings);

        // The rating is saved unconditionally, so onCreateDialog can restore the bar even when the
        // server settings never loaded.
        outState.putInt("rating", rating);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(),
                R.attr.windowAnimationStyle));

        dialog.setContentView(R.layout.dialog_ratings);
        // The window fills the screen; the frame around the card acts as the tap-outside area and
        // is wired to cancel below.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame = dialog.findViewById(R.id.frame);
        sbRating = dialog.findViewById(R.id.sbRating);
        tvRating = dialog.findViewById(R.id.tvRating);
        vRating = dialog.findViewById(R.id.vRating);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);
        cvDialog = dialog.findViewById(R.id.cvDialog);

        vProgress = dialog.findViewById(R.id.vProgress);

        sbRating.setOnSeekBarChangeListener(ratingChangeListener);
        sbRating.setMax(RATING.length - 1);
        // A fresh dialog starts at 0, which is position 1; onActivityCreated or the server
        // response later replaces it with the real starting value.
        setRating(savedInstanceState != null ? savedInstanceState.getInt("rating") : 0);
        vProgress.getDrawable().setColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        vProgress.setBackgroundColor(ContextCompat.getColor(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.colorBackground)));
        vProgress.getDrawable().start();

        maxWidth = ViewUtils.dpToPx(getActivity(), 300.0f);
        frame.setOnClickListener(cancelClickListener);
        btnOk.setOnClickListener(okClickListener);
        btnCancel.setOnClickListener(cancelClickListener);
        // The card's width is known only after layout, so the cap runs in a posted runnable and
        // narrows the card to 300dp only when it is wider.
        cvDialog.post(new Runnable() {
            @Override
            public void run() {
                if (cvDialog.getWidth() > maxWidth) {
                    cvDialog.getLayoutParams().width = maxWidth;
                    cvDialog.requestLayout();
                }
            }
        });
        return dialog;
    }
}
