/*
 * A small popup placed at a given screen point, showing an entity's plus and minus counts and the
 * share of pluses as a progress bar. show() puts the point and the entity in the arguments.
 * onCreateDialog reads them to size and place the window, and onActivityCreated then fills in the
 * counts. A recreated instance dismisses itself rather than redrawing.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briletec.utils.DialogUtils;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.utils.AppUtils;

public class RatingDialog extends DialogFragment {

    private View llRatings;
    private TextView tvPlus;
    private TextView tvMinus;
    private ProgressBar progressBar;

    private IActionsEntity entity;

    /**
     * Reads the x passed to show(); unlike getEntity, this does not check for missing arguments.
     */
    private int getX() {
        return getArguments().getInt("locationX");
    }

    private int getY() {
        return getArguments().getInt("locationY");
    }

    private IActionsEntity getEntity() {
        if (getArguments() == null)
            return null;
        return (IActionsEntity) getArguments().getSerializable("entity");
    }

    public static void show(Context context, int x, int y, IActionsEntity entity) {
        RatingDialog ratingDialog = new RatingDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("locationX", x);
        bundle.putInt("locationY", y);
        bundle.putSerializable("entity", (Serializable) entity);
        ratingDialog.setArguments(bundle);
        DialogUtils.showDialog(context, ratingDialog);

        ScreensAnalytics.ratingLongClick();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After recreation the popup is closed at once instead of being shown again at the old
        // point.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }

        // entity is set in onCreateDialog, which runs before this callback, so the texts can be
        // filled here.
        if (entity != null) {
            int plusCount = entity.getPluses() != null ? entity.getPluses() : 0;
            int minusCount = entity.getMinuses() != null ? entity.getMinuses() : 0;
            // Only positive counts get a sign, so 5 pluses read "+5" while zero reads "0"; minuses
            // work the same way with "-".
            tvPlus.setText(((plusCount > 0) ? "+" : "").concat(String.valueOf(plusCount)));
            tvMinus.setText(((minusCount > 0) ? "-" : "").concat(String.valueOf(minusCount)));
            int total = plusCount + minusCount;
            // The bar shows the plus share in percent, e.g. 3 pluses and 1 minus give round(3 / 4
            // * 100) = 75. With no votes it shows 0, which avoids a division by zero.
            progressBar.setProgress((total > 0) ? Math.round(plusCount / (float) total * 100) : 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getContext(), R.attr.dialogTheme));
        dialog.setContentView(R.layout.dialog_rating);

        llRatings = dialog.findViewById(R.id.ll_ratings);
        tvPlus = dialog.findViewById(R.id.tv_plus);
        tvMinus = dialog.findViewById(R.id.tv_minus);
        progressBar = dialog.findViewById(R.id.progress_bar);

        entity = getEntity();
        llRatings.setMinimumWidth(getResources().getDimensionPixelSize(entity instanceof Post ? R.dimen.rating_dialog_width_post : R.dimen.rating_dialog_width_comment));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Posts anchor the window at the top-start corner and other entities at the top-end, so x
        // is measured from the left or the right edge accordingly.
        dialog.getWindow().setGravity(Gravity.TOP | (entity instanceof Post ? Gravity.START : Gravity.END));

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = getX();
        // The given y is shifted up by the status bar height and the rating_dialog_delta_y
        // dimension to get the window's y offset.
        layoutParams.y = getY() - getStatusBarHeight() - getResources().getDimensionPixelSize(R.dimen.rating_dialog_delta_y);
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    private int getStatusBarHeight() {
        int result = 0;
        // The status bar height comes from the platform's "status_bar_height" dimension; when that
        // resource is not found the result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
