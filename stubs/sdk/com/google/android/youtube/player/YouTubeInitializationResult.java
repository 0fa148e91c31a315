/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
 * served by any registry. Plain player stand-in with only the members the app calls: there is no
 * YouTube service to play with, so initialization reports SERVICE_MISSING (not user-recoverable)
 * and the player views stay empty.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED;

    /** Nothing can be installed or updated to get a YouTube service here. */
    public boolean isUserRecoverableError() {
        return false;
    }

    /** A dialog that tells the user the player cannot start. */
    public Dialog getErrorDialog(Activity activity, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player is not available: " + name())
                .setOnCancelListener(cancelListener)
                .create();
    }
}
