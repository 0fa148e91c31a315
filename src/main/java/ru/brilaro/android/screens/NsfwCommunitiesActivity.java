package ru.brilaro.android.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.fragments.CommunitiesFragment;

/**
 * The list of NSFW communities (CommunitiesFragment in its NSFW mode).
 */
public class NsfwCommunitiesActivity extends ToolbarActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, NsfwCommunitiesActivity.class));
    }

    @Override
    protected View getView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragmentContainer);
        return container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, CommunitiesFragment.newInstance(true))
                    .commit();
        }
    }
}
