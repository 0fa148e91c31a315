package ru.brilaro.android.posts;

import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.screens.MainActivity;

/** C15: company content in the feed: the "Companies" tab lists only the company blogs' posts. */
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
}
