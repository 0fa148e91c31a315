/*
 * Hosts a single UserCommentsFragment in MY mode and adds toolbar search, sort and refresh on top
 * of it. onCreateView puts the child into the container, or reuses the one it finds by tag. The
 * fragment field is then the route by which DataUpdater comment updates, delete broadcasts, search
 * changes, menu actions and activity results reach the child. The search field holds the submitted
 * query, is saved under "search" and is read back in onActivityCreated. Delete broadcasts are
 * received only between onResume and onPause.
 */
package ru.brilaro.android.fragments.toolbar;

import dialogs.SortCommentsDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.fragments.UserCommentsFragment;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IBackPressed;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.utils.AppUtils;

/**
 * «Мои комментарии».
 */
public class MyCommentsFragment extends ToolbarFragment implements DataUpdater.OnUpdateCallback, IBackPressed {

    /**
     * Assigned in onCreateView; the callbacks that use it without a null check rely on the view
     * having been created.
     */
    private UserCommentsFragment fragment;
    private String search = null;
    private SearchView searchView;

    private BroadcastReceiver deleteCommentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the default for a missing extra, so an intent without a commentId deletes
            // nothing.
            int commentId = intent.getIntExtra("commentId", -1);
            if (commentId != -1 && fragment != null) {
                fragment.deleteComment(commentId);
            }
        }
    };

    public MyCommentsFragment() {
        super(R.layout.fragment_my_comments);
    }

    /**
     * Only the comment callbacks of DataUpdater.OnUpdateCallback act; post and subscription
     * updates are ignored here.
     */
    @Override
    public void onPostsUpdate(EntityData[] data) {

    }

    @Override
    public void onPostRemoved(EntityData[] data) {

    }

    @Override
    public void onSubscribeUpdate(int countdown, boolean hasNew) {

    }

    @Override
    public void onCommentsUpdate(EntityData[] data) {
        // Forwarded unchanged to the hosted list.
        fragment.onCommentsUpdate(data);
    }

    @Override
    public void onCommentsRemoved(EntityData[] data) {
        fragment.onCommentsRemoved(data);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle(R.string.my_comments);
        setHasOptionsMenu(true);
        if(savedInstanceState != null) {
            // A missing key leaves search null.
            search = savedInstanceState.getString("search");
        }
    }

    @Override
    public boolean onBackPressed() {
        onBackClick();
        return true;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), R.style.AppTheme);
        // The SearchView is built in code with the app theme and set as the action view; the
        // search menu is inflated before main_my_comments.
        searchView = new SearchView(context);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        searchMenuItem.setOnActionExpandListener(actionExpandListener);
        searchMenuItem.setActionView(searchView);
        searchView.setOnQueryTextListener(searchListener);
        searchView.setOnCloseListener(searchCloseListener);
        inflater.inflate(R.menu.main_my_comments, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The tag is this class's canonical name, so after recreation the child that the child
        // manager has restored is found and reused instead of a second one being added.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(MyCommentsFragment.class.getCanonicalName());

        if (!(fragment instanceof UserCommentsFragment)) {
            fragment = UserCommentsFragment.Companion.newInstance(UserCommentsFragment.Mode.MY);
            // commitNowAllowingStateLoss runs the transaction at once, so the child is attached
            // before the cast below, and it does not throw if state has already been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_main_container, fragment, MyCommentsFragment.class.getCanonicalName()).commitNowAllowingStateLoss();
        }

        this.fragment = (UserCommentsFragment) fragment;
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_sort) {
            SortCommentsDialog dialog = new SortCommentsDialog();
            ViewUtils.showDialog(getContext(), dialog);
            return true;
        } else if (id == R.id.menu_refresh) {
            // Refresh asks the hosted list to reload its comments.
            fragment.reloadComments();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver is never
        // registered twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(deleteCommentReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                deleteCommentReceiver,
                new IntentFilter("ru.brilaro.android.adapters.holders.CommentHolder.ACTION_DELETE_COMMENT"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search", search);
    }

    private MenuItem.OnActionExpandListener actionExpandListener
            = new MenuItem.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            YandexEventHelperKt.sendClickEvent(null, null, AppUtils.getUserId(), requireContext(), ClickType.Search);
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            // Computed before search is cleared. Example: with search "foo", collapsing clears it,
            // and the child gets null and reloads; with nothing submitted, nothing reloads.
            boolean removed = !TextUtils.isEmpty(search);
            search = null;
            if (removed) {
                fragment.setSearch(search);
                fragment.reloadComments();
            }
            return true;
        }
    };

    private SearchView.OnCloseListener searchCloseListener = new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
            // Passes the current value of search, which this handler does not clear, and always
            // reloads.
            fragment.setSearch(search);
            fragment.reloadComments();
            return true;
        }
    };

    private SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(String text) {
            text = text.trim();
            // Only the change from a submitted query to an empty box does anything. Example:
            // search "foo" and text "  " trims to "", so the child gets "" and reloads; any other
            // typing waits for submit.
            boolean removed = !TextUtils.isEmpty(search) && TextUtils.isEmpty(text);
            if (removed) {
                search = null;
                fragment.setSearch(text);
                fragment.reloadComments();
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String text) {
            // Taken from the view's query rather than the text argument, so it is stored
            // untrimmed.
            search = searchView.getQuery().toString();
            fragment.setSearch(search);
            fragment.reloadComments();
            return true;
        }


    };

    @Override
    public void setCustomSave(boolean customSave) {
        super.setCustomSave(customSave);

        // Guarded because fragment is null until onCreateView assigns it.
        if (fragment != null)
            fragment.setCustomSave(customSave);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Comment comment;
        switch (requestCode) {
            // Правка комментария, затем переход к ответу
            case 55:
                comment = null;
                if (data != null) {
                    // The comment comes as the Serializable extra "comment"; null data or a
                    // missing extra leaves it null and skips the call.
                    comment = (Comment) data.getSerializableExtra("comment");
                }
                if (comment != null && fragment != null) {
                    fragment.editComment(comment);
                }
            // Reached directly for 78 and by fall-through from 55, so both codes end by answering;
            // the extra is read again from data, and the answer targets the comment's id and group
            // id.
            case 78:
                comment = null;
                if (data != null) {
                    comment = (Comment) data.getSerializableExtra("comment");
                }
                if (comment != null && fragment != null) {
                    fragment.answer(comment.getId(), comment.getGroupId());
                }
                break;
        }
    }
}
