package ru.brilaro.android.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import ru.brilaro.android.R;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.Search;

/**
 * Search results: a PostsFragment in search mode for the Search it was started with.
 */
public class SearchActivity extends ToolbarActivity {

    private PostsFragment fragment = null;

    public SearchActivity() {
        super(R.layout.activity_search);
    }

    public static void show(Context context, Search search) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("search", search));
    }

    /**
     * A requestCode of -1 starts the screen without waiting for a result.
     */
    public static void show(Activity activity, Search search, int requestCode) {
        if (activity == null || search == null) return;
        activity.startActivityForResult(new Intent(activity, SearchActivity.class).putExtra("search", search), requestCode);
    }

    /**
     * The title of a search: its text, else its tags ("cats + dogs"), else the given title.
     */
    public static CharSequence buildSearchTitle(Context context, Search search, int defaultTitleRes) {
        if (search != null && !TextUtils.isEmpty(search.getText())) return search.getText();
        if (search != null && !TextUtils.isEmpty(search.getTags())) return search.getTags().replace(",", " + ");
        return context.getString(defaultTitleRes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(buildSearchTitle(this, (Search) getIntent().getSerializableExtra("search"), R.string.search_bar_hint));
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A restored fragment keeps its own search; a new one gets the search of the intent.
        fragment = (PostsFragment) getSupportFragmentManager().findFragmentByTag(PostsFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new PostsFragment();
            fragment.setSearch((Search) getIntent().getSerializableExtra("search"));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, fragment, PostsFragment.class.getSimpleName())
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onPostsUpdate(EntityData[] posts) {
        if (fragment == null) return;
        for (EntityData post : posts) fragment.updatePostData(post);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
