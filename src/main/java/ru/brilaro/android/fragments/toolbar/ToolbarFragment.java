/*
 * Base for screens whose layout holds a toolbar with the id toolbar. The toolbar is found in
 * onViewCreated, then onActivityCreated fills its menu by calling onCreateOptionsMenu directly and
 * routes item clicks to onOptionsItemSelected, so subclasses override those two as usual. A
 * toolbar click broadcasts scroll-to-start, and on phones the navigation icon toggles the left
 * drawer of MainActivity. Each resume requests an update of all data.
 */
package ru.brilaro.android.fragments.toolbar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.utils.AppUtils;

public abstract class ToolbarFragment extends Fragment {
	private Toolbar toolbar = null;
	/**
	 * Stored here for subclasses, which pass it on to their page fragments.
	 */
	private boolean customSave = false;

	public ToolbarFragment() {
		super();
	}

	public ToolbarFragment(int id) {
		super(id);
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public void setCustomSave(boolean customSave) {
		this.customSave = customSave;
	}

	public boolean isCustomSave() {
		return customSave;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Layouts without a toolbar view skip all toolbar setup; this relies on onViewCreated
		// having run earlier in the lifecycle.
		if (getToolbar() == null) {
			return;
		}

		onCreateOptionsMenu(getToolbar().getMenu(), getActivity().getMenuInflater());
		getToolbar().setOnMenuItemClickListener(menuItemClickListener);

		getToolbar().setOnClickListener(toolbarClickListener);

		if (AppUtils.isTablet(getActivity())) {
			// Tablets get no navigation icon and so no drawer toggle.
			getToolbar().setNavigationIcon(null);
		} else {
			getToolbar().setNavigationIcon(R.drawable.ic_menu_white_24dp);
			getToolbar().setNavigationOnClickListener(navigationClickListener);
		}

	}

	private View.OnClickListener toolbarClickListener = view -> {
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));
	};

	@SuppressLint("RtlHardcoded")
	private View.OnClickListener navigationClickListener = view -> {
		// Outside MainActivity there is no drawer to toggle, so the click does nothing.
		if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
			return;
		}

		MainActivity mainActivity = (MainActivity)getActivity();
		if (mainActivity.getDrawerLayout().isDrawerOpen(Gravity.LEFT)) {
			mainActivity.getDrawerLayout().closeDrawers();
		} else {
			mainActivity.getDrawerLayout().openDrawer(Gravity.LEFT);
		}
	};

	public void onBackClick() {
		if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
			return;
		}

		MainActivity mainActivity = (MainActivity)getActivity();
		// Going back means passing the posts item of the navigation menu to MainActivity's
		// navigation selection handler.
		mainActivity.onNavigationItemSelected(mainActivity.getNavigationView().getMenu().findItem(R.id.menu_item_posts));
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {}

	private Toolbar.OnMenuItemClickListener menuItemClickListener = this::onOptionsItemSelected;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// By default no item is handled.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();

		DataUpdater.requestUpdateAll();
	}

	public void setTitle(CharSequence title) {
		if (getActivity() == null) {
			return;
		}

		// Does nothing when detached or when the layout has no toolbar.
		if (getToolbar() != null) {
			getToolbar().setTitle(title);
		}
	}

	public void setTitle(int id) {
		// getString resolves the resource through the attached context, so this overload needs an
		// attached fragment.
		setTitle(getString(id));
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		toolbar = view.findViewById(R.id.toolbar);
	}
}
