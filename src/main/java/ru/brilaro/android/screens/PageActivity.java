package ru.brilaro.android.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.briletec.utils.IoUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.model.Page;

/**
 * A static page: the page's bundled html under its title.
 */
public class PageActivity extends ToolbarActivity {

    public PageActivity() {
        super(R.layout.activity_page);
    }

    public static void showUrl(Activity activity, Page page) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, PageActivity.class).putExtra("page", page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Page page = (Page) getIntent().getSerializableExtra("page");
        if (page == null) {
            finish();
            return;
        }
        setTitle(page.getTitleResId());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String html = IoUtils.readStreamToString(getResources().openRawResource(page.getPageResId()));
        WebView webView = findViewById(R.id.webView);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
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
