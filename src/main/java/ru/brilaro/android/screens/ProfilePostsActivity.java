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
        String userName = getIntent().getStringExtra("userName");
        setTitle(userName);
        // A restored PostsFragment keeps its user; only a new one is given the name.
        if (getSupportFragmentManager().findFragmentByTag(PostsFragment.class.getSimpleName()) == null) {
            PostsFragment fragment = new PostsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, PostsFragment.class.getSimpleName())
                    .commitNowAllowingStateLoss();
            fragment.setUser(userName);
        }
    }
}
