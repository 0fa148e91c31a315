/*
 * show builds a 48 dp white spinner in a transparent dialog and records it in a static map keyed
 * by activity. hide removes that entry and dismisses the dialog. The dismiss listener also stops
 * the animation and clears the entry, so a dialog cancelled by the user frees its slot too. Weak
 * keys let a destroyed activity be collected.
 */
package com.briletec.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.briletec.controls.ProgressBar;

import java.util.WeakHashMap;

/**
 * Shows a spinner over an activity while it waits, one per activity. Both calls may come from any
 * thread; the dialog is shown and hidden on the activity's UI thread.
 */
public class ProgressDialogHelper {

    /**
     * The map is only read and written inside the runOnUiThread blocks, never directly on the
     * calling thread.
     */
    private static final WeakHashMap<Activity, Dialog> dialogs = new WeakHashMap<>();

    public static void show(Activity activity, boolean cancelable) {
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || dialogs.containsKey(activity)) return;
            ProgressBar progress = new ProgressBar(activity);
            // Converts 48 dp to pixels; at a density of 3.0 this gives 144 px.
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            progress.setMinimumWidth(size);
            progress.setMinimumHeight(size);
            progress.getDrawable().setColors(Color.WHITE);
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(progress, new android.view.ViewGroup.LayoutParams(size, size));
            if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(d -> {
                progress.getDrawable().stop();
                dialogs.remove(activity);
            });
            // The entry is stored before show, so a hide posted afterwards finds and dismisses
            // this dialog.
            dialogs.put(activity, dialog);
            dialog.show();
            progress.getDrawable().start();
        });
    }

    public static void hide(Activity activity) {
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            Dialog dialog = dialogs.remove(activity);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
    }
}
