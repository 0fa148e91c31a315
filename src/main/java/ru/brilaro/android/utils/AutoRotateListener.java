/*
 * Switches an activity between portrait and landscape as the device is physically turned, and
 * reports each switch through the full-screen callback. The system listener calls
 * onOrientationChanged, which turns the angle into a sine and a cosine. These are tested against
 * the auto-rotate setting, the rotation lock and the orientation already requested.
 * toggleOrientation flips orientation by hand and sets ignoreNext, so sensor events are skipped
 * until the device is held in the requested pose. disable stops the listener, drops the activity
 * and hands orientation back to the system.
 */
package ru.brilaro.android.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

import ru.brilaro.android.screens.media.FullScreenToggleListener;

public class AutoRotateListener extends OrientationEventListener {
    private FullScreenToggleListener callback;
    /**
     * Held weakly so the listener does not keep the activity reachable; every entry point returns
     * early once it has been cleared.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * While true, sensor events do nothing except check whether the device has reached the
     * orientation requested by hand.
     */
    private boolean ignoreNext = false;

    /**
     * The system rotation-lock value, 0 to 3 for 0, 90, 180 and 270 degrees; it only matters when
     * auto-rotate is off.
     */
    private static int getUserRotation(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), "user_rotation", 0);
    }

    private static boolean isAutoRotateEnabled(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) == 1;
    }

    public AutoRotateListener(Activity activity, FullScreenToggleListener listener) {
        super(activity);
        this.callback = listener;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Portrait applies when the cosine is within about 26 degrees (cos ≥ 0.9) of 0 or 180 degrees
     * and that orientation is not already requested; with auto-rotate off, only the pose matching
     * lock value 0 or 2 counts.
     */
    private static boolean shouldPortrait(Activity activity, double cosY) {
        boolean autoRotate = isAutoRotateEnabled(activity);
        int userRotation = getUserRotation(activity);
        return ((autoRotate || userRotation == 0) && cosY >= 0.9d && cosY <= 1.0d && activity.getRequestedOrientation() != 1)
                || ((autoRotate || userRotation == 2) && cosY >= -1.0d && cosY <= -0.9d && activity.getRequestedOrientation() != -1);
    }

    @Override
    public void disable() {
        super.disable();
        Activity activity = activityRef.get();
        // With the reference cleared, later toggleOrientation and onOrientationChanged calls do
        // nothing.
        activityRef.clear();

        if (activity == null) return;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * True when the sensed pose agrees with the request: sine within about 18 degrees of ±1 with
     * landscape (0) or reverse landscape (8), or cosine near ±1 with portrait (1) or reverse
     * portrait (9).
     */
    private static boolean isLandscape(Activity activity, double sinY, double cosY) {
        return (Math.abs(sinY) >= 0.95d && (activity.getRequestedOrientation() == 0 || activity.getRequestedOrientation() == 8)) || (Math.abs(cosY) >= 0.95d && (activity.getRequestedOrientation() == 1 || activity.getRequestedOrientation() == 9));
    }

    /**
     * Same rule as shouldPortrait, but on the sine with a 0.95 bound; 90 degrees (sin 1) pairs
     * with lock 3 and reverse landscape, and 270 degrees (sin -1) pairs with lock 1 and landscape.
     */
    private static boolean shouldLandscape(Activity activity, double sinY) {
        boolean autoRotate = isAutoRotateEnabled(activity);
        int userRotation = getUserRotation(activity);
        return ((autoRotate || userRotation == 3) && sinY >= 0.95d && sinY <= 1.0d && activity.getRequestedOrientation() != 8)
                || ((autoRotate || userRotation == 1) && sinY >= -1.0d && sinY <= -0.95d && activity.getRequestedOrientation() != 0);
    }

    public void toggleOrientation() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Set before the request so that events still reporting the old pose do not switch it
        // straight back.
        ignoreNext = true;
        callback.onToggleFullScreen(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Events are ignored while nothing specific is requested, so automatic switching only
        // starts after some orientation has been requested.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }

        double sinY = Math.sin(Math.toRadians(orientation));
        double cosY = Math.cos(Math.toRadians(orientation));

        if (ignoreNext) {
            // Stays set until the device pose agrees with the requested orientation.
            ignoreNext = !isLandscape(activity, sinY, cosY);
            return;
        }

        // Landscape is tested first; e.g. orientation 270 gives sin -1, so with auto-rotate on and
        // landscape not requested, the callback gets true and LANDSCAPE is requested.
        if (shouldLandscape(activity, sinY)) {
            callback.onToggleFullScreen(true);
            activity.setRequestedOrientation(sinY < 0.0d
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (shouldPortrait(activity, cosY)) {
            callback.onToggleFullScreen(false);
            // Orientation 0 (cos 1) requests PORTRAIT; the upside-down pose (cos -1) requests
            // UNSPECIFIED, after which the check above skips events again.
            activity.setRequestedOrientation(cosY > 0.0d
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
