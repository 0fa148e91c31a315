/*
 * A rate-the-app dialog whose texts, icon and buttons follow the star rating through the Rate
 * enum. The action button branches on the rating. Above 3 it opens the store, from 1 to 3 it opens
 * a support request page, and at 0 it defers the prompt by storing "later" data in Settings. The
 * static show() does not display this fragment. It marks the prompt as shown, resets the later
 * date to 0 and starts the Play in-app review flow. Each branch, and cancelling, reports an
 * AppMetrica event.
 */
package ru.brilaro.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.briletec.utils.UrlUtils;

import io.appmetrica.analytics.AppMetrica;

import java.util.concurrent.TimeUnit;

import ru.brilaro.android.R;
import ru.brilaro.android.model.Rate;
import ru.brilaro.android.model.managers.RateAppManager;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.AppUtils;

public class RateAppDialog extends DialogFragment {

    private View content;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvDescription;
    private AppCompatRatingBar rbApp;
    private AppCompatTextView tvRate;
    private AppCompatTextView btnAction;
    private AppCompatTextView btnCancel;
    private AppCompatImageView ivIcon;

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (rbApp.getRating() > 3)
            {
                // The event name carries the rounded rating, e.g. 4.0 stars gives
                // "RateAppGoToMarket 4".
                AppMetrica.reportEvent("RateAppGoToMarket".concat(" ").concat(String.valueOf(Math.round(rbApp.getRating()))));
                UrlUtils.openMarket(getContext());
            }
            else if (rbApp.getRating() > 0 && rbApp.getRating() <= 3)
            {
                AppMetrica.reportEvent("RateAppWriteDevelopers".concat(" ").concat(String.valueOf(Math.round(rbApp.getRating()))));
                UrlUtils.openUrl(getContext(), "https://support.example/hc/ru/requests/new");
            }
            else
            {
                AppMetrica.reportEvent("RateAppLater");
                // With a user id other than -1 the "rate later" flag is set and RateAppManager is
                // told. Otherwise the later date is pushed 21 days ahead.
                if (AppUtils.getUserId() != -1)
                {
                    setDataToShowRateAppDialogAfterDate();
                    RateAppManager.rateAppLater();
                }
                else
                {
                    setDataToRemoveShowRateAppDialogAfterPeriod(false);
                }
            }

            dismiss();
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // cancel() is used rather than dismiss() so that onCancel runs and reports
            // RateAppCancel.
            getDialog().cancel();
        }
    };

    public static void show(Activity activity) {
        Settings.getInstance().getRateAppData().setShownRateApp(true);
        setDataToRemoveShowRateAppDialogAfterPeriod(true);

        final ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The review dialog is launched only if requesting ReviewInfo succeeds; a failed request
        // is dropped silently.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnFailureListener(e -> e.printStackTrace()).addOnCompleteListener(task2 -> {});
            }
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        AppMetrica.reportEvent("RateAppCancel");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.themeattr.inputDialogTheme));
        dialog.setContentView(R.layout.dialog_rate_app);
        // An empty ColorDrawable gives the window a transparent background, so the rounded
        // background set on content below is what shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        content = dialog.findViewById(R.id.content);

        tvTitle = dialog.findViewById(R.id.tv_title);
        tvDescription = dialog.findViewById(R.id.tv_description);
        rbApp = dialog.findViewById(R.id.rb_app);
        tvRate = dialog.findViewById(R.id.tv_rate);
        btnAction = dialog.findViewById(R.id.btn_action);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        ivIcon = dialog.findViewById(R.id.iv_icon);

        content.setBackgroundResource(Settings.getInstance().isDark(getContext()) ? R.drawable.transparent_rounded_dark : R.drawable.transparent_rounded_light);

        rbApp.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated to pick the Rate constant, e.g. 2.5 selects index
                // 2; an index outside Rate.values() leaves the texts unchanged.
                int position = (int) rating;
                if (position >= 0 && position < Rate.values().length) {
                    applyRate(Rate.values()[position]);
                }
            }
        });

        setData(Rate.DEFAULT);

        btnAction.setOnClickListener(actionClickListener);
        btnCancel.setOnClickListener(cancelClickListener);

        return dialog;
    }

    private void setData(Rate rate) {
        // Ratings RATE_1 to RATE_3 show the sad icon; every other constant, DEFAULT included,
        // shows the happy one.
        ivIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), (rate == Rate.RATE_1 || rate == Rate.RATE_2 || rate == Rate.RATE_3) ? R.drawable.ic_dog_sad : R.drawable.ic_dog_happy, null));
        tvTitle.setText(rate.getTitleResId());
        tvDescription.setText(rate.getDescResId());

        rbApp.setTag(null);

        tvRate.setText(rate.getRateResId());

        btnAction.setText(rate.getActionResId());
        btnCancel.setText(rate.getCancelResId());
    }

    private void applyRate(Rate rate) {
        setData(rate);
    }

    private static void setDataToShowRateAppDialogAfterDate() {
        Settings.getInstance().getRateAppData().setRateAppLater(true);
        Settings.getInstance().save();
    }

    private static void setDataToRemoveShowRateAppDialogAfterPeriod(boolean immediately) {
        // immediately gives 0. Otherwise the date is now plus 21 days, i.e. now + 1,814,400,000
        // ms. Settings is saved right away.
        long rateAppLaterDate = immediately ? 0 : System.currentTimeMillis() + TimeUnit.DAYS.toMillis(21);
        Settings.getInstance().getRateAppData().setRateAppLaterDate(rateAppLaterDate);
        Settings.getInstance().save();
    }
}
