/*
 * Each helper first gets the fragment manager from the context. When the context is not a
 * FragmentActivity, or the activity is finishing, showing does nothing and finding returns null.
 * Lookup by class works because showDialog tags each dialog with its class's full name, which
 * findFragment(Context, Class) then searches for. Several methods only forward to others under
 * other names.
 */
package com.briletec.utils;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows dialog fragments in an activity and finds them again. A dialog shown without a tag is
 * tagged with its class name, so it can be found by its class.
 */
public class DialogUtils {

    /**
     * Null is the single signal the callers check for. It covers a plain or application context as
     * well as a finishing activity.
     */
    private static FragmentManager fragmentManager(Context context) {
        if (!(context instanceof FragmentActivity)) return null;
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) return null;
        return activity.getSupportFragmentManager();
    }

    public static void showDialogWithTag(Context context, DialogFragment dialog, String tag) {
        FragmentManager manager = fragmentManager(context);
        if (manager == null || dialog == null) return;
        // Added with state loss allowed, so a dialog asked for while the activity is being
        // stopped does not crash it.
        manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    public static void showDialog(Context context, DialogFragment dialog) {
        if (dialog == null) return;
        // The full class name is the tag that findFragment and findDialog look for later. A dialog
        // shown under a custom tag cannot be found by its class.
        showDialogWithTag(context, dialog, dialog.getClass().getName());
    }

    public static void show(Context context, DialogFragment dialog) {
        showDialog(context, dialog);
    }

    public static void showWithTag(Context context, DialogFragment dialog, String tag) {
        showDialogWithTag(context, dialog, tag);
    }

    public static Fragment findFragmentByTag(Context context, String tag) {
        FragmentManager manager = fragmentManager(context);
        return manager != null ? manager.findFragmentByTag(tag) : null;
    }

    public static DialogFragment findDialogByTag(Context context, String tag) {
        Fragment fragment = findFragmentByTag(context, tag);
        return fragment instanceof DialogFragment ? (DialogFragment) fragment : null;
    }

    public static Fragment findFragment(Context context, String tag) {
        return findFragmentByTag(context, tag);
    }

    public static <T extends Fragment> T findFragment(Context context, Class<T> fragmentClass) {
        Fragment fragment = findFragmentByTag(context, fragmentClass.getName());
        // isInstance also rejects null, so a missing fragment, or a fragment of another class
        // under that tag, gives null rather than a ClassCastException.
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    public static <T extends DialogFragment> T findDialog(Context context, Class<T> dialogClass) {
        return findFragment(context, dialogClass);
    }

    public static void startForResult(Fragment fragment, Intent intent, int requestCode) {
        // Unlike the Context helpers, this one has no null or state checks, so the fragment must
        // not be null.
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        startForResult(fragment, intent, requestCode);
    }
}
