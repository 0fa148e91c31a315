package ru.brilaro.android.posts;

import static org.junit.Assert.assertNull;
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
import ru.brilaro.android.model.ads.YandexAdWrapper;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.screens.MainActivity;

/** C15: company content and ads in the feed: the "Companies" tab lists only the company blogs' posts; an ad slot with no ad. */
@RunWith(RobolectricTestRunner.class)
public class CompanyFeedTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void companiesTabShowsOnlyCompanyPosts() {
        MainActivity home = FeedTest.home();
        FeedTest.select(home, PostTab.COMPANY);
        List<String> company = Collections.singletonList("Our new store is open");
        assertTrue("company page: " + FeedTest.titles(FeedTest.page(home)),
                StubServerRule.settle(() -> company.equals(FeedTest.titles(FeedTest.page(home)))));
    }

    /** The hot feed keeps a slot for an ad after its third post; the ad network answers "no fill", so no ad row shows. */
    @Test
    public void adSlotWithoutAnAdShowsNoRow() {
        MainActivity home = FeedTest.home();
        RecyclerView list = FeedTest.list(FeedTest.page(home));
        PostsAdapter adapter = (PostsAdapter) list.getAdapter();
        int index = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i) instanceof YandexAdWrapper) {
                index = i;
                break;
            }
        }
        assertTrue("items: " + adapter.getItems(), index == 3);
        YandexAdWrapper slot = (YandexAdWrapper) adapter.getItems().get(index);
        int position = adapter.toNotifyPosition(index);

        list.scrollToPosition(position);
        StubServerRule.settle(() -> false); // the ad loads are answered (no fill) and retried meanwhile
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertTrue(row != null);
        assertTrue("ad row: " + row.itemView.getVisibility() + " " + row.itemView.getHeight(),
                row.itemView.getVisibility() == View.GONE && row.itemView.getHeight() == 0);
        assertNull(slot.getNativeAdInfo());
        RecyclerView.ViewHolder next = list.findViewHolderForAdapterPosition(position + 1);
        assertTrue(next != null && ScreenText.shows(next.itemView, FeedTest.titles(FeedTest.page(home)).get(3)));
    }
}
