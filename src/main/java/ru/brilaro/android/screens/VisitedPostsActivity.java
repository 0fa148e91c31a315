/*
 * Hosts a posts feed fragment switched to visited mode, under a toolbar with a search item.
 * onCreate either reuses the fragment found by tag after recreation or adds a new one. While the
 * screen is resumed, a local broadcast receiver reloads the feed on an update action; it is
 * unregistered in onPause. Search opens the search settings screen for a result, and an OK result
 * opens the search screen with the returned search. Post updates from the data updater are passed
 * to the fragment one at a time, and both comment callbacks do nothing.
 */
package ru.brilaro.android.screens;

import app.analytics.FeedType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.utils.AppUtils;

public class VisitedPostsActivity extends ToolbarActivity implements DataUpdater.OnUpdateCallback {

    /**
     * Assigned in onCreate; the receiver and onPostsUpdate dereference it without a null check, so
     * both rely on onCreate having run.
     */
    private PostsFragment fragment = null;
    /**
     * Request code for the search settings screen, matched in onActivityResult.
     */
    private static final int REQ_SEARCH_SETTINGS = 0;

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fragment.reloadFeed();
        }
    };

    public VisitedPostsActivity() {
        super(R.layout.layout_visited_posts);
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, VisitedPostsActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results return early, before any extra is read from data.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQ_SEARCH_SETTINGS:
                // Opens search with the Search object returned under the search extra.
                SearchActivity.show(this, (Search) data.getSerializableExtra("search"), -1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int userId = AppUtils.getUserId();
        YandexEventHelperKt.sendPageLoadEvent(userId, FeedType.VISITED, this);
        setTitle(R.string.activity_visited_label);
        // Looking the fragment up by its class simple name finds one restored after recreation, so
        // no second copy is added.
        fragment = (PostsFragment) getSupportFragmentManager().findFragmentByTag(PostsFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new PostsFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, fragment, PostsFragment.class.getSimpleName())
                    .commitNowAllowingStateLoss();
            // Runs only for a newly created fragment; a restored fragment is not switched again
            // here.
            fragment.setVisited();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_visited_posts, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itemSearch) {
            int userId = AppUtils.getUserId();
            // Logs a search click before opening search settings for a result.
            YandexEventHelperKt.sendClickEvent(null, null, userId, this, ClickType.Search);
            SearchSettingsActivity.show(this, REQ_SEARCH_SETTINGS);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so reload broadcasts are handled only while
        // the screen is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onCommentsRemoved(EntityData[] comments) {

    }

    @Override
    public void onPostsUpdate(EntityData[] posts) {
        // Each updated post is handed to the fragment separately; an empty array changes nothing.
        for (EntityData post : posts) fragment.updatePostData(post);
    }

    @Override
    public void onCommentsUpdate(EntityData[] comments) {

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtilsKt.setScreen(this, FeedType.VISITED);
        // Registered again on each resume; every matching broadcast reloads the whole feed.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("ru.brilaro.android.screens.PostsPagerFragment.ACTION_UPDATE"));
    }
}
