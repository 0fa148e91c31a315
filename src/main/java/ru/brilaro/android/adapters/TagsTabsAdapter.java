/*
 * Pager adapter with two fixed tabs: all tags at position 0 and popular tags at position 1.
 */
package ru.brilaro.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.brilaro.android.fragments.AllTagsFragment;
import ru.brilaro.android.fragments.PopularTagsFragment;

public class TagsTabsAdapter extends FragmentPagerAdapter {
    private static final int COUNT = 2;

    /**
     * These positions must agree with getItem, which tests for position 0 directly rather than
     * using these constants.
     */
    public static final int ALL_TAGS_POS = 0;
    public static final int POPULAR_TAGS_POS = 1;

    public TagsTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    public String getFragmentTag(ViewPager viewPager, int pos) {
        // Uses the same tag format as FragmentPagerAdapter, so an existing page can be found by
        // its tag.
        return "android:switcher:" + viewPager.getId() + ":" + getItemId(pos);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new AllTagsFragment() : new PopularTagsFragment();
    }

    @Override
    public int getCount() {
        return COUNT;
    }


}
