/*
 * Plays a YouTube video for a post or a comment, with its action panel and toolbar above it. The
 * video URL, duration and the post or comment come from the launch intent or from saved state, and
 * the native player fragment is tried first. Any init failure, player error or init exception
 * switches to the web view player. Both players read and update the shared youTubePlayerType and
 * currentSecond, so playback resumes at the saved second after recreation. Orientation changes
 * show or hide the toolbar and panel, switch the active player in or out of full screen, and log
 * an analytics event.
 */
package ru.brilaro.android.screens.media;

import app.analytics.EventName;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.briletec.utils.UrlUtils;

import player.VideoPlayer;

import playback.YouTubePlayerListener;

import org.jetbrains.annotations.NotNull;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.clickhouse.VideoType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ThemeType;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.screens.media.youtube.YouTubeWebView;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.UiUtils;

public class YouTubeActivity extends ToolbarActivity
        implements YouTubePlayer.OnInitializedListener {

   /**
    * These keys are used both for the launch intent extras and for the saved-state bundle, so
    * onCreate reads either source the same way.
    */
   private static final String EXTRA_VIDEO_URL = "url";
   private static final String EXTRA_POST = "post";
   private static final String EXTRA_COMMENT = "comment";
   private static final String EXTRA_VIDEO_DURATION = "duration";
   private static final String EXTRA_POST_MODE = "mode";
   private static final String EXTRA_YOUTUBE_TYPE = "KEY_YOUTUBE_TYPE";
   private static final String EXTRA_CURRENT_SECS = "KEY_CURRENT_SECONDS";
   /**
    * Saves whether the action panel was visible so a hidden panel stays hidden after recreation.
    */
   private static final String EXTRA_OPEN_FLAG = "open";

   @Nullable private View content = null;
   @Nullable private PostActionsView actionsView = null;
   @Nullable private FrameLayout videoLayout = null;
   @Nullable private FrameLayout youtubeVideoContainer = null;
   @Nullable private YouTubePlayerFragment youTubePlayerFragment = null;
   @Nullable private YouTubePlayer youTubePlayer = null;
   @Nullable private String videoUrl = null;
   @Nullable private Post post;
   @Nullable private Comment comment;

   /**
    * Video length in seconds, or -1 when the intent or bundle lacks it; analytics calls multiply
    * it by 1000 to get milliseconds.
    */
   private int duration;
   @Nullable private YouTubeWebView youTubeWebView;
   private enum PlayerType { NONE, STANDARD, WEB_VIEW }
   /**
    * Tracks which player is active; it is saved across recreation so a session that fell back to
    * the web view does not retry the native player.
    */
   private PlayerType youTubePlayerType = PlayerType.NONE;
   private ImageView vProgress;
   /**
    * Last known playback position in seconds. The web view updates it through onProgress, and it
    * is restored from saved state and used as the start offset for either player.
    */
   private float currentSecond;

   /**
    * Replaces the panel's default share action with a popup, and returning true tells the panel
    * the share was handled.
    */
   private final PostActionsView.ShareInterceptor shareListener = new PostActionsView.ShareInterceptor() {
      @Override
      public boolean onShare(IActionsEntity entity) {
         Context contextThemeWrapper = new ContextThemeWrapper(YouTubeActivity.this, AppUtils.resolveAttrResourceId(YouTubeActivity.this, R.attr.popupMenuStyle));
         //initialize our popup menu
         PopupMenu popup = new PopupMenu(contextThemeWrapper, actionsView.getBtnShare());
         MenuInflater inflater = popup.getMenuInflater();
         // Both menus are inflated into the same popup, so its items come from both resources.
         inflater.inflate(R.menu.menu_share_or_copy, popup.getMenu());
         inflater.inflate(R.menu.menu_share, popup.getMenu());
         // Labels the first item with the entity's type so the user sees what the share-entity
         // option refers to.
         popup.getMenu().findItem(R.id.menu_main_post).setTitle(actionsView.getEntity().getType());

         //set clicklistener to menu options
         popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
               // Items not handled below return false so the popup does not consume them.
               default:
                  return false;
               case R.id.menu_main_post: {
                  actionsView.getEntity().share(YouTubeActivity.this);
               }
               return true;
               case R.id.action_share: {
                  // Shares text built from the entity's caption around the video URL through a
                  // system chooser, instead of sharing the entity itself.
                  String htmlText = actionsView.getEntity().wrapCaption(videoUrl);
                  UrlUtils.share(YouTubeActivity.this, htmlText, getString(R.string.chooser_share));
               }
               return true;
            }
         });
         popup.show(); //showing popup menu
         return true;
      }
   };

   public YouTubeActivity() {
      super(R.layout.activity_youtube, ThemeType.MEDIA);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(Bundle.EMPTY);
      // Runs full screen and keeps the display awake while the video plays.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      content = findViewById(R.id.content);
      actionsView = findViewById(R.id.actions);
      vProgress = findViewById(R.id.progress);
      actionsView.setToolbar(
              findViewById(R.id.toolbar));
      actionsView.setShareListener(shareListener);
      youTubeWebView = findViewById(R.id.vWebView);
      videoLayout = findViewById(R.id.videoLayout);
      youtubeVideoContainer = findViewById(R.id.youtubeVideoContainer);
      youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);

      if (savedInstanceState == null) {
         // A fresh launch reads from the intent; the post extra wins over the comment extra when
         // both are present.
         duration = getIntent().getIntExtra(EXTRA_VIDEO_DURATION, -1);
         videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
         if (getIntent().hasExtra(EXTRA_POST)) {
            post = (Post) getIntent().getSerializableExtra(EXTRA_POST);
            if (post != null) {
               //noinspection ConstantConditions
               actionsView.setModel(post);
            }
         } else if (getIntent().hasExtra(EXTRA_COMMENT)) {
            comment = (Comment) getIntent().getSerializableExtra(EXTRA_COMMENT);
            if (comment != null) {
               //noinspection ConstantConditions
               actionsView.setModel(comment);
            }
         }
      } else {
         duration = savedInstanceState.getInt(EXTRA_VIDEO_DURATION, -1);
         videoUrl = savedInstanceState.getString(EXTRA_VIDEO_URL);
         // If the saved type is missing, it falls back to NONE, so the native player is tried
         // again.
         youTubePlayerType = (PlayerType) savedInstanceState.getSerializable(EXTRA_YOUTUBE_TYPE);
         currentSecond = savedInstanceState.getFloat(EXTRA_CURRENT_SECS);
         if (youTubePlayerType == null) {
            youTubePlayerType = PlayerType.NONE;
         }
         // Restores the web view's own state from the same bundle it was saved into in
         // onSaveInstanceState.
         youTubeWebView.restoreState(savedInstanceState);
         if (savedInstanceState.containsKey(EXTRA_POST)) {
            post = (Post) savedInstanceState.getSerializable(EXTRA_POST);
            //noinspection ConstantConditions
            actionsView.setModel(post);
         } else if (savedInstanceState.containsKey(EXTRA_COMMENT)) {
            comment = (Comment) savedInstanceState.getSerializable(EXTRA_COMMENT);
            //noinspection ConstantConditions
            actionsView.setModel(comment);
         }
         boolean open = savedInstanceState.getBoolean(EXTRA_OPEN_FLAG, true);
         if (!open) {
            actionsView.toggleAnimated(false);
         }
      }
      // Without a usable URL there is no video id to load, so the screen closes right away; the
      // return stops the rest of setup from running on a null or blank URL.
      if (videoUrl == null || videoUrl.isBlank()) {
         Toast.makeText(ApplicationEx.getAppContext(), R.string.err_invalid_url, Toast.LENGTH_SHORT).show();
         finish();
         return;
      }

      //noinspection ConstantConditions
      setTitle(actionsView.getEntity().getTitle());

      //noinspection ConstantConditions
      actionsView.setMode((PostHolder.PostMode) getIntent().getSerializableExtra(EXTRA_POST_MODE));
      // The toolbar and action panel show only in portrait, matching what onConfigurationChanged
      // does later.
      if (AppUtils.getCurrentOrientation(YouTubeActivity.this) == Configuration.ORIENTATION_PORTRAIT) {
         getToolbar().setVisibility(View.VISIBLE);
         actionsView.setVisibility(View.VISIBLE);
      } else {
         getToolbar().setVisibility(View.GONE);
         actionsView.setVisibility(View.GONE);
      }

      // NONE or STANDARD tries the native player first; init reports back through
      // onInitializationSuccess or onInitializationFailure. A synchronous IllegalStateException is
      // logged and switches straight to the web view.
      if (youTubePlayerType == PlayerType.NONE || youTubePlayerType == PlayerType.STANDARD) {
         youtubeVideoContainer.setVisibility(View.VISIBLE);
         try {
            youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", YouTubeActivity.this);
         } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            showWebViewPlayer();
         }
      } else {
         showWebViewPlayer();
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.activity_youtube, menu);
      return super.onCreateOptionsMenu(menu);
   }

   private String getVideoId() {
      String videoId;
      Uri uri = Uri.parse(videoUrl);
      // Non-hierarchical URIs cannot be queried, so they go straight to the path fallback.
      videoId = uri.isHierarchical() ? uri.getQueryParameter("v") : null;
      if (videoId == null || videoId.isEmpty()) {
         String path = videoUrl.split("[?#]", 2)[0];
         int slashIndex = path.lastIndexOf('/');
         // With no slash, lastIndexOf returns -1 and substring(0) keeps the whole path.
         videoId = path.substring(slashIndex + 1);
      }
      return videoId;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
            onBackPressed();
            return true;
         case R.id.menu_copy_url:
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("video", videoUrl);
            clipboard.setPrimaryClip(clip);
            // Confirms the copy with a snackbar anchored to the content view.
            Snackbar.make(content, R.string.message_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
            return true;
         case R.id.menu_open_in_browser:
            UrlUtils.openInBrowser(this, videoUrl);
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Only the web view needs lifecycle forwarding; the native player is managed by its
      // fragment.
      if (youTubePlayerType == PlayerType.WEB_VIEW && youTubeWebView != null) {
         youTubeWebView.onResume();
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      if (youTubePlayerType == PlayerType.WEB_VIEW && youTubeWebView != null) {
         youTubeWebView.onPause();
      }
   }

   @Override
   public void onDestroy() {
      // Both players are released here because either may have been created during this session,
      // for example after a native-to-web fallback.
      if (youTubeWebView != null) {
         youTubeWebView.destroy();
      }

      if (youTubePlayer != null) {
         youTubePlayer.release();
      }
      super.onDestroy();
   }


   @Override
   protected void onSaveInstanceState(@NonNull Bundle outState) {
      super.onSaveInstanceState(outState);
      // Saves the panel's current post or comment, so updates applied in onPostsUpdate survive
      // recreation.
      if (actionsView.getPost() != null) {
         outState.putSerializable(EXTRA_POST, actionsView.getPost());
      } else if (actionsView.getComment() != null) {
         outState.putSerializable(EXTRA_COMMENT, actionsView.getComment());
      }
      outState.putSerializable(EXTRA_VIDEO_URL, videoUrl);
      outState.putInt(EXTRA_VIDEO_DURATION, duration);
      outState.putBoolean(EXTRA_OPEN_FLAG, actionsView.isVisible());
      outState.putSerializable(EXTRA_YOUTUBE_TYPE, youTubePlayerType);

      // Saves the position in seconds: the web view keeps it in currentSecond, while the native
      // player reports milliseconds, so 83500 ms is saved as 83.5.
      if (youTubePlayerType == PlayerType.WEB_VIEW) {
         outState.putFloat(EXTRA_CURRENT_SECS, currentSecond);
      } else if (youTubePlayer != null) {
         outState.putFloat(EXTRA_CURRENT_SECS, youTubePlayer.getCurrentTimeMillis() / 1000f);
      }

      //noinspection ConstantConditions
      youTubeWebView.saveState(outState);
   }


   /**
    * Copies fresh data into the displayed entity when an update with a matching id arrives, then
    * rebinds the panel so counters and state refresh.
    */
   @Override
   public void onPostsUpdate(EntityData[] updatedEntities) {
      super.onPostsUpdate(updatedEntities);

      if (actionsView.getEntity() == null) {
         return;
      }

      for (EntityData item : updatedEntities) {
         if (item.getId() == actionsView.getEntity().getId()) {
            item.update(actionsView.getEntity());
            //noinspection ConstantConditions
            actionsView.setModel(actionsView.getEntity());
         }
      }
   }

   @Override
   public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
      // Reset before the fallback; showWebViewPlayer then switches it to WEB_VIEW.
      youTubePlayerType = PlayerType.NONE;
      if (result.isUserRecoverableError()) {
         final Settings settings = Settings.getInstance();
         if (settings.isShowYoutubeErrorDialog()) {
            // The listener passed here runs when the dialog is cancelled, so dismissing it still
            // leads to the web view.
            AlertDialog dialog = (AlertDialog) result.getErrorDialog(YouTubeActivity.this, result.ordinal(), dialog1 -> showWebViewPlayer());
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.do_not_show_message), (dialog1, which) -> {
               settings.setShowYoutubeErrorDialog(false);
               settings.save();
               showWebViewPlayer();
            });
            dialog.show();
         } else {
            showWebViewPlayer();
         }
      } else {
         showWebViewPlayer();
      }
   }

   @Override
   public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
      // Marking STANDARD here lets onSaveInstanceState read the position from this player and lets
      // checkOrientation drive its full-screen mode.
      youTubePlayerType = PlayerType.STANDARD;
      youTubeWebView.setVisibility(View.GONE);
      player.setFullscreenControlFlags(11);
      youTubePlayer = player;
      youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
         @Override
         public void onLoading() {
         }

         @Override
         public void onAdStarted() {
         }

         @Override
         public void onError(YouTubePlayer.ErrorReason reason) {
            // This error reason is ignored and the native player stays; every other error switches
            // to the web view.
            if (reason == YouTubePlayer.ErrorReason.UNAUTHORIZED_OVERLAY) {
               return;
            }
            showWebViewPlayer();
         }

         @Override
         public void onLoaded(String videoId) {
         }

         @Override
         public void onVideoStarted() {
         }

         @Override
         public void onVideoEnded() {
         }
      });

      // When the player restored its own state, the video is not loaded again.
      if (!wasRestored) {  //Check we've not previously initialised so that we don't double up.
         try {
            // Starts at the saved position converted to milliseconds, e.g. 42.5 s gives 42500; a
            // zero or negative position starts from the beginning.
            player.loadVideo(getVideoId(), (int) (currentSecond > 0F ? currentSecond * 1000F : 0));
            // Applies the current orientation right away so a landscape start opens in full
            // screen.
            checkOrientation(getResources().getConfiguration().orientation);
            YandexEventHelperKt.sendVideoEvent(EventName.VIDEO_PLAY, duration * 1000L, 0L, null,
                    VideoType.Youtube, null, null, null, AppUtils.getUserId(),
                    post, comment, this);
         } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            showWebViewPlayer();
         }
      }
   }

   /**
    * Can run several times (after an init failure, a player error or an exception), but listeners
    * and full-screen wiring are attached only on the first call, guarded by isInitialized; every
    * call reloads the video.
    */
   private void showWebViewPlayer() {
      if (youTubePlayerType != PlayerType.WEB_VIEW) {
         youTubePlayerType = PlayerType.WEB_VIEW;
      }
      if (!youTubeWebView.isInitialized()) {
         // Entering full screen requests landscape and leaving requests portrait; sensor variants
         // are used when auto-rotate is on, otherwise the user-locked variants.
         youTubeWebView.setToggleFullScreenListener(fullscreen -> {
            if (fullscreen) {
               if (UiUtils.isAutoRotateEnabled(YouTubeActivity.this)) {
                  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
               } else {
                  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
               }
            } else {
               if (UiUtils.isAutoRotateEnabled(YouTubeActivity.this)) {
                  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
               } else {
                  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
               }

            }

         });
         youTubeWebView.setPlayerListener(new YouTubePlayerListener() {
            @Override
            public void onPlayerReady(@NotNull VideoPlayer player) {
               YandexEventHelperKt.sendVideoEvent(EventName.VIDEO_PLAY, duration * 1000L,
                       0L, null,
                       VideoType.Youtube, null, null, null, AppUtils.getUserId(),
                       post, comment, YouTubeActivity.this);
               youTubeWebView.hideLoading();
               youTubeWebView.seekTo(currentSecond);
            }

            @Override
            public void onProgress(@NotNull VideoPlayer player, float second) {
               // Keeps the position current so it can be saved and used in analytics.
               currentSecond = second;
            }
         });
         youTubeWebView.setupFullScreen(videoLayout, vProgress);
      }

      // Hides the native player container so only the web view is visible.
      youtubeVideoContainer.setVisibility(View.GONE);
      youTubeWebView.setVisibility(View.VISIBLE);
      youTubeWebView.loadVideo(getVideoId());
   }

   /**
    * Landscape means full screen for whichever player is active; nothing happens while the type is
    * NONE or the matching player is absent.
    */
   private void checkOrientation(int orientation) {
      if (youTubePlayerType == PlayerType.STANDARD && youTubePlayer != null) {
         youTubePlayer.setFullscreen(orientation == Configuration.ORIENTATION_LANDSCAPE);
      } else if (youTubePlayerType == PlayerType.WEB_VIEW && youTubeWebView != null) {
         if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubeWebView.enterFullScreen();
         } else {
            youTubeWebView.exitFullScreen();
         }

      }
   }

   @Override
   public void onConfigurationChanged(@NotNull Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Analytics is sent only when a native player object exists. The position comes from it
      // while its container is visible, otherwise from currentSecond. The cast applies before
      // multiplying, so 12.7 s is reported as 12000 ms.
      if (youTubePlayer != null) {
         if (youtubeVideoContainer.getVisibility() == View.VISIBLE) {
            YandexEventHelperKt.sendVideoEvent(EventName.VIDEO_FULLSCREEN, duration * 1000L,
                    youTubePlayer.getCurrentTimeMillis(), null,
                    VideoType.Youtube, newConfig.orientation != Configuration.ORIENTATION_PORTRAIT,
                    null, null, AppUtils.getUserId(),
                    post, comment, this);
         } else {
            YandexEventHelperKt.sendVideoEvent(EventName.VIDEO_FULLSCREEN, duration * 1000L,
                    (long) currentSecond * 1000L, null,
                    VideoType.Youtube, newConfig.orientation != Configuration.ORIENTATION_PORTRAIT,
                    null, null, AppUtils.getUserId(),
                    post, comment, this);
         }
      }
      getToolbar().setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
      actionsView.setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
      checkOrientation(newConfig.orientation);
   }

   /**
    * Any mode other than PREVIEW, including null, is launched as NORMAL.
    */
   public static void show(Activity activity, Post post, String url, int requestCode, PostHolder.PostMode mode, int duration) {
      Intent intent = new Intent(activity, YouTubeActivity.class);
      intent.putExtra(EXTRA_VIDEO_URL, url);
      intent.putExtra(EXTRA_POST, post);
      intent.putExtra(EXTRA_VIDEO_DURATION, duration);
      intent.putExtra(EXTRA_POST_MODE, mode != PostHolder.PostMode.PREVIEW ? PostHolder.PostMode.NORMAL : PostHolder.PostMode.PREVIEW);
      activity.startActivityForResult(intent, requestCode);
   }

   /**
    * Comment videos always open in NORMAL mode and carry no post.
    */
   public static void show(Activity activity, Comment comment, String url, int requestCode, int duration) {
      Intent intent = new Intent(activity, YouTubeActivity.class);
      intent.putExtra(EXTRA_VIDEO_URL, url);
      intent.putExtra(EXTRA_VIDEO_DURATION, duration);
      intent.putExtra(EXTRA_COMMENT, comment);
      intent.putExtra(EXTRA_POST_MODE, PostHolder.PostMode.NORMAL);
      activity.startActivityForResult(intent, requestCode);
   }
}
