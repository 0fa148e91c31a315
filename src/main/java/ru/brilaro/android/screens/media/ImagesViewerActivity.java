/*
 * Shows the images of a post (or of one carousel inside it) or of a comment in a swipeable pager,
 * with a toolbar action panel, a page counter and a caption for each image. The static show
 * methods pack the entity, the start URL and the mode into the intent. onCreate reads these back,
 * or reads the saved state after recreation, builds the adapter from getImages and jumps to the
 * page whose large URL matches the start URL. A single tap toggles the action panel and, through
 * toggleVisibility, fades the caption and counter using the shared visibility flags. Saving the
 * image goes through a permission flow that spans onOptionsItemSelected and
 * onRequestPermissionsResult.
 */
package ru.brilaro.android.screens.media;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.briletec.utils.PermissionRequester;
import com.briletec.utils.SpanClickMovementMethod;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.ImagesPagerAdapter;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.html.HtmlRenderer;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.ThemeType;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.screens.CurrentPageProvider;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.SpanTextHelper;
import ru.brilaro.android.utils.TouchGestureListener;

public class ImagesViewerActivity extends ToolbarActivity implements CurrentPageProvider {
    /**
     * Request code shared by the PermissionRequester built in onOptionsItemSelected and the switch
     * in onRequestPermissionsResult; which permission it stands for depends on the API level.
     */
    private static final int REQ_WRITE_EXTERNAL_STORAGE = 0;
    /**
     * Caption fade length in milliseconds; the page counter uses its own fixed 500 ms instead.
     */
    private static final int DESCRIPTION_ANIM_DURATION = 300;

    /**
     * Any mode other than PREVIEW is stored as NORMAL, so the viewer only ever sees those two
     * modes. The carousel id and title are read back in onCreate only when isCarousel is true.
     */
    public static void show(Activity activity, Post post, String startImage, int requestCode, PostHolder.PostMode mode,
                            Boolean isCarousel, String carouselId, String carouselTitle) {
        Intent intent = new Intent(activity, ImagesViewerActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("url", startImage);
        intent.putExtra("mode", (mode == PostHolder.PostMode.PREVIEW) ? PostHolder.PostMode.PREVIEW : PostHolder.PostMode.NORMAL);
        intent.putExtra("KEY_IS_CAROUSEL", isCarousel);
        intent.putExtra("KEY_CAROUSEL_ID", carouselId);
        intent.putExtra("KEY_CAROUSEL_TITLE", carouselTitle);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    /**
     * Comment variant: it stores no carousel extras and always uses NORMAL mode, so onCreate
     * leaves the carousel fields at their defaults.
     */
    public static void show(Activity activity, Comment comment, String startImage, boolean isNsfw, int requestCode) {
        Intent intent = new Intent(activity, ImagesViewerActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("url", startImage);
        intent.putExtra("mode", PostHolder.PostMode.NORMAL);
        intent.putExtra("nsfw", isNsfw);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    private View content = null;
    private PostActionsView actionsView = null;
    private ViewPager vpImages = null;
    private ImagesPagerAdapter adapter = null;
    private String currentImage = null;
    /**
     * Stays -1 when a comment is shown; it is passed as-is to the permission events.
     */
    private int postId = -1;
    private PermissionRequester permissions;
    /**
     * Holds the running counter fade so that a new toggle can cancel it before starting the
     * opposite fade.
     */
    ViewPropertyAnimator currentPageAnimator;
    /**
     * The *Visible flags track what toggleVisibility last requested; the *Exist flags say whether
     * there is a caption or counter to animate at all.
     */
    boolean isDescriptionVisible = true;
    boolean isDescriptionExist = false;
    boolean isCurrentPageVisible = true;
    boolean isCurrentPageExist = false;
    boolean isCarousel = false;
    String carouselId = "";
    String carouselTitle = "";

    private View cvCurrentPage;
    private TextView tvCurrentPage;
    private TextView imageDescription;

    public ImagesViewerActivity() {
        super(R.layout.activity_images_viewer, ThemeType.MEDIA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportPostponeEnterTransition();
        super.onCreate(savedInstanceState);

        content = findViewById(R.id.rlContainer);
        actionsView = findViewById(R.id.actions_view);
        cvCurrentPage = findViewById(R.id.cvCurrentPage);
        tvCurrentPage = findViewById(R.id.tvCurrentPage);
        imageDescription = findViewById(R.id.imageDescription);
        vpImages = findViewById(R.id.vp_images);
        // Replaces the panel's share action with the popup built in shareListener.
        actionsView.setShareListener(shareListener);
        actionsView.setToolbar(getToolbar());

        // On the first launch the entity comes from the intent; after recreation it comes from the
        // bundle written by onSaveInstanceState. The carousel values are still taken from the
        // intent in both cases, because only the entity, URL and panel state are saved.
        if (savedInstanceState == null) {
            currentImage = getIntent().getStringExtra("url");
            if (getIntent().hasExtra("post")) {
                Post post = (Post) getIntent().getSerializableExtra("post");
                actionsView.setModel(post);
                postId = post.getId();
                isCarousel = getIntent().getBooleanExtra("KEY_IS_CAROUSEL", false);
                carouselId = getIntent().getStringExtra("KEY_CAROUSEL_ID");
                carouselTitle = getIntent().getStringExtra("KEY_CAROUSEL_TITLE");

            } else if (getIntent().hasExtra("comment")) {
                Comment comment = (Comment) getIntent().getSerializableExtra("comment");
                actionsView.setModel(comment);
            }
        } else {
            currentImage = savedInstanceState.getString("url");
            if (savedInstanceState.containsKey("post")) {
                Post post = (Post) savedInstanceState.getSerializable("post");
                actionsView.setModel(post);
                isCarousel = getIntent().getBooleanExtra("KEY_IS_CAROUSEL", false);
                carouselId = getIntent().getStringExtra("KEY_CAROUSEL_ID");
                carouselTitle = getIntent().getStringExtra("KEY_CAROUSEL_TITLE");
                postId = post.getId();
            } else if (savedInstanceState.containsKey("comment")) {
                Comment comment = (Comment) savedInstanceState.getSerializable("comment");
                actionsView.setModel(comment);
            }

            // The default of true keeps the panel shown when the key is absent. When the panel was
            // hidden, it is hidden again without animation and the caption and counter flags are
            // toggled to match.
            if (!savedInstanceState.getBoolean("open", true)) {
                actionsView.toggleAnimated(false);
                toggleVisibility();
            }
        }

        // The mode is always taken from the intent, even on recreation, because
        // onSaveInstanceState does not store it.
        actionsView.setMode((PostHolder.PostMode) getIntent().getSerializableExtra("mode"));
        setTitle(actionsView.getEntity().getTitle());

        // getActivePost/getComment pass whichever entity was set above; the other is expected to
        // be null. The gesture listener keeps the panel, caption and counter toggling together on
        // a single tap.
        adapter = new ImagesPagerAdapter(getSupportFragmentManager(), getImages(), actionsView.getPost(), actionsView.getComment(), new TouchGestureListener(this, false) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                actionsView.toggle();
                toggleVisibility();
                return super.onSingleTapConfirmed(e);
            }
        });

        vpImages.setAdapter(adapter);

        // -1 means no image's large URL equals currentImage, for example when it is null; the
        // pager then stays on page 0.
        int posCurrentImage = getPosCurrentImage();
        if (posCurrentImage != -1) {
            vpImages.setCurrentItem(posCurrentImage);
        }

        // The counter is shown only for two or more images, and isCurrentPageExist gates its fades
        // in toggleVisibility.
        if (adapter.getCount() > 1) {
            cvCurrentPage.setVisibility(View.VISIBLE);
            isCurrentPageExist = true;
        } else {
            cvCurrentPage.setVisibility(View.GONE);
            isCurrentPageExist = false;
        }
        // The pager index is zero-based, so the first of 5 images formats as 1 and 5.
        tvCurrentPage.setText(getString(R.string.pager_index, vpImages.getCurrentItem() + 1, adapter.getCount()));

        vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every scroll frame, with the position of the leftmost visible page,
                // so the caption follows the swipe. In carousel mode every page shares the
                // carousel title.
                String title;
                if (isCarousel) {
                    title = carouselTitle;
                } else {
                    title = adapter.getDataItem(position).getTitle();
                }

                // An empty or null title hides the caption and clears isDescriptionExist, so
                // toggleVisibility then skips the caption.
                if (title != null && !title.isEmpty()) {
                    isDescriptionExist = true;
                    imageDescription.setVisibility(View.VISIBLE);
                    imageDescription.setMovementMethod(new SpanClickMovementMethod());
                    TypedValue typedValue = new TypedValue();
                    // With resolveRefs set to true, resourceId holds the resource id the theme
                    // attribute points to. That id, not a resolved colour, is passed to the
                    // renderer as the span colour.
                    getTheme().resolveAttribute(R.attr.toolbarLight, typedValue, true);
                    int spanColorText;

                    spanColorText = typedValue.resourceId;

                    // Renders the title as HTML with link colours, using the post's story data, or
                    // null for a comment, and trims surrounding whitespace before display.
                    CharSequence sequence = SpanTextHelper.trimWhitespace(HtmlRenderer.render(ImagesViewerActivity.this, title, false,
                            R.color.blue_link_light_grey, spanColorText, HtmlRenderer.HtmlMode.NO,
                            actionsView.getPost() != null ? actionsView.getPost().getStoryData() : null));
                    imageDescription.setText(sequence);

                } else {
                    isDescriptionExist = false;
                    imageDescription.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                tvCurrentPage.setText(getString(R.string.pager_index, position + 1, adapter.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        AppUtils.applyNotchFlags(this, content);
    }

    /**
     * Downloads the large URL of the page currently shown. The snackbar appears right after the
     * call returns.
     */
    private void download() {
        MediaUtils.downloadPicture(this, adapter.getDataItem(vpImages.getCurrentItem()).getPreferLarge());
        Snackbar.make(content, R.string.link_image_donwload_snackbar, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A post takes precedence over a comment. A carousel post yields only that carousel's images,
     * and a comment yields only its image items. With neither entity the list is empty and the
     * pager has no pages. The list is rebuilt on each call; onCreate calls this twice.
     */
    private ArrayList<ImageData> getImages() {
        Post post = actionsView.getPost();
        if (post != null) {
            if (isCarousel) {
                return post.getCarouselImagesById(carouselId);
            } else {
                return post.getImages();
            }
        }
        Comment comment = actionsView.getComment();
        if (comment != null)
            return comment.getOnlyImages();
        return new ArrayList<>();
    }

    /**
     * Linear search comparing large URLs with equals. The first match wins, so duplicate URLs
     * resolve to the earliest page.
     */
    private int getPosCurrentImage() {
        ArrayList<ImageData> images = getImages();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getPreferLarge().equals(currentImage))
                return i;
        }
        return -1;
    }

    /**
     * For each updated entity with the same id as the shown one, update is called with the shown
     * entity, and the model is then set again so the panel redraws. An update with no shown entity
     * does nothing.
     */
    @Override
    public void onPostsUpdate(EntityData[] entities) {
        super.onPostsUpdate(entities);
        if (actionsView.getEntity() == null)
            return;
        for (EntityData entity : entities) {
            if (entity.getId() == actionsView.getEntity().getId()) {
                entity.update(actionsView.getEntity());
                actionsView.setModel(actionsView.getEntity());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_images, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button acts as back, so the activity finishes with the same result
            // path as a back press.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the large URL of the current page, not the start URL, as a plain text
                // clip.
                ClipData clip = ClipData.newPlainText("image", adapter.getDataItem(vpImages.getCurrentItem()).getPreferLarge());
                clipboard.setPrimaryClip(clip);

                Snackbar.make(content, R.string.link_copy_snackbar, Snackbar.LENGTH_LONG).show();
                return true;
            case R.id.action_save:
                // With the permission already granted, the image downloads at once. Otherwise a
                // request event is sent and a requester is built for the permission that
                // permissionsGranted checks on this API level. Its denied-dialog button runs this
                // same menu action again, which repeats the whole check. After break, the item
                // still reaches the superclass handler.
                if (permissionsGranted()) {
                    try {
                        download();
                    } catch (Exception e) {
                    }
                } else {
                    YandexEventHelperKt.sendPermissionRequestEvent(AppUtils.getUserId(), this, postId, true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions = new PermissionRequester(this, REQ_WRITE_EXTERNAL_STORAGE).addPermissions(Manifest.permission.READ_MEDIA_IMAGES);
                    } else {
                        permissions = new PermissionRequester(this, REQ_WRITE_EXTERNAL_STORAGE).addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    permissions = permissions.setSettingsMessageRes(R.string.permission_write_denied)
                            .setDeniedButtonsRes(R.string.permission_write_denied, R.string.permission_back_button, (dialog, which) -> {
                                this.onOptionsItemSelected(item);
                            });
                    permissions.request();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * API 33 and later check READ_MEDIA_IMAGES, older levels check WRITE_EXTERNAL_STORAGE; this
     * split must match the requester and onRequestPermissionsResult.
     */
    private boolean permissionsGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(ImagesViewerActivity.this, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(ImagesViewerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dialogs the requester deferred are shown once, and the requester is dropped, so the next
        // save builds a fresh one.
        if (this.permissions != null) {
            this.permissions.showPendingDialogs();
            this.permissions = null;
        }
        switch (requestCode) {
            case REQ_WRITE_EXTERNAL_STORAGE:
                boolean granted;
                // Looks up the same API-dependent permission by name in the result arrays. Only a
                // grant triggers the download; a denial just sends the deny event.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    granted = PermissionRequester.isPermissionGranted(permissions, grantResults, Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    granted = PermissionRequester.isPermissionGranted(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (granted) {
                    YandexEventHelperKt.sendPermissionApproveEvent(AppUtils.getUserId(), this, postId, true);
                    download();
                } else {
                    YandexEventHelperKt.sendPermissionDenyEvent(AppUtils.getUserId(), this, postId, true);
                    return;
                }
                return;
        }
    }

    /**
     * Stores exactly one entity, post first, plus the start URL and whether the action panel was
     * shown. onCreate reads all of these back under the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (actionsView.getPost() != null) {
            outState.putSerializable("post", actionsView.getPost());
        } else if (actionsView.getComment() != null) {
            outState.putSerializable("comment", actionsView.getComment());
        }
        outState.putString("url", currentImage);
        outState.putBoolean("open", actionsView.isVisible());
    }

    /**
     * Builds a popup from two menus themed with the action bar popup theme, and relabels the link
     * item with the entity's type. Share link hands off to the entity itself. Share image sends
     * the current page's large URL, with a caption wrapped from an empty string. Returning false
     * for any other item leaves it to the popup's default handling.
     */
    private final PostActionsView.ShareInterceptor shareListener = entity -> {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, AppUtils.resolveAttrResourceId(this, R.attr.actionBarPopupTheme));
        PopupMenu popupMenu = new PopupMenu(wrapper, actionsView.getBtnShare());
        popupMenu.getMenuInflater().inflate(R.menu.menu_share_link, popupMenu.getMenu());
        popupMenu.getMenuInflater().inflate(R.menu.menu_images_share, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.action_share_link)
                .setTitle(actionsView.getEntity().getType());

        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_share_link:
                    actionsView.getEntity().share(ImagesViewerActivity.this);
                    return true;
                case R.id.action_share_image:
                    try {
                        MediaUtils.shareOrDownload(
                                ImagesViewerActivity.this,
                                adapter.getDataItem(vpImages.getCurrentItem()).getPreferLarge(),
                                actionsView.getEntity().wrapCaption(""),
                                getString(R.string.image_sharing),
                                true
                        );
                    } catch (Exception ignored) {

                    }
                    return true;
            }
            return false;
        });
        popupMenu.show();

        return true;
    };

    /**
     * Each call flips the caption and counter between shown and hidden, but only for the ones
     * whose *Exist flag is set. Hiding fades alpha to 0 and sets GONE when the fade ends. Showing
     * sets VISIBLE before fading in so the fade is visible, and clears the listener so an earlier
     * hide's end callback cannot set GONE after the caption is back.
     */
    private void toggleVisibility() {
        if (isDescriptionExist) {
            if (isDescriptionVisible) {
                imageDescription.animate()
                        .alpha(0f)
                        .setDuration(DESCRIPTION_ANIM_DURATION)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                imageDescription.setVisibility(View.GONE);
                            }
                        });
                isDescriptionVisible = false;
            } else {
                imageDescription.setVisibility(View.VISIBLE);
                imageDescription.animate()
                        .alpha(1f)
                        .setDuration(DESCRIPTION_ANIM_DURATION)
                        .setListener(null);
                isDescriptionVisible = true;
            }
        }

        if (isCurrentPageExist) {
            // A counter fade still running is cancelled before the new one starts, so two fades
            // never run on the view at once.
            if (currentPageAnimator != null) {
                currentPageAnimator.cancel();
                currentPageAnimator = null;
            }
            if (isCurrentPageVisible) {
                currentPageAnimator =
                        cvCurrentPage.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        cvCurrentPage.setVisibility(View.GONE);
                                        currentPageAnimator = null;
                                    }
                                });
            } else {
                cvCurrentPage.setVisibility(View.VISIBLE);
                currentPageAnimator =
                        cvCurrentPage.animate()
                                .alpha(1f)
                                .setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        currentPageAnimator = null;
                                    }
                                });
            }
            // The flag flips as soon as a fade starts, not when it ends, so quick taps alternate
            // direction even mid-animation.
            isCurrentPageVisible = !isCurrentPageVisible;
        }
    }

    /**
     * Reports the pager's zero-based index to CurrentPageProvider callers.
     */
    @Override
    public int getCurrentPage() {
        return vpImages.getCurrentItem();
    }
}
