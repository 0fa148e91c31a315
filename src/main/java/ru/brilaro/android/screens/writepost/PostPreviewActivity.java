/*
 * Shows a draft post as the server renders it and, when opened for publication, lets the user
 * publish it. onCreate reads the draft from the intent, covers the list with a progress overlay
 * and asks the server for a preview. The preview listener stores the returned Post, lifts the
 * overlay and builds a one-item list. The publish menu item sends the draft through a second
 * listener that locks the screen while the request runs; on success it clears the draft state,
 * closes every draft screen, opens the new post and returns RESULT_OK.
 */
package ru.brilaro.android.screens.writepost;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;
import com.briletec.controls.ProgressBar;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.decorations.HeaderDecoration;
import ru.brilaro.android.model.managers.DraftManager;
import ru.brilaro.android.model.managers.WritePostAnalytics;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.StoryData;
import ru.brilaro.android.model.posteditor.DraftData;
import ru.brilaro.android.model.posteditor.PostCreateResult;
import ru.brilaro.android.screens.PostActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;

public class PostPreviewActivity extends DraftActivity {

    private RecyclerView rvPosts = null;
    private DraftData data = null;
    /**
     * Server-rendered preview, null until the preview request succeeds and kept across recreation
     * through onSaveInstanceState.
     */
    private Post post = null;
    private boolean publication = false;
    /**
     * Set only when the publication menu is inflated, so it stays null on a preview-only screen.
     */
    private Menu menu;
    private ProgressBar vProgress = null;
    private View flProgress = null;
    /**
     * Holds the delayed hide of the overlay that setEnabled(true) posts.
     */
    private Handler handler = new Handler();

    public PostPreviewActivity() {
        super(R.layout.activity_post_preview);
    }

    public static void show(Activity activity, DraftData data) {
        show(activity, data, false);
    }

    public static void show(Activity activity, DraftData data, boolean publication) {
        Intent intent = new Intent(activity, PostPreviewActivity.class);
        intent.putExtra("post", data);
        intent.putExtra("publication", publication);
        // Request code 25; after a successful publish the caller receives RESULT_OK with
        // KEY_IS_POST_CREATED set to true.
        activity.startActivityForResult(intent, 25);
    }

    private void initPostView() {
        // Nothing is shown until a post exists; the adapter then holds exactly this one post, and
        // each holder is built in PREVIEW mode.
        if (post == null) return;
        final ArrayList stories = new ArrayList<>();
        stories.add(post);
        rvPosts.setAdapter(new RecyclerArrayAdapter(this, stories) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PostHolder(rvPosts, null, null, null, PostHolder.PostMode.PREVIEW, post -> null);
            }
        });
    }

    private void setEnabled(boolean enabled) {
        // Any pending hide is cancelled first: after setEnabled(true) and then setEnabled(false)
        // within 300 ms, the old runnable would otherwise set the newly shown overlay to GONE.
        handler.removeCallbacksAndMessages(null);
        if (!enabled) {
            flProgress.setVisibility(View.VISIBLE);
        } else {
            handler.postDelayed(new Runnable() {
                // The hide waits 300 ms, the same as the fade below, so the overlay disappears
                // only after it has faded out.
                @Override
                public void run() {
                    flProgress.setVisibility(View.GONE);
                }
            }, 300);
        }
        ObjectAnimator.ofFloat(flProgress, "alpha", flProgress.getAlpha(), enabled ? 0.f : 1.f).setDuration(300).start();
        // While disabled the overlay is clickable, so taps land on it and not on the list beneath.
        flProgress.setClickable(!enabled);
    }

    private void setVisibleSendPostButton(boolean value) {
        if (menu != null) menu.findItem(R.id.post_preview_publication).setVisible(value);
    }

    @Override
    public void onBackPressed() {
        WritePostAnalytics.addPostPreviewBack();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (DraftData) getIntent().getSerializableExtra("post");
        // The current field value, false, is the default when the extra is absent.
        publication = getIntent().getBooleanExtra("publication", publication);
        // Without a draft there is nothing to preview, so the screen closes before any view
        // lookup.
        if (data == null) {
            finish();
            return;
        }
        setTitle(R.string.post_preview_title);

        rvPosts = findViewById(R.id.post_preview_rv_posts);
        vProgress = findViewById(R.id.post_preview_progress);
        flProgress = findViewById(R.id.post_preview_progress_holder);

        View headerView = LayoutInflater.from(this).inflate(R.layout.item_decoration_header, null, false);
        TextView tvHeaderText = headerView.findViewById(R.id.decoration_item_text_view);
        tvHeaderText.setText(R.string.post_preview_hint);
        rvPosts.addItemDecoration(new HeaderDecoration(headerView, false, 0.5f, 1.0f, true));

        getPostBrilaroCallListener.register();
        publicationBrilaroCallListener.register();

        // The preview is requested only on a fresh start; a recreated screen restores the saved
        // post instead of asking the server again.
        if (savedInstanceState == null) {
            BrilaroServerApi.previewStory(AppUtils.getUserId(), data.getParentStoryId(), data.getTitle(), data.getTags(), data.isAdult(),
                    data.isAuthors(), data.isAuthorContent(), data.isCommunity(), data.isDonationsDisabled(), data.getCommunity(),
                    data.getBlocks(), getPostBrilaroCallListener);
        } else if (savedInstanceState.containsKey("post")) {
            post = (Post) savedInstanceState.getSerializable("post");
            initPostView();
        }

        vProgress.getDrawable().setColors(ContextCompat.getColor(this, R.color.colorAccent));
        vProgress.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.themeattr.progressBackgroundColor)));
        vProgress.getDrawable().start();
        // The overlay stays up while post is null and fades out when a restored post is present.
        setEnabled(post != null);

        // Counted once per fresh start, not again on recreation.
        if (savedInstanceState == null) WritePostAnalytics.addPostPreviewView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (publication) {
            this.menu = menu;
            getMenuInflater().inflate(R.menu.post_preview_publication, menu);
            // A story id other than -1 from DraftManager retitles the button with the lowercased
            // editing string.
            if (DraftManager.getInstance().getStoryId() != -1)
                menu.findItem(R.id.post_preview_publication).setTitle(getString(R.string.editing).toLowerCase());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                WritePostAnalytics.addPostPreviewBack();
                finish();
                return true;
            case R.id.post_preview_publication:
                // Story and parent ids come from DraftManager and the content from the draft; the
                // listener's onStart locks the screen and hides this item.
                BrilaroServerApi.createStory(AppUtils.getUserId(), DraftManager.getInstance().getStoryId(),
                        DraftManager.getInstance().getParentStoryId(), data.getTitle(), data.getTags(), data.isAdult(),
                        data.isAuthors(), data.isCommunity(), data.isDonationsDisabled(), data.isAuthorContent(), data.getCommunity(),
                        data.getBlocks(), AppUtils.getAndroidId(this), publicationBrilaroCallListener);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (post != null) {
            outState.putSerializable("post", post);
        }
    }

    private BrilaroCallListener getPostBrilaroCallListener = new BrilaroCallListener(this, false) {

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            // On failure the overlay is lifted with no post shown, leaving the user free to go
            // back.
            setEnabled(true);
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            post = result.getData(StoryData.class).getStory();
            setEnabled(true);
            initPostView();
        }
    };

    /**
     * Hides the publish item while the request runs so it cannot be sent twice, and restores it
     * and the screen on error.
     */
    private BrilaroCallListener publicationBrilaroCallListener = new BrilaroCallListener(this, false) {

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            setEnabled(true);
            setVisibleSendPostButton(true);
        }

        @Override
        protected void onStart() {
            super.onStart();
            setEnabled(false);
            setVisibleSendPostButton(false);
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            WritePostAnalytics.addPostSuccess();
            // The draft state is released and a finish broadcast goes to every open DraftActivity,
            // this one included, before the new post screen opens.
            DraftManager.getInstance().release();
            PostPreviewActivity.this.finishDraft();
            int newPostId = result.getData(PostCreateResult.class).getStoryId();
            PostActivity.showAfterCreatePost(getActivity(), newPostId);
            YandexEventHelperKt.sendPublishPostEvent(AppUtils.getUserId(), newPostId, PostPreviewActivity.this);
            Intent data = new Intent();
            data.putExtra("KEY_IS_POST_CREATED", true);
            // setResult comes before finish so the caller's onActivityResult receives RESULT_OK
            // with the created flag.
            PostPreviewActivity.this.setResult(Activity.RESULT_OK, data);
            PostPreviewActivity.this.finish();
        }
    };
}
