package ru.brilaro.android.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.brilaro.android.R;
import ru.brilaro.android.fragments.PostsFragment;

/**
 * The posts of one user (extra "userName"), as a feed of its own.
 */
public class ProfilePostsActivity extends ToolbarActivity {

    public ProfilePostsActivity() {
        super(R.layout.activity_profile_posts);
    }

    public static void show(Context context, String userName) {
        context.startActivity(new Intent(context, ProfilePostsActivity.class).putExtra("userName", userName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("userName"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new PostsFragment(), PostsFragment.class.getSimpleName())
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A restored PostsFragment keeps its user; only a new one, whose view now exists, is given the name.
        if (savedInstanceState == null) {
            ((PostsFragment) getSupportFragmentManager().findFragmentByTag(PostsFragment.class.getSimpleName()))
                    .setUser(getIntent().getStringExtra("userName"));
        }
    }
}
