/*
 * Shows a progress message between guide steps and then opens the next step. show() parses the
 * shared guide_step animation in the background and opens one instance only if none is already
 * found, passing the step as a "progress" argument along with the composition. onCreateDialog
 * shows the progress string for that step. onDismiss chains to GuideStepDialog.show with progress
 * plus one, so finishing step N leads to step N+1.
 */
package ru.brilaro.android.dialogs.guides;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class GuideStepFinishDialog extends DialogFragment {

    private LottieComposition composition;

    /**
     * Indexed by the "progress" argument; the six entries match the 0 to 5 range of show().
     */
    @StringRes
    private int[] progresses = new int[]{
            R.string.guide_progress_0,
            R.string.guide_progress_1,
            R.string.guide_progress_2,
            R.string.guide_progress_3,
            R.string.guide_progress_4,
            R.string.guide_progress_5
    };

    private void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public static void show(final Context context, @IntRange(from = 0, to = 5) final int step) {
        LottieCompositionFactory.fromRawRes(context, R.raw.guide_step).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                // Lookup is by class, unlike GuideStepDialog's tag lookup, so a step dialog that
                // is still open does not block this one.
                if (DialogUtils.findDialog(context, GuideStepFinishDialog.class) != null)
                    return;

                GuideStepFinishDialog dialog = new GuideStepFinishDialog();
                Bundle args = new Bundle();
                args.putInt("progress", step);
                dialog.setArguments(args);

                dialog.setComposition(composition);

                DialogUtils.showDialog(context, dialog);
            }
        });
    }

    private int getProgress() {
        // Returns -1 when the fragment has no arguments.
        return getArguments() != null ? getArguments().getInt("progress") : -1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.AppTheme_CustomDialog);
        dialog.setContentView(R.layout.dialog_guide_step_finish);
        AppUtils.setupDialogWindow(dialog);

        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottieAnimationView);

        TextView textProgress = dialog.findViewById(R.id.textProgress);
        View buttonClose = dialog.findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        int p = getProgress();
        // Out-of-range progress, including -1, leaves the text as set in the layout.
        if (p >= 0 && p < progresses.length)
            textProgress.setText(progresses[p]);

        if (composition != null) {
            lottieAnimationView.setComposition(composition);
            composition = null;
        } else
            lottieAnimationView.setAnimation(R.raw.guide_step);


        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether by the close button or by cancelling. For example,
        // progress 2 requests step 3, a GuideStep4Dialog; progress -1 requests step 0. If
        // getContext() is already null, GuideStepDialog.show returns without doing anything.
        GuideStepDialog.show(getContext(), getProgress() + 1);
    }
}
