/*
 * Asks the user to confirm deleting one comment, whose id is carried in the fragment arguments,
 * and runs the server call while showing progress. OK starts the request. The call listener's
 * start, success and error hooks flip the progress flag and refresh the button and spinner through
 * updateViews. On success, the local available-comment counter rises by one and is saved, and the
 * comment id is broadcast with a delete-comment action. On both success and error the dialog then
 * closes. The progress flag is kept in saved state, so a running request still shows as busy after
 * recreation.
 */
package ru.brilaro.android.dialogs;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.CallListener;
import com.briletec.utils.DialogUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;

public class DeleteCommentDialog extends DialogFragment {
    private ContentLoadingProgressBar vProgress;
    private View btnCancel;
    private View btnOk;

    /**
     * True while the delete request runs; it drives the OK button and the spinner and is saved as
     * "inProgress".
     */
    private boolean progress = false;

    private int getCommentId() {
        return getArguments().getInt("commentId");
    }

    public static void show(Activity activity, int commentId) {
        DeleteCommentDialog dialog = new DeleteCommentDialog();

        Bundle args = new Bundle();
        args.putInt("commentId", commentId);

        dialog.setArguments(args);

        DialogUtils.showDialog(activity, dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The delete listener is registered here, ahead of any request that OK can start with it.
        deleteCommentCallListener.register();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(),
                R.attr.alertDialogTheme));

        dialog.setContentView(R.layout.dialog_delete_comment);
        vProgress = dialog.findViewById(R.id.vProgress);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);

        // The restored flag must be read before updateViews below, so a recreated dialog comes
        // back with OK disabled mid-request.
        if (savedInstanceState != null)
            progress = savedInstanceState.getBoolean("inProgress");

        btnCancel.setOnClickListener(cancelClickListener);
        btnOk.setOnClickListener(okClickListener);
        // The spinner is shown but fully transparent, so updateViews can fade it in and out with
        // alpha alone instead of toggling visibility.
        vProgress.show();
        vProgress.setAlpha(0.0f);
        updateViews();

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("inProgress", progress);
    }

    private OnClickListener cancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissAllowingStateLoss();
        }
    };

    private OnClickListener okClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // OK stays enabled until the listener's onStart sets progress and calls updateViews.
            BrilaroServerApi.deleteComment(AppUtils.getUserId(), getCommentId(), deleteCommentCallListener);
        }
    };

    private CallListener deleteCommentCallListener = new CallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            progress = true;
            updateViews();
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            progress = false;
            updateViews();

            Settings st = Settings.getInstance();
            // After a confirmed delete, one more comment becomes available locally; for example, 4
            // becomes 5 and is saved at once.
            int count = st.getCounters().getAvailableComments();
            st.getCounters().setAvailableComments(count + 1);
            st.save();

            // Receivers get the deleted id under "commentId" and must match this literal action
            // string exactly.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.adapters.holders.CommentHolder.ACTION_DELETE_COMMENT")
                    .putExtra("commentId", getCommentId()));

            dismissAllowingStateLoss();
        }

        @Override
        protected void onError(ApiResult result) {
            progress = false;
            updateViews();
            dismissAllowingStateLoss();
            super.onError(result);
        }
    };

    /**
     * Disables OK while a request runs and fades the spinner to fully visible or invisible over
     * 300 ms, starting from its current alpha.
     */
    private void updateViews() {
        btnOk.setEnabled(!progress);

        ObjectAnimator.ofFloat(vProgress, "alpha", vProgress.getAlpha(), progress ? 1.0f : 0.0f)
                .setDuration(300)
                .start();
    }
}
