/*
 * Shows the closing congratulation dialog of the guide. show() parses the Lottie animation from a
 * raw resource in the background. When it is ready, show() opens one instance only if none of this
 * class is already found, gives it the parsed composition and reports an analytics event.
 * onCreateDialog builds the view: it puts the user's name into the message with an accented last
 * character, fades in the overlay after a delay and plays the handed-over composition. If no
 * composition was handed over, the view loads the animation from the resource itself.
 */
package ru.brilaro.android.dialogs.guides;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.briletec.utils.DialogUtils;

import io.appmetrica.analytics.AppMetrica;

import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.AppUtils;

public class GuideFinishDialog extends DialogFragment {

    /**
     * Set only by show() between creation and the first onCreateDialog; it is not saved in
     * instance state, so a recreated fragment sees null here and takes the fallback branch below.
     */
    private LottieComposition composition;

    private void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public static void show(final Context context) {
        LottieCompositionFactory.fromRawRes(context, R.raw.guide_finish).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                // The listener runs later, so another show() call may already have opened a
                // dialog; this check keeps a single instance on screen.
                if (DialogUtils.findDialog(context, GuideFinishDialog.class) != null)
                    return;

                GuideFinishDialog dialog = new GuideFinishDialog();
                dialog.setComposition(composition);

                DialogUtils.showDialog(context, dialog);

                AppMetrica.reportEvent("Congratulations");
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        Dialog dialog = new Dialog(context, R.style.AppTheme_CustomDialog);
        dialog.setContentView(R.layout.dialog_guide_finish);
        AppUtils.setupDialogWindow(dialog);

        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottieAnimationView);
        View overlay = dialog.findViewById(R.id.dialogOverlay);
        TextView textDescription = dialog.findViewById(R.id.textDescription);
        View btnClose = dialog.findViewById(R.id.buttonClose);

        // The user's name is substituted into the format string of guide_finish_message.
        String message = getString(R.string.guide_finish_message, Settings.getInstance().getUser().getName());
        SpannableString text = new SpannableString(message);
        int color = ContextCompat.getColor(getContext(), R.color.pink_dark);
        // only the last character gets the accent color
        text.setSpan(new ForegroundColorSpan(color), text.length() - 1, text.length(), 0);
        textDescription.setText(text);

        // The overlay starts fully transparent and begins fading in 3200 ms after creation,
        // reaching full opacity 200 ms later, about 3.4 s in total.
        overlay.setAlpha(0f);
        overlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                overlay.animate().alpha(1f)
                        .setDuration(200).start();
            }
        }, 3200);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // The preloaded composition is used once and then cleared; any later creation parses
        // guide_finish itself.
        if (composition != null) {
            lottieAnimationView.setComposition(composition);
            composition = null;
        } else
            lottieAnimationView.setAnimation(R.raw.guide_finish);

        return dialog;
    }
}
