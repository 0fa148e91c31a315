/*
 * Shows communities as a tab strip over a ViewPager whose pages are CommunitiesFragment children,
 * with toolbar items for an NSFW toggle and a sort dialog. onCreateView builds one tab per
 * CommunityTab value. onActivityCreated then links tabs and pager in both directions and installs
 * the adapter. Pages are found later by the tag the adapter reports for a pager position, so menu
 * actions and setCustomSave reach only pages that already exist. The NSFW check state lives in the
 * menu item, is saved under "nsfw" and is put back after recreation.
 */
package ru.brilaro.android.fragments.toolbar;

import app.analytics.FeedType;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CommunitiesTabsAdapter;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.dialogs.sort.SortCommunitiesDialog;
import ru.brilaro.android.fragments.CommunitiesFragment;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.communities.CommunitySort;
import ru.brilaro.android.model.communities.CommunityType;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.tabs.CommunityTab;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.OnTabSelectedAdapter;

/**
 * Вкладки сообществ.
 *
 * @see CommunitiesFragment
 */
public class CommunitiesPagerFragment extends ToolbarFragment implements IBackPressed {

    private TabLayout tabLayout;
    private ViewPager vpTabs;
    private CommunitiesTabsAdapter adapter = null;

    /**
     * Assigned in onCreateOptionsMenu; the state save, the restore and the NSFW handler all read
     * it, so they rely on the menu having been created.
     */
    private MenuItem nsfwMenuItem = null;

    public CommunitiesPagerFragment() {
        super(R.layout.fragment_communities_pager);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.COMMUNITIES, requireContext());
        setTitle(R.string.communities);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Tab taps move the pager through tabSelectedListener, and this listener moves the tab
        // indicator when the user swipes, which keeps both in step.
        vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        adapter = new CommunitiesTabsAdapter(getChildFragmentManager());
        vpTabs.setAdapter(adapter);

        if(savedInstanceState != null) {
            // Posted to the pager's queue instead of run now, because nsfwMenuItem is only
            // assigned in onCreateOptionsMenu; a missing key restores as unchecked.
            vpTabs.post(() -> nsfwMenuItem.setChecked(savedInstanceState.getBoolean("nsfw", false)));
        }
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new OnTabSelectedAdapter() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            super.onTabReselected(tab);
            // Reselecting the already active tab sends a local scroll-to-start broadcast instead
            // of changing pages.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Indexes CommunityTab.values() by tab position, which lines up because onCreateView
            // adds the tabs in that same enum order.
            ScreensAnalytics.sendCommunitiesTabTap(CommunityTab.values()[tab.getPosition()]);
            vpTabs.setCurrentItem(tab.getPosition());
        }

    };

    public CommunitiesFragment getCurrentFragment() {
        return getFragment(vpTabs.getCurrentItem());
    }

    public CommunitiesFragment getFragment(int position) {
        // Null when the page for that position has not been created yet, because findFragmentByTag
        // then finds no fragment with that tag.
        return (CommunitiesFragment) getChildFragmentManager().findFragmentByTag(adapter.getFragmentTag(vpTabs, position));
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the press as handled and leaves the navigation to onBackClick.
        onBackClick();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main_community, menu);
        nsfwMenuItem = menu.findItem(R.id.menu_main_nsfw);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        tabLayout = view.findViewById(R.id.tab_layout);
        vpTabs = view.findViewById(R.id.vp_tabs);

        // Tabs are added here, before onActivityCreated registers tabSelectedListener, so building
        // them sends no tab-tap analytics.
        for (CommunityTab communityTab : CommunityTab.values()) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView customView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_tab, tabLayout, false);
            customView.setText(communityTab.getTitleResId());
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        CommunitiesFragment fragment = getCurrentFragment();

        int id = item.getItemId();
        if (id == R.id.menu_main_nsfw) {
            // Flips the checkbox, then applies the new value to every CommunitiesFragment the
            // child manager currently holds, so pages not yet created are not touched; this branch
            // then returns through super rather than true.
            nsfwMenuItem.setChecked(!nsfwMenuItem.isChecked());
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragmentItem : fragments) {
                if (fragmentItem instanceof CommunitiesFragment) {
                    ((CommunitiesFragment) fragmentItem).setIsNsfw(nsfwMenuItem.isChecked());
                }
            }
        } else if (id == R.id.menu_sort) {
            if (fragment != null) {
                CommunitySort sort = fragment.getSort();
                CommunityType type = fragment.getType();
                // Opens the dialog seeded with the current page's sort and type; if that page does
                // not exist yet, the item is still consumed but nothing opens.
                SortCommunitiesDialog.show(getActivity(), sort, type);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the menu item directly, so saving depends on onCreateOptionsMenu having run.
        outState.putBoolean("nsfw", nsfwMenuItem.isChecked());
    }

    @Override
    public void setCustomSave(boolean customSave) {
        super.setCustomSave(customSave);

        // Needs adapter, which is set in onActivityCreated; positions without a created page are
        // skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            CommunitiesFragment fragment = getFragment(i);
            if (fragment != null)
                fragment.setCustomSave(customSave);
        }
    }

}
