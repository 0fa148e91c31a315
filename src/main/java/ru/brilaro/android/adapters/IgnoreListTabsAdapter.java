/*
 * Pager adapter for two tabs, with ignored posts at position 0 and ignored comments at position 1,
 * both created with the current search text.
 */
package ru.brilaro.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.brilaro.android.fragments.IgnoredCommentsFragment;
import ru.brilaro.android.fragments.IgnoredPostsFragment;

public class IgnoreListTabsAdapter extends FragmentPagerAdapter {
    private String search = null;

    public IgnoreListTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    public String getFragmentTag(ViewPager viewPager, int pos) {
        // Matches the tag FragmentPagerAdapter gives its fragments, so a caller can find an
        // existing page with findFragmentByTag.
        return "android:switcher:" + viewPager.getId() + ":" + getItemId(pos);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? IgnoredPostsFragment.newInstance(search) : IgnoredCommentsFragment.newInstance(search);
    }

    public void setSearch(String search) {
        // Only pages created after this call get the new text; pages the FragmentManager already
        // holds are reused unchanged.
        this.search = search;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
