/*
 * Static helpers for a context or activity. The message, keyboard and launch helpers return
 * quietly on a null activity or context, and launches swallow ActivityNotFoundException, so
 * callers need no checks of their own. Sizes are converted with TypedValue and the context's
 * display metrics. Many methods are aliases that forward to one implementation, and each of the
 * six show methods after showProfileRestoringDialog opens that same dialog, which reads the time
 * left from the shared Settings instance.
 */
package com.briletec.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.TimeUnit;

import ru.brilaro.android.R;
import ru.brilaro.android.databinding.DialogRestoreProfileBinding;
import ru.brilaro.android.model.CommonSettings;
import ru.brilaro.android.model.managers.Settings;

/**
 * Unit conversions, messages, the keyboard and starting screens, for views and activities.
 */
public class ViewUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest whole pixel. For example, 3 dp at density 1.5 gives 4.5, which
        // rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        // Not rounded, and scaled by the user's font size setting as well as by density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** A text size in sp, in pixels. */
    public static float toPx(Context context, float size) {
        return spToPx(context, size);
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's token is used, so the call still reaches the
        // activity's window.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A short message at the bottom of the activity's screen. */
    public static void showMessage(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || message == null) return;
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            showToastMessage(activity, message, Toast.LENGTH_LONG);
            return;
        }
        Snackbar.make(content, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showMessage(Activity activity, int messageRes) {
        // Checked here because the string is read from the activity before the other overload gets
        // to run its own checks.
        if (activity == null) return;
        showMessage(activity, activity.getString(messageRes));
    }

    public static void showMessageRes(Activity activity, int messageRes) {
        showMessage(activity, messageRes);
    }

    public static void showTextMessage(Activity activity, String message) {
        showMessage(activity, message);
    }

    public static void showToast(Activity activity, int messageRes) {
        if (activity == null) return;
        showToastMessage(activity, activity.getString(messageRes), Toast.LENGTH_SHORT);
    }

    public static void showToastMessage(Activity activity, String message, int duration) {
        if (activity == null || message == null) return;
        Toast.makeText(activity, message, duration).show();
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        startActivity(context, new Intent(context, activityClass));
    }

    public static void startActivity(Context context, Intent intent) {
        if (context == null) return;
        // A non-activity context has no task of its own to start into, so it needs the flag. Note
        // that the flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void showActivity(Activity activity, Intent intent) {
        startActivity(activity, intent);
    }

    public static void startActivityForResult(Context context, Intent intent, int requestCode) {
        // Other contexts cannot receive a result, so the screen is just started and the request
        // code is dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            startActivity(context, intent);
        }
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openActivity(Context context, Class<?> activityClass) {
        startActivity(context, activityClass);
    }

    /** True while the activity can still show things: it is neither finishing nor destroyed. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void showToast(Activity activity, String message) {
        showToastMessage(activity, message, Toast.LENGTH_SHORT);
    }

    public static void showDialog(Context context, DialogFragment dialog) {
        DialogUtils.showDialog(context, dialog);
    }

    public static void showDialog(FragmentManager manager, DialogFragment dialog) {
        // Takes the manager directly, so it checks for a destroyed manager instead of a finishing
        // activity. It uses the same class-name tag that DialogUtils uses.
        if (manager == null || dialog == null || manager.isDestroyed()) return;
        manager.beginTransaction().add(dialog, dialog.getClass().getName()).commitAllowingStateLoss();
    }

    /**
     * Tells the user that the profile was deleted and can still be restored within the time left;
     * the button opens the security settings, where it is restored.
     */
    public static void showProfileRestoringDialog(Context context) {
        // Only an activity that is not finishing gets the dialog; any other context returns
        // without showing anything.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        DialogRestoreProfileBinding binding = DialogRestoreProfileBinding.inflate(LayoutInflater.from(context));
        CommonSettings settings = Settings.getInstance().getCommonSettings();
        // Without settings, the description text from the layout is kept unchanged.
        if (settings != null) {
            // The time left is in seconds and is cut down to whole days. For example, 200000
            // seconds gives 2 days, and anything under a day shows 0.
            int days = (int) TimeUnit.SECONDS.toDays(settings.getProfileRestoringTimeLeft());
            String daysString = context.getResources().getQuantityString(R.plurals.days_counter, days, days);
            binding.restoreAccountDescription.setText(context.getString(R.string.restore_account_description, daysString));
        }
        // Created before the listener is set, so the click handler can dismiss this same dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        binding.restoreAccountButton.setOnClickListener(v -> {
            dialog.dismiss();
            ru.brilaro.android.feature.main.MainActivity.Companion.startSecurity(context);
        });
        dialog.show();
    }

    public static void showProfileRestoringMessage(Context context) {
        showProfileRestoringDialog(context);
    }

    public static void showProfileRemovedDialog(Context context) {
        showProfileRestoringDialog(context);
    }

    public static void showRestoringMessage(Context context) {
        showProfileRestoringDialog(context);
    }

    public static void showLoginRequired(Context context) {
        showProfileRestoringDialog(context);
    }

    public static void showAuthDialog(Context context) {
        showProfileRestoringDialog(context);
    }

    public static void showRestrictedDialog(Context context) {
        showProfileRestoringDialog(context);
    }
}
