/*
 * Routes the permission request, the result delivery and the rationale check through a fragment.
 * Results the base class dispatches at once for already granted permissions, and results from the
 * system, both reach that fragment's onRequestPermissionsResult.
 */
package com.briletec.utils;

import androidx.fragment.app.Fragment;

public final class FragmentPermissionRequester extends PermissionRequester {

	private final Fragment fragment;

	public FragmentPermissionRequester(Fragment fragment, int requestCode) {
		// The fragment must be attached here, because the base class keeps this activity for
		// permission checks, strings and dialogs.
		super(fragment.getActivity(), requestCode);
		this.fragment = fragment;
	}

	@Override
	protected void startRequest(String[] reqPermissions) {
		fragment.requestPermissions(reqPermissions, requestCode);
	}

	@Override
	protected void dispatchResult(String[] requestedPermissions, int[] requestedResults) {
		fragment.onRequestPermissionsResult(requestCode, requestedPermissions, requestedResults);
	}

	@Override
	protected boolean shouldShowRationale(String permission) {
		return fragment.shouldShowRequestPermissionRationale(permission);
	}
}
