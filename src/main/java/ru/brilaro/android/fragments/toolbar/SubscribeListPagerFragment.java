/*
 * Hosts a tabbed pager of subscription list pages, one per SubscribeListTab value, under a toolbar
 * with an add action and a search view. Tabs are built in onCreateView, while the adapter and
 * two-way tab/pager sync come in onActivityCreated. The menu is built by the base class before the
 * adapter exists, so every search listener returns false while the adapter is null. The field
 * search holds the last submitted query and decides whether clearing or collapsing the search must
 * reload pages. Search text, reloads and the custom-save flag go to each page fragment the child
 * fragment manager currently holds.
 */
package ru.brilaro.android.fragments.toolbar;

import app.analytics.FeedType;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.SubscribeListPagerAdapter;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.SubscribeListFragment;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.tabs.SubscribeListTab;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.OnTabSelectedAdapter;

public class SubscribeListPagerFragment extends ToolbarFragment implements IBackPressed {
	private TabLayout tabLayout;
	private SubscribeListPagerAdapter adapter;
	private ViewPager vpTabs;

	private SearchView searchView;
	private MenuItem searchMenuItem;
	/**
	 * Last submitted, trimmed query; null when no submitted search is in effect.
	 */
	private String search = null;

	private SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextSubmit(String query) {
			if (adapter == null) {
				return false;
			}

			// Pages already got this text through onQueryTextChange, so submit only records it and
			// reloads them; pages not attached to an activity are skipped.
			search = query.trim();
			for (int i = 0; i < adapter.getCount(); i++) {
				SubscribeListFragment fragment = getFragment(i);
				if ((fragment == null) || (fragment.getActivity() == null)) {
					continue;
				}

				fragment.load();
			}

			return true;
		}

		@Override
		public boolean onQueryTextChange(String newText) {
			if (adapter == null) {
				return false;
			}

			// This local shadows the field, which keeps the last submitted query; the live text
			// goes to the adapter and to each page on every change.
			String search = newText.trim();
			adapter.setSearch(search);

			// A submitted search was cleared: every page has to reload its unfiltered list
			boolean clearSearch = !TextUtils.isEmpty(SubscribeListPagerFragment.this.search) && TextUtils.isEmpty(search);
			// For example, after submitting "cat" the field is "cat"; erasing the text gives an
			// empty newText, so clearSearch is true, the field becomes null and each page gets
			// setSearch("") and then load().
			if (clearSearch) {
				SubscribeListPagerFragment.this.search = null;
			}

			for (int i = 0; i < adapter.getCount(); i++) {
				SubscribeListFragment fragment = getFragment(i);
				if (fragment == null) {
					continue;
				}

				fragment.setSearch(search);

				if (clearSearch) {
					fragment.load();
				}
			}

			return true;
		}
	};

	private MenuItem.OnActionExpandListener actionExpandListener = new MenuItem.OnActionExpandListener() {
		@Override
		public boolean onMenuItemActionExpand(MenuItem item) {
			// Opening the search view only reports a search click; returning true lets it expand.
			YandexEventHelperKt.sendClickEvent(null, null, AppUtils.getUserId(), requireContext(), ClickType.Search);
			return true;
		}

		@Override
		public boolean onMenuItemActionCollapse(MenuItem item) {
			if (adapter == null) {
				return false;
			}

			// The field is still read inside the loop to decide on reloading, so it is reset only
			// after the loop; pages reload only when a submitted search was in effect.
			for (int i = 0; i < adapter.getCount(); i++) {
				SubscribeListFragment fragment = getFragment(i);
				if (fragment == null) {
					continue;
				}

				fragment.setSearch(null);
				if (!TextUtils.isEmpty(SubscribeListPagerFragment.this.search)) {
					fragment.load();
				}
			}

			search = null;
			adapter.setSearch(null);

			return true;
		}
	};

	private SearchView.OnCloseListener searchCloseListener = () -> {
		if (adapter == null) {
			return false;
		}

		// Unlike collapse, closing the search view reloads every held page whether or not a query
		// was submitted.
		for (int i = 0; i < adapter.getCount(); i++) {
			SubscribeListFragment fragment = getFragment(i);
			if (fragment == null) {
				continue;
			}

			fragment.setSearch(null);
			fragment.load();
		}

		search = null;
		adapter.setSearch(null);

		return true;
	};

	public SubscribeListPagerFragment() {
		super(R.layout.fragment_subscribe_list_pager);
	}

	/**
	 * Finds the page by the tag the adapter gives for this pager position; null when that page has
	 * not been created, and it needs the adapter set in onActivityCreated.
	 */
	public SubscribeListFragment getFragment(int position) {
		return (SubscribeListFragment) getChildFragmentManager().findFragmentByTag(adapter.getFragmentTag(vpTabs, position));
	}

	@Override
	public void setCustomSave(boolean customSave) {
		super.setCustomSave(customSave);

		// Reaches only pages that exist now, and needs the adapter from onActivityCreated.
		for (int i = 0; i < adapter.getCount(); i++) {
			SubscribeListFragment fragment = getFragment(i);
			if (fragment == null) {
				continue;
			}

			fragment.setCustomSave(customSave);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The base call runs first and builds the toolbar menu, search view included, before the
		// adapter below exists.
		super.onActivityCreated(savedInstanceState);

		setTitle(R.string.fragment_title_users);

		YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.USER_SUBS_LIST, requireContext());

		tabLayout.addOnTabSelectedListener(tabSelectedListener);
		tabLayout.setTabMode(AppUtils.isTablet(getActivity()) ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

		// Swipes move the tab indicator here, and taps move the pager through tabSelectedListener,
		// keeping both in step.
		vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		adapter = new SubscribeListPagerAdapter(getChildFragmentManager());
		vpTabs.setAdapter(adapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_add:
				// Add is handled by a local broadcast, not in this fragment; other items fall
				// through to the base, which returns false.
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.fragments.IgnoreListFragment.ACTION_ADD_TO_ADDED_LIST"));
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.subscribe_list, menu);
		inflater.inflate(R.menu.search, menu);

		// The search view is built in code with the SearchAppTheme style and becomes the action
		// view of the item from the inflated search menu.
		ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.SearchAppTheme);
		searchView = new SearchView(themedContext);

		searchMenuItem = menu.findItem(R.id.menu_search);
		searchMenuItem.setOnActionExpandListener(actionExpandListener);
		searchMenuItem.setActionView(searchView);

		searchView.setOnQueryTextListener(searchListener);
		searchView.setOnCloseListener(searchCloseListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		tabLayout = view.findViewById(R.id.tabLayout);
		vpTabs = view.findViewById(R.id.vpTabs);

		// One tab per SubscribeListTab value, in enum order, each titled by a custom TextView.
		for (SubscribeListTab tab : SubscribeListTab.values()) {
			TabLayout.Tab tabItem = tabLayout.newTab();
			TextView tabView = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.tab_item, tabLayout, false);
			tabView.setText(tab.getTitleResId());
			tabItem.setCustomView(tabView);
			tabLayout.addTab(tabItem);
		}

		return view;
	}

	private TabLayout.OnTabSelectedListener tabSelectedListener = new OnTabSelectedAdapter() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			// The tab position indexes AddedItemType values, so tab order must match that enum's
			// order for the report to name the right type.
			ScreensAnalytics.sendIgnoreListTabTap(AddedItemType.values()[tab.getPosition()]);

			vpTabs.setCurrentItem(tab.getPosition());
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
			super.onTabReselected(tab);

			// Tapping the selected tab again broadcasts the same scroll-to-start action as a
			// toolbar click.
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));
		}
	};

	@Override
	public boolean onBackPressed() {
		// Back always goes to the posts screen through onBackClick and reports the press as
		// handled.
		onBackClick();
		return true;
	}
}
