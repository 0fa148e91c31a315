/*
 * Pager adapter with one SubscribeListFragment per tab, each built with the current search text.
 */
package ru.brilaro.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.brilaro.android.fragments.SubscribeListFragment;
import ru.brilaro.android.model.addeddata.AddedItemType;

public class SubscribeListPagerAdapter extends FragmentPagerAdapter {
    private String search = null;

    public SubscribeListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public String getFragmentTag(ViewPager viewPager, int pos) {
        return "android:switcher:" + viewPager.getId() + ":" + getItemId(pos);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used as an AddedItemType ordinal, so the count of 3 must not exceed that
        // enum's size, or getItem throws ArrayIndexOutOfBoundsException.
        return SubscribeListFragment.newInstance(AddedItemType.values()[position], search);
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
