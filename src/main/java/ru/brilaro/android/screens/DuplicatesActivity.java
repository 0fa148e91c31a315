/*
 * Lists possible duplicates for each block of a post draft before the draft goes to preview. The
 * draft fields come from intent extras written by start, or from the saved state after recreation.
 * Duplicate lists live in DraftManager, keyed by block local id. onCreate gathers the lists
 * already present, and onStart requests the missing ones and listens for ACTION_DUPLICATES_LOADED
 * broadcasts, each of which inserts one block's list in block order. loadedIds records which
 * blocks have results; once its size matches the block count, the loading bar hides and Next opens
 * PostPreviewActivity with a DraftData built from the kept fields.
 */
package ru.brilaro.android.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.DuplicatesAdapter;
import ru.brilaro.android.decorations.HeaderDecoration;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.managers.DraftManager;
import ru.brilaro.android.model.posteditor.DraftData;
import ru.brilaro.android.model.posteditor.Duplicate;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.screens.writepost.PostPreviewActivity;
import ru.brilaro.android.utils.ListUtils;

public class DuplicatesActivity extends ToolbarActivity {
    private ContentLoadingProgressBar loadingBar;
    private RecyclerView recyclerView;

    private DuplicatesAdapter adapter = null;
    private ArrayList<PostBlockItem> posts;
    /**
     * Local ids of blocks whose duplicate lists are already in the adapter, in arrival order
     * rather than block order; allLoaded compares its size with the block count.
     */
    private ArrayList<Integer> loadedIds = new ArrayList<>();

    private HeaderDecoration headerDecoration = null;

    private String title = "";
    private String tags = "";
    private boolean adult = false;
    private boolean authors = false;
    private Community community = null;

    public DuplicatesActivity() {
        super(R.layout.activity_duplicates);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.duplicates_search);

        loadingBar = findViewById(R.id.v_progress);
        recyclerView = findViewById(R.id.rv_duplicates);

        loadingBar.show();

        // Both branches read the same keys: the intent extras on a fresh start, or the bundle
        // written by onSaveInstanceState after recreation.
        if (savedInstanceState == null) {

            title = getIntent().getStringExtra("title");
            tags = getIntent().getStringExtra("tags");
            adult = getIntent().getBooleanExtra("adult", adult);
            authors = getIntent().getBooleanExtra("authors", authors);

            if (getIntent().hasExtra("community")) {
                community = (Community) getIntent().getSerializableExtra("community");
            }

            // posts must be non-null, since it is iterated below and in onStart.
            posts = (ArrayList<PostBlockItem>) getIntent().getSerializableExtra("post");
        } else {

            title = savedInstanceState.getString("title");
            tags = savedInstanceState.getString("tags");
            adult = savedInstanceState.getBoolean("adult", adult);
            authors = savedInstanceState.getBoolean("authors", authors);

            if (savedInstanceState.containsKey("community")) {
                community = (Community) savedInstanceState.getSerializable("community");
            }

            posts = (ArrayList<PostBlockItem>) savedInstanceState.getSerializable("post");
        }

        // The default description header stays until updateState swaps it for the no-duplicates
        // text.
        showHeader(getString(R.string.duplicates_descr));

        ArrayList<Duplicate> items = new ArrayList<>();

        // Only blocks whose list DraftManager already holds count as loaded here; the others are
        // requested in onStart.
        for (PostBlockItem post : posts) {
            List<Duplicate> duplicates =
                    DraftManager.getInstance().getDuplicates().get(post.getLocalId());
            if (duplicates != null) {
                loadedIds.add(post.getLocalId());
                items.addAll(duplicates);
            }
        }

        // The adapter is still null at this point, so this call can only hide the bar; the
        // empty-list header is set by the call at the end of onStart.
        updateState();

        adapter = new DuplicatesAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The receiver is live only between onStart and onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(duplicatesReceiver,
                new IntentFilter(DraftManager.ACTION_DUPLICATES_LOADED));
        // Each start re-requests every block that is not yet in loadedIds and that DraftManager
        // does not report as in progress.
        for (PostBlockItem post : posts) {
            if (!loadedIds.contains(post.getLocalId())
                    && !DraftManager.getInstance().isInProgress(post.getLocalId())) {
                // The joined text of all blocks is passed along with the single block.
                DraftManager.getInstance().loadDuplicatesImmediately(this, post, ListUtils.joinBlockTexts(posts, this));
            }
        }
        updateState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(duplicatesReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putSerializable("post", posts);
        outState.putString("tags", tags);
        outState.putBoolean("adult", adult);
        outState.putBoolean("authors", authors);

        if (community != null) {
            outState.putSerializable("community", community);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_next:
                // Next is refused with a snackbar until every block has reported.
                if (!allLoaded()) {
                    Snackbar.make(recyclerView, R.string.wait_duplicates_error, Snackbar.LENGTH_SHORT).show();
                    return true;
                }
                // The parent story id is read from DraftManager at the moment Next is pressed.
                PostPreviewActivity.show(this, new DraftData(title, DraftManager.getInstance().getParentStoryId(),
                        tags, adult, authors, false, community, posts, false), true);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Any previous header decoration is removed first, so only one header is drawn at a time.
     */
    private void showHeader(String text) {
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.item_posts_header, null, false);
        ((TextView) headerView.findViewById(R.id.tv_text)).setText(text);
        if (headerDecoration != null) {
            recyclerView.removeItemDecoration(headerDecoration);
        }
        headerDecoration = new HeaderDecoration(headerView, false, 0.5f, 1f, true);
        recyclerView.addItemDecoration(headerDecoration);
    }

    private boolean allLoaded() {
        return loadedIds.size() == posts.size();
    }

    private void updateState() {
        if (allLoaded()) {
            loadingBar.hide();
            // The empty-list header is only shown once every block has reported and the adapter
            // holds no items.
            if (adapter != null && adapter.getItems().isEmpty()) {
                showHeader(getString(R.string.find_no_duplicates_posts));
            }
        }
    }


    private BroadcastReceiver duplicatesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id extra gives -1.
            int id = intent.getIntExtra("id", -1);
            // Insert position is the count of already shown duplicates of the blocks before this one
            int pos = 0;
            // Example with blocks A, B and C, where A is loaded with 2 duplicates and B is not: an
            // arrival for C gives pos 2. A later arrival for B also gives pos 2, so B's items land
            // before C's.
            for (PostBlockItem item : posts) {
                if (item.getLocalId() == id) break;

                if (loadedIds.contains(item.getLocalId())) {
                    pos += DraftManager.getInstance().getDuplicates().get(item.getLocalId()).size();
                }
            }
            // The id is added only after pos is computed, so the block's own list is not counted
            // in its insert position.
            loadedIds.add(id);
            adapter.insertItems(pos, DraftManager.getInstance().getDuplicates().get(id));
            updateState();
        }
    };


    /**
     * The community extra is put only when it is non-null, matching the hasExtra check in
     * onCreate.
     */
    public static void start(Context context, String title, String tag,
                             boolean adult, boolean authors, Community community,
                             ArrayList<PostBlockItem> posts) {
        Intent intent = new Intent(context, DuplicatesActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("tags", tag);
        intent.putExtra("adult", adult);
        intent.putExtra("authors", authors);
        if (community != null) {
            intent.putExtra("community", community);
        }

        intent.putExtra("post", posts);
        context.startActivity(intent);
    }
}
