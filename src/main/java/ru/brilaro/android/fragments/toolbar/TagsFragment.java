/*
 * Shows tag lists in a tabbed pager with one tab per TagTab value. The tabs are built in
 * onCreateView, and the adapter and tab/pager sync are attached in onActivityCreated. Tab taps
 * report the position and move the pager, swipes move the tab strip, and reselecting a tab
 * broadcasts a scroll-to-start action. The custom-save flag goes to the two page fragments by
 * fixed position.
 */
package ru.brilaro.android.fragments.toolbar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.TagsTabsAdapter;
import ru.brilaro.android.fragments.AllTagsFragment;
import ru.brilaro.android.fragments.PopularTagsFragment;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.tabs.TagTab;
import ru.brilaro.android.utils.OnTabSelectedAdapter;

public class TagsFragment extends ToolbarFragment implements IBackPressed {
    private TabLayout tabLayout;
    private TagsTabsAdapter adapter = null;
    private ViewPager vpTabs;

    public TagsFragment() {
        super(R.layout.fragment_tags);
    }

    /**
     * Looks up the page by the tag the adapter gives for this pager position; null before that
     * page exists, and it needs the adapter from onActivityCreated.
     */
    public Fragment getFragment(int position) {
        return getChildFragmentManager().findFragmentByTag(adapter.getFragmentTag(vpTabs, position));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The base call runs first and sets up the toolbar menu and listeners when the layout has
        // a toolbar.
        setTitle(R.string.fragment_title_tags);

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        adapter = new TagsTabsAdapter(getChildFragmentManager());
        vpTabs.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tabLayout = view.findViewById(R.id.tabLayout);
        vpTabs = view.findViewById(R.id.vpTabs);

        // One tab per TagTab value in enum order; tab positions must line up with the adapter's
        // pages for a tap to open the matching page.
        for (TagTab tab : TagTab.values()) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            TextView tabView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_item,
                                                                                     tabLayout,
                                                                                     false);
            tabView.setText(tab.getTitleResId());
            tabItem.setCustomView(tabView);
            tabLayout.addTab(tabItem);
        }

        return view;
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new OnTabSelectedAdapter() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Reports the raw tab position, then moves the pager so it follows taps.
            ScreensAnalytics.sendTagsTabTap(tab.getPosition());

            vpTabs.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            super.onTabReselected(tab);

            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));
        }
    };

    @Override
    public void setCustomSave(boolean customSave) {
        super.setCustomSave(customSave);

        // Pages are matched by position, 0 for all tags and 1 for popular tags; the instanceof
        // checks also skip a page that is null because it has not been created yet.
        Fragment fragment = getFragment(0);
        if (fragment instanceof AllTagsFragment) {
            ((AllTagsFragment) fragment).setCustomSave(customSave);
        }

        fragment = getFragment(1);
        if (fragment instanceof PopularTagsFragment) {
            ((PopularTagsFragment) fragment).setCustomSave(customSave);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back and returns to the posts screen through onBackClick.
        onBackClick();
        return true;
    }
}
