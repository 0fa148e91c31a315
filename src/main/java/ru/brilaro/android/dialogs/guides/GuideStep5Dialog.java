/*
 * Fifth guide step. The constructor picks one of two layouts from the user id. onCreateDialog
 * builds the step text as two string resources joined by an inline filter icon. It also wires a
 * login button that starts the auth flow, but only in a layout that contains one.
 */
package ru.brilaro.android.dialogs.guides;

import app.analytics.ActionType;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class GuideStep5Dialog extends GuideStepDialog {

    public GuideStep5Dialog() {
        // A user id above 0 selects dialog_guide_step_5_2 (animation guide_step_5_2); any other
        // value selects dialog_guide_step_5. On recreation the base class replaces this choice
        // with the saved layout id.
        super(AppUtils.getUserId() > 0 ? R.layout.dialog_guide_step_5_2 : R.layout.dialog_guide_step_5);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The single "&" is only a placeholder: the ImageSpan over index 0 to 1 draws the icon in
        // its place.
        SpannableString text = new SpannableString("&");
        Drawable search = VectorDrawableCompat.create(getResources(), R.drawable.ic_filters, null);
        // ImageSpan draws the drawable within its bounds, so they are set to the intrinsic size
        // first.
        search.setBounds(0, 0, search.getIntrinsicWidth(), search.getIntrinsicHeight());
        ImageSpan imgSpan = new ImageSpan(search, ImageSpan.ALIGN_BOTTOM);
        text.setSpan(imgSpan, 0, 1, 0);
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(getString(R.string.guide_step_5_line_1)).append(text).append(getString(R.string.guide_step_5_line_2));
        ((TextView)dialog.findViewById(R.id.tvGuideStepText)).setText(s);


        View btnLogin = dialog.findViewById(R.id.buttonLogin);

        // findViewById returns null when the chosen layout has no login button, so wiring is
        // skipped.
        if(btnLogin != null)
            btnLogin.setOnClickListener(v -> {
                // A click can arrive after the fragment is detached, when getContext() is null.
                if (getContext() == null)
                    return;

                AppUtils.startAuthFlow(getContext(), ActionType.NONE);
            });

        return dialog;
    }
}
