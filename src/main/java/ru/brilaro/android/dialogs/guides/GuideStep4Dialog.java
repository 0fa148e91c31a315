/*
 * Fourth guide step: the base step dialog with the step-4 layout, plus a skip button that closes
 * the dialog and advances the guide progress through GuideManager.
 */
package ru.brilaro.android.dialogs.guides;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import ru.brilaro.android.R;
import ru.brilaro.android.model.guide.GuideManager;

public class GuideStep4Dialog extends GuideStepDialog {

    public GuideStep4Dialog() {
        // This layout maps to the guide_step_4 animation in getAnimationRawRes.
        super(R.layout.dialog_guide_step_4);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View btnSkip = dialog.findViewById(R.id.buttonSkip);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the skip button advances progress here; the close button wired by the base
                // class just dismisses.
                dismissAllowingStateLoss();
                GuideManager.incProgress(getContext());
            }
        });

        return dialog;
    }
}
