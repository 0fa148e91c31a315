/*
 * Supplies one PostsFragment page per CommunityPostsTab value; each page is in community mode for
 * the given community and shares one RecycledViewPool.
 */
package ru.brilaro.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.tabs.CommunityPostsTab;

public class CommunityTabsAdapter extends FragmentPagerAdapter {

    private RecyclerView.RecycledViewPool viewPool;
    private final Community community;

    public CommunityTabsAdapter(FragmentManager fm, Community community) {
        super(fm);

        // The pool is shared by all pages so row views can be reused across tabs; view types 1 and
        // 2 may each keep up to 50 recycled views.
        viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(1, 50);
        viewPool.setMaxRecycledViews(2, 50);

        this.community = community;
    }

    @Override
    public int getCount() {
        return CommunityPostsTab.values().length;
    }

    /**
     * Uses the same tag format FragmentPagerAdapter assigns, for findFragmentByTag lookups.
     */
    public String getFragmentTag(ViewPager viewPager, int pos) {
        return "android:switcher:" + viewPager.getId() + ":" + getItemId(pos);
    }

    @Override
    public Fragment getItem(int position) {
        // The page index selects the enum constant at that ordinal.
        return PostsFragment.newInstance(CommunityPostsTab.values()[position], viewPool).setCommunityMode(community);
    }
}
