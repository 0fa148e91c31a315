/*
 * Pager adapter with one PostsFragment per VoteTab value. All pages share one recycled view pool
 * and are put in vote mode with the search query.
 */
package ru.brilaro.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.tabs.VoteTab;

public class VotesTabsAdapter extends FragmentPagerAdapter {
    /**
     * Shared by all vote pages, so their lists can reuse one another's detached holders.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    private final SearchInfo searchInfo;

    public VotesTabsAdapter(FragmentManager fm, SearchInfo searchInfo) {
        super(fm);
        this.searchInfo = searchInfo;

        // Only the preview and text types are capped here, using TabsAdapter's type numbers.
        viewPool.setMaxRecycledViews(TabsAdapter.TYPE_PREVIEW, 5);
        viewPool.setMaxRecycledViews(TabsAdapter.TYPE_TEXT, 5);
    }

    @Override
    public int getCount() {
        return VoteTab.values().length;
    }

    public String getFragmentTag(ViewPager viewPager, int pos) {
        return "android:switcher:" + viewPager.getId() + ":" + getItemId(pos);
    }

    @Override
    public Fragment getItem(int position) {
        // The query is read when a page is created, so pages created earlier keep the query they
        // started with.
        return PostsFragment.newInstance(VoteTab.values()[position], viewPool)
                .setVoteMode(searchInfo.getQuery());
    }

    public interface SearchInfo {
        String getQuery();
    }
}
