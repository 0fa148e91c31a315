package ru.brilaro.android.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.adapters.PostsAdapter;
import ru.brilaro.android.adapters.holders.ads.YandexAdHolder;
import ru.brilaro.android.model.ads.YandexAdWrapper;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.screens.MainActivity;

/**
 * C15: company content and ads in the feed: the "Companies" tab lists the company blogs' posts under the partner
 * header; the ad SDK stand-in never loads an ad, so the ad slots the feed keeps stay collapsed.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyFeedTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void companiesTabShowsCompanyPostsAndPartners() {
        MainActivity home = FeedTest.home();
        FeedTest.select(home, PostTab.COMPANY);
        List<String> company = Collections.singletonList("Our new store is open");
        assertTrue(StubServerRule.settle(() -> company.equals(FeedTest.titles(FeedTest.page(home)))));
        View page = FeedTest.page(home).getView();
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(page, "ShopCo")));
        assertTrue(stub.server.calls("advert_blogs.partners.get") > 0);
    }

    @Test
    public void adSlotStaysCollapsedWhenNoAdLoads() {
        MainActivity home = FeedTest.home();
        RecyclerView list = FeedTest.list(FeedTest.page(home));
        PostsAdapter adapter = (PostsAdapter) list.getAdapter();
        int slot = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i) instanceof YandexAdWrapper) slot = i;
        }
        assertEquals(3, slot);
        int position = adapter.toNotifyPosition(slot);
        list.scrollToPosition(position);
        StubServerRule.settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue(holder instanceof YandexAdHolder);
        StubServerRule.settle(() -> false);
        assertEquals(View.GONE, holder.itemView.getVisibility());
        assertEquals(0, holder.itemView.getHeight());
    }
}
