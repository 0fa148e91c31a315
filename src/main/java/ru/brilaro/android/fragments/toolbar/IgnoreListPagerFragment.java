/*
 * Shows the ignore list as tabs over a ViewPager of ListFragmentControls pages, with a toolbar
 * search field and an add item. onCreateView builds the tab strip, and onActivityCreated wires it
 * to the pager together with the adapter. Pages are found later by the adapter's tag for each
 * position. Each text change goes to the adapter and to every existing page at once. Pages reload
 * only on submit, on clearing a submitted query, on collapse after a submitted query, or on close.
 * The search field keeps the last submitted query and decides whether clearing must reload.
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
import ru.brilaro.android.adapters.IgnoreListTabsAdapter;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.ListFragmentControls;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.tabs.IgnoreListTab;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.OnTabSelectedAdapter;

/**
 * Фрагмент с вкладками игнор-списка.
 *
 * @see ListFragmentControls
 */
public class IgnoreListPagerFragment extends ToolbarFragment implements IBackPressed {

    // Что было выбрано в акшн меню: добавить в игнор-список
    public static final String ACTION_ADD_TO_IGNORE_LIST = "ru.brilaro.android.fragments.IgnoreListPagerFragment.ACTION_ADD_TO_IGNORE_LIST";

    private TabLayout tabLayout;
    private ViewPager vpTabs;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    /**
     * Stays null until onActivityCreated, which is why each search callback checks it before
     * touching any page.
     */
    private IgnoreListTabsAdapter adapter = null;
    /**
     * Trimmed text of the last submitted query; null when nothing has been submitted or the search
     * was cleared, collapsed or closed.
     */
    private String search = null;

    public IgnoreListPagerFragment() {
        super(R.layout.fragment_ignore_list_pager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.USER_IGNORE_LIST, requireContext());
        setTitle(R.string.ignore_list);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Works with tabSelectedListener so that the selected tab and the visible page follow each
        // other in both directions.
        vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        adapter = new IgnoreListTabsAdapter(getChildFragmentManager());
        vpTabs.setAdapter(adapter);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new OnTabSelectedAdapter() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            super.onTabReselected(tab);
            // Reselecting the current tab sends a local scroll-to-start broadcast instead of
            // switching pages.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Reports only the numeric position to the analytics helper, then switches the page.
            ScreensAnalytics.sendTagsTabTap(tab.getPosition());
            vpTabs.setCurrentItem(tab.getPosition());
        }

    };

    public ListFragmentControls getFragment(int position) {
        // Null when the page at that position has not been created, and every caller skips such
        // pages.
        return (ListFragmentControls) getChildFragmentManager().findFragmentByTag(adapter.getFragmentTag(vpTabs, position));
    }

    @Override
    public boolean onBackPressed() {
        onBackClick();
        return true;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        inflater.inflate(R.menu.ignore_list, menu);
        // The SearchView is built in code with the app theme and set as the search item's action
        // view; its listeners are attached here each time the menu is created.
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), R.style.AppTheme);
        searchView = new SearchView(context);
        searchMenuItem = menu.findItem(R.id.menu_search);
        searchMenuItem.setOnActionExpandListener(actionExpandListener);
        searchMenuItem.setActionView(searchView);
        searchView.setOnQueryTextListener(searchListener);
        searchView.setOnCloseListener(searchCloseListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        tabLayout = view.findViewById(R.id.tab_layout);
        vpTabs = view.findViewById(R.id.vp_tabs);

        // Tabs are added before onActivityCreated attaches tabSelectedListener, so creating them
        // reports no tab taps.
        for (IgnoreListTab ignoreListTab : IgnoreListTab.values()) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView customView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_tab, tabLayout, false);
            customView.setText(ignoreListTab.getTitleResId());
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_ignore_add) {
            // Handled only by broadcasting; the add itself is left to whatever receives
            // ACTION_ADD_TO_IGNORE_LIST.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(ACTION_ADD_TO_IGNORE_LIST));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(String text) {
            if (adapter == null)
                return false;
            text = text.trim();
            // Each keystroke updates the adapter and the filter of each existing page, but pages
            // reload only when clear is true. Example: after submitting "bob", deleting the text
            // gives text "" with search "bob", so clear is true, every existing page reloads with
            // an empty filter, and search goes back to null.
            adapter.setSearch(text);
            boolean clear = !TextUtils.isEmpty(search) && TextUtils.isEmpty(text);
            for (int i = 0; i < adapter.getCount(); i++) {
                ListFragmentControls fragment = getFragment(i);
                if (fragment != null) {
                    fragment.setSearch(text);
                    if (clear) {
                        fragment.reload();
                    }
                }
            }
            if (clear)
                search = null;

            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String text) {
            if (adapter == null)
                return false;
            // The pages already got this text through onQueryTextChange, so submit only records it
            // and reloads each existing page.
            search = text.trim();
            for (int i = 0; i < adapter.getCount(); i++) {
                ListFragmentControls fragment = getFragment(i);
                if (fragment != null)
                    fragment.reload();
            }

            return true;
        }


    };

    private MenuItem.OnActionExpandListener actionExpandListener
            = new MenuItem.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            // Opening the search field sends a search click event.
            YandexEventHelperKt.sendClickEvent(null, null, AppUtils.getUserId(), requireContext(), ClickType.Search);
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            if (adapter == null)
                return false;
            for (int i = 0; i < adapter.getCount(); i++) {
                ListFragmentControls fragment = getFragment(i);
                if (fragment != null) {
                    fragment.setSearch(null);
                    // Reloads only if a query was submitted; a query that was typed but never
                    // submitted is just removed from each page.
                    if (!TextUtils.isEmpty(search)) {
                        fragment.reload();
                    }
                }
            }
            // Cleared only after the loop, because the loop reads it to decide whether to reload.
            search = null;
            adapter.setSearch(null);
            return true;
        }
    };

    private SearchView.OnCloseListener searchCloseListener = () -> {
        if (adapter == null)
            return false;
        for (int i = 0; i < adapter.getCount(); i++) {
            ListFragmentControls fragment = getFragment(i);
            if (fragment != null) {
                fragment.setSearch(null);
                // Unlike collapse, closing reloads every existing page even when no query was
                // submitted.
                fragment.reload();
            }
        }
        search = null;
        adapter.setSearch(null);
        return true;
    };

    @Override
    public void setCustomSave(boolean customSave) {
        super.setCustomSave(customSave);

        // Requires adapter, which is set in onActivityCreated; positions without a created page
        // are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            ListFragmentControls fragment = getFragment(i);
            if (fragment != null)
                fragment.setCustomSave(customSave);
        }
    }

}
