package ru.brilaro.android.screens;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.UserAdapter;
import ru.brilaro.android.html.HtmlRenderer;
import ru.brilaro.android.model.communities.Community;

/**
 * About a community (extra "community"): its description, rules, premoderation note and the
 * people who run it. Empty sections are hidden.
 */
public class CommunityInfoActivity extends ToolbarActivity {

    public CommunityInfoActivity() {
        super(R.layout.activity_community_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Community community = (Community) getIntent().getSerializableExtra("community");
        if (community == null) {
            finish();
            return;
        }
        setTitle(community.getName());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        showHtml(R.id.cv_description, R.id.tv_description, community.getDescription());
        showHtml(R.id.cv_rules, R.id.tv_rules, community.getRules());
        findViewById(R.id.tv_premoderation).setVisibility(community.isPremoderation() ? View.VISIBLE : View.GONE);

        RecyclerView rvUsers = findViewById(R.id.rv_users);
        rvUsers.setLayoutManager(new LinearLayoutManager(this));
        rvUsers.setAdapter(new UserAdapter(this, community.getChiefs()));
        findViewById(R.id.cv_administration).setVisibility(community.getChiefs().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showHtml(int cardId, int textId, String html) {
        findViewById(cardId).setVisibility(TextUtils.isEmpty(html) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(html)) return;
        TextView textView = findViewById(textId);
        textView.setText(HtmlRenderer.render(this, html, false, R.dimen.text_size_community_rules));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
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
