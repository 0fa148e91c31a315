/*
 * Requests a list of runtime permissions for an activity and can show dialogs about them.
 * request() reports already granted permissions through dispatchResult at once and asks the system
 * for the rest. It may show a rationale dialog first. After results arrive, showPendingDialogs can
 * show, at most once each, a dialog that leads to app settings or a custom denied dialog.
 * Subclasses replace startRequest, dispatchResult and shouldShowRationale to route through another
 * component.
 */
package com.briletec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.briletec.dialogs.AlertFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import ru.brilaro.android.R;

public class PermissionRequester {

	protected final int requestCode;
	private final Activity activity;
	private final ArrayList permissions = new ArrayList();
	private CharSequence rationaleMessage = null;
	private CharSequence settingsMessage = null;
	private DialogInterface.OnClickListener deniedListener = null;
	private CharSequence deniedPositiveText = null;
	private CharSequence deniedMessage = null;

	public PermissionRequester(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	/**
	 * Only the first result is checked; an empty array counts as not granted.
	 */
	public static boolean isGranted(int[] grantResults) {
		//noinspection UnnecessaryLocalVariable
		boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		return isGranted;
	}

	/**
	 * grantResults must be parallel to permissions. It returns false for empty results or when the
	 * permission is absent, and only the first match is checked.
	 */
	public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
		if (grantResults.length == 0) {
			return false;
		}
		int permissionPos = -1;
		for (int i = 0; i < permissions.length; i++) {
			if (permissions[i].equals(permission)) {
				permissionPos = i;
				break;
			}
		}
		return permissionPos != -1 && grantResults[permissionPos] == PackageManager.PERMISSION_GRANTED;
	}

	private void onRationaleConfirmed(String[] reqPermissions, DialogInterface dialog, int which) {
		startRequest(reqPermissions);
		dialog.dismiss();
	}

	/**
	 * The listener runs once and is cleared, so a later denied dialog falls back to opening app
	 * settings.
	 */
	private void onDeniedConfirmed(DialogInterface dialog, int which) {
		deniedListener.onClick(dialog, which);
		deniedListener = null;
		dialog.dismiss();
	}

	private void openAppSettings(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
		dialog.dismiss();
	}

	private void onSettingsConfirmed(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
		dialog.dismiss();
	}

	public static boolean hasPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	private boolean anyShouldShowRationale(String[] reqPermissions) {
		for (String permission : reqPermissions) {
			if (shouldShowRationale(permission)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds to the existing list; duplicates are kept and each is checked again.
	 */
	public PermissionRequester addPermissions(String...permissions) {
		//noinspection ManualArrayToCollectionCopy
		Collections.addAll(this.permissions, permissions);
		return this;
	}

	/**
	 * Splits the permissions into already granted and not yet granted. Granted ones are reported
	 * at once through dispatchResult, each with PERMISSION_GRANTED and the same requestCode,
	 * before any system request. A rationale dialog is shown only when its message is set and at
	 * least one missing permission wants a rationale; otherwise the system request starts
	 * directly.
	 */
	public void request() {
		ArrayList requestedPermissions = new ArrayList();
		ArrayList deniedPermissions = new ArrayList();
		for (int i = 0; i < permissions.size(); i++) {
			if (hasPermission(activity, (String) permissions.get(i))) {
				requestedPermissions.add((String) permissions.get(i));
			} else {
				deniedPermissions.add((String) permissions.get(i));
			}
		}
		if (!requestedPermissions.isEmpty()) {
			int[] requestedResults = new int[requestedPermissions.size()];
			Arrays.fill(requestedResults, PackageManager.PERMISSION_GRANTED);
			dispatchResult((String[]) requestedPermissions.toArray(new String[requestedPermissions.size()]), requestedResults);
		}
		// Nothing is requested from the system when every permission is already granted.
		if (deniedPermissions.isEmpty()) {
			return;
		}
		String[] reqPermissions = (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]);
		boolean needExplain = !TextUtils.isEmpty(rationaleMessage) && anyShouldShowRationale(reqPermissions);
		if (needExplain) {
			AlertFragment.create()
				.setMessage(rationaleMessage)
				.setPositiveListener((dialog, which) -> onRationaleConfirmed(reqPermissions, dialog, which))
				.show(activity);
		}
		else {
			startRequest(reqPermissions);
		}
	}

	protected void startRequest(String[] reqPermissions) {
		ActivityCompat.requestPermissions(activity, reqPermissions, requestCode);
	}

	/**
	 * Unless overridden, the activity must be a FragmentActivity, or this cast throws.
	 */
	protected void dispatchResult(String[] requestedPermissions, int[] requestedResults) {
		((FragmentActivity) activity).onRequestPermissionsResult(requestCode, requestedPermissions, requestedResults);
	}

	public PermissionRequester setSettingsMessageRes(@StringRes int res) {
		return setSettingsMessage(activity.getString(res));
	}

	public PermissionRequester setSettingsMessage(CharSequence charSequence) {
		this.settingsMessage = charSequence;
		return this;
	}

	public PermissionRequester setDeniedButtonsRes(@StringRes int messageRes, @StringRes int buttonTextRes, DialogInterface.OnClickListener listener) {
		return setDeniedButtons(activity.getString(messageRes), activity.getString(buttonTextRes), listener);
	}

	public PermissionRequester setDeniedButtons(CharSequence messageRes, CharSequence buttonTextRes, DialogInterface.OnClickListener listener) {
		this.deniedMessage = messageRes;
		this.deniedListener = listener;
		this.deniedPositiveText = buttonTextRes;
		return this;
	}

	protected boolean shouldShowRationale(String permission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
	}

	/**
	 * Meant for after the system results: missing permissions are collected again. If none of them
	 * wants a rationale, the settings dialog is shown; shouldShowRequestPermissionRationale is
	 * also false before any request, so that branch is taken then too. Otherwise the denied dialog
	 * is shown. Each message is cleared once shown, so each dialog appears at most once per
	 * requester.
	 */
	public void showPendingDialogs() {
		if (TextUtils.isEmpty(settingsMessage) && TextUtils.isEmpty(deniedMessage)) {
			return;
		}
		List deniedReqPermissions = new ArrayList();
		Iterator i = permissions.iterator();
		while (i.hasNext()) {
			String permission = (String) i.next();
			if (!hasPermission(activity, permission)) {
				deniedReqPermissions.add(permission);
			}
		}
		String[] reqDeniedPermissions = (String[]) deniedReqPermissions.toArray(new String[0]);
		// For example, a permission denied with do not ask again gives false from
		// shouldShowRationale and takes the settings branch. A permission denied once gives true
		// and takes the denied branch.
		boolean needShowSettings = reqDeniedPermissions.length != 0 && !anyShouldShowRationale(reqDeniedPermissions);
		if (needShowSettings) {
			// When this branch applies but the settings message is null, nothing is shown, even if
			// a denied message is set.
			if (settingsMessage != null) {
				AlertFragment.create()
					.setMessage(settingsMessage)
					.setPositiveText(R.string.settings_button)
					.setCanceledOnTouchOutside(true)
					.setPositiveListener((dialog, which) -> onSettingsConfirmed(dialog, which))
					.show(activity);
				settingsMessage = null;
			}
		}
		else if (deniedMessage != null && reqDeniedPermissions.length > 0 && anyShouldShowRationale(reqDeniedPermissions)) {
			AlertFragment.create()
				.setMessage(deniedMessage)
				.setPositiveText(deniedPositiveText != null ? deniedPositiveText : activity.getString(R.string.settings_button))
				.setCanceledOnTouchOutside(true)
				.setPositiveListener(deniedListener != null ? (dialog, which) -> onDeniedConfirmed(dialog, which) : (dialog, which) -> openAppSettings(dialog, which))
				.show(activity);
			deniedMessage = null;
			deniedPositiveText = null;
		}
	}
}
