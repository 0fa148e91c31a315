/*
 * Draws and drives the action bar under a post or comment: rating, comments, share, save, donate
 * and a views counter. setModel binds an IActionsEntity and repaints every control from it, and
 * most click handlers then dereference that entity, so a model must be bound before the user can
 * tap. Clicks first update the entity locally (vote, pluses, saved state), call emitToUpdate and
 * send analytics, then fire API requests; vote requests are debounced through a delayed handler.
 * toggleAnimated slides the bar, and an optional toolbar, in or out through one shared
 * ValueAnimator whose listener reads start and end fields set just before start().
 */
package ru.brilaro.android.controls;

import app.analytics.ActionType;

import jsonrpc.ApiResponse;
import jsonrpc.ApiResponseCallback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.AnalyticsTracker;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAlign;

import java.io.IOException;

import lombok.Getter;
import lombok.Setter;
import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.clickhouse.ClickType;
import ru.brilaro.android.clickhouse.PostTransitionType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.common.android.ViewUtils;
import ru.brilaro.android.dialogs.RatingDialog;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ThemeName;
import ru.brilaro.android.model.VoteType;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.managers.RateAppManager;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.PostInfoResponse;
import ru.brilaro.android.screens.PostActivity;
import ru.brilaro.android.screens.media.GifViewerActivity;
import ru.brilaro.android.screens.media.ImagesViewerActivity;
import ru.brilaro.android.screens.media.VideoPlayerActivity;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.RateAppListener;
import ru.brilaro.android.utils.AppUtils;

public class PostActionsView extends LinearLayout {
    private final View.OnClickListener commentClickListener = this::onCommentClicked;
    private final View.OnClickListener voteClickListener = this::onVoteClicked;
    private final View.OnLongClickListener voteLongClickListener = this::onVoteLongClicked;
    private final View.OnClickListener shareClickListener = this::onShareClicked;
    private final View.OnClickListener saveClickListener = this::onSaveClicked;
    private final View.OnClickListener supportClickListener = this::onSupportClicked;
    /**
     * Animation endpoints captured by toggleAnimated and interpolated by animatorUpdateListener on
     * every frame; they are only meaningful while an animation built from them runs.
     */
    private float endAlpha;
    private int endBottomMargin;
    private float startAlpha;
    private int startBottomMargin = 0;
    private int startToolbarOffset = 0;
    private int startToolbarTopMargin = 0;
    /**
     * When set and its onShare returns true, the default entity.share and the share reporting are
     * skipped.
     */
    private ShareInterceptor shareListener = null;

    public interface ShareInterceptor {
        boolean onShare(IActionsEntity entity);
    }

    private final ValueAnimator animator;
    private final View divider;
    private final TextView commentsCountText;
    private final TextView plusesCountText;
    private final AppCompatImageView upvoteButton;
    private final AppCompatImageView downvoteButton;
    private final TextView errorText;
    private final LinearLayout ratingLayout;
    private final ImageView shareIcon;
    private final View btnShare;
    private final ImageView saveIcon;
    private final ImageView newCommentsBadge;
    private final View donateButton;
    private final ImageView donateIcon;
    private final AppCompatImageView advertIcon;
    private final TextView viewsCountText;
    private final View viewsLoadingIcon;
    private final View viewsContainer;
    /**
     * Current toggled state; flipped before each animation starts, and onViewsClicked refuses to
     * show its balloon while this is false.
     */
    private boolean visible = true;
    private Toolbar toolbar = null;

    @Getter
    private IActionsEntity entity = null;
    private PostHolder.PostClickListener postClickListener;
    @Getter
    @Setter
    private PostHolder.PostMode mode = PostHolder.PostMode.NORMAL;
    /**
     * Read from styleable index 0 in the constructor. The value 1 picks view_post_actions, the
     * tinted icons and the plain balloon; any other value picks the with-comments layout, white
     * icons and the coloured balloon.
     */
    private int layoutType = 0;
    /**
     * Holds the delayed vote request (500 ms); onVoteClicked clears it before posting a new one.
     */
    private final Handler hideHandler = new Handler();
    /**
     * Views-count tooltip currently shown, or null; cleared both by dismissBalloon and by the
     * balloon's own dismiss listener.
     */
    private Balloon balloon = null;
    /**
     * Auto-dismisses the views balloon 3 s after it is shown; cleared before each reschedule.
     */
    private final Handler dismissHandler = new Handler();

    public PostActionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // layoutType must be known before inflating, because it chooses which layout is inflated;
        // without attrs it stays 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PostActionsView);
            this.layoutType = a.getInt(0, layoutType);
            a.recycle();
        }

        View.inflate(context, layoutType == 1 ? R.layout.view_post_actions : R.layout.view_post_actions_with_comments, this);

        // Runs from 0 to 1 and only supplies the progress; what moves is decided by the start and
        // end fields. The duration is overwritten in toggleAnimated.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.addUpdateListener(animatorUpdateListener);

        View saveBtn = findViewById(R.id.save);
        btnShare = findViewById(R.id.share);
        viewsContainer = findViewById(R.id.views_layout);
        viewsLoadingIcon = findViewById(R.id.views_loading);
        viewsCountText = findViewById(R.id.views_text);

        saveIcon = findViewById(R.id.save_icon);
        shareIcon = findViewById(R.id.share_icon);
        newCommentsBadge = findViewById(R.id.new_comments_badge);
        commentsCountText = findViewById(R.id.comments_text);
        errorText = findViewById(R.id.error_text);
        donateButton = findViewById(R.id.donate_post_btn);
        donateIcon = findViewById(R.id.donate_post_icon);
        upvoteButton = findViewById(R.id.post_upvote_btn);
        downvoteButton = findViewById(R.id.post_downvote_btn);
        advertIcon = findViewById(R.id.advert_icon);
        plusesCountText = findViewById(R.id.pluses_count_text);
        ratingLayout = findViewById(R.id.post_rating_view);

        // With no entity yet, canVote, isUpvoted and isDownvoted all evaluate to true, so both
        // vote buttons start disabled until setModel binds a model.
        updateVoteButtons();

        divider = findViewById(R.id.comments_layout);

        divider.setOnClickListener(commentClickListener);
        // Upvoting is handled by the whole rating layout rather than upvoteButton. Both vote views
        // share one listener, and onVoteClicked tells them apart by view id.
        ratingLayout.setOnClickListener(voteClickListener);
        downvoteButton.setOnClickListener(voteClickListener);
        saveBtn.setOnClickListener(saveClickListener);
        btnShare.setOnClickListener(shareClickListener);

        // Hidden until setModel decides whether a post shows a views count.
        viewsContainer.setVisibility(GONE);
        viewsContainer.setOnClickListener(view -> {
            onViewsClicked(view);
        });

        donateButton.setOnClickListener(supportClickListener);
        ratingLayout.setOnLongClickListener(voteLongClickListener);
    }

    /**
     * Disables the share icon and comment text until updateVoteButtons re-enables them on the next
     * bind. The comment count is reset even in non-normal modes, because the mode check comes
     * after it. For a comment, the comment is handed back to the previous screen as the "comment"
     * result extra and the activity goes back. For a post, the transition event goes through
     * postClickListener when one is set, or is sent directly otherwise, and then the post opens
     * with comments.
     */
    private void onCommentClicked(View view) {
        shareIcon.setEnabled(false);
        commentsCountText.setEnabled(false);

        entity.resetCommentsCount();

        if (getMode() != PostHolder.PostMode.NORMAL) {
            return;
        }

        if (getComment() != null) {
            ((Activity) getContext()).setResult(Activity.RESULT_OK, new Intent().putExtra("comment", getComment()));
            ((Activity) getContext()).onBackPressed();
        } else {
            RateAppManager.visitComments();

            if (null != postClickListener) {
                postClickListener.onPostOpen(getPost(), PostTransitionType.COMMENT,
                        getPost().getId());
            } else {
                YandexEventHelperKt.sendTransitionToPostEvent(
                        AppUtils.getUserId(),
                        getPost(),
                        null,
                        PostTransitionType.COMMENT,
                        getPost().getId(),
                        getPost().getListPosition(),
                        getContext()
                );
            }

            PostActivity.show(getContext(), getPost(), true);
        }
    }

    /**
     * The analytics event name is the lowercased vote type plus "_vote", with the vote sent as a
     * string value. vote is the resulting user vote (for example 0 when a rating is cancelled),
     * not the delta.
     */
    private void sendVote(@NonNull VoteType voteType, int vote, int entityId, int userId) {
        AnalyticsTracker.logEvent(voteType.toString().toLowerCase() + "_vote", "value", String.valueOf(vote));
        ScreensAnalytics.sendVoteAction(voteType, vote);
        GuideManager.oneVote(getContext());
        BrilaroApi.sendVote(voteType, vote, entityId, userId, new RateAppListener());
    }

    /**
     * The guards run in order: preview mode, profile restoring, no signed-in user (which starts
     * the auth flow with MINUS or PLUS and logs a rate click of -1 or 1), missing entity, then a
     * missing vote type, entity id or user id (-1).
     */
    private void onVoteClicked(View view) {
        if (getMode() == PostHolder.PostMode.PREVIEW) {
            return;
        }

        if (AppUtils.isProfileRestoring() && getContext() instanceof FragmentActivity) {
            com.briletec.utils.ViewUtils.showProfileRestoringMessage(((FragmentActivity) getContext()));
            return;
        }

        if (Settings.getInstance().getUser() == null) {
            switch (view.getId()) {
                case R.id.post_downvote_btn:
                    YandexEventHelperKt.sendClickRateEvent(
                            null,
                            getPost(),
                            -1,
                            getContext(),
                            ClickType.PostRate,
                            -1
                    );
                    AppUtils.startAuthFlowForPost(getContext(), getPost(), ActionType.MINUS);
                    break;

                case R.id.post_rating_view:
                    YandexEventHelperKt.sendClickRateEvent(
                            null,
                            getPost(),
                            -1,
                            getContext(),
                            ClickType.PostRate,
                            1
                    );
                    AppUtils.startAuthFlowForPost(getContext(), getPost(), ActionType.PLUS);
                    break;
            }
            return;
        }

        if (entity == null) {
            return;
        }

        int applyResult = 0;
        boolean voteApplied = false;
        VoteType voteType = entity.getVoteType();
        int id = entity.getId();
        int entityVote = entity.getUserVote();
        Integer pluses = entity.getPluses();
        int userId = AppUtils.getUserId();

        if (voteType == null || id == -1 || userId == -1) {
            return;
        }

        switch (view.getId()) {
            case R.id.post_downvote_btn:
                // The ignore-discovery broadcast goes out for downvotes on non-company posts
                // unless the user currently has a +1 on it.
                if (entityVote != 1 && entity != null && entity instanceof Post && !((Post) entity).isCompany())
                    sendIgnoreDiscoveryBroadcast();

                // applyVote steps the vote by one. From +1 a downvote gives 0, which logs a rating
                // cancellation of a former +1; from 0 it gives -1, which logs a dislike. When the
                // vote is already -1, no request is made and the UI is just repainted.
                if (entityVote != -1) {
                    applyResult = applyVote(-1);
                    voteApplied = true;
                    if (applyResult == -1 && getPost() != null) {
                        YandexEventHelperKt.sendContentDislikedEvent(
                                AppUtils.getUserId(),
                                getContext(),
                                getPost(),
                                getContext() instanceof PostActivity
                        );
                    }

                    if (applyResult == 0 && getPost() != null) {
                        YandexEventHelperKt.sendContentRatingCanceledEvent(
                                AppUtils.getUserId(),
                                getContext(),
                                getPost(),
                                1,
                                getContext() instanceof PostActivity
                        );
                    }
                } else {
                    updateVoteButtons();
                    updatePluses(pluses);
                    AppUtils.tintImageViewPairWithFlag(upvoteButton, downvoteButton, -1, layoutType == 1);
                }
                break;

            case R.id.post_rating_view:
                // Mirror of the downvote case: from -1 an upvote gives 0, which logs cancellation
                // of a former -1; from 0 it gives 1, which logs a like. When the vote is already
                // +1, the UI is only repainted.
                if (entityVote != 1) {
                    applyResult = applyVote(1);
                    voteApplied = true;
                    if (applyResult == 0 && getPost() != null) {
                        YandexEventHelperKt.sendContentRatingCanceledEvent(
                                AppUtils.getUserId(),
                                getContext(),
                                getPost(),
                                -1,
                                getContext() instanceof PostActivity
                        );
                    }

                    if (applyResult == 1 && getPost() != null) {
                        YandexEventHelperKt.sendContentLikedEvent(
                                AppUtils.getUserId(),
                                getContext(),
                                getPost(),
                                getContext() instanceof PostActivity
                        );
                    }
                } else {
                    updateVoteButtons();
                    updatePluses(pluses);
                    AppUtils.tintImageViewPairWithFlag(upvoteButton, downvoteButton, 1, layoutType == 1);
                }
                break;
        }

        // -100 comes from applyVote only for a zero argument, which these branches never pass.
        // Only the last vote within 500 ms is sent: at +1, a downvote then a quick upvote first
        // schedules 0, then replaces it with 1.
        if (voteApplied && applyResult != -100) {
            // Cancel a pending vote request before scheduling the new one
            hideHandler.removeCallbacksAndMessages(null);

            final int vote = applyResult;
            hideHandler.postDelayed(() -> {
                sendVote(voteType, vote, id, userId);
            }, 500);

        }
    }

    /**
     * Works only in layout type 1, for the user's own post that is not an announced advert. The
     * rating dialog is anchored at this bar's left edge and at the pressed view's top. Returning
     * true consumes every long press, so no click follows it.
     */
    private boolean onVoteLongClicked(View view) {
        if (getPost() != null && layoutType == 1) {
            boolean isAdvert = getPost().getAnnouncedAdvertBlogAdvertId() != null;

            if (getPost().getUserId() == AppUtils.getUserId() && !isAdvert) {
                Rect r = new Rect();
                getGlobalVisibleRect(r);
                int left = r.left;
                view.getGlobalVisibleRect(r);
                int bottom = r.top;
                RatingDialog.show(getContext(), left, bottom, entity);
            }
        }

        return true;
    }

    private void onShareClicked(View view) {
        if (getMode() == PostHolder.PostMode.PREVIEW) {
            return;
        }
        if (null != shareListener && shareListener.onShare(entity)) {
            return;
        }
        // Sharing goes through the entity. Only posts are then reported to the server, with the
        // response ignored, and logged as a share tap.
        entity.share(getContext());
        if (getPost() != null) {
            reportShare(getPost().getId() + "");
            YandexEventHelperKt.sendContentShareButtonTappedEvent(
                    AppUtils.getUserId(),
                    getContext(),
                    getPost(),
                    getContext() instanceof PostActivity
            );
        }
    }

    private void onSaveClicked(View view) {
        // The save click is logged before the preview, restoring and auth guards, so it is
        // recorded even when nothing is saved.
        YandexEventHelperKt.sendClickEvent(
                null,
                getPost(),
                AppUtils.getUserId(),
                view.getContext(),
                ClickType.Save
        );

        if (getMode() == PostHolder.PostMode.PREVIEW) {
            return;
        }

        if (AppUtils.isProfileRestoring() && getContext() instanceof FragmentActivity) {
            com.briletec.utils.ViewUtils.showProfileRestoringMessage(((FragmentActivity) getContext()));
            return;
        }

        if (Settings.getInstance().getUser() == null) {
            AppUtils.startAuthFlowForPost(getContext(), getPost(), ActionType.SAVE_POST);
            return;
        }

        // save returns whether the state changed; only then are the icon and other observers of
        // the entity refreshed.
        if (entity.save(((Activity) getContext()))) {
            updateSaveIcon();
            entity.emitToUpdate();
        }
    }

    private void onSupportClicked(View view) {
        if (getPost() == null) {
            return;
        }

        YandexEventHelperKt.sendSupportAuthorClickedEvent(
                view.getContext(),
                AppUtils.getUserId(),
                getPost()
        );
        // The clicked button's parent becomes the container in which DonateCallback opens the
        // payment sheet once the donation request returns.
        ViewGroup parent = (ViewGroup) view.getParent();

        BrilaroApi.requestStoryDonation(
                String.valueOf(getPost().getUserId()),
                String.valueOf(getPost().getId()),
                new DonateCallback(PostActionsView.this, parent)
        );
    }

    private void onBalloonDismissed() {
        balloon = null;
    }

    private void onViewsClicked(View view) {
        // Any earlier balloon is dismissed first. A negative count means the views are not loaded
        // yet, so no balloon is shown.
        dismissBalloon();
        Post post = getPost();

        if (post == null || !visible) {
            return;
        }

        int count = post.getViewsCount();
        if (count < 0) {
            return;
        }

        String text = getContext().getResources().getQuantityString(R.plurals.views_count, count, AppUtils.formatNumber(count));
        // Layout type 0 uses the margin balloon with explicit red, white and stroke colours; other
        // types use the default balloon.
        if (layoutType == 0) {
            balloon = ViewUtils.showBalloonWithMargins(
                    view,
                    text,
                    BalloonAlign.TOP,
                    ContextCompat.getColor(getContext(), R.color.notification_red),
                    ContextCompat.getColor(getContext(), R.color.white),
                    ContextCompat.getColor(getContext(), R.color.balloon_stroke),
                    ContextCompat.getColor(getContext(), R.color.balloon_stroke_dark)
            );
        } else {
            balloon = ViewUtils.showBalloon(view, text, BalloonAlign.TOP);
        }

        balloon.setOnBalloonDismissListener(this::onBalloonDismissed);

        // Earlier dismiss timers are cleared, so tapping again restarts the 3 s timeout.
        dismissHandler.removeCallbacksAndMessages(null);
        dismissHandler.postDelayed(this::dismissBalloon, 3000);
    }

    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        // Starts at -1 so the first frame always applies. Repeated values are skipped, except 1,
        // so the final state is always written.
        float lastAnimatedValue = -1;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            if (lastAnimatedValue == value && value != 1f) {
                return;
            }

            lastAnimatedValue = value;

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Linear blend between start and end. For example, start 0, end -120 and value 0.5
            // give a bottom margin of -60.
            layoutParams.bottomMargin = (int) (startBottomMargin * (1f - value) + endBottomMargin * value);
            setLayoutParams(layoutParams);
            setAlpha(startAlpha * (1f - value) + endAlpha * value);

            if (null != PostActionsView.this.toolbar) {
                layoutParams = (ViewGroup.MarginLayoutParams) PostActionsView.this.toolbar.getLayoutParams();
                // The toolbar moves toward startToolbarOffset and fades with the same alpha
                // endpoints as this bar.
                layoutParams.topMargin = (int) (startToolbarTopMargin * (1f - value) + startToolbarOffset * value);
                PostActionsView.this.toolbar.setAlpha(startAlpha * (1f - value) + endAlpha * value);
            }
        }
    };

    /**
     * Fetches the view count only when the context is a FragmentActivity. The result is applied
     * only if this view is still bound to the same Post instance, since setModel may have rebound
     * it meanwhile. A success caches the count on the post and shows it; an error hides the views
     * container.
     */
    private void loadViewsCount(final Post post) {
        Context context = getContext();

        if (context instanceof FragmentActivity) {
            BrilaroApi.getPostStats(post.getId(), new BrilaroCallListener((FragmentActivity) context, false) {

                @Override
                protected void onError(ApiResult result) {
                    super.onError(result);
                    if (post == getPost()) {
                        viewsContainer.setVisibility(GONE);
                    }
                }

                @Override
                public void onSuccess(ApiResult result) {
                    super.onSuccess(result);
                    if (post == getPost()) {
                        viewsContainer.setVisibility(VISIBLE);
                        PostInfoResponse response = result.getData(PostInfoResponse.class);
                        if (response != null && response.getData() != null
                                && response.getData().getViewsCount() != null) {
                            int count = response.getData().getViewsCount();
                            post.setViewsCount(count);
                            updateViewsCount(post.getViewsCount());
                        }
                    }
                }

                @Override
                protected void showError(ApiRequest request, ApiResult result) {
                }

            });
        }
    }

    /**
     * Returns the new user vote, or -100 as a sentinel for a zero argument. The vote moves by the
     * sign of newVote rather than being set outright. Pluses track upvotes only: with 10 pluses
     * and vote 1, a downvote gives vote 0 and 9 pluses, and a further downvote gives -1 with
     * pluses still at 9. Going from 0 up to 1 adds one back.
     */
    private int applyVote(int newVote) {
        if (newVote == 0) {
            return -100;
        }

        int dVote = Integer.compare(newVote, 0);

        entity.setUserVote(entity.getUserVote() + dVote);
        int currVote = entity.getUserVote();
        Integer pluses = null;

        if (entity.getPluses() != null) {
            if (currVote == 0 && dVote == -1) {
                entity.setPluses(entity.getPluses() + dVote);
            } else if (currVote == 1 && dVote == 1) {
                entity.setPluses(entity.getPluses() + dVote);
            }

            pluses = entity.getPluses();
        }

        updateVoteButtons();
        updatePluses(pluses);
        AppUtils.tintImageViewPairWithFlag(upvoteButton, downvoteButton, currVote, layoutType == 1);

        entity.emitToUpdate();
        return currVote;
    }

    private void reportShare(String id) {
        BrilaroApi.shareStory(id, new ApiResponseCallback() {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(ApiResponse response) {
            }
        });
    }

    private void sendIgnoreDiscoveryBroadcast() {
        // Sent only for a signed-in user who has not yet seen the ignore-discovery hint, and only
        // through the app-local broadcast manager.
        if (AppUtils.getUserId() != -1 && !Settings.getInstance().isShownIgnoreDiscovery()) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ru.brilaro.android.ACTION_IGNORE_DISCOVER"));
        }
    }

    /**
     * The button matching the current vote is disabled, so the same vote cannot be sent twice. The
     * comment text and share icon disabled in onCommentClicked are re-enabled here.
     */
    private void updateVoteButtons() {
        boolean canVote = (entity == null || entity.canVote());
        boolean isUpvoted = (entity == null || entity.getUserVote() == 1);
        boolean isDownvoted = (entity == null || entity.getUserVote() == -1);

        upvoteButton.setEnabled(canVote && !isUpvoted);
        downvoteButton.setEnabled(canVote && !isDownvoted);
        commentsCountText.setEnabled(true);
        shareIcon.setEnabled(true);
    }

    /**
     * Requires a bound entity. An error message replaces the rating layout and downvote button
     * with the error text. The count gives way to the advert icon for custom-advert posts, a null
     * argument, or entity pluses of zero or less. The text is empty unless the argument is
     * positive.
     */
    private void updatePluses(@Nullable Integer pluses) {
        String errorMessage = getEntity().getError(getContext());

        if (!TextUtils.isEmpty(errorMessage)) {
            errorText.setText(errorMessage);
        }

        ratingLayout.setVisibility(TextUtils.isEmpty(errorMessage) ? VISIBLE : GONE);
        downvoteButton.setVisibility(TextUtils.isEmpty(errorMessage) ? VISIBLE : GONE);
        errorText.setVisibility(TextUtils.isEmpty(errorMessage) ? GONE : VISIBLE);

        boolean isRkAdvert = entity instanceof Post && ((Post) entity).isCustomAdvert();
        Integer entityPluses = entity.getPluses();
        boolean isHiddenWeight = entityPluses != null && entityPluses <= 0;

        boolean isCountHidden = isRkAdvert || pluses == null || isHiddenWeight;

        // A failure to load the drawable is printed and ignored, so the rest of the update still
        // runs.
        try {
            advertIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), isRkAdvert ? R.drawable.ic_rk_advert : R.drawable.ic_advert));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        advertIcon.setVisibility(isCountHidden ? VISIBLE : GONE);
        plusesCountText.setVisibility(isCountHidden ? GONE : VISIBLE);
        plusesCountText.setText(pluses != null && pluses > 0 ? formatCountShort(pluses) : "");
    }

    /**
     * Truncates rather than rounds: 999 gives "999", 1000 and 1050 give "1K", 1234 gives "1.2K",
     * 25600 gives "25K", 2500000 gives "2M", and a billion or more gives an empty string.
     */
    private String formatCountShort(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count >= 1000 && count < 10000) {
            int x = count / 1000;
            int y = count % 1000 / 100;
            return y == 0 ? x + "K" : x + "." + y + "K";
        } else if (count >= 10000 && count < 1000000) {
            return (count / 1000) + "K";
        } else if (count >= 1000000 && count < 1000000000) {
            return (count / 1000000) + "M";
        } else {
            return "";
        }
    }

    /**
     * Applies only to the current user's own comments. In this class ratingLayout's enabled state
     * and both alphas are changed only here, while updateVoteButtons can later re-enable
     * downvoteButton.
     */
    private void disableOwnVote() {
        if ((entity != null && entity instanceof Comment && ((Comment) entity).getUserId() == AppUtils.getUserId())) {
            ratingLayout.setEnabled(false);
            ratingLayout.setAlpha(0.5f);
            downvoteButton.setEnabled(false);
            downvoteButton.setAlpha(0.5f);
        }
    }

    /**
     * Same rounding as formatCountShort below ten thousand, but with no millions step: 2500000
     * gives "2500K".
     */
    private String formatViewsCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 10000) {
            int x = count / 1000;
            int y = count % 1000 / 100;
            return y == 0 ? x + "K" : x + "." + y + "K";
        } else {
            return (count / 1000) + "K";
        }
    }

    private void updateDonateState(boolean isOwnPost, boolean canDonate) {
        // The media viewer activities always get the white icon, whatever the theme; elsewhere the
        // dark theme picks white.
        if ((Activity) getContext() instanceof ImagesViewerActivity || (Activity) getContext() instanceof VideoPlayerActivity || (Activity) getContext() instanceof GifViewerActivity) {
            donateIcon.setImageResource(R.drawable.ic_donations_white);
        } else {
            donateIcon.setImageResource(Settings.getInstance().getTheme() == ThemeName.DARK ? R.drawable.ic_donations_white : R.drawable.ic_donations);
        }

        // Own posts keep the button visible but disabled at half opacity; posts that cannot take
        // donations hide it.
        donateButton.setEnabled(!isOwnPost);
        donateButton.setAlpha(isOwnPost ? 0.5f : 1f);
        donateButton.setVisibility(canDonate ? VISIBLE : GONE);
    }

    private void updateViews(Post post) {
        // A cached count older than five minutes (300000 ms) is reset to -1. For example, a count
        // fetched six minutes ago shows the spinner and is fetched again.
        if (System.currentTimeMillis() - post.getViewsCountStartTimeMills() >= (1000 * 60 * 5)) {
            post.setViewsCount(-1);
        }
        updateViewsCount(post.getViewsCount());
        if (post.getViewsCount() < 0) {
            loadViewsCount(post);
        }
    }

    private void updateViewsCount(int count) {
        // A negative count means the count is unknown, so a loading indicator stands in for the
        // number.
        if (count < 0) {
            viewsLoadingIcon.setVisibility(VISIBLE);
            viewsCountText.setVisibility(GONE);
        } else {
            viewsLoadingIcon.setVisibility(GONE);
            viewsCountText.setVisibility(VISIBLE);
            viewsCountText.setText(formatViewsCount(count));
        }
    }

    private void dismissBalloon() {
        if (balloon != null && balloon.isShowing()) {
            balloon.dismiss();
            balloon = null;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void refreshCommentsCount() {
        entity.resetCommentsCount();
    }

    public void toggle() {
        toggleAnimated(true);
    }

    /**
     * Start values are taken from the current margin and alpha, so a toggle during a running
     * animation continues from where the bar is. Hiding slides the bar down by its own height and
     * the toolbar up by the toolbar's height. A false argument gives a zero duration, which jumps
     * straight to the end state.
     */
    public void toggleAnimated(boolean animated) {
        visible = !visible;
        if (!visible) {
            dismissBalloon();
        }

        startBottomMargin = ((MarginLayoutParams) getLayoutParams()).bottomMargin;
        endBottomMargin = visible ? 0 : -getHeight();

        startAlpha = getAlpha();
        endAlpha = visible ? 1f : 0f;

        if (toolbar != null) {
            startToolbarTopMargin = ((MarginLayoutParams) toolbar.getLayoutParams()).topMargin;
            startToolbarOffset = !visible ? -toolbar.getHeight() : 0;
        }

        animator.setDuration(animated ? 500 : 0);
        animator.start();
    }

    public void updateSaveIcon() {
        if (entity == null) {
            return;
        }

        // A saved entity uses the bookmark-added icon tinted with the toolbar text colour;
        // otherwise layout type 1 uses the post tint attribute and other types use white.
        saveIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), entity.isSaved() ? R.drawable.ic_bookmark_added : R.drawable.ic_bookmark));
        saveIcon.setImageTintList(AppCompatResources.getColorStateList(
                getContext(),
                entity.isSaved() ? AppUtils.resolveAttrResourceId(getContext(), R.attr.toolbarTextColor) : layoutType == 1 ? AppUtils.resolveAttrResourceId(getContext(), R.attr.post_tint_color_attr) : R.color.white)
        );
    }

    public View getBtnShare() {
        return btnShare;
    }

    public Comment getComment() {
        return (getEntity() instanceof Comment) ? (Comment) getEntity() : null;
    }

    public Post getPost() {
        return getEntity() instanceof Post ? (Post) getEntity() : null;
    }

    /**
     * The entity is stored first because every helper below reads it. disableOwnVote runs after
     * updateVoteButtons, so its disabling of the downvote button is not undone.
     */
    public void setModel(@NonNull IActionsEntity model) {
        entity = model;

        boolean isPostEntity = getPost() != null;
        boolean isOwnEntity = isPostEntity && getPost().getUserId() == AppUtils.getUserId();
        boolean canDonate = isPostEntity && getPost().getCanDonate();

        updateVoteButtons();
        disableOwnVote();
        updatePluses(model.getPluses());

        if (model.getCommentsCount() >= 0) {
            commentsCountText.setText(String.valueOf(model.getCommentsCount()));
        }

        boolean isRkAdvert = entity instanceof Post && ((Post) entity).isCustomAdvertCommentDisabled();
        // Comments count shows only when it is known (zero or more) and comments are not disabled
        // for a custom advert.
        commentsCountText.setVisibility((model.getCommentsCount() >= 0 && !isRkAdvert) ? VISIBLE : GONE);

        @DrawableRes
        int newMessageIconRes = Settings.getInstance().isDark(getContext()) ? R.drawable.ic_comment_circle_fixed_white : R.drawable.ic_comment_circle_fixed_black;
        // Layout type 0 always uses the white circle badge; other types follow the dark or light
        // theme.
        newMessageIconRes = layoutType == 0 ? R.drawable.ic_comment_circle_white : newMessageIconRes;

        newCommentsBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), newMessageIconRes));
        shareIcon.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_share_centered));
        @AttrRes @ColorRes
        int iconTintRes = layoutType == 1 ? AppUtils.resolveAttrResourceId(getContext(), R.attr.post_tint_color_attr) : R.color.white;
        shareIcon.setImageTintList(AppCompatResources.getColorStateList(
                getContext(),
                iconTintRes)
        );

        Post post = getPost();
        if (post != null) {
            int advertId = 0;
            // The nullable advert id is unboxed only when present, so 0 stands for "no announced
            // advert".
            if (post.getAnnouncedAdvertBlogAdvertId() != null) {
                //noinspection ConstantConditions
                advertId = post.getAnnouncedAdvertBlogAdvertId();
            }
            // In preview, ad-position or comments-disabled cases the views counter is hidden only
            // for adverts; every other post shows it and refreshes its count.
            if (mode == PostHolder.PostMode.PREVIEW || post.isAdsPosition() || post.isCommentsDisabled()) {
                if (advertId != 0 || post.isCustomAdvert()) {
                    viewsContainer.setVisibility(GONE);

                } else {
                    viewsContainer.setVisibility(VISIBLE);
                    updateViews(post);
                }

            } else {
                viewsContainer.setVisibility(VISIBLE);
                updateViews(post);
            }
        }

        // INVISIBLE rather than GONE keeps the comments area's space for custom adverts.
        divider.setVisibility(isRkAdvert ? INVISIBLE : VISIBLE);

        // The badge appears only for posts with at least one new comment.
        if (isPostEntity && model.getNewCommentsCount() > 0) {
            newCommentsBadge.setVisibility(VISIBLE);
        } else {
            newCommentsBadge.setVisibility(GONE);
        }

        updateDonateState(isOwnEntity, canDonate);
        updateSaveIcon();

        AppUtils.tintImageViewPairWithFlag(
                upvoteButton,
                downvoteButton,
                model.getUserVote(),
                layoutType == 1
        );

        updateSaveIcon();
    }

    public void setShareListener(ShareInterceptor listener) {
        shareListener = listener;
    }

    public void setPostClickListener(PostHolder.PostClickListener callback) {
        postClickListener = callback;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
