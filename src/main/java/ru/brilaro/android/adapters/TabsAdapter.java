/*
 * Pager adapter that builds one page per entry of PostTab.getTabsArray and hands each
 * PostsFragment the same recycled view pool and post id. While a profile is being restored, every
 * tab except the four listed ones gets an AccountRestoreFragment instead. The public TYPE
 * constants are view type numbers, which VotesTabsAdapter also uses to size its own pool.
 */
package ru.brilaro.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.fragments.toolbar.AccountRestoreFragment;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.utils.AppUtils;

public class TabsAdapter extends FragmentPagerAdapter {
    /**
     * One pool serves all pages, so holders of a type can move between the lists of different tabs
     * instead of being inflated again.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_PREVIEW = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_AD = 5;
    public static final int TYPE_SLIDER_AD = 6;
    public static final int TYPE_SMALL_TAG = 7;
    public static final int TYPE_POST_HEADER = 12;
    public static final int TYPE_POST_FOOTER = 13;
    public static final int TYPE_POST_COMPANY_HEADER = 15;
    public static final int TYPE_RECOMMENDED_POSTS_DIVIDER = 16;
    public static final int TYPE_CAROUSEL_IMAGES = 17;
    public static final int TYPE_VOTE = 18;

    private final PostTab[] postTabs = PostTab.getTabsArray();
    private final int postId;

    public TabsAdapter(FragmentManager fm, int postId) {
        super(fm);

        // Caps how many detached holders of each type the pool keeps; types not listed here keep
        // the pool's default limit.
        viewPool.setMaxRecycledViews(TYPE_PREVIEW, 5);
        viewPool.setMaxRecycledViews(TYPE_TEXT, 5);
        viewPool.setMaxRecycledViews(TYPE_SMALL_TAG, 16);
        viewPool.setMaxRecycledViews(TYPE_SLIDER_AD, 2);
        viewPool.setMaxRecycledViews(TYPE_AD, 2);
        viewPool.setMaxRecycledViews(TYPE_VOTE, 2);
        viewPool.setMaxRecycledViews(TYPE_CAROUSEL_IMAGES, 2);

        this.postId = postId;
    }

    @Override
    public int getCount() {
        return postTabs.length;
    }

    public String getFragmentTag(ViewPager viewPager, int pos) {
        return "android:switcher:" + viewPager.getId() + ":" + getItemId(pos);
    }

    @Override
    public Fragment getItem(int position) {
        // This is checked only when a page is first created; pages the FragmentManager already
        // holds keep whatever they were built as.
        boolean profileRestoring = AppUtils.isProfileRestoring();
        PostTab tab = postTabs[position];

        if (profileRestoring
                && tab != PostTab.BEST
                && tab != PostTab.HOT
                && tab != PostTab.FRESH
                && tab != PostTab.COMPANY) {
            return AccountRestoreFragment.newInstance(false);
        } else {
            return PostsFragment.newInstance(tab, viewPool, false, postId);
        }
    }

    public PostTab getTabByPosition(int pos) {
        // Returns null for a position outside the tab array.
        return pos >= 0 && pos < postTabs.length ? postTabs[pos] : null;
    }
}
