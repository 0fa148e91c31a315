/*
 * Shows the current user's own posts by hosting one PostsFragment child under a collapsing
 * toolbar, with the user name taken from Settings. onCreateView finds the write-post button, and
 * onActivityCreated, which runs after it, wires that button and finds or creates the child list.
 * Post updates, removals and subscription changes from DataUpdater go straight to that child. A
 * local ACTION_UPDATE broadcast reloads the child's feed, but only while the fragment is resumed.
 * The filter menu item opens SearchSettingsActivity for a result, and an OK result opens
 * SearchActivity.
 */
package ru.brilaro.android.fragments.toolbar;

import app.analytics.FeedType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.SearchActivity;
import ru.brilaro.android.screens.SearchSettingsActivity;
import ru.brilaro.android.utils.AppUtils;

public class MyPostsFragment extends ToolbarFragment implements DataUpdater.OnUpdateCallback, IBackPressed {

    /**
     * The request code given to SearchSettingsActivity.show and matched in onActivityResult; any
     * other request code is ignored there.
     */
    private static final int REQ_SEARCH_SETTINGS = 0;

    /**
     * Set in onActivityCreated, either to the child restored by the child FragmentManager or to a
     * new one; it is null before that.
     */
    private PostsFragment fragment = null;
    private FloatingActionButton fabWritePost = null;

    /**
     * Reloads the child feed on each ACTION_UPDATE broadcast; it is registered only from onResume
     * until onPause.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getPostsFragment(MyPostsFragment.this).reloadFeed();
        }
    };

    public MyPostsFragment() {
        super(R.layout.fragment_collapsing_toolbar_layout);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        setTitle(R.string.my_posts);

        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.MY_POSTS, requireContext());

        // Looking up by tag first reuses a child restored after recreation, so a second
        // PostsFragment is not put into the container.
        fragment = (PostsFragment) getChildFragmentManager().findFragmentByTag(PostsFragment.class.getSimpleName());

        fabWritePost.setOnClickListener(view -> {
            AppUtils.openWritePost(getActivity());
            YandexEventHelperKt.sendCreatePostClickEvent(AppUtils.getUserId(), view.getContext());
        });

        if (fragment == null) {
            fragment = new PostsFragment();
            // commitNowAllowingStateLoss adds the child synchronously, so it is attached before
            // setUser runs; state loss is accepted if the host state was already saved.
            getChildFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, PostsFragment.class.getSimpleName())
                .commitNowAllowingStateLoss();

            // Only a newly created child is given the user name here; a restored child is not set
            // again.
            fragment.setUser(Settings.getInstance().getUser().getName());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results return before any extras are read.
        if(resultCode != AppCompatActivity.RESULT_OK) return;

        if(requestCode == REQ_SEARCH_SETTINGS) {
            ((Search) data.getSerializableExtra("search")).setUser(Settings.getInstance().getUser().getName());
            SearchActivity.show(getActivity(), (Search) data.getSerializableExtra("search"), -1);
        }
    }

    @Override
    public boolean onBackPressed() {

        // Back goes to the child first, and onBackClick runs only when the child returns false;
        // the method returns true either way, so the host treats back as handled.
        if (fragment != null) {
            if (!fragment.onBackPressed()) onBackClick();
        }

        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_posts, menu);
        inflater.inflate(R.menu.menu_feeds, menu);

        // Hides these two items from the combined menu_posts and menu_feeds menus.
        menu.findItem(R.id.menu_hot_post).setVisible(false);
        menu.findItem(R.id.menu_reload_feed).setVisible(false);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The button is looked up here because onActivityCreated, which sets its click listener,
        // runs after onCreateView.
        fabWritePost = view.findViewById(R.id.fabWritePost);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_filter:

                YandexEventHelperKt.sendClickEvent(
                        null, null, AppUtils.getUserId(), requireContext(), ClickType.Search);

                SearchSettingsActivity.show(getActivity(), REQ_SEARCH_SETTINGS);
                return true;
            case R.id.menu_update_feed:
                fragment.reloadFeed();
                // falls through
            case R.id.menu_reload_feed:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no broadcasts reach a paused fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void setCustomSave(boolean customSave) {
        super.setCustomSave(customSave);

        // The child is updated only once it exists.
        if(fragment != null) fragment.setCustomSave(customSave);
    }

    @Override
    public void onPostsUpdate(EntityData[] posts) {
        // Each updated post goes to the child one at a time through updatePostData.
        for (EntityData item : posts) {
            fragment.updatePostData(item);
        }
    }

    @Override
    public void onPostRemoved(EntityData[] posts) {
        for (EntityData item : posts) {
            fragment.removePost(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter("ru.brilaro.android.screens.PostsPagerFragment.ACTION_UPDATE"));
    }

    @Override
    public void onCommentsUpdate(EntityData[] comments) {

    }

    @Override
    public void onCommentsRemoved(EntityData[] comments) {

    }

    @Override
    public void onSubscribeUpdate(int id, boolean status) {
        fragment.notifyPostInSubs(id, status);
    }

    /**
     * Gives the anonymous receiver access to the child list through the outer instance; it returns
     * null before onActivityCreated.
     */
    static PostsFragment getPostsFragment(MyPostsFragment fragment) {
        return fragment.fragment;
    }
}
