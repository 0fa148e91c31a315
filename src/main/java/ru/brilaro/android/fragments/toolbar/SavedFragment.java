/*
 * Shows saved content in a ViewPager with tabs: page 0 is treated as a PostsFragment and page 1 as
 * a UserCommentsFragment. Pages are not kept in fields. Each one is looked up in the child
 * FragmentManager by the tag SavedTabsAdapter gives for a pager position, so a page that has not
 * been created comes back null and callers check for it. The toolbar SearchView sends query text
 * to whichever page is current, cast to SearchCallback, and currentSearch keeps the last submitted
 * query across recreation through saved state. Post callbacks from DataUpdater go to every posts
 * page, while comment callbacks go only to the current page. Local broadcasts delete comments and
 * ask pages to scroll to the start.
 */
package ru.brilaro.android.fragments.toolbar;

import app.analytics.FeedType;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.SavedTabsAdapter;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.fragments.UserCommentsFragment;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.SelectionCategories;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.OnTabSelectedAdapter;

public class SavedFragment extends ToolbarFragment implements DataUpdater.OnUpdateCallback, IBackPressed {

    /**
     * When a RESULT_OK comes back with this request code, onActivityResult applies its
     * "categories" extra to the page-0 posts list.
     */
    public static final int REQ_CATEGORY = 12;

    private TabLayout tabLayout = null;
    private ViewPager vpTabs = null;
    private SavedTabsAdapter adapter = null;
    private FloatingActionButton fabWritePost = null;
    private SearchView searchView;

    /**
     * Null when no query is active, the submitted text after a submit, and "" after collapse or
     * close; only a non-empty value is saved and restored. Example: submitting "cats" stores
     * "cats", and clearing the field later sets it to null and reruns the search.
     */
    private String currentSearch = null;

    /**
     * Deletes the comment from page 1; the -1 default makes a missing id a no-op, and so does page
     * 1 being absent or not a comments page.
     */
    private final BroadcastReceiver deleteCommentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            int id = intent.getIntExtra("commentId", -1);

            Fragment tabFragment = getFragment(1);

            if(id != -1 && tabFragment instanceof UserCommentsFragment)
                ((UserCommentsFragment) tabFragment).deleteComment(id);
        }
    };

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new OnTabSelectedAdapter() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            super.onTabReselected(tab);
            // Reselecting the current tab broadcasts ACTION_SCROLL_TO_START to any registered
            // receiver.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"));
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ScreensAnalytics.sendSavedTabTap(tab.getPosition());
            // Tapping a tab moves the pager; the write-post button stays visible only on tab 0, so
            // position 1 sets it to GONE.
            vpTabs.setCurrentItem(tab.getPosition());

            if(fabWritePost != null) fabWritePost.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    private final SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {

            // The current page may be null before the pager has created it; then the listener
            // returns false and does nothing.
            SearchCallback callback = (SearchCallback) getCurrentFragment();

            if(callback == null) return false;

            // The trimmed text is sent on every change, but the search only reruns when a
            // previously submitted query is cleared. Example: with currentSearch "cats", editing
            // the field to "  " trims to "", sets currentSearch to null and calls onSearch; with
            // currentSearch already null, clearing does nothing more.
            String query = newText.trim();

            callback.onSearchQueryChanged(query);

            if(!TextUtils.isEmpty(currentSearch) && TextUtils.isEmpty(query)) {
                currentSearch = null;
                callback.onSearch();
            }

            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {

            SearchCallback callback = (SearchCallback) getCurrentFragment();

            if(callback == null) return false;

            // The submitted query is stored and sent untrimmed, unlike the change path above.
            currentSearch = query;
            callback.onSearchQueryChanged(query);
            callback.onSearch();

            return true;
        }
    };

    private final MenuItem.OnActionExpandListener actionExpandListener = new MenuItem.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            YandexEventHelperKt.sendClickEvent(
                    null, null, AppUtils.getUserId(), requireContext(), ClickType.Search);

            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {

            SearchCallback callback = (SearchCallback) getCurrentFragment();

            if(callback == null) return false;

            currentSearch = "";
            callback.onSearchQueryChanged("");
            callback.onSearch();

            return true;
        }
    };

    /**
     * The SearchView close button resets the query the same way as collapsing.
     */
    private final SearchView.OnCloseListener searchCloseListener = () -> {

        SearchCallback callback = (SearchCallback) getCurrentFragment();

        if(callback == null) return false;

        currentSearch = "";
        callback.onSearchQueryChanged("");
        callback.onSearch();

        return true;
    };

    public SavedFragment() {
        super(R.layout.fragment_saved_posts);
    }

    /**
     * Removes the post from every created page that is a PostsFragment; positions whose page does
     * not exist yet give null and are skipped.
     */
    private void removePost(EntityData data) {

        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = getFragment(i);

            if(fragment instanceof PostsFragment) ((PostsFragment) fragment).removePost(data);
        }
    }

    private void updatePosts(EntityData data) {

        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = getFragment(i);

            if(fragment instanceof PostsFragment) ((PostsFragment) fragment).updatePostData(data);
        }
    }

    public Fragment getCurrentFragment() {
        return getFragment(vpTabs.getCurrentItem());
    }

    /**
     * Depends on adapter and vpTabs, which are set in onActivityCreated and onCreateView; it
     * returns null if the page at pos has not been instantiated.
     */
    public Fragment getFragment(int pos) {
        return getChildFragmentManager().findFragmentByTag(adapter.getFragmentTag(vpTabs, pos));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        setTitle(R.string.saved);

        YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.SAVED, requireContext());

        // Restores the query that onSaveInstanceState stored only when it was non-empty.
        if(bundle != null && bundle.containsKey("search"))
            currentSearch = bundle.getString("search");

        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // The adapter uses the child FragmentManager, so the pages are children of this fragment
        // and getFragment can find them by tag.
        adapter = new SavedTabsAdapter(getChildFragmentManager());

        vpTabs.setAdapter(adapter);
        // This listener makes the tab indicator follow swipes, while tabSelectedListener moves the
        // pager when a tab is tapped.
        vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        fabWritePost.setOnClickListener(view -> {
            AppUtils.openWritePost(getActivity());
            YandexEventHelperKt.sendCreatePostClickEvent(AppUtils.getUserId(), view.getContext());
        });

        // When page 0 already exists, its search text is copied into the SearchView if the options
        // menu has already built one.
        PostsFragment fragment = (PostsFragment) getFragment(0);

        if(fragment != null && searchView != null) {
            searchView.setQuery(fragment.getSearchText(), false);
        }

        // The "fromSavedState" argument is passed to page 0 and then reset to false in the
        // arguments, so a later onActivityCreated on the same instance does not pass true again.
        if(fragment != null) fragment.setIsFromSavedState(getArguments() != null && getArguments().getBoolean("fromSavedState", false));

        if(getArguments() != null) getArguments().putBoolean("fromSavedState", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode != AppCompatActivity.RESULT_OK) return;

        switch (requestCode) {
            case REQ_CATEGORY:

                Fragment fragment = getFragment(0);

                if(fragment instanceof PostsFragment) {

                    PostsFragment postsFragment = (PostsFragment) fragment;

                    SelectionCategories categories = (SelectionCategories) data.getSerializableExtra("categories");

                    if(categories != null) postsFragment.changeCategories(categories);
                }

                break;
            case 55:

                // For request code 55, the "comment" extra goes to page 1's editComment, provided
                // the extra is present and page 1 is a comments page.
                Comment editParent = data != null ? (Comment) data.getSerializableExtra("comment") : null;

                Fragment tabFragment = getFragment(1);

                if(editParent != null && tabFragment instanceof UserCommentsFragment)
                    ((UserCommentsFragment) tabFragment).editComment(editParent);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {

        Fragment currentFragment = getCurrentFragment();

        // A posts page may consume back itself; the comments page goes straight to onBackClick; a
        // null or other page does nothing, but the method still returns true.
        if(currentFragment instanceof PostsFragment) {
            if(!((PostsFragment) currentFragment).onBackPressed()) onBackClick();
        }else if(currentFragment instanceof UserCommentsFragment)
            onBackClick();

        return true;
    }

    @Override
    public void onCommentsRemoved(EntityData[] comments) {

        // Only the current page receives comment changes, so they are not delivered while the
        // posts tab is showing.
        Fragment currentFragment = getCurrentFragment();

        if(currentFragment instanceof UserCommentsFragment)
            ((UserCommentsFragment) currentFragment).onCommentsRemoved(comments);
    }

    @Override
    public void onCommentsUpdate(EntityData[] comments) {

        Fragment currentFragment = getCurrentFragment();

        if(currentFragment instanceof UserCommentsFragment) {
            ((UserCommentsFragment) currentFragment).onCommentsUpdate(comments); }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);

        // A new SearchView is built in code with a themed context each time the menu is created,
        // replacing the searchView field, and all its listeners are attached here.
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), R.style.TextViewAppearance);
        searchView = new SearchView(context);
        MenuItem search = menu.findItem(R.id.menu_search);

        search.setOnActionExpandListener(actionExpandListener);

        search.setActionView(searchView);
        searchView.setOnQueryTextListener(searchListener);
        searchView.setOnCloseListener(searchCloseListener);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        tabLayout = view.findViewById(R.id.tabs);
        vpTabs = view.findViewById(R.id.vpTabs);
        fabWritePost = view.findViewById(R.id.fabWritePost);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(deleteCommentReceiver);
    }

    @Override
    public void setCustomSave(boolean customSave) {
        super.setCustomSave(customSave);

        // Passes the flag to both pages, each only if it exists and has the expected type.
        Fragment postsFragment = getFragment(0);

        if(postsFragment instanceof PostsFragment)
            ((PostsFragment) postsFragment).setCustomSave(customSave);

        Fragment commentsFragment = getFragment(1);

        if(commentsFragment instanceof UserCommentsFragment)
            ((UserCommentsFragment) commentsFragment).setCustomSave(customSave);
    }

    @Override
    public void onPostsUpdate(EntityData[] posts) {
        for (EntityData item : posts)
            updatePosts(item);
    }

    @Override
    public void onPostRemoved(EntityData[] posts) {
        for (EntityData item : posts)
            removePost(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(deleteCommentReceiver, new IntentFilter("ru.brilaro.android.adapters.holders.CommentHolder.ACTION_DELETE_COMMENT"));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Null and "" both leave the key out, so either one restores as null.
        if(!TextUtils.isEmpty(currentSearch))
            outState.putString("search", currentSearch);
    }

    @Override
    public void onSubscribeUpdate(int authorId, boolean status) {
        // The subscription change reaches every created posts page, not only the current one.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = getFragment(i);

            if(fragment instanceof PostsFragment) ((PostsFragment) fragment).notifyPostInSubs(authorId, status);
        }
    }
}
