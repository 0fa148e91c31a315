/*
 * Shows a draft post as the server would render it, and optionally publishes it. The draft arrives
 * as a serializable intent extra and is sent through PostApi.createPost. previewCallback stores
 * the returned Post and shows it as the only item of the RecyclerView in preview mode.
 * publishCallback handles the publish request from the menu, which appears only when the
 * "publication" extra is true; on success it releases the draft, closes screens and opens the new
 * post. A received post is kept in saved state so that recreation does not repeat the preview
 * request, and the static start methods build the intent with the extras that onCreate reads.
 */
package ru.brilaro.android.screens;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briletec.controls.MaterialProgressBar;
import com.briletec.server.Request;
import com.briletec.server.data.JsResult;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.ItemAdapter;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.decorations.HeaderDecoration;
import ru.brilaro.android.model.Settings;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.StoryData;
import ru.brilaro.android.model.posteditor.DraftData;
import ru.brilaro.android.model.posteditor.DraftManager;
import ru.brilaro.android.model.posteditor.PostCreateResult;
import ru.brilaro.android.server.PostApi;
import ru.brilaro.android.server.ResponseCallback;
import ru.brilaro.android.utils.AppUtils;

public class PostPreviewActivity extends BaseActivity {

    private RecyclerView recyclerView = null;
    /**
     * The draft read from the "post" extra; the preview request and the publish request are both
     * built from its fields.
     */
    private DraftData draft = null;
    /**
     * The server-rendered preview; null until previewCallback succeeds or saved state restores it,
     * and its nullness decides whether the progress overlay starts hidden.
     */
    private Post post = null;
    /**
     * When true, the publication menu item is inflated; it stays false if the launching intent
     * lacks the extra.
     */
    private boolean publication = false;
    private MaterialProgressBar progressBar = null;
    private View progressLayout = null;

    /**
     * The layout resource is handed to BaseActivity's constructor rather than set in onCreate.
     */
    public PostPreviewActivity() {
        super(R.layout.activity_post_preview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        draft = (DraftData) getIntent().getSerializableExtra("post");
        publication = getIntent().getBooleanExtra("publication", publication);
        // Without a draft there is nothing to preview or publish, so the screen closes before any
        // view is looked up.
        if (draft == null)
            finish();
        else {
            setTitle(R.string.preview);
            recyclerView = (RecyclerView) findViewById(R.id.rv_posts);
            progressBar = (MaterialProgressBar) findViewById(R.id.v_progress);
            progressLayout = findViewById(R.id.fl_progress);

            // header
            View headerView = LayoutInflater.from(this).inflate(R.layout.item_posts_header, null, false);
            TextView textView = (TextView) headerView.findViewById(R.id.tv_text);
            textView.setText(R.string.preview_descr);
            // The header is drawn by the decoration rather than held by the adapter, so the
            // adapter's list contains only the single post.
            recyclerView.addItemDecoration(new HeaderDecoration(headerView, false, 0.5f, 1f, true));

            // Both callbacks are attached before the preview request below is sent or the menu can
            // trigger publishing.
            previewCallback.attach(this);
            publishCallback.attach(this);

            // A fresh start, or a restore without a saved post, asks the server for a preview. A
            // restore reuses a post that had already been received and does not send the request again.
            if (savedInstanceState == null || !savedInstanceState.containsKey("post")) {
                PostApi.createPost(
                        Settings.getInstance().getUser().getId(),
                        draft.getTitle(),
                        draft.getTags(),
                        draft.isAdult(),
                        draft.isAuthors(),
                        draft.isCommunity(),
                        draft.getCommunity(),
                        draft.getBlocks(),
                        previewCallback);
            } else if (savedInstanceState.containsKey("post")) {
                post = (Post) savedInstanceState.getSerializable("post");
                showPreview();
            }

            // The spinner always starts; setProgressHidden(post != null) then keeps the overlay
            // shown while a preview request is pending, or fades it out at once when a restored
            // post is already displayed.
            progressBar.setColorSchemeColors(ContextCompat.getColor(this, R.color.green));
            progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveColorAttr(this, R.attr.control_color)));
            progressBar.start();
            setProgressHidden(post != null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The publication action is offered only when the screen was started with publication set
        // to true.
        if (publication)
            getMenuInflater().inflate(R.menu.publication, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Publishing sends the same draft fields as the preview but through PostApi.publish;
            // publishCallback's onStart raises the overlay so further taps are blocked during the
            // request.
            case R.id.action_publication:
                PostApi.publish(Settings.getInstance().getUser().getId(),
                        draft.getTitle(),
                        draft.getTags(),
                        draft.isAdult(),
                        draft.isAuthors(),
                        draft.isCommunity(),
                        draft.getCommunity(),
                        draft.getBlocks(),
                        publishCallback);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a received post is saved, so if the preview request was still running, the
        // recreated screen finds no "post" key and sends it again.
        if (post != null)
            outState.putSerializable("post", post);
    }

    // fades the progress overlay out (hidden) or in, blocking clicks while it is shown
    private void setProgressHidden(boolean hidden) {
        // Starting from the current alpha keeps a reversal mid-fade smooth; for example, hiding at
        // alpha 0.6 animates 0.6 to 0 over 300 ms.
        ObjectAnimator
                .ofFloat(
                        progressLayout,
                        "alpha",
                        progressLayout.getAlpha(),
                        hidden ? 0f : 1f)
                .setDuration(300)
                .start();
        progressLayout.setClickable(!hidden);
    }

    private void showPreview() {
        if (post != null) {
            final ArrayList<Post> posts = new ArrayList<>();
            posts.add(post);
            // A new adapter with a one-element list is set on each call; its holders are created
            // in PREVIEW mode with null for their second and third arguments.
            recyclerView.setAdapter(new ItemAdapter<Post>(this, posts) {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new PostHolder(recyclerView, null, null, PostHolder.Mode.PREVIEW);
                }
            });
        }
    }

    private ResponseCallback previewCallback = new ResponseCallback(this, false) {
        @Override
        public void onSuccess(Request request, JsResult result) {
            super.onSuccess(request, result);
            // The payload is parsed as StoryData, and its story becomes the post that showPreview
            // renders.
            StoryData storyResult = result.getData(StoryData.class);
            post = storyResult.getStory();
            setProgressHidden(true);
            showPreview();
        }

        @Override
        protected void onFailure(JsResult result) {
            super.onFailure(result);
            // The server's error message is shown only when present and non-empty, but the overlay
            // is hidden in every case so the screen is usable again.
            if (result.getError() != null && !TextUtils.isEmpty(result.getError().getMessage()))
                Snackbar.make(recyclerView, result.getError().getMessage(), Snackbar.LENGTH_LONG).show();
            setProgressHidden(true);
        }

        @Override
        protected void onFailure(int stringResId) {
            Snackbar.make(recyclerView, stringResId, Snackbar.LENGTH_SHORT).show();
            setProgressHidden(true);
        }
    };

    private ResponseCallback publishCallback = new ResponseCallback(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            setProgressHidden(false);
        }

        @Override
        public void onSuccess(Request request, JsResult result) {
            super.onSuccess(request, result);

            // On success the draft held by DraftManager is released, screens are closed through
            // closeScreens, and PostActivity opens with the story id from PostCreateResult, built
            // from the application context.
            DraftManager.getInstance().release();
            PostPreviewActivity.this.closeScreens();
            PostPreviewActivity.this.startActivity(new Intent(PostPreviewActivity.this.getApplicationContext(),
                    PostActivity.class).putExtra("id", result.getData(PostCreateResult.class).getStoryId()));
        }

        @Override
        protected void onFailure(JsResult result) {
            super.onFailure(result);
            if (result.getError() != null && !TextUtils.isEmpty(result.getError().getMessage()))
                Snackbar.make(recyclerView, result.getError().getMessage(), Snackbar.LENGTH_LONG).show();
            setProgressHidden(true);
        }
    };

    /**
     * Opens the preview without the publication action.
     */
    public static void start(Context context, DraftData draft) {
        start(context, draft, false);
    }

    /**
     * The draft is stored under "post" and the flag under "publication", the same keys onCreate
     * reads back with getSerializableExtra and getBooleanExtra.
     */
    public static void start(Context context, DraftData draft, boolean publication) {
        Intent intent = new Intent(context, PostPreviewActivity.class);
        intent.putExtra("post", draft);
        intent.putExtra("publication", publication);
        context.startActivity(intent);
    }
}
