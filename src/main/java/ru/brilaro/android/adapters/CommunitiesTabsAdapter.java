/*
 * Supplies a two-page pager whose pages are CommunitiesFragment instances created with their page
 * index.
 */
package ru.brilaro.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.brilaro.android.fragments.CommunitiesFragment;

public class CommunitiesTabsAdapter extends FragmentPagerAdapter {
    private static final int COUNT = 2;

    public CommunitiesTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives its fragments, so a caller can find an existing
     * page with findFragmentByTag.
     */
    public String getFragmentTag(ViewPager viewPager, int position) {
        return "android:switcher:" + viewPager.getId() + ":" + getItemId(position);
    }

    @Override
    public Fragment getItem(int position) {
        return CommunitiesFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return COUNT;
    }
}
