/*
 * Asks the user whether to start the guide. show() parses the intro animation in the background
 * and opens one instance only if none is already found, passing the parsed composition and logging
 * an event. Accepting starts guide progress in GuideManager and requests the first step dialog
 * (step 0) before closing. Declining hands off to GuideManager.showLater before closing. Each
 * button logs its own analytics event.
 */
package ru.brilaro.android.dialogs.guides;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.briletec.utils.DialogUtils;

import io.appmetrica.analytics.AppMetrica;

import ru.brilaro.android.R;
import ru.brilaro.android.model.guide.GuideManager;

public class GuideIntroDialog extends DialogFragment {

    private LottieComposition composition;

    private void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public static void show(final Context context) {
        LottieCompositionFactory.fromRawRes(context, R.raw.guide_intro).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                // The check runs inside the delayed listener, so concurrent show() calls still end
                // with a single dialog.
                if (DialogUtils.findDialog(context, GuideIntroDialog.class) != null)
                    return;

                GuideIntroDialog dialog = new GuideIntroDialog();
                dialog.setComposition(composition);

                DialogUtils.showDialog(context, dialog);
                AppMetrica.reportEvent("DoYouWanna");
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        Dialog dialog = new Dialog(context, R.style.AppTheme_CustomDialog);
        dialog.setContentView(R.layout.dialog_guide_intro);
        // A touch outside does not close the dialog, so the user answers through the buttons; this
        // call does not affect the back key.
        dialog.setCanceledOnTouchOutside(false);

        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottieAnimationView);
        View btnAccept = dialog.findViewById(R.id.buttonAccept);
        View btnCancel = dialog.findViewById(R.id.buttonCancel);

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is started before step 0 is requested. GuideStepDialog.show only begins
                // loading the step animation, so the step dialog appears once that animation is
                // parsed.
                GuideManager.startProgress(getContext());
                GuideStepDialog.show(getContext(), 0);
                dismissAllowingStateLoss();
                AppMetrica.reportEvent("YesIdo");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideManager.showLater();
                dismissAllowingStateLoss();
                AppMetrica.reportEvent("NoIdont");
            }
        });

        // The composition handed over by show() is consumed once; a recreated fragment loads
        // guide_intro from the resource instead.
        if (composition != null) {
            lottieAnimationView.setComposition(composition);
            composition = null;
        } else
            lottieAnimationView.setAnimation(R.raw.guide_intro);

        return dialog;
    }
}
