/*
 * Precomputes the pixel heights of a feed post without inflating views. For each of two width
 * modes, fullscreen and normal, it measures the title, then walks the story items in order: text
 * through StaticLayouts, media through aspect ratios, and votes through measured text. It writes
 * heights, margins and visible or hidden counts into the post's view data. Measurement reads the
 * shared title and body paints and extraPadding, so results reflect the last updateTextPaints
 * call. The rest of the class provides width and screen-size helpers, plus helpers that widen a
 * view's margins or padding by the same insets.
 */
package ru.brilaro.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.briletec.utils.ViewUtils;

import java.util.List;

import app.analytics.FeedType;
import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.AnalyticsUtilsKt;
import ru.brilaro.android.controls.ExpandableLinearLayout;
import ru.brilaro.android.controls.SelectableTextView;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.OnLinkClick;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.PostCarouselItem;
import ru.brilaro.android.model.post.PostImageItem;
import ru.brilaro.android.model.post.PostItem;
import ru.brilaro.android.model.post.PostItemType;
import ru.brilaro.android.model.post.PostTextItem;
import ru.brilaro.android.model.post.PostVideoItem;
import ru.brilaro.android.model.post.PostViewData;
import ru.brilaro.android.model.post.PostVoteItem;
import ru.brilaro.android.screens.DrawerActivity;
import ru.brilaro.android.screens.ToolbarActivity;

public abstract class PostLayoutUtils {

    /**
     * Non-forced variant: each mode keeps its cached height if one is already set.
     */
    public static void calculateHeight(Context context, Post post, OnLinkClick onLinkClick) {
        calculateHeights(context, post, false, onLinkClick);
    }

    /**
     * Passing safe as true remeasures both modes even when heights are cached.
     */
    public static void calculateHeights(Context context, Post post, boolean safe, OnLinkClick onLinkClick) {
        measureStory(context, post, safe, true, onLinkClick);
        measureStory(context, post, safe, false, onLinkClick);
    }

    private static void measureStory(Context context, Post post, boolean safe, boolean isFullscreen, OnLinkClick onLinkClick) {
        // A positive stored height means the mode was already measured. Only the safe flag
        // overrides that cache.
        if (post.getViewData(isFullscreen).getPostHeight() > 0 && !safe) {
            return;
        }

        // Items that start above this line, 60% of the longer screen side, count as visible. Media
        // and votes that start below it count as hidden.
        final int visibleHeight = getDefaultPostHeight(context);

        final int imagesMarginSize = context.getResources().getDimensionPixelSize(R.dimen.post_body_margin);
        final int bodyTextPadding = context.getResources().getDimensionPixelSize(R.dimen.post_body_padding);

        // Each title icon narrows only the title width, by one icon margin plus the drawable's
        // intrinsic width. If the drawable is null, only the margin is removed.
        int bodyReducedWidth = 0;
        if (post.getParentStoryId() != 0) {
            bodyReducedWidth += context.getResources().getDimensionPixelSize(R.dimen.post_title_icon_margin);
            Drawable part = ContextCompat.getDrawable(context, R.drawable.editor_button_background);
            if (part != null) {
                bodyReducedWidth += part.getIntrinsicWidth();
            }
        }
        if (post.isHiddenInProfile()) {
            bodyReducedWidth += context.getResources().getDimensionPixelSize(R.dimen.post_title_icon_margin);
            Drawable part = ContextCompat.getDrawable(context, R.drawable.signature_visibility_icon);
            if (part != null) {
                bodyReducedWidth += part.getIntrinsicWidth();
            }
        }
        // For example, an available width of 1080 minus a margin of 32, a padding of 16 and no
        // icons leaves 1032 px for the title.
        int maxTextWidth = getAvailableWidth(context, isFullscreen) - imagesMarginSize - bodyTextPadding - bodyReducedWidth;

        // createLayout measures with the title paint, and two vertical title margins are added to
        // that height.
        StaticLayout textStaticLayout = createLayout(post.getStoryTitle(), maxTextWidth);
        post.getViewData(isFullscreen).setTitleHeight(textStaticLayout.getHeight());
        post.getViewData(isFullscreen).setTitleHeight(post.getViewData(isFullscreen).getTitleHeight()
                + context.getResources().getDimensionPixelSize(R.dimen.post_story_title_text_margin_vertical) * 2);
        int totalHeight = post.getViewData(isFullscreen).getTitleHeight();

        // The counter is incremented before the item's height is added, so an item that straddles
        // visibleHeight still counts as visible.
        int visibleRawCount = 0;
        int hidedImages = 0;
        int hidedVotes = 0;
        PostItem previousItem = null;
        for (int i = 0; i < post.getStoryData().size(); i++) {
            if (totalHeight < visibleHeight) {
                visibleRawCount++;
            }
            PostItem postItem = post.getStoryData().get(i);

            // Marks whether the item before this one is text-like. Media placed after text gets a
            // 10dp top margin instead of 4dp.
            boolean previousText = previousItem != null &&
                    (previousItem.getType() == PostItemType.TEXT || previousItem.getType() == PostItemType.HTML || previousItem.getType() == PostItemType.SEPARATOR);
            switch (postItem.getType()) {
                case TEXT:
                case HTML:
                case SEPARATOR:
                    PostTextItem textItem = (PostTextItem) postItem;
                    // This value is passed to dpToPx as the top margin of every text item except
                    // the first.
                    float itemHorizontalMarginSize = 12;
                    float itemVerticalMarginSize = context.getResources().getDimension(R.dimen.single_line_spacing);
                    // Body text ignores bodyReducedWidth because the icons sit beside the title
                    // only.
                    int postBodyTextWidth = getAvailableWidth(context, isFullscreen) - imagesMarginSize - bodyTextPadding;
                    int itemPadding = context.getResources().getDimensionPixelSize(R.dimen.highlight_text_padding);

                    StaticLayout staticLayout = createItemLayout(context, textItem, postBodyTextWidth, itemVerticalMarginSize, onLinkClick);

                    float startPadding = i == 0 ? 0f : itemHorizontalMarginSize;
                    int topPadding = ViewUtils.dpToPx(context, startPadding);
                    int viewHeight = staticLayout.getHeight();
                    // Highlighted text is padded on both top and bottom.
                    if (textItem.isHighlightText())
                        viewHeight += itemPadding * 2;
                    textItem.setViewHeight(viewHeight, isFullscreen);
                    textItem.setTopMargin(topPadding);

                    // Only the last item gets a bottom margin here: a 10dp footer, dropped to 0
                    // when isCollapsible reports true for the height that includes it. Earlier
                    // items contribute whatever bottom margin they already hold.
                    if (i == post.getStoryData().size() - 1) {
                        int footerPadding = ViewUtils.dpToPx(context, 10);
                        if (ExpandableLinearLayout.isCollapsible(context, totalHeight + footerPadding + textItem.getViewHeight(isFullscreen) + textItem.getTopMargin())) {
                            footerPadding = 0;
                        }
                        textItem.setBottomMargin(footerPadding);
                    }
                    totalHeight += textItem.getViewHeight(isFullscreen) + textItem.getTopMargin() + textItem.getBottomMargin();

                    // Posts with a nonzero parent story id add 24dp for every text item.
                    if (post.getParentStoryId() != 0) {
                        totalHeight += ViewUtils.dpToPx(context, 24);
                    }
                    break;
                case IMAGE:
                case VIDEO:
                case CAROUSEL:
                    // Media is counted hidden when it starts at or below visibleHeight, even if
                    // part of it remains above.
                    if (totalHeight >= visibleHeight) {
                        hidedImages++;
                    }
                    float ratio;
                    if (postItem instanceof PostImageItem) {
                        ratio = ((PostImageItem) postItem).getData().getRatio();
                    } else if (postItem instanceof PostVideoItem) {
                        ratio = ((PostVideoItem) postItem).getData().getRatio();
                    } else if (postItem instanceof PostCarouselItem) {
                        // A carousel uses a fixed 1.8 ratio. Any other media class leaves the
                        // switch without adding height.
                        ratio = 1.8f;
                    } else {
                        break;
                    }
                    int availableWidth = getAvailableWidth(context, isFullscreen);
                    // In fullscreen the width is capped at heightPixels in landscape or
                    // widthPixels in portrait. For example, a 1800 px width on a 2400x1080
                    // landscape display becomes 1080.
                    if (isFullscreen) {
                        int size = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                                ? context.getResources().getDisplayMetrics().heightPixels
                                : context.getResources().getDisplayMetrics().widthPixels;
                        if (availableWidth > size) {
                            availableWidth = size;
                        }
                    }

                    // An image is width divided by ratio, plus its caption bounds height plus 8,
                    // scaled by density. With a width of 1080, a ratio of 1.5, 9 px bounds and a
                    // density of 3, that is 720 + 51 = 771. A null caption leaves the bounds
                    // empty, giving 8 times density.
                    if (postItem instanceof PostImageItem) {
                        String title = ((PostImageItem) postItem).getData().getTitle();
                        Paint titlePaint = new Paint();
                        // The paint is sized at a raw 12 px, not scaled from sp.
                        titlePaint.setTextSize(12);
                        @SuppressLint("DrawAllocation") Rect bounds = new Rect();
                        if (title != null) {
                            titlePaint.getTextBounds(title, 0, title.length(), bounds);
                        }
                        postItem.setViewHeight((int) (availableWidth / ratio) + (int) ((bounds.height() + 8) * context.getResources().getDisplayMetrics().density), isFullscreen);
                    } else if (postItem instanceof PostCarouselItem) {
                        String title = ((PostCarouselItem) postItem).getData().getTitle();
                        @SuppressLint("DrawAllocation") Paint titlePaint = new Paint();
                        titlePaint.setTextSize(12);
                        @SuppressLint("DrawAllocation") Rect bounds = new Rect();
                        if (title != null) {
                            titlePaint.getTextBounds(title, 0, title.length(), bounds);
                        }
                        int textHeight = title != null ? bounds.height() : 0;
                        // A carousel is width divided by 1.8, plus its caption height plus 72,
                        // scaled by density. With a 1080 width, no caption and a density of 3,
                        // that is 600 + 216 = 816.
                        int carouselImageHeight = (int) ((textHeight + 72) * context.getResources().getDisplayMetrics().density);
                        postItem.setViewHeight((int) (availableWidth / 1.8f) + carouselImageHeight, isFullscreen);
                    } else {
                        postItem.setViewHeight((int) (availableWidth / ratio), isFullscreen);
                    }

                    // The top margin is 0 for the first item, 10dp after a text-like item, and 4dp
                    // otherwise.
                    topPadding = ViewUtils.dpToPx(context, i == 0 ? 0 : previousText ? 10 : 4);
                    postItem.setTopMargin(topPadding);
                    int bottomPadding = 0;
                    // The last media item gets a 4dp bottom margin, zeroed under the same
                    // collapsible check as for text.
                    if (i == post.getStoryData().size() - 1) {
                        bottomPadding = ViewUtils.dpToPx(context, 4);
                        if (ExpandableLinearLayout.isCollapsible(context, totalHeight + bottomPadding + postItem.getViewHeight(isFullscreen) + postItem.getTopMargin())) {
                            bottomPadding = 0;
                        }
                        postItem.setBottomMargin(bottomPadding);
                    }
                    totalHeight += postItem.getViewHeight(isFullscreen) + postItem.getTopMargin() + postItem.getBottomMargin();
                    break;
                case VOTE:
                    // Votes use a stricter cutoff: they count as hidden when they start at or
                    // below 70% of visibleHeight.
                    if (totalHeight >= visibleHeight * 0.7) {
                        hidedVotes++;
                    }
                    PostVoteItem voteItem = (PostVoteItem) postItem;
                    String title = voteItem.getData().getTitle();
                    List<String> options = voteItem.getData().getOptions();
                    // The vote height is the sum of the title measured at size 18, each option
                    // measured at 16 plus 24dp of padding, the totals line plus 24dp scaled by
                    // 1.5, and either a button row scaled by 1.7 or a plain 16dp. The compound int
                    // additions truncate the fractions, so an info height of 50 adds 75.
                    int contentHeight = 0;
                    if (title != null && !title.isEmpty()) {
                        contentHeight += TextMeasureUtils.measureTextViewHeight(context, title, 0, 18);
                    }
                    if (options != null && !options.isEmpty()) {
                        for (int j = 0; j < options.size(); j++) {
                            contentHeight += TextMeasureUtils.measureStaticLayoutHeight(context, options.get(j), 16, options.size()) + ViewUtils.dpToPx(context, 12) * 2;
                        }
                        // These strings are only sample texts whose rendered heights are measured.
                        // They are never displayed.
                        String allVotesCountText = "Всего проголосовали ";
                        int infoTextHeight = TextMeasureUtils.measureTextViewHeight(context, allVotesCountText, 0, 14) + ViewUtils.dpToPx(context, 24);
                        contentHeight += infoTextHeight * 1.5;
                        // The button row is counted only when AppUtils reports a user id other
                        // than -1.
                        if (AppUtils.getUserId() != -1) {
                            String buttonText = "Переголосовать";
                            int buttonHeight = TextMeasureUtils.measureTextViewHeight(context, buttonText, 0, 18) + ViewUtils.dpToPx(context, 20);
                            contentHeight += buttonHeight * 1.7;
                        } else {
                            contentHeight += ViewUtils.dpToPx(context, 16);
                        }
                        // When options are null or empty, the item's view height is not set here,
                        // so it keeps whatever value it already held.
                        postItem.setViewHeight(contentHeight, isFullscreen);
                    }

                    // A vote has a 16dp top margin unless it is first. The last vote gets a 16dp
                    // bottom margin, dropped when the post is collapsible.
                    topPadding = ViewUtils.dpToPx(context, i == 0 ? 0 : 16);
                    postItem.setTopMargin(topPadding);
                    bottomPadding = 0;
                    if (i == post.getStoryData().size() - 1) {
                        bottomPadding = ViewUtils.dpToPx(context, 16);
                        if (ExpandableLinearLayout.isCollapsible(context, totalHeight + bottomPadding + postItem.getViewHeight(isFullscreen) + postItem.getTopMargin())) {
                            bottomPadding = 0;
                        }
                        postItem.setBottomMargin(bottomPadding);
                    }
                    totalHeight += postItem.getViewHeight(isFullscreen) + postItem.getTopMargin() + postItem.getBottomMargin();

                    break;
            }

            previousItem = postItem;
        }
        post.getViewData(isFullscreen).setPostHeight(totalHeight);
        post.getViewData(isFullscreen).setVisibleCount(visibleRawCount);
        post.getViewData(isFullscreen).setHidedImages(hidedImages);
        // Videos are counted together with images in hidedImages, so the separate video counter is
        // always zero.
        post.getViewData(isFullscreen).setHidedVideos(0);
        post.getViewData(isFullscreen).setHidedVotes(hidedVotes);
    }

    /**
     * Nonzero only on devices whose resources flag them as both powerfull_device and is_dual_pane.
     */
    public static int getExtraPadding(Context context) {
        return context.getResources().getBoolean(R.bool.powerfull_device) && context.getResources().getBoolean(R.bool.is_dual_pane)
                ? extraPadding
                : 0;
    }

    /**
     * When the powerfull_device flag equals full, the base is the display width. Otherwise it is
     * getFullScreenHeight, with the drawer width subtracted inside a DrawerActivity. On a device
     * without the flag, full as false therefore gives widthPixels, and full as true gives the
     * screen height.
     */
    public static int getContentWidth(Context context, boolean full) {
        return ((context.getResources().getBoolean(R.bool.powerfull_device) == full)
                ? context.getResources().getDisplayMetrics().widthPixels
                : getFullScreenHeight(context)) - (context instanceof DrawerActivity ? context.getResources().getDimensionPixelSize(R.dimen.drawer_item_width) : 0);
    }

    /**
     * A dual-pane ToolbarActivity that is not a DrawerActivity gets half the drawer width as an
     * inset on each side.
     */
    private static int getToolbarInset(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.is_dual_pane) && !(ctx instanceof DrawerActivity) && ctx instanceof ToolbarActivity
                ? ctx.getResources().getDimensionPixelSize(R.dimen.drawer_item_width) / 2
                : 0;
    }

    /**
     * Looks up a framework dimension by name and returns 0 when the platform does not define it.
     */
    private static int getSystemDimen(Context ctx, String name) {
        int result = 0;
        Resources resources = ctx.getResources();
        final int resourceId = resources.getIdentifier(name, "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private static int getNavigationBarHeight(Context ctx) {
        return getSystemDimen(ctx, "navigation_bar_height");
    }

    private static int getNavigationBarHeightLandscape(Context ctx) {
        return getSystemDimen(ctx, "navigation_bar_height_landscape");
    }

    /**
     * Adds the landscape or portrait navigation bar height to heightPixels, chosen by the
     * powerfull_device flag. This happens only when a bar is detected and
     * config_fullscreenNavigationBar is set.
     */
    private static int getFullScreenHeight(Context ctx) {
        return (hasNavigationBar(ctx)
                ? ctx.getResources().getDisplayMetrics().heightPixels + (ctx.getResources().getBoolean(R.bool.config_fullscreenNavigationBar)
                ? (ctx.getResources().getBoolean(R.bool.powerfull_device)
                ? getNavigationBarHeightLandscape(ctx)
                : getNavigationBarHeight(ctx))
                : 0)
                : ctx.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Returns the cached height when it is positive. Otherwise it runs the non-forced measurement
     * and reads the result again. A null post or null view data falls back to the default height.
     */
    public static int getPostHeight2(Context context, Post post, OnLinkClick onLinkClick) {
        if (post != null) {
            PostViewData viewData = post.getViewData(context);
            if (viewData != null) {
                int height = viewData.getPostHeight();
                if (height > 0) {
                    return height;
                }
                calculateHeight(context, post, onLinkClick);
                return post.getViewData(context).getPostHeight();
            }
        }
        return getDefaultPostHeight(context);
    }

    /**
     * For example, a 1080x2400 display gives 2400 * 0.6 = 1440.
     */
    public static int getDefaultPostHeight(Context context) {
        return (int) (Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels) * 0.6f);
    }

    /**
     * Single shared instances that updateTextPaints mutates in place. Holders of the getter
     * results see later font changes.
     */
    private static final TextPaint titlePaint = new TextPaint();
    private static final TextPaint bodyPaint = new TextPaint();

    public static TextPaint getTitlePaint() {
        return titlePaint;
    }

    public static TextPaint getBodyPaint() {
        return bodyPaint;
    }

    public static int getDefaultContentWidth(Context context) {
        return getAvailableWidth(context, context.getResources().getBoolean(R.bool.powerfull_device));
    }

    /**
     * On dual-pane devices the full mode also loses extraPadding on both sides.
     */
    public static int getAvailableWidth(Context context, boolean full) {
        return getContentWidth(context, full) - ((full && context.getResources().getBoolean(R.bool.is_dual_pane)) ? extraPadding * 2 : 0);
    }

    /**
     * Titles get high-quality line breaking and body text gets simple breaking. Spacing is extra
     * line spacing with a multiplier of 1, and includePad adds font padding to the measured
     * height. The justification and fallback-spacing setters are guarded because they exist only
     * from API O and API P.
     */
    private static StaticLayout buildStaticLayout(CharSequence text, TextPaint textPaint, boolean isHeadLayout, int width, float spacing) {
        @SuppressLint("WrongConstant")
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setBreakStrategy(isHeadLayout ? Layout.BREAK_STRATEGY_HIGH_QUALITY : Layout.BREAK_STRATEGY_SIMPLE)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(spacing, 1.0f)
                .setIncludePad(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUseLineSpacingFromFallbacks(true);
        }
        return builder.build();
    }

    /**
     * Uses the title paint with high-quality breaking. measureStory uses this for the story title.
     */
    public static StaticLayout createLayout(CharSequence text, int width) {
        return buildStaticLayout(text, getTitlePaint(), true, width, 0);
    }

    /**
     * A bar is assumed when the app's display metrics are smaller than the real metrics in either
     * dimension. For example, a real 1080x2400 against an app height of 2280 gives true.
     */
    private static boolean hasNavigationBar(Context ctx) {
        boolean hasBar = false;
        final WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();

        final DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);

        final int realHeight = realDisplayMetrics.heightPixels;
        final int realWidth = realDisplayMetrics.widthPixels;

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        final int displayHeight = displayMetrics.heightPixels;
        final int displayWidth = displayMetrics.widthPixels;

        hasBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;

        return hasBar;
    }

    private static int refreshCount = 0;

    public static void incrementRefreshCount() {
        refreshCount++;
    }

    /**
     * Set by updateTextPaints to half the gap between the full and normal content widths, floored
     * at 0. Widths of 1600 and 1200 give 200.
     */
    private static int extraPadding = 0;

    /**
     * Both paints copy the base paint of a fresh SelectableTextView. They then add the user's font
     * offset, converted from sp to px and truncated, to their size resources and get their own
     * fonts. getContentWidth does not read extraPadding, so recomputing it last does not depend on
     * its previous value.
     */
    public static void updateTextPaints(Context ctx) {
        int offset = Settings.getInstance().getFontData().getOffset();
        TextView temp = new SelectableTextView(ctx);

        TextPaint titlePaint = PostLayoutUtils.titlePaint;
        titlePaint.set(temp.getPaint());
        titlePaint.setTextSize(ctx.getResources().getDimensionPixelSize(R.dimen.fragment_post_in_list_title_text_size) + (int) ViewUtils.spToPx(ctx, offset));
        titlePaint.setTypeface(ResourcesCompat.getFont(ctx, R.font.comic_sans));

        TextPaint bodyPaint = PostLayoutUtils.bodyPaint;
        bodyPaint.set(temp.getPaint());
        bodyPaint.setTextSize(ctx.getResources().getDimensionPixelSize(R.dimen.post_text_size) + (int) ViewUtils.spToPx(ctx, offset));
        bodyPaint.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));

        extraPadding = Math.max((getContentWidth(ctx, true) - getContentWidth(ctx, false)) / 2, 0);
    }

    /**
     * Besides returning the layout, it stores it on the item, which prepareTextLayouts checks to
     * skip items already built.
     */
    private static StaticLayout createItemLayout(Context context, PostTextItem textItem, int postBodyTextWidth, float itemVerticalMarginSize, OnLinkClick onLinkClick) {
        CharSequence data = textItem.getData(context, onLinkClick);
        // Body items are measured with the body paint.
        StaticLayout staticLayout = buildStaticLayout(data, getBodyPaint(), false, postBodyTextWidth, itemVerticalMarginSize);
        textItem.setStaticLayout(staticLayout);
        return staticLayout;
    }


    /**
     * Prebuilds body layouts only for TEXT and HTML items that lack one, with no link callback.
     * The width uses the powerfull_device flag as the full mode, minus body margin and padding.
     * SEPARATOR items are left to measureStory.
     */
    public static void prepareTextLayouts(Context context, Post post) {
        float itemVerticalMarginSize = context.getResources().getDimension(R.dimen.single_line_spacing);
        int width = getDefaultContentWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.post_body_margin) - context.getResources().getDimensionPixelSize(R.dimen.post_body_padding);
        List<PostItem> postItems = post.getStoryData();
        for (int i = 0; i < postItems.size(); i++) {
            PostItem postItem = postItems.get(i);

            switch (postItem.getType()) {
                case HTML:
                case TEXT:
                    PostTextItem postTextItem = (PostTextItem) postItem;
                    if (postTextItem.getStaticLayout() == null) {
                        createItemLayout(context, postTextItem, width, itemVerticalMarginSize, null);
                    }
                    break;
            }
        }
    }

    /**
     * True only on the MY_LENT screen when the user follows neither the author nor the community
     * and the post has no subscribed tags.
     */
    public static boolean isPostInLentFeed(Context context, Post post) {
        return AnalyticsUtilsKt.getScreen(context) == FeedType.MY_LENT
                && !post.getIsUserInSubs()
                && !post.isCommunitySubscribed()
                && post.getSubscribedTags().isEmpty();
    }

    /**
     * The insets are added to the existing margins, so each call widens them again. The view's
     * layout params must be MarginLayoutParams for the cast to succeed.
     */
    public static void applyHorizontalMargins(View view) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin += PostLayoutUtils.getExtraPadding(view.getContext()) + getToolbarInset(view.getContext());
        params.rightMargin += PostLayoutUtils.getExtraPadding(view.getContext()) + getToolbarInset(view.getContext());
    }

    /**
     * Like the margin variant, this adds to the current padding on every call rather than setting
     * it.
     */
    public static void applyHorizontalPadding(View view) {
        view.setPadding(
                view.getPaddingLeft() + PostLayoutUtils.getExtraPadding(view.getContext()) + getToolbarInset(view.getContext()),
                view.getPaddingTop(),
                view.getPaddingRight() + PostLayoutUtils.getExtraPadding(view.getContext()) + getToolbarInset(view.getContext()),
                view.getPaddingBottom()
        );
    }
}
