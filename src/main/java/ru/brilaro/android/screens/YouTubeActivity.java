/*
 * Shows one post's video link in an embedded YouTube player, with a toolbar of post actions, a
 * share popup and menu items to copy or open the link. The start helper puts url, post and mode
 * into the intent, and onCreate reads them back or restores url and post from saved state. The
 * player fragment is then initialized, and playerListener either cues the video id taken from url
 * or offers to open url outside the app. The app bar and actions view are shown only in portrait,
 * and onConfigurationChanged repeats that choice when orientation changes.
 */
package ru.brilaro.android.screens;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.briletec.dialogs.MessageDialog;
import com.briletec.utils.IntentUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.utils.AppUtils;

public class YouTubeActivity extends BaseActivity2 {

    private View contentView = null;
    private PostActionsView actionsView = null;
    private YouTubePlayerFragment playerFragment = null;

    private String url = null;
    private Post post = null;

    private YouTubePlayer youTubePlayer = null;

    public YouTubeActivity() {
        super(R.layout.activity_youtube_viewer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Playback should not be cut off by the screen timing out, so the window stays awake while
        // this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(R.string.app_name);

        contentView = findViewById(R.id.content);

        actionsView = (PostActionsView) findViewById(R.id.actions_view);
        actionsView.attachToolbar((Toolbar) findViewById(R.id.toolbar));
        actionsView.setShareListener(shareListener);

        // A fresh launch reads url and post from the intent, while a recreated activity reads the
        // copies saved by onSaveInstanceState under the same keys.
        if (savedInstanceState == null) {
            url = getIntent().getStringExtra("url");
            post = (Post) getIntent().getSerializableExtra("post");
        } else {
            // восстановление
            url = savedInstanceState.getString("url");
            post = (Post) savedInstanceState.getSerializable("post");
        }

        actionsView.setModel(post);
        // Mode is not saved in the state bundle and is always read from the launching intent.
        actionsView.setMode((PostHolder.Mode) getIntent().getSerializableExtra("mode"));

        // компоновка
        if (AppUtils.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
            getAppBar().setVisibility(View.VISIBLE);
            actionsView.setVisibility(View.VISIBLE);
        } else {
            getAppBar().setVisibility(View.GONE);
            actionsView.setVisibility(View.GONE);
        }

        playerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.fr_youtube_player);
        try {
            // The API key comes from a string resource; if initialize throws, a toast is shown and
            // the activity closes, so the player callbacks never run.
            playerFragment.initialize(getString(R.string.you_tube_key), playerListener);
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, "internal youtube initialize error", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("post", post);
        // url is a String, so putSerializable stores it in a form that getString in onCreate can
        // read back.
        outState.putSerializable("url", url);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // компоновка
        getAppBar().setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        // Same portrait-only rule as in onCreate, so toolbar and actions disappear in landscape to
        // leave the player the whole screen.
        actionsView.setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_copy_ref_video:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the raw url is copied, without the post caption that the share popup adds.
                ClipData clip = ClipData.newPlainText("video", url);
                clipboard.setPrimaryClip(clip);

                Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
                return true;

            case R.id.action_open_browser:
                IntentUtils.openUrl(this, url);
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostsUpdate(EntityData[] items) {
        super.onPostsUpdate(items);

        // When an update contains the post being shown, that item is updated from the shown entity
        // and the entity is set on actionsView again so the view uses the current data.
        if (actionsView.getEntity() != null) {
            for (EntityData item : items) {
                if (item.getId() == actionsView.getEntity().getId()) {
                    item.update(actionsView.getEntity());
                    actionsView.setModel(actionsView.getEntity());
                }
            }
        }
    }

    private String getVideoId() {
        Uri uri = Uri.parse(url);
        String videoId = uri.isHierarchical() ? uri.getQueryParameter("v") : null;
        if (videoId == null || videoId.isEmpty()) {
            // The limit of 2 keeps only the part before the first '?' or '#', so query and
            // fragment never reach the path segment.
            String path = url.split("[?#]", 2)[0];
            videoId = path.substring(path.lastIndexOf('/') + 1);
        }
        return videoId;
    }

    private PostActionsView.ShareListener shareListener = new PostActionsView.ShareListener() {
        @Override
        public boolean onShare(IActionsEntity entity) {
            // The popup is themed from the popup_theme attribute and anchored to the share button
            // of the actions view.
            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(YouTubeActivity.this, AppUtils.getAttrResId(YouTubeActivity.this, R.attr.popup_theme)), actionsView.getBtnShare());

            popup.getMenuInflater().inflate(R.menu.video, popup.getMenu());
            // Two menus are inflated into one popup: the video entry and the entity entry, whose
            // title is replaced by the entity's type.
            popup.getMenuInflater().inflate(R.menu.entity, popup.getMenu());
            popup.getMenu().findItem(R.id.action_entity).setTitle(actionsView.getEntity().getType());

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_entity:
                            actionsView.getEntity().share(YouTubeActivity.this);
                            break;

                        case R.id.action_video:
                            // Shares the video url wrapped in the post caption through a chooser
                            // titled with the share string.
                            IntentUtils.shareText(YouTubeActivity.this, post.wrapCaption(url), getString(R.string.share));
                            break;

                        default:
                            return false;
                    }

                    return true;
                }
            });

            popup.show();
            return true;
        }
    };

    private YouTubePlayer.OnInitializedListener playerListener = new YouTubePlayer.OnInitializedListener() {

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
            // cueVideo loads the video without starting playback, and it runs only on the first
            // successful init when the player did not restore its own state, so a restored player
            // keeps its position.
            if (youTubePlayer == null && !wasRestored) {
                player.cueVideo(getVideoId());
            }

            youTubePlayer = player;
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {

            // An error is reported only when it is non-null and not SUCCESS; the dialog offers to
            // open the same url outside the app.
            if (error != null && !YouTubeInitializationResult.SUCCESS.equals(error)) {
                int msg;

                // Only a missing service and a required update get their own messages; every other
                // result uses the common error text.
                switch (error) {
                    case SERVICE_MISSING:
                        msg = R.string.youtube_missed;
                        break;
                    case SERVICE_VERSION_UPDATE_REQUIRED:
                        msg = R.string.youtube_update_required;
                        break;
                    default:
                        msg = R.string.youtube_common_error;
                        break;
                }

                MessageDialog.create().setMessage(msg).setPositiveText(R.string.yes).setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtils.openUrl(YouTubeActivity.this, url);
                        dialog.dismiss();
                    }
                }).setNegativeText(R.string.no).setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show(YouTubeActivity.this);
            }
        }
    };

    public static void start(Activity activity, Post post, String url, int requestCode, PostHolder.Mode mode) {
        Intent intent = new Intent(activity, YouTubeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("post", post);
        // Only PREVIEW passes through unchanged; any other value, including null, becomes NORMAL,
        // so onCreate never receives a null mode from this helper.
        intent.putExtra("mode", mode != PostHolder.Mode.PREVIEW ? PostHolder.Mode.NORMAL : PostHolder.Mode.PREVIEW);
        activity.startActivityForResult(intent, requestCode);
    }
}
