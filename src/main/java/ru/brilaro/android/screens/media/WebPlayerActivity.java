/*
 * Plays a video URL inside a web view for a single post or comment, with that entity's actions bar
 * and toolbar around it. Callers start it through either show method, which packs the URL, entity,
 * duration and mode into intent extras. onCreate reads these back, or reads the keys
 * onSaveInstanceState wrote when the activity is recreated, then loads the URL or finishes if
 * there is none. Orientation decides the surrounding views: landscape hides the toolbar and
 * actions and puts the web view into fullscreen, and portrait shows them again.
 */
package ru.brilaro.android.screens.media;

import app.analytics.EventName;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.snackbar.Snackbar;
import com.briletec.utils.UrlUtils;

import java.util.HashMap;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ThemeType;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.screens.media.video.VideoWebView;
import ru.brilaro.android.utils.AppUtils;

public class WebPlayerActivity extends ToolbarActivity {

    private FrameLayout videoLayout;
    private VideoWebView webView;
    private View content = null;
    private PostActionsView actionsView = null;
    private Post post;
    private Comment comment;
    private int duration;
    private String videoUrl = null;
    /**
     * Replaces the actions view's share button with a popup offering two choices: share the post
     * or comment itself, or share the raw video link.
     */
    private final PostActionsView.ShareInterceptor shareListener = (IActionsEntity entity) -> {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(WebPlayerActivity.this, AppUtils.resolveAttrResourceId(WebPlayerActivity.this, R.attr.actionImageOverflow));
        PopupMenu menuPopup = new PopupMenu(wrapper, actionsView.getBtnShare());
        menuPopup.getMenuInflater().inflate(R.menu.menu_share, menuPopup.getMenu());
        menuPopup.getMenuInflater().inflate(R.menu.c_share, menuPopup.getMenu());
        // The first share item is titled with the entity's type, so its label depends on whether a
        // post or a comment is shown.
        menuPopup.getMenu().findItem(R.id.menu_main_post).setTitle(actionsView.getEntity().getType());
        menuPopup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_main_post:
                    actionsView.getEntity().share(WebPlayerActivity.this);
                    return true;
                case R.id.menu_main_video:
                    // Shares videoUrl wrapped in the entity's caption text, using the source
                    // string as the share title.
                    UrlUtils.shareText(WebPlayerActivity.this, actionsView.getEntity().wrapCaption(videoUrl), getString(R.string.text_source));
                    return true;
                default:
                    return false;
            }
        });
        menuPopup.show();
        return true;
    };

    public WebPlayerActivity() {
        super(R.layout.activity_web_player, ThemeType.MEDIA);
    }

    public static void show(Activity context, Post post, String url, int code, PostHolder.PostMode mode, int duration) {
        Intent intent = new Intent(context, WebPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("post", post);
        intent.putExtra("duration", duration);
        // Every mode except PREVIEW is stored as NORMAL, so a null or any other value opens in
        // NORMAL mode.
        intent.putExtra("mode", mode == PostHolder.PostMode.PREVIEW ? PostHolder.PostMode.PREVIEW : PostHolder.PostMode.NORMAL);
        context.startActivityForResult(intent, code);
    }

    /**
     * Puts no post extra, so onCreate falls through to the comment branch; the mode is always
     * NORMAL.
     */
    public static void show(Activity context, Comment comment, String url, int code, int duration) {
        Intent intent = new Intent(context, WebPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("duration", duration);
        intent.putExtra("comment", comment);
        intent.putExtra("mode", PostHolder.PostMode.NORMAL);
        context.startActivityForResult(intent, code);
    }

    /**
     * Only exact landscape enters fullscreen; portrait and any other orientation value exit it.
     */
    private void checkOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            webView.enterFullScreen();
        } else {
            webView.exitFullScreen();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The fullscreen flag is true for any orientation that is not portrait, including an
        // undefined one.
        YandexEventHelperKt.sendVideoEvent(EventName.VIDEO_FULLSCREEN, duration, null, videoUrl, null, newConfig.orientation != Configuration.ORIENTATION_PORTRAIT, null, null, AppUtils.getUserId(), post, comment, this);
        getToolbar().setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        actionsView.setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        // Runs after the visibility changes, so the toolbar and actions are already hidden when
        // the web view goes fullscreen in landscape.
        checkOrientation(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass receives an empty bundle rather than savedInstanceState; this activity's
        // own fields and the web view state are restored from savedInstanceState below.
        super.onCreate(Bundle.EMPTY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoLayout = findViewById(R.id.video);
        webView = findViewById(R.id.webView);
        content = findViewById(R.id.content);
        actionsView = findViewById(R.id.actions);
        actionsView.setToolbar(findViewById(R.id.toolbar_actions));
        actionsView.setShareListener(shareListener);

        // A fresh launch reads everything from the intent. A recreation reads the keys written in
        // onSaveInstanceState instead. The fullscreen listener and setupFullScreen are attached
        // after both branches.
        if (savedInstanceState == null) {
            // A missing duration becomes -1, and that value is passed on in video events.
            duration = getIntent().getIntExtra("duration", -1);
            videoUrl = getIntent().getStringExtra("url");
            // If both extras are present, post wins and comment stays null.
            if (getIntent().hasExtra("post")) {
                post = (Post) getIntent().getSerializableExtra("post");
                actionsView.setModel(post);
            } else if (getIntent().hasExtra("comment")) {
                comment = (Comment) getIntent().getSerializableExtra("comment");
                actionsView.setModel(comment);
            }
        } else {
            duration = savedInstanceState.getInt("duration", -1);
            videoUrl = savedInstanceState.getString("url");
            if (savedInstanceState.containsKey("post")) {
                post = (Post) savedInstanceState.getSerializable("post");
                actionsView.setModel(post);
            } else if (savedInstanceState.containsKey("comment")) {
                comment = (Comment) savedInstanceState.getSerializable("comment");
                actionsView.setModel(comment);
            }
            // The default is true, so toggleAnimated(false) runs only when the saved bundle
            // explicitly records the actions view as not visible.
            if(!savedInstanceState.getBoolean("open", true)) {
                actionsView.toggleAnimated(false);
            }

            // Reads the state that webView.saveState wrote into the same bundle.
            webView.restoreState(savedInstanceState);
        }

        // Acts only in portrait. In landscape the toolbar and actions are already hidden by
        // onConfigurationChanged or by the check below.
        webView.setToggleFullScreenListener(isFull -> {
            if (AppUtils.getCurrentOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
                if (isFull) {
                    getToolbar().setVisibility(View.GONE);
                    actionsView.setVisibility(View.GONE);
                } else {
                    getToolbar().setVisibility(View.VISIBLE);
                    actionsView.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setupFullScreen(videoLayout, findViewById(R.id.exitVideoFullscreen));
        // The title comes from whichever entity setModel received above.
        setTitle(actionsView.getEntity().getTitle());
        // The mode is read from the intent even after recreation, since onSaveInstanceState does
        // not store it.
        actionsView.setMode((PostHolder.PostMode) getIntent().getSerializableExtra("mode"));

        // Sets the initial visibility for the current orientation, because onConfigurationChanged
        // fires only when the orientation changes.
        if (AppUtils.getCurrentOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
            getToolbar().setVisibility(View.VISIBLE);
            actionsView.setVisibility(View.VISIBLE);
        } else {
            getToolbar().setVisibility(View.GONE);
            actionsView.setVisibility(View.GONE);
        }

        // Videos hosted on the site itself need a Referer header to play
        HashMap<String, String> h = new HashMap<>();
        if (videoUrl != null) {
            // If the URL does not contain the site page string, the header map stays empty and the
            // URL loads without extra headers.
            if (videoUrl.contains(getString(R.string.page_brilaro))) h.put("Referer", "https://brilaro.ru/");
            webView.loadUrl(videoUrl, h);
        } else {
            // Without a URL there is nothing to play, so the activity closes right after setup.
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_fullscreen, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the superclass teardown runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both menu items use videoUrl: one opens it externally, the other copies it to the
        // clipboard.
        if (id == R.id.menu_video_web) {
            UrlUtils.openUrl(this, videoUrl);
            return true;
        } else if (id == R.id.menu_video_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("video", videoUrl);
            clipboard.setPrimaryClip(clip);
            // The confirmation is anchored to the content view so it appears inside this screen.
            Snackbar.make(content, R.string.info_copy_video_url, Snackbar.LENGTH_LONG).show();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the web view so playback and its timers stop while the activity is
        // in the background.
        webView.onPause();
    }

    @Override
    public void onPostsUpdate(EntityData[] data) {
        super.onPostsUpdate(data);
        // Nothing to match against when no post or comment was set.
        if (actionsView.getEntity() == null) return;
        for (EntityData post : data) {
            // Each data entry whose id matches the shown entity is applied to that entity, and the
            // model is set again so the actions view shows the changed values.
            if (post.getId() == actionsView.getEntity().getId()) {
                post.update(actionsView.getEntity());
                actionsView.setModel(actionsView.getEntity());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the web view that onPause paused.
        webView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Post takes precedence over comment, matching the order onCreate reads them back.
        if (actionsView.getPost() != null)
            outState.putSerializable("post", actionsView.getPost());
        else if (actionsView.getComment() != null)
            outState.putSerializable("comment", actionsView.getComment());
        outState.putSerializable("url", videoUrl);
        outState.putInt("duration", duration);
        // Records whether the actions view is visible, which onCreate reads back as "open".
        outState.putBoolean("open", actionsView.isVisible());
        // Web view history and state go into the same bundle for restoreState in onCreate.
        webView.saveState(outState);
    }
}
