/*
 * Shows the numbered guide steps. show() maps a step index 0 to 6 to a layout, using the
 * GuideStep4Dialog and GuideStep5Dialog subclasses for steps 3 and 4. getAnimationRawRes maps that
 * layout to its Lottie resource, which is parsed in the background. When parsing finishes, the
 * dialog gets a "progress" argument and the composition, and is shown under the class's canonical
 * name as its tag. A tag lookup allows only one step dialog of any subclass at a time. The layout
 * id survives recreation through the saved "id" entry.
 */
package ru.brilaro.android.dialogs.guides;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.briletec.utils.DialogUtils;

import io.appmetrica.analytics.AppMetrica;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class GuideStepDialog extends DialogFragment {

    private LottieComposition composition;

    /**
     * 0 after the no-arg constructor until onCreateDialog restores it from saved state.
     */
    @LayoutRes
    private int layoutResId;

    private void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    /**
     * The fragment framework recreates instances through this constructor, so the layout comes
     * only from saved state in that case.
     */
    public GuideStepDialog() {
    }

    public GuideStepDialog(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public static void show(final Context context, @IntRange(from = 0, to = 6) final int step) {
        if(context == null)
            return;

        GuideStepDialog dialog = null;

        // Any other step, such as 7, leaves dialog null, so nothing is loaded or shown.
        switch (step) {
            case 0:
                dialog = new GuideStepDialog(R.layout.dialog_guide_step_1);
                break;
            case 1:
                dialog = new GuideStepDialog(R.layout.dialog_guide_step_2);
                break;
            case 2:
                dialog = new GuideStepDialog(R.layout.dialog_guide_step_3);
                break;
            case 3:
                dialog = new GuideStep4Dialog();
                break;
            case 4:
                dialog = new GuideStep5Dialog();
                break;
            case 5:
                dialog = new GuideStepDialog(R.layout.dialog_guide_step_6);
                break;
            case 6:
                dialog = new GuideStepDialog(R.layout.dialog_guide_step_7);
                break;
        }

        if (dialog != null) {
            final GuideStepDialog finalDialog = dialog;
            // The animation is chosen on the new instance before it is shown; this works because
            // the constructor has already set layoutResId.
            LottieCompositionFactory.fromRawRes(context, dialog.getAnimationRawRes()).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition composition) {
                    // A task whose result is ready when the listener is added reports it twice (at
                    // once and again from its main-thread post); the dialog is shown once.
                    if (finalDialog.getArguments() != null)
                        return;
                    // Every subclass is shown under this same tag, so an open GuideStep4Dialog
                    // also blocks, for example, step 5 from opening.
                    if (DialogUtils.findDialogByTag(context, GuideStepDialog.class.getCanonicalName()) != null)
                        return;

                    Bundle args = new Bundle();
                    // Setting arguments also marks this instance as handled, which the check at
                    // the top of the listener relies on.
                    args.putInt("progress", step);
                    finalDialog.setArguments(args);

                    finalDialog.setComposition(composition);

                    DialogUtils.showDialogWithTag(context, finalDialog, GuideStepDialog.class.getCanonicalName());
                    logStep(step);
                }
            });
        }
    }

    /**
     * Maps the current layout to its animation, choosing between the two step-5 layouts as well.
     * Any other value, including 0 from the no-arg constructor before restore, returns -1.
     */
    @RawRes
    public int getAnimationRawRes() {
        switch (layoutResId) {
            case R.layout.dialog_guide_step_1:
                return R.raw.guide_step_1;

            case R.layout.dialog_guide_step_2:
                return R.raw.guide_step_2;

            case R.layout.dialog_guide_step_3:
                return R.raw.guide_step_3;

            case R.layout.dialog_guide_step_4:
                return R.raw.guide_step_4;

            case R.layout.dialog_guide_step_5_2:
                return R.raw.guide_step_5_2;

            case R.layout.dialog_guide_step_5:
                return R.raw.guide_step_5;

            case R.layout.dialog_guide_step_6:
                return R.raw.guide_step_6;

            case R.layout.dialog_guide_step_7:
                return R.raw.guide_step_7;

            default:
                return -1;
        }
    }

    /**
     * Event names are 1-based: step 0 is reported as "Step 1", step 6 as "Step 7"; other values
     * report nothing.
     */
    private static void logStep(@IntRange(from = 0, to = 6) int step) {
        switch (step) {
            case 0:
                AppMetrica.reportEvent("Step 1");
                break;
            case 1:
                AppMetrica.reportEvent("Step 2");
                break;
            case 2:
                AppMetrica.reportEvent("Step 3");
                break;
            case 3:
                AppMetrica.reportEvent("Step 4");
                break;
            case 4:
                AppMetrica.reportEvent("Step 5");
                break;
            case 5:
                AppMetrica.reportEvent("Step 6");
                break;
            case 6:
                AppMetrica.reportEvent("Step 7");
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        Dialog dialog = new Dialog(context, R.style.AppTheme_CustomDialog);

        // On recreation the saved "id" overrides the constructor value. Bundle.getInt gives 0 for
        // a missing key.
        layoutResId = savedInstanceState != null ? savedInstanceState.getInt("id") : layoutResId;
        dialog.setContentView(layoutResId);

        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottieAnimationView);
        View buttonClose = dialog.findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        AppUtils.setupDialogWindow(dialog);

        // The composition from show() is used once; otherwise the animation for the current layout
        // is loaded from its resource.
        if (composition != null) {
            lottieAnimationView.setComposition(composition);
            composition = null;
        } else
            lottieAnimationView.setAnimation(getAnimationRawRes());

        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written so onCreateDialog can restore the layout after the fragment is recreated.
        outState.putInt("id", layoutResId);
    }
}
