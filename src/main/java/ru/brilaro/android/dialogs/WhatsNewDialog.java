/*
 * Shows an HTML-formatted message in a full-screen popup whose text scrolls between top and bottom
 * shadow views. The static show method ignores empty messages; otherwise it stores the message in
 * the arguments and displays the dialog through DialogUtils. onCreateDialog fills the text and
 * wires OK and the scroll listener. Both the scroll listener and a runnable posted after layout
 * pass the scroll offset and the maximum offset to processMaterialScrollDecorations. A second
 * posted runnable caps the card's width.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.briletec.utils.DialogUtils;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class WhatsNewDialog extends DialogFragment {

    private View cvDialog, vTopShadow, vBottomShadow;

    private NestedScrollView svContent;

    private TextView tvMessage;

    private final View.OnClickListener okClickListener = v -> dismissAllowingStateLoss();

    private String getMessage() {
        return getArguments().getString("message");
    }

    private final NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The maximum offset is the text height minus the viewport height. For example, 1500 -
            // 1000 = 500, so at scrollY 500 the bottom shadow hides.
            processMaterialScrollDecorations(scrollY,
                    tvMessage.getHeight() - svContent.getHeight());
        }
    };

    /**
     * The top shadow hides at offset 0. The bottom shadow hides once the offset reaches the
     * maximum, including when the maximum is zero or negative.
     */
    private void processMaterialScrollDecorations(int scrollDiff, int height) {
        vTopShadow.setVisibility(scrollDiff == 0 ? View.INVISIBLE : View.VISIBLE);
        vBottomShadow.setVisibility(scrollDiff >= height ? View.INVISIBLE : View.VISIBLE);
    }

    public static void show(Context context, String message) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) return;
        final WhatsNewDialog dialog = new WhatsNewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        DialogUtils.show(context, dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.attr.ThemeDialogPopup));
        dialog.setContentView(R.layout.dialog_whats_new);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tvMessage = dialog.findViewById(R.id.tv_message);
        View btnOk = dialog.findViewById(R.id.btn_ok);
        cvDialog = dialog.findViewById(R.id.cv_dialog);
        vTopShadow = dialog.findViewById(R.id.v_top_shadow);
        vBottomShadow = dialog.findViewById(R.id.v_bottom_shadow);
        svContent = dialog.findViewById(R.id.sv_content);
        tvMessage.setText(AppUtils.fromHtml(getMessage()));
        btnOk.setOnClickListener(okClickListener);
        svContent.setOnScrollChangeListener(scrollChangeListener);
        // The scroll listener fires only on scrolling, so the initial shadow state is set once
        // heights are measured. Text shorter than the viewport gives a negative maximum, which
        // hides both shadows at offset 0.
        svContent.post(new Runnable() {
            @Override
            public void run() {
                processMaterialScrollDecorations(
                        svContent.getScrollY(),
                        tvMessage.getHeight() - svContent.getHeight());
            }
        });

        cvDialog.post(new Runnable() {
            @Override
            public void run() {
                // The runnable can run after the fragment has detached. In that case getContext is
                // null, and getResources would throw.
                if (getContext() == null) return;
                // The cap is the smaller of 400dp and the screen's shorter side. For example, at a
                // density of 2 on a 720x1280 screen it is min(800, 720) = 720px.
                int maxSize = Math.min(
                        ViewUtils.dpToPx(getContext(), 400.0f),
                        Math.min(
                                getResources().getDisplayMetrics().widthPixels,
                                getResources().getDisplayMetrics().heightPixels));
                if (cvDialog.getWidth() > maxSize) {
                    cvDialog.getLayoutParams().width = maxSize;
                    cvDialog.requestLayout();
                }
            }
        });
        return dialog;
    }
}
