/*
 * Links a ScrollingPagerIndicator to a ViewPager2. attachToPager2 reads the adapter, sets the dot
 * count and current position, then registers an adapter observer that reattaches the indicator and
 * a page callback that moves the dots while scrolling. detachFromPager unregisters both, and it
 * must follow an attach because it uses the stored fields.
 */
package app.ui.pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.tinkoff.scrollingpagerindicator.AbstractViewPagerAttacher;

public class ScrollingPagerBinder extends AbstractViewPagerAttacher {

    private ViewPager2 viewPager;
    private RecyclerView.Adapter adapter;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private RecyclerView.AdapterDataObserver adapterObserver;


    /**
     * Sets the dot count from the adapter's item count and the selected dot from the pager's
     * current item.
     */
    private void updateIndicator(ScrollingPagerIndicator scrollingPagerIndicator) {
        scrollingPagerIndicator.setDotCount(adapter.getItemCount());
        scrollingPagerIndicator.setCurrentPosition(viewPager.getCurrentItem());
    }
    
    @Override
    public void detachFromPager() {
        // If called before attach, the fields are null and this throws NullPointerException.
        adapter.unregisterAdapterDataObserver(adapterObserver);
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void attachToPager(final ScrollingPagerIndicator indicator, final Object o) {
        // Passing anything other than a ViewPager2 throws ClassCastException.
        attachToPager2(indicator, (ViewPager2) o);
    }

    public void attachToPager2(final ScrollingPagerIndicator indicator, final ViewPager2 viewPager2) {
        adapter = viewPager2.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("Set adapter before call attachToPager() method");
        }
        viewPager = viewPager2;

        updateIndicator(indicator);

        // Only onChanged is overridden, so notifyDataSetChanged triggers a reattach. Finer-grained
        // notifications such as item inserts fall to the base class's empty methods.
        adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                indicator.reattach();
            }
        };
        adapter.registerAdapterDataObserver(adapterObserver);

        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            private boolean isIdle = true;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state other than SCROLL_STATE_IDLE, such as dragging or settling, counts as
                // not idle.
                isIdle = (state == ViewPager2.SCROLL_STATE_IDLE);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While the user scrolls, the dots follow the page position and offset, which is
                // why onPageSelected can skip its own update in that case.
                updateIndicatorOnPagerScrolled(indicator, position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Resync the indicator only when the selection did not come from a scroll
                if (isIdle) {
                    // This covers selections with no scroll, such as setCurrentItem without smooth
                    // scrolling.
                    updateIndicator(indicator);
                }
            }
        };
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
    }
}
