/*
 * Edits a post as an ordered list of blocks (text, divider, image, GIF, uploaded video, linked
 * video) shown in a RecyclerView through BlocksAdapter, whose header row holds the title. Bottom
 * buttons and block rows send a local add-block broadcast, and addBlockReceiver checks it against
 * the server's UserPermissions before opening a picker or inserting a text block. A picked file
 * becomes a placeholder block at addIndex and is uploaded. Upload listeners find the block again
 * through its local id, sent as the request tag. Nearly every edit saves a DraftData through
 * DraftManager. On a fresh start the screen loads a post-answer draft, the stored draft or the
 * post being edited, then fetches permissions; until they arrive a progress overlay blocks
 * editing.
 */
package ru.brilaro.android.screens.writepost;

import discovery.FeatureDiscovery;

import app.analytics.FeedType;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.view.ActionMode;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.briletec.adapters.BaseHolder;
import com.briletec.controls.DividerSpan;
import com.briletec.controls.ProgressBar;
import com.briletec.controls.TypefaceSpanEx;
import com.briletec.dialogs.AlertFragment;
import com.briletec.server.ApiRequest;
import com.briletec.server.DiskCache;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.DialogUtils;
import com.briletec.utils.PermissionRequester;
import com.briletec.utils.SpanClickMovementMethod;
import com.briletec.utils.ViewUtils;

import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import pl.aprilapps.easyphotopicker.MediaFile;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.BlocksAdapter;
import ru.brilaro.android.adapters.holders.BlockHolder;
import ru.brilaro.android.adapters.holders.PreviewBlockHolder;
import ru.brilaro.android.adapters.holders.TextBlockHolder;
import ru.brilaro.android.behaviors.BottomScrollingViewBehavior;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.BlocksTouchHelper;
import ru.brilaro.android.controls.CenterSmoothScroller;
import ru.brilaro.android.data.video.model.VideoInfo;
import ru.brilaro.android.dialogs.AddVideoDialog;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.model.ClientsResult;
import ru.brilaro.android.model.TextWrapper;
import ru.brilaro.android.model.UserPermissions;
import ru.brilaro.android.model.VideoData;
import ru.brilaro.android.model.VideoMetaData;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.featurediscovery.DiscoveryType;
import ru.brilaro.android.model.managers.DraftManager;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.managers.WritePostAnalytics;
import ru.brilaro.android.model.post.PostAnswerDraftData;
import ru.brilaro.android.model.posteditor.DraftData;
import ru.brilaro.android.model.posteditor.PostBlockImageItem;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.posteditor.PostBlockPreviewItem;
import ru.brilaro.android.model.posteditor.PostBlockTextItem;
import ru.brilaro.android.model.posteditor.PostBlockType;
import ru.brilaro.android.model.posteditor.PostBlockVideoFileItem;
import ru.brilaro.android.model.posteditor.PostBlockVideoItem;
import ru.brilaro.android.model.upload.GifData;
import ru.brilaro.android.model.upload.PostUploadResult;
import ru.brilaro.android.model.upload.UploadType;
import ru.brilaro.android.model.user.CompanyUser;
import ru.brilaro.android.screens.CommentPayload;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.ListUtils;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.VideoUtils;

import app.ui.spans.ClickableCharacterStyle;

public class WritePostActivity extends DraftActivity {
	
	/**
	 * REQ_PICK_IMAGE, REQ_PICK_IMAGE_FROM_CAMERA and REQ_PICK_VIDEO also serve as permission
	 * request codes in attachMedia and onRequestPermissionsResult, so the grant callback knows
	 * which picker to retry. Gallery picks go through EasyImage instead of a direct
	 * startActivityForResult with REQ_PICK_IMAGE.
	 */
	private static final int REQ_PICK_IMAGE = 0;
	private static final int REQ_PICK_VIDEO = 1;
	private static final int REQ_CHOOSE_VIDEO = 2;
	private static final int REQ_SETTINGS = 3;
	private static final int REQ_PICK_IMAGE_FROM_CAMERA = 4;
	/**
	 * Holds the delayed mention-check requests queued by checkMentions; they are cleared on short
	 * text, by the close button and in onDestroy.
	 */
	private final Handler mentionHandler = new Handler();
	
	/**
	 * Request code that the static starters use, so the caller can receive the post-created result
	 * that onActivityResult passes back.
	 */
	public static final int REQ_POST_CREATED = 25;
	
	private ImageView btnAddText = null;
	private ImageView btnAddPhoto = null;
	private ImageView btnAddPhotoFromCamera = null;
	private ImageView btnAddVideo = null;
	private ImageView btnDivider = null;
	private RecyclerView rvBlocks = null;
	private LinearLayoutManager layoutManager = null;
	private RecyclerView.LayoutManager rvBlocksLayoutManager;
	private RecyclerView.SmoothScroller smoothScroller;
	private BlocksAdapter adapter = null;
	private ItemTouchHelper touchHelper = null;
	private View vBottomActions = null;
	private BottomScrollingViewBehavior behavior = null;
	private PermissionRequester permissions;
	/**
	 * Adapter position where the next picked media block goes, set by addBlockReceiver; -1 means
	 * none, and the upload methods then refuse with a toast. With update false a new block is
	 * inserted there; with update true the block at that position is replaced. action keeps the
	 * button view id so the POST_EDIT hint can replay addBlock later.
	 */
	private int addIndex = -1;
	private boolean update = false;
	private int action = -1;
	/**
	 * Stays null until the server answers; updatePermissionsState reads null as "still loading",
	 * shows the progress overlay and disables every add button and menu item.
	 */
	private UserPermissions userPermissions = null;
	private View vDisabled = null;
	private ProgressBar progress = null;
	private Menu menu = null;
	/**
	 * Runs the delayed feature-discovery hints; onDestroy clears it.
	 */
	private final Handler handler = new Handler();
	
	/**
	 * These post settings go into every DraftData saved here. They come from the settings screen
	 * result, a loaded draft or saved instance state.
	 */
	private String tags = "";
	private boolean adult = false;
	private boolean authors = false;
	private boolean isUniqueAuthor = true;
	private boolean isDonatesDisabled = false;
	private Community community = null;
	/**
	 * -1 marks a standalone post; any other value is the parent post of a sequel.
	 * getIsTitleEnabled treats both -1 and 0 as "no parent", so only then is the title editable.
	 */
	private int postParentId = -1;
	/**
	 * Title that came with the draft or the parent post; textChangedRunnable compares the header
	 * text with it to detect that the user changed the title.
	 */
	private String postTitle;
	private TextView reputationMention = null;
	private View reputationContainer = null;
	private View reputationCloseBtn = null;
	/**
	 * Becomes false for good once the user closes the mention banner, after which checkMentions
	 * does nothing.
	 */
	private boolean isReputationAvailable = true;
	
	private EasyImage easyImage;
	/**
	 * File the camera app writes to; addPhoto sets it before launching the camera, and the
	 * REQ_PICK_IMAGE_FROM_CAMERA branch reads it back.
	 */
	@Nullable
	private File tempPhotoFile;
	
	private FeatureDiscovery postPreviewDiscoveryHolder;
	
	private FeatureDiscovery postEditDiscoveryHolder;
	/**
	 * Confirming the title warning detaches the post from its parent. Since postParentId becomes
	 * -1, the rebuilt header gets an editable title, reset to postTitle.
	 */
	private final DialogInterface.OnClickListener positiveChangeTitleWarning = (dialogInterface, i) -> {
		postParentId = -1;
		setTitle(R.string.new_post);
		DraftManager.getInstance().setParentStoryId(postParentId);
		if (adapter != null) {
			adapter.setHeader(new TextWrapper(postTitle, getIsTitleEnabled()));
		}
		dialogInterface.dismiss();
	};
	/**
	 * Kept as fields, like the positive listener, so onCreate can attach them again to an
	 * AlertFragment restored after recreation.
	 */
	private final DialogInterface.OnClickListener negativeChangeTitleWarning = (dialogInterface, i) -> dialogInterface.dismiss();
	
	public WritePostActivity() {
		super(R.layout.activity_write_post);
	}
	
	/**
	 * Receives ACTION_DISCOVERY broadcasts whose "type" extra names the hint to consider; it is
	 * registered only between onStart and onStop.
	 */
	private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			DiscoveryType type = (DiscoveryType) intent.getSerializableExtra("type");
			postDiscoveryAction(type);
		}
	};
	
	/**
	 * Only POST_PREVIEW acts, and only once the title reaches the minimum length and permissions
	 * are loaded. Removing the pending runnable before posting restarts the 5000 ms delay on each
	 * trigger (for example on each keystroke), so the hint shows 5 s after the last one rather
	 * than once per trigger.
	 */
	private void postDiscoveryAction(DiscoveryType type) {
		switch (type) {
			case POST_PREVIEW:
				if (adapter != null && userPermissions != null
						&& adapter.getHeader().getText().length() >= userPermissions.getStoryMinTitle()) {
					handler.removeCallbacks(postDomainCreated);
					handler.postDelayed(postDomainCreated, 5000L);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Shows the preview hint, or queues it after the edit hint if that one is on screen, so the
	 * two hints never overlap.
	 */
	private final Runnable postDomainCreated = new Runnable() {
		
		@Override
		public void run() {
			if (postEditDiscoveryHolder.isShowing())
				postEditDiscoveryHolder.setNextDiscovery(postPreviewDiscoveryHolder);
			else
				postPreviewDiscoveryHolder.show();
		}
	};
	
	/**
	 * Mirror of postDomainCreated for the edit hint: shown now, or queued behind a visible preview
	 * hint.
	 */
	private final Runnable atLeastTwoBlockCreated = new Runnable() {
		
		@Override
		public void run() {
			if (postPreviewDiscoveryHolder.isShowing())
				postPreviewDiscoveryHolder.setNextDiscovery(postEditDiscoveryHolder);
			else
				postEditDiscoveryHolder.show();
		}
	};
	
	/**
	 * Used by editPost, which disables editing before starting this mode; destroying the mode
	 * (Done or back) re-enables the blocks and hides the keyboard. The title is built with the
	 * accent font at size 20 in white.
	 */
	private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
		
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			if (item.getItemId() == R.id.action_mode_done) {
				mode.finish();
				return true;
			}
			
			return false;
		}
		
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			CharSequence spannable = TypefaceSpanEx.buildSpannable(WritePostActivity.this, R.string.editing_text, R.font.accent_span_font, 20, R.color.white);
			mode.setTitle(spannable);
			return true;
		}
		
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			setEnabled(true);
			ViewUtils.hideKeyboard(WritePostActivity.this);
		}
		
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			getMenuInflater().inflate(R.menu.write_post_action_mode, menu);
			return false;
		}
	};
	/**
	 * Callbacks from block rows for delete, drag start and an image picked inside a block.
	 */
	private final BlockHolder.ActionsListener actionsListener = new BlockHolder.ActionsListener() {
		
		@Override
		public void onDeleteBlock(BlockHolder holder) {
			@SuppressWarnings("ConstantConditions")
			PostBlockItem item = holder.getItem();
			adapter.removeItem(adapter.toItemsPosition(holder.getAdapterPosition()));
			DraftManager.getInstance().save(new DraftData(
					adapter.getHeader().getText(),
					tags,
					adult,
					authors,
					isUniqueAuthor,
					community != null ? community.getId() : 0,
					adapter.getItems(),
					isDonatesDisabled));
			DraftManager.getInstance().removeDuplicates(item.getLocalId());
		}
		
		@Override
		public void onDragStart(BlockHolder holder) {
			touchHelper.startDrag(holder);
		}
		
		@Override
		public void onUriSelected(Uri uri) {
			String path = uri.getPath();
			float ratio = countRatio(path);
			uploadImage(path, ratio);
		}
	};
	/**
	 * Runs after the title or a block's text changes. When a new post's title no longer equals
	 * postTitle, the post stops being a sequel. Then the draft is saved, duplicates are checked,
	 * mentions are scheduled, URLs in the title are looked up and the preview hint may be
	 * triggered.
	 */
	private final TextBlockHolder.TextChangedListener textChangedRunnable = holder -> {
		if (!adapter.getHeader().getText().equals(postTitle)
				&& getEditStoryId() == -1) {
			postParentId = -1;
			setTitle(R.string.new_post);
			DraftManager.getInstance().setParentStoryId(postParentId);
		}
		
		// Mention text starts as the title; the joined text of all blocks is appended only when a
		// block holder reported the change, since a null holder leaves nothing to check duplicates
		// against.
		String mentionText = "" + adapter.getHeader().getText();
		DraftManager.getInstance().save(new DraftData(
				adapter.getHeader().getText(),
				tags,
				adult,
				authors,
				isUniqueAuthor,
				community != null ? community.getId() : 0,
				adapter.getItems(),
				isDonatesDisabled));
		
		if (holder != null) {
			String text = ListUtils.joinBlockTexts(adapter.getItems(), this);
			DraftManager.getInstance().postLoadDuplicates(this, holder.getItem(), text);
			mentionText += text;
		}
		
		checkMentions(mentionText);
		
		checkTitle(adapter.getHeader().getText());
		
		if (DiscoveryType.checkTextDiscoveryCondition(this, adapter.getItems())) {
			postDiscoveryAction(DiscoveryType.POST_PREVIEW);
		}
	};
	/**
	 * Splitting a text block inserts the tail as a new text block at the given index; after
	 * content is replaced, focus moves to the next text block.
	 */
	private final TextBlockHolder.OnBlockListener onBlockListener = new TextBlockHolder.OnBlockListener() {
		
		@Override
		public void splitBlock(Spannable text, int index) {
			addTextBlock(index, text);
		}
		
		@Override
		public void onContentReplaced(int index) {
			selectNextTextBlock(index);
		}
	};
	/**
	 * Receives the result of the add-video dialog. A "vk_shorts" result becomes a text block
	 * holding an HTML link to the URL; any other result becomes a video block and counts as media
	 * for analytics.
	 */
	private final BroadcastReceiver addVideoBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			VideoInfo result = intent.getParcelableExtra("KEY_VIDEO_INFO");
			if (result == null) {
				return;
			}
			String url = result.getUrl();
			
			PostBlockItem item;
			boolean isMedia;
			if (result.getType().equals("vk_shorts")) {
				item = new PostBlockTextItem(context, "<a href=" + url + ">" + url + "</a>");
				isMedia = false;
			} else {
				item = new PostBlockVideoItem(result);
				isMedia = true;
			}
			
			// Without a target position the result is dropped, and the item just built is never
			// used.
			if (addIndex < 0) {
				return;
			}
			
			if (!update) {
				if (isMedia) {
					WritePostAnalytics.getInstance().addPostVideoDone(WritePostActivity.this);
				}
				adapter.addItem(adapter.toItemsPosition(addIndex), item);
			} else {
				adapter.getItems().remove(adapter.toItemsPosition(addIndex));
				adapter.getItems().add(adapter.toItemsPosition(addIndex), item);
				adapter.notifyItemChanged(addIndex);
			}
			
			DraftManager.getInstance().save(new DraftData(
					adapter.getHeader().getText(),
					tags,
					adult,
					authors,
					isUniqueAuthor,
					community != null ? community.getId() : 0,
					adapter.getItems(),
					isDonatesDisabled));
			DraftManager.getInstance().postLoadDuplicates(WritePostActivity.this, item, "");
		}
	};
	/**
	 * Keeps at most one block's add panel expanded. Only user clicks change the adapter's extend
	 * index, and on an expand every other visible holder that is still extended is toggled shut.
	 */
	private final BroadcastReceiver addBlockChangeStateReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean isExtended = intent.getBooleanExtra("extended", false);
			boolean isClickByUser = intent.getBooleanExtra("isUser", false);
			
			if (isClickByUser) {
				adapter.setExtendIndex(isExtended ? intent.getIntExtra("index", -1) : -1);
			}
			
			if (!isExtended)
				return;
			
			for (int i = 0; i < rvBlocks.getChildCount(); i++) {
				BaseHolder holder = (BaseHolder) rvBlocks.getChildViewHolder(rvBlocks.getChildAt(i));
				if (holder != null && holder instanceof BlockHolder) {
					BlockHolder textBlockHolder = (BlockHolder) holder;
					if (textBlockHolder.isExtend() && adapter.getExtendIndex() != textBlockHolder.getAdapterPosition()) {
						textBlockHolder.toggle();
					}
				}
			}
		}
	};
	/**
	 * Handles add requests from the bottom buttons and from block rows. All three values are
	 * stored before anything else so the POST_EDIT hint can replay the same addBlock later. If
	 * that hint still needs showing and at least two non-empty blocks exist, the hint appears
	 * instead and the block is added only when the user taps its target.
	 */
	private final BroadcastReceiver addBlockReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			addIndex = intent.getIntExtra("index", -1);
			update = intent.getBooleanExtra("update", false);
			action = intent.getIntExtra("action", -1);
			if (addIndex == -1 || action == -1) {
				return;
			}
			
			if (Settings.getInstance().getShowDiscoveryInfo().needShow(DiscoveryType.POST_EDIT, WritePostActivity.this) && adapter.hasNotEmptyBlocksAtLeast(2)) {
				atLeastTwoBlockCreated.run();
			} else {
				WritePostActivity.this.addBlock(addIndex, update, action);
			}
		}
	};
	/**
	 * Decides when the bottom action bar is pinned. changeStateListener and setEnabled call
	 * onScrolled with a null RecyclerView; the body only uses the rvBlocks field, so that is
	 * harmless.
	 */
	private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		
		private boolean handlingScroll = false;
		
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			
			// setStateAndLock can change the behavior's state, which calls changeStateListener and
			// re-enters onScrolled; the flag stops that nested pass.
			if (handlingScroll)
				return;
			
			handlingScroll = true;
			
			// While editing is disabled (action mode), the bar is hidden and locked there.
			if (!adapter.isEnabled()) {
				behavior.setStateAndLock(false);
				handlingScroll = false;
				return;
			}
			
			// Despite its name, firstVisible holds the last visible position; unless it is the
			// final row the bar is left unlocked.
			int firstVisible = layoutManager.findLastVisibleItemPosition();
			if (firstVisible != adapter.getItemCount() - 1) {
				behavior.setLock(false);
				handlingScroll = false;
				return;
			}
			
			RecyclerView.ViewHolder firstViewHolder = rvBlocks.findViewHolderForAdapterPosition(firstVisible);
			// The bar is shown and locked when the last row ends above the list height minus half
			// the bar height. Example: list 1000 px, bar 120 px gives a limit of 940; a last row
			// ending at 900 pins the bar, one ending at 980 unlocks it.
			if (firstViewHolder.itemView.getBottom() < rvBlocks.getHeight() - vBottomActions.getHeight() / 2) {
				behavior.setStateAndLock(true);
			} else {
				behavior.setLock(false);
			}
			
			handlingScroll = false;
		}
	};
	/**
	 * Finishes the camera GIF path: the server result gives the GIF file, its preview image and
	 * ratio, which then go through uploadGif like a gallery GIF.
	 */
	private final BrilaroCallListener loadGifListener = new BrilaroCallListener(this, false) {
		
		@Override
		public void onSuccess(ApiRequest request, ApiResult result) {
			super.onSuccess(request, result);
			GifData data = result.getData(GifData.class);
			uploadGif(data.getGifPath(), data.getPreviewPath(), data.getRatio());
		}
		
		@Override
		protected void showError(ApiRequest request, ApiResult result) {
			ViewUtils.showToast(getActivity(), R.string.unknown_error);
		}
	};
	/**
	 * An empty client list hides the mention banner; otherwise the banner shows the built text and
	 * an analytics event is sent. Errors are ignored, so a failed check leaves the banner as it
	 * was.
	 */
	private final BrilaroCallListener mentionsListener = new BrilaroCallListener(this, false) {
		
		@Override
		public void onSuccess(ApiRequest request, ApiResult result) {
			super.onSuccess(request, result);
			ClientsResult data = result.getData(ClientsResult.class);
			if (data.getClients().isEmpty()) {
				reputationContainer.setVisibility(View.GONE);
			} else {
				reputationMention.setText(buildMentionText(data.getClients()));
				reputationContainer.setVisibility(View.VISIBLE);
				YandexEventHelperKt.sendCompanyLinkShowEvent(AppUtils.getUserId(), WritePostActivity.this);
			}
		}
		
		@Override
		protected void showError(ApiRequest request, ApiResult result) {
		}
	};
	/**
	 * The request tag is the local id of the placeholder block, and indexNotLoadedItem maps it to
	 * the block's current index, so moves during upload are tolerated. A result of -1 (block
	 * deleted or already loaded) makes updateBlock, updateProgress and showUploadError return at
	 * once.
	 */
	private final BrilaroCallListener uploadFileCallListener = new BrilaroCallListener(this, false) {
		
		@Override
		public void onSuccess(ApiRequest request, ApiResult result) {
			super.onSuccess(request, result);
			PostUploadResult data = result.getData(PostUploadResult.class);
			updateBlock(adapter.indexNotLoadedItem((int) request.getTag()),
					data.getSmall().getFileUrl(), data.getPreviewUrl());
			YandexEventHelperKt.sendAddImageEvent(AppUtils.getUserId(), WritePostActivity.this);
		}
		
		@Override
		public void onUploadProgress(ApiRequest request, float progress) {
			super.onUploadProgress(request, progress);
			updateProgress(adapter.indexNotLoadedItem((int) request.getTag()), progress);
		}
		
		@Override
		protected void showError(ApiRequest request, ApiResult result) {
			// A server message is shown verbatim when present; otherwise error code 100 uses the
			// result's own string resource and anything else a generic error.
			if (result.getError() != null && !TextUtils.isEmpty(result.getError().getMessage())) {
				showUploadError(adapter.indexNotLoadedItem((int) request.getTag()),
						result.getError().getMessage());
			} else {
				showUploadError(adapter.indexNotLoadedItem((int) request.getTag()),
						result.getCode() == 100 ? result.getErrorStringRes() : R.string.unknown_error);
			}
		}
	};
	/**
	 * Same flow as uploadFileCallListener for uploaded video files, with a video-specific fallback
	 * error message.
	 */
	private final BrilaroCallListener uploadVideoCallListener = new BrilaroCallListener(this, false) {
		
		@Override
		public void onSuccess(ApiRequest request, ApiResult result) {
			super.onSuccess(request, result);
			VideoData data = result.getData(VideoData.class);
			updateVideoBlock(adapter.indexNotLoadedItem((int) request.getTag()), data);
		}
		
		@Override
		public void onUploadProgress(ApiRequest request, float progress) {
			super.onUploadProgress(request, progress);
			updateProgress(adapter.indexNotLoadedItem((int) request.getTag()), progress);
		}
		
		@Override
		protected void showError(ApiRequest request, ApiResult result) {
			if (result.getError() != null && !TextUtils.isEmpty(result.getError().getMessage())) {
				showUploadError(adapter.indexNotLoadedItem((int) request.getTag()),
						result.getError().getMessage());
			} else {
				showUploadError(adapter.indexNotLoadedItem((int) request.getTag()),
						result.getCode() == 100 ? result.getErrorStringRes() : R.string.unknown_upload_error);
			}
		}
	};
	/**
	 * After permissions arrive, every block row after the header (positions 1 onward) is rebound
	 * so holders see the new limits. Then the overlay and buttons are updated and the header is
	 * asked to take focus.
	 */
	private final BrilaroCallListener getPermissionsBrilaroCallListener = new BrilaroCallListener(this, false) {
		
		@Override
		public void onSuccess(ApiRequest request, ApiResult result) {
			super.onSuccess(request, result);
			userPermissions = result.getData(UserPermissions.class);
			adapter.notifyItemRangeChanged(1, adapter.getItems().size());
			updatePermissionsState();
			adapter.notifyHeaderChanged(CommentPayload.REQUEST_FOCUS);
		}
	};
	/**
	 * A loaded draft or post goes to initDraft, which then fetches permissions itself.
	 */
	private final BrilaroCallListener getDraftBrilaroCallListener = new BrilaroCallListener(this, false) {
		
		@Override
		public void onSuccess(ApiRequest request, ApiResult result) {
			super.onSuccess(request, result);
			initDraft(result.getData(DraftData.class));
		}
		
		@Override
		protected void showError(ApiRequest request, ApiResult result) {
			super.showError(request, result);
			// Without a draft a new post starts empty; a post being edited stays locked.
			if (!isEdit()) updatePermissions();
		}
	};
	/**
	 * Loads post data from a URL, either one given in the intent or one found in the title by
	 * checkTitle; on success the post becomes a sequel to it.
	 */
	private final BrilaroCallListener getPostAnswerDraftBrilaroCallListener = new BrilaroCallListener(this, false) {
		
		@Override
		protected void onStart() {
			super.onStart();
			// Editing stays disabled while the post-answer draft loads, and is re-enabled in
			// onSuccess or onError.
			setEnabled(false);
		}
		
		@Override
		public void onSuccess(ApiRequest request, ApiResult result) {
			super.onSuccess(request, result);
			setEnabled(true);
			initPostAnswerDraft(result.getData(DraftData.class));
		}
		
		@Override
		protected void showError(ApiRequest request, ApiResult result) {
			super.showError(request, result);
			setEnabled(true);
			updatePermissions();
		}
	};
	/**
	 * Every bottom button sends the same broadcast that block rows use. The index is
	 * getItemCount(), one past the last row, so the new block is appended; the action is the
	 * button's view id.
	 */
	private final View.OnClickListener bottomActionsClickListener = view -> {
		LocalBroadcastManager.getInstance(this)
				.sendBroadcast(new Intent("ru.brilaro.android.adapters.holders.TextBlockHolder.ACTION_ADD_BLOCK")
						.putExtra("index", adapter.getItemCount())
						.putExtra("action", view.getId()));
	};
	/**
	 * When the behavior's state changes, the pinning check runs again so the lock matches the new
	 * state.
	 */
	private final BottomScrollingViewBehavior.StateChangeListener changeStateListener = state -> scrollListener.onScrolled(null, 0, 0);
	private PostAnswerDraftData getPostAnswerData() {
		return (PostAnswerDraftData) getIntent().getSerializableExtra("KEY_POST_ANSWER_DATA_");
	}
	
	/**
	 * The bottom bar is hidden while the preview hint shows and returned when it hides. Tapping
	 * the edit hint's target runs the addBlock that addBlockReceiver deferred, with the stored
	 * addIndex, update and action.
	 */
	private final FeatureDiscovery.DiscoveryListener discoveryLifecycleCallback = new FeatureDiscovery.DiscoveryListener() {
		
		@Override
		public void onShow(DiscoveryType type) {
			if (type == DiscoveryType.POST_PREVIEW) {
				behavior.setState(false);
			}
		}
		
		@Override
		public void onTargetClick(DiscoveryType type) {
			if (type == DiscoveryType.POST_EDIT) {
				WritePostActivity.this.addBlock(addIndex, update, action);
			}
		}
		
		@Override
		public void onHide(DiscoveryType type, boolean isByUser) {
			if (type == DiscoveryType.POST_PREVIEW) {
				behavior.setState(true);
			}
		}
	};
	/**
	 * A crop error shows a generic toast and a user cancel returns silently. A missing output URI
	 * or path shows a load error, and an oversized file or missing crop rectangle stops the
	 * upload.
	 */
	private final ActivityResultLauncher<CropImageContractOptions> cropImage = registerForActivityResult(new CropImageContract(), result -> {
		if (result != null && result.getError() != null) {
			ViewUtils.showToast(this, R.string.unknown_error);
			return;
		} else if (result != null && !result.isSuccessful() && result.equals(com.canhub.cropper.CropImage.CancelledResult.INSTANCE)) {
			return;
		} else if (result == null || result.getUriContent() == null || TextUtils.isEmpty(result.getUriContent().getPath())) {
			ViewUtils.showToast(this, R.string.image_load_error);
			return;
		}
		if (!MediaUtils.isFileSizeAllowed(this, result.getUriContent(), false)) {
			return;
		}
		
		String filePath = result.getUriContent().getPath();
		Rect cropRect = result.getCropRect();
		if (cropRect == null) {
			return;
		}
		
		// At 0° or 180° the ratio is width/height; at 90° or 270° the sides swap. Example: a
		// 400×300 crop gives 1.33 unrotated and 0.75 at 90°.
		float ratio = (float) (result.getRotation() % 180 == 0 ? cropRect.width() : cropRect.height()) / (result.getRotation() % 180 == 0 ? cropRect.height() : cropRect.width());
		uploadImage(filePath, ratio);
	});
	
	private String getStoryUrl() {
		return getIntent().getStringExtra("KEY_POST_URL");
	}
	
	/**
	 * Starts a new post, optionally preset to a community that initDraft will not override.
	 */
	public static void writeToCommunity(Activity activity, Community community) {
		Intent intent = new Intent(activity, WritePostActivity.class);
		if (community != null) {
			intent.putExtra("community", community);
		}
		activity.startActivityForResult(intent, REQ_POST_CREATED);
	}
	
	/**
	 * The KEY_POST_URL extra makes isPostAnswer true, so onCreate loads the answer draft from that
	 * URL instead of the stored draft.
	 */
	public static void writePostAnswer(Activity activity, String url, int parentPostId, PostAnswerDraftData data) {
		Intent intent = new Intent(activity, WritePostActivity.class);
		intent.putExtra("KEY_POST_URL", url);
		intent.putExtra("KEY_POST_ANSWER_DATA_", data);
		intent.putExtra("KEY_PARENT_POST_ID", parentPostId);
		intent.putExtra("KEY_POST_IS_EDIT", false);
		activity.startActivityForResult(intent, REQ_POST_CREATED);
	}
	
	/**
	 * A postId of -1 is ignored because getEditStoryId uses -1 to mean "not editing".
	 */
	public static void edit(Activity activity, int postId, int parentPostId) {
		if (postId == -1) {
			return;
		}
		
		Intent intent = new Intent(activity, WritePostActivity.class);
		intent.putExtra("KEY_POST_ID", postId);
		intent.putExtra("KEY_PARENT_POST_ID", parentPostId);
		intent.putExtra("KEY_POST_IS_EDIT", true);
		activity.startActivityForResult(intent, REQ_POST_CREATED);
	}
	
	/**
	 * Collapses every add panel and disables block editing before the action mode starts;
	 * actionModeCallback re-enables editing when the mode ends.
	 */
	private void editPost() {
		adapter.setExtendIndex(-1);
		setEnabled(false);
		startSupportActionMode(actionModeCallback);
	}
	
	/**
	 * Every result is first offered to EasyImage, whose callbacks fire for gallery picks. Each
	 * picked file is uploaded as a GIF, with its own path as preview, or as an image, all at the
	 * same addIndex.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		easyImage.handleActivityResult(requestCode, resultCode, data, this, new EasyImage.Callbacks() {
			
			@Override
			public void onError(Throwable throwable, MediaSource source) {
				throwable.printStackTrace();
			}
			
			@Override
			public void onMediaFilesPicked(MediaFile[] mediaFiles, MediaSource source) {
				for (MediaFile mediaFile : mediaFiles) {
					String path = mediaFile.getFile().getAbsolutePath();
					float ratio = countRatio(path);
					if (MediaUtils.isAnimatedGif(WritePostActivity.this, Uri.fromFile(mediaFile.getFile()))) {
						uploadGif(path, path, ratio);
					} else {
						uploadImage(path, ratio);
					}
				}
			}
			
			@Override
			public void onCanceled(MediaSource source) {
			
			}
		});
		
		switch (requestCode) {
			case REQ_PICK_IMAGE_FROM_CAMERA:
				// A failed camera result shows an error, but a plain cancel returns silently.
				if (resultCode != RESULT_OK) {
					if (resultCode != RESULT_CANCELED) {
						ViewUtils.showToast(this, R.string.unknown_error);
					}
					return;
				}
				
				if (tempPhotoFile == null) {
					return;
				}
				
				Uri fileUri = Uri.fromFile(tempPhotoFile);
				// Animated GIFs skip cropping: after a size check they are loaded asynchronously
				// and finished in loadGifListener. Still images open the cropper with guidelines
				// on and flipping off. The output keeps the source's compress format in a
				// DiskCache file, the image is passed in directly, and zero padding makes the crop
				// window start at full size.
				if (MediaUtils.isAnimatedGif(this, fileUri)) {
					if (MediaUtils.isFileSizeAllowed(this, fileUri, true)) {
						MediaUtils.loadGifAsync(this, fileUri, loadGifListener);
					}
				} else {
					Bitmap.CompressFormat compressFormat = MediaUtils.getCompressFormat(this, fileUri);
					Uri output = DiskCache.getInstance().getImageUri(compressFormat);
					CropImageOptions options = new CropImageOptions();
					options.guidelines = CropImageView.Guidelines.ON;
					options.cropMenuCropButtonTitle = getString(R.string.resize_title);
					options.allowFlipping = false;
					options.customOutputUri = output;
					options.imageSourceIncludeCamera = false;
					options.imageSourceIncludeGallery = false;
					options.outputCompressFormat = compressFormat;
					options.initialCropWindowPaddingRatio = 0;
					CropImageContractOptions cropImageInput = new CropImageContractOptions(fileUri, options);
					cropImage.launch(cropImageInput);
				}
				break;
			case REQ_CHOOSE_VIDEO: {
				if (data == null) {
					return;
				}
				
				String intentAction = data.getAction();
				// The chooser includes AddVideoActivity; when it returns ACTION_ADD_VIDEO, the
				// link dialog opens and its result arrives later through
				// addVideoBroadcastReceiver.
				if ("ru.brilaro.android.ACTION_ADD_VIDEO".equals(intentAction)) {
					AddVideoDialog.show(this);
					return;
				}
				
				if (data.getData() == null) {
					return;
				}
				
				VideoMetaData meta = VideoUtils.readVideoMetadata(this, data.getData());
				
				// Only videos whose metadata reads back as valid are uploaded; anything else shows
				// a pick error.
				if (meta != null && meta.isValid()) {
					uploadVideo(data.getData(), meta);
				} else {
					ViewUtils.showToast(this, R.string.video_pick_error);
				}
			}
			break;
			case REQ_SETTINGS: {
				if (resultCode != RESULT_OK) {
					return;
				}
				
				// Applies the settings screen's result. A missing title becomes "", and a missing
				// community extra clears the community.
				tags = data.getStringExtra("tags");
				adult = data.getBooleanExtra("adult", adult);
				authors = data.getBooleanExtra("authors", authors);
				isUniqueAuthor = data.getBooleanExtra("KEY_UNIQUE_AUTHOR", isUniqueAuthor);
				isDonatesDisabled = data.getBooleanExtra("donates", isDonatesDisabled);
				postTitle = data.getStringExtra("KEY_POST_TITLE");
				if (postTitle == null) {
					postTitle = "";
				}
				if (data.hasExtra("community")) {
					community = (Community) data.getSerializableExtra("community");
				} else {
					community = null;
				}
				
				break;
			}
		}
		
		// Any returned result flagged as post-created is passed back to the caller and the editor
		// closes. data can be null for some results; the exception that causes is swallowed, so
		// those results just don't finish.
		try {
			if (resultCode == RESULT_OK && data.getBooleanExtra("KEY_IS_POST_CREATED", false)) {
				Intent intent = new Intent();
				intent.putExtra("KEY_IS_POST_CREATED", true);
				setResult(RESULT_OK, intent);
				finish();
			}
		} catch (Exception ignored) {
		}
	}
	
	/**
	 * Returns width/height of the decoded file, for example 1.5 for 1200×800. If decoding fails (a
	 * null bitmap throws here), it shows a toast and returns 0.
	 */
	private float countRatio(String path) {
		float ratio = 0;
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			ratio = (float) bitmap.getWidth() / bitmap.getHeight();
		} catch (Exception e) {
			ViewUtils.showToast(this, R.string.unknown_error);
		}
		return ratio;
	}
	
	/**
	 * Requires userPermissions to be loaded. Limits apply only to new blocks, since replacing one
	 * keeps the count; text blocks also skip the media limit. Example: with a limit of 30 and 30
	 * blocks present, any new block is refused with a message.
	 */
	private void addBlock(int index, boolean isUpdate, int actionId) {
		if (!isUpdate && adapter.getItems().size() >= userPermissions.getStoryMaxBlocksCount()) {
			ViewUtils.showMessage(this, getString(R.string.blocks_count_overflow_error, userPermissions.getStoryMaxBlocksCount()));
			return;
		}
		
		if (actionId != R.id.btnAddText && !isUpdate && adapter.getMediaBlocksCount() >= userPermissions.getStoryMaxMediaBlocks()) {
			ViewUtils.showMessage(this, getString(R.string.media_blocks_count_overflow_error, userPermissions.getStoryMaxMediaBlocks()));
			return;
		}
		
		switch (actionId) {
			case R.id.btnAddPhoto:
				WritePostAnalytics.getInstance().addPostPictureTap();
				attachMedia(REQ_PICK_IMAGE);
				break;
			case R.id.btnAddPhotoFromCamera:
				WritePostAnalytics.getInstance().addPostPhotoTap();
				attachMedia(REQ_PICK_IMAGE_FROM_CAMERA);
				break;
			case R.id.btnAddText: {
				// The empty text block is inserted at the item index, the list scrolls so that row
				// is centered, and after layout the row is asked to take focus; the draft is saved
				// right away.
				adapter.addItem(adapter.toItemsPosition(index), new PostBlockTextItem(new SpannableStringBuilder()));
				smoothScroller.setTargetPosition(index);
				rvBlocksLayoutManager.startSmoothScroll(smoothScroller);
				rvBlocks.post(() -> adapter.notifyItemChanged(index, CommentPayload.REQUEST_FOCUS));
				DraftManager.getInstance().save(new DraftData(
						adapter.getHeader().getText(),
						tags,
						adult,
						authors,
						isUniqueAuthor,
						community != null ? community.getId() : 0,
						adapter.getItems(),
						isDonatesDisabled));
				break;
			}
			case R.id.btnAddVideo:
				WritePostAnalytics.getInstance().addPostVideoTap();
				attachMedia(REQ_PICK_VIDEO);
				break;
			case R.id.btnDivider: {
				// A divider is the text "---" carrying a DividerSpan; addTextBlock recognises that
				// text and types the block as a separator.
				SpannableString divider = new SpannableString("---");
				divider.setSpan(new DividerSpan(this), 0, divider.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				addTextBlock(adapter.toItemsPosition(index), divider);
				smoothScroller.setTargetPosition(index);
				rvBlocksLayoutManager.startSmoothScroll(smoothScroller);
				break;
			}
			// Unknown action ids return here without collapsing the add panels.
			default:
				return;
		}
		// Collapses any open add panel once a block or picker has been started.
		adapter.setExtendIndex(-1);
	}
	
	/**
	 * Opens the gallery through EasyImage; picked files come back in onActivityResult.
	 */
	private void addImage() {
		easyImage.openGallery(this);
	}
	
	/**
	 * Offers system video pickers together with this app's AddVideoActivity for adding a video
	 * link.
	 */
	private void addVideo() {
		Intent intent =
				VideoUtils.createVideoChooser(getString(R.string.pick_video),
						new Intent(this, AddVideoActivity.class));
		startActivityForResult(intent, REQ_CHOOSE_VIDEO);
	}
	
	/**
	 * Any content equal to "---" becomes a SEPARATOR block, whether it came from the divider
	 * button or from a split. The draft is saved after the insert.
	 */
	private void addTextBlock(int index, Spannable content) {
		PostBlockItem item = new PostBlockTextItem(content);
		if (content.toString().equals("---")) {
			item.setType(PostBlockType.SEPARATOR);
		}
		adapter.addItem(index, item);
		selectNextTextBlock(index);
		
		DraftManager.getInstance().save(new DraftData(
				adapter.getHeader().getText(),
				tags,
				adult,
				authors,
				isUniqueAuthor,
				community != null ? community.getId() : 0,
				adapter.getItems(),
				isDonatesDisabled));
	}
	
	/**
	 * Runs after layout. It looks for the first non-divider text entry at or after index that is
	 * not the last one, asks the position after it to focus at its start and scrolls to it; if
	 * there is none, nothing happens.
	 */
	private void selectNextTextBlock(int index) {
		rvBlocks.post(() -> {
			for (int i = index; i < adapter.getItemCount(); i++) {
				PostBlockItem nextItem = adapter.getItem(i);
				if (nextItem != null && nextItem.getType() == PostBlockType.TEXT && !((PostBlockTextItem) nextItem).isDivider()) {
					if (i + 1 < adapter.getItemCount()) {
						adapter.notifyItemChanged(i + 1, CommentPayload.REQUEST_FOCUS_START);
						rvBlocks.scrollToPosition(i);
						return;
					}
				}
			}
		});
	}
	
	/**
	 * Remembers the capture file before launching the camera; if building the intent fails, the
	 * file is cleared and a toast shown.
	 */
	private void addPhoto() {
		try {
			Pair<Intent, File> pair = MediaUtils.createCaptureIntent(this);
			tempPhotoFile = pair.second;
			startActivityForResult(pair.first, REQ_PICK_IMAGE_FROM_CAMERA);
		} catch (Exception e) {
			tempPhotoFile = null;
			ViewUtils.showToast(this, R.string.unknown_error);
		}
	}
	
	/**
	 * On API 33 and up, a grant for either images or video counts as enough; older versions need
	 * read access to external storage.
	 */
	private boolean permissionsGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
		}
		return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * Ignores any code other than the three picker codes. Without the permission, only the one
	 * permission that picker needs is requested, under the same request code, so
	 * onRequestPermissionsResult can call this again. The denied dialog offers to open settings or
	 * to retry this method.
	 */
	private void attachMedia(int requestCode) {
		if (requestCode != REQ_PICK_IMAGE && requestCode != REQ_PICK_IMAGE_FROM_CAMERA && requestCode != REQ_PICK_VIDEO) {
			return;
		}
		
		if (permissionsGranted()) {
			if (requestCode == REQ_PICK_IMAGE) {
				addImage();
			} else if (requestCode == REQ_PICK_IMAGE_FROM_CAMERA) {
				addPhoto();
			} else {
				addVideo();
			}
		} else {
			// The final analytics flag is true only for gallery picks.
			YandexEventHelperKt.sendPermissionRequestEvent(AppUtils.getUserId(), this, -1, requestCode == REQ_PICK_IMAGE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				if (requestCode == REQ_PICK_VIDEO) {
					permissions = new PermissionRequester(this, requestCode).addPermissions(Manifest.permission.READ_MEDIA_VIDEO);
				} else {
					permissions = new PermissionRequester(this, requestCode).addPermissions(Manifest.permission.READ_MEDIA_IMAGES);
				}
			} else {
				permissions = new PermissionRequester(this, requestCode).addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			if (permissions != null) {
				permissions = permissions
						.setSettingsMessageRes(R.string.permission_settings_message)
						.setDeniedButtonsRes(R.string.permission_settings_open, R.string.permission_retry, (dialog, which) -> attachMedia(requestCode));
				permissions.request();
			}
		}
	}
	
	/**
	 * With several clients the text reads "<prefix> A, B. <profiles prefix> A, B."; each trailing
	 * comma is deleted before the period, and only the second list's names are clickable. With one
	 * client the clickable part is a fixed label. That branch reads get(0), so the list must not
	 * be empty, as mentionsListener ensures.
	 */
	private CharSequence buildMentionText(List<CompanyUser> clientsList) {
		if (clientsList.size() > 1) {
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
			TypefaceSpanEx.appendSpannable(this, stringBuilder, R.font.accent_span_font, 14,
					AppUtils.resolveAttrResourceId(this, R.themeattr.mentionTextColor), getString(R.string.post_for_clients));
			for (CompanyUser user : clientsList) {
				stringBuilder.append(" ").append(new SpannableString(user.getName())).append(",");
			}
			stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
			stringBuilder.append(". ");
			TypefaceSpanEx.appendSpannable(this, stringBuilder, R.font.accent_span_font, 14,
					AppUtils.resolveAttrResourceId(this, R.themeattr.mentionTextColor), getString(R.string.post_for_clients_profiles));
			for (CompanyUser client : clientsList) {
				stringBuilder.append(" ");
				SpannableString profileName = new SpannableString(client.getName());
				profileName.setSpan(new ClickableCharacterStyle() {
					@Override
					public void onClick(@NonNull View widget) {
						openProfile(client);
					}
				}, 0, profileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				profileName.setSpan(new TypefaceSpanEx(this, R.font.accent_span_font, 14, R.color.colorAccent), 0, profileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				stringBuilder.append(profileName).append(",");
			}
			stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
			stringBuilder.append(".");
			return stringBuilder;
		} else {
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
			TypefaceSpanEx.appendSpannable(this, stringBuilder, R.font.accent_span_font, 14,
					AppUtils.resolveAttrResourceId(this, R.themeattr.mentionTextColor), getString(R.string.post_for_clients));
			stringBuilder.append(" ").append(new SpannableString(clientsList.get(0).getName())).append(", ");
			TypefaceSpanEx.appendSpannable(this, stringBuilder, R.font.accent_span_font, 14,
					AppUtils.resolveAttrResourceId(this, R.themeattr.mentionTextColor), getString(R.string.post_for_client));
			
			stringBuilder.append(" ");
			SpannableString usernameSpan = new SpannableString(getString(R.string.post_for_client_profile));
			usernameSpan.setSpan(new ClickableCharacterStyle() {
				@Override
				public void onClick(@NonNull View widget) {
					openProfile(clientsList.get(0));
				}
			}, 0, usernameSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			usernameSpan.setSpan(new TypefaceSpanEx(this, R.font.accent_span_font, 14, R.color.colorAccent), 0, usernameSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			stringBuilder.append(usernameSpan);
			
			return stringBuilder;
		}
	}
	
	/**
	 * Text of 6 characters or fewer cancels every pending check and hides the banner. Longer text
	 * queues a server check 10 s later, and each call adds its own request.
	 */
	private void checkMentions(String currentPostText) {
		if (!isReputationAvailable)
			return;
		
		if (currentPostText.length() > 6) {
			mentionHandler.postDelayed(() -> BrilaroApi.checkMentionsFeedback(currentPostText,
					mentionsListener), TimeUnit.SECONDS.toMillis(10));
		} else {
			mentionHandler.removeCallbacksAndMessages(null);
			reputationContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Lets either hint resume if it was interrupted; called from onResume and when editing is
	 * re-enabled.
	 */
	private void checkNeedContinueDiscovery() {
		postPreviewDiscoveryHolder.checkNeedContinue();
		postEditDiscoveryHolder.checkNeedContinue();
	}
	
	private void checkTitle(String currentTitleText) {
		List<String> originUrls = new ArrayList<>();
		String[] words = currentTitleText.split("\\s+");
		Pattern urlPattern = Patterns.WEB_URL;
		for (String word : words) {
			if (urlPattern.matcher(word).find()) {
				if (word.toLowerCase().contains("http://") || word.toLowerCase().contains("https://")) {
					originUrls.add(word);
				}
			}
		}
		
		for (String url : originUrls) {
			if (isEdit()) {
				return;
			}
			BrilaroServerApi.getComstoryData(AppUtils.getUserId(), url, getPostAnswerDraftBrilaroCallListener);
		}
	}
	
	/**
	 * A non-null draft restores the title and parent, blocks, duplicate checks, the mention check
	 * and settings. A community given in the intent wins over the draft's. Whether or not a draft
	 * came back, permissions are fetched only at the end, so the overlay stays until then.
	 */
	private void initDraft(DraftData draftData) {
		if (draftData != null) {
			if (draftData.getParentStoryId() != 0) {
				setTitle(R.string.new_post_sequel);
				postParentId = draftData.getParentStoryId();
			}
			postTitle = draftData.getTitle();
			DraftManager.getInstance().setParentStoryId(postParentId);
			
			adapter.setHeader(new TextWrapper(postTitle, getIsTitleEnabled()));
			adapter.notifyHeaderChanged();
			if (draftData.getBlocks() != null) {
				adapter.addAll(draftData.getBlocks());
				String text = ListUtils.joinBlockTexts(adapter.getItems(), this);
				for (PostBlockItem item : adapter.getItems()) {
					if (item != null) DraftManager.getInstance().loadDuplicatesImmediately(this, item, text);
				}
				checkMentions(text + draftData.getTitle());
			}
			tags = draftData.getTags();
			adult = draftData.isAdult();
			isDonatesDisabled = draftData.isDonationsDisabled();
			authors = draftData.isAuthors();
			isUniqueAuthor = draftData.isAuthorContent();
			if (community == null) {
				community = draftData.getCommunityData();
			}
		}
		
		updatePermissions();
	}
	
	/**
	 * Builds the answer in a fixed order: text block first, then videos, then images, each
	 * appended after the current rows. Unlike initDraft, the draft's community always replaces the
	 * current one.
	 */
	private void initPostAnswerDraft(DraftData draftData) {
		if (draftData != null) {
			setTitle(R.string.new_post_sequel);
			postTitle = draftData.getTitle();
			postParentId = draftData.getParentStoryId();
			DraftManager.getInstance().setParentStoryId(postParentId);
			
			adapter.setHeader(new TextWrapper(postTitle, getIsTitleEnabled()));
			adapter.notifyHeaderChanged();
			PostAnswerDraftData answerData = getPostAnswerData();
			if (answerData != null) {
				if (!answerData.getText().isEmpty()) {
					PostBlockTextItem item = new PostBlockTextItem(this, answerData.getText());
					adapter.addItem(item);
				}
				if (!answerData.getVideos().isEmpty()) {
					for (VideoInfo video : answerData.getVideos()) {
						PostBlockVideoItem item = new PostBlockVideoItem(video);
						adapter.addItem(item);
					}
				}
				if (!answerData.getImages().isEmpty()) {
					for (String image : answerData.getImages()) {
						// Points addIndex past the last adapter position and clears update, so each
						// image is appended rather than replacing a block.
						addIndex = adapter.getItemCount();
						update = false;
						float ratio = countRatio(image);
						if (image.endsWith(".gif")) {
							uploadGif(image, image, ratio);
						} else {
							uploadImage(image, ratio);
						}
					}
				}
			}
			String text = ListUtils.joinBlockTexts(adapter.getItems(), this);
			for (PostBlockItem item : adapter.getItems()) {
				DraftManager.getInstance().loadDuplicatesImmediately(this, item, text);
			}
			
			tags = draftData.getTags();
			adult = draftData.isAdult();
			isDonatesDisabled = draftData.isDonationsDisabled();
			authors = draftData.isAuthors();
			isUniqueAuthor = draftData.isAuthorContent();
			community = draftData.getCommunityData();
		}
		
		updatePermissions();
	}
	
	/**
	 * Parent post id from the intent, -1 when none was given.
	 */
	private int getParentStoryId() {
		return getIntent().getIntExtra("KEY_PARENT_POST_ID", -1);
	}
	
	/**
	 * The title is editable only when the post has no parent (-1 or 0).
	 */
	private boolean getIsTitleEnabled() {
		return postParentId == -1 || postParentId == 0;
	}
	
	private boolean isEdit() {
		return getIntent().getBooleanExtra("KEY_POST_IS_EDIT", false);
	}
	
	private boolean isPostAnswer() {
		return getIntent().hasExtra("KEY_POST_URL");
	}
	
	private int getEditStoryId() {
		return getIntent().getIntExtra("KEY_POST_ID", -1);
	}
	
	/**
	 * Checks, in order: permission to add a new story (storyId -1 marks a new one), minimum title
	 * length, maximum title length (only when postParentId is -1), real content, bold share and
	 * finished image uploads. The first failure shows its message and returns false.
	 * userPermissions must already be loaded.
	 */
	private boolean isValid() {
		if (DraftManager.getInstance().getStoryId() == -1 && !userPermissions.isUserCanAddNewStory()) {
			ViewUtils.showMessage(this, userPermissions.getUserAddNewStoryError());
			return false;
		}
		
		if (adapter.getHeader().getText().length() < userPermissions.getStoryMinTitle()) {
			ViewUtils.showMessage(this, getResources().getQuantityString(R.plurals.title_short_error, userPermissions.getStoryMinTitle(), userPermissions.getStoryMinTitle()));
			return false;
		}
		
		if (postParentId == -1 && adapter.getHeader().getText().length() > userPermissions.getStoryMaxTitle()) {
			ViewUtils.showMessage(this, getResources().getQuantityString(R.plurals.title_long_error, userPermissions.getStoryMaxTitle(), userPermissions.getStoryMaxTitle()));
			return false;
		}
		
		// at least one block that is not an empty text block or a divider is required
		boolean hasContent = false;
		for (PostBlockItem item : adapter.getItems()) {
			if (item instanceof PostBlockTextItem) {
				PostBlockTextItem textItem = (PostBlockTextItem) item;
				if (TextUtils.isEmpty(textItem.getText(this).toString().trim()) || textItem.isDivider()) {
					continue;
				}
			}
			hasContent = true;
			break;
		}
		
		if (!hasContent) {
			ViewUtils.showToast(this, R.string.post_without_content);
			return false;
		}
		
		int boldCharsPercent = 0;
		int boldChars = 0;
		int textChars = 0;
		for (PostBlockItem item : adapter.getItems()) {
			if (item instanceof PostBlockTextItem) {
				PostBlockTextItem textItem = (PostBlockTextItem) item;
				textChars += textItem.getText(this).length();
				boldChars += textItem.getBoldCharsCount();
			}
		}
		// Bold share is bold characters over all text characters, truncated to a whole percent.
		// Example: 50 bold of 200 gives 25, which fails only if the allowed maximum is below 25.
		boldCharsPercent = (int) (((float) boldChars / textChars) * 100);
		if (boldCharsPercent > userPermissions.getStoryMaxBoldPercent()) {
			ViewUtils.showMessage(this, getString(R.string.bold_chars_overflow_error, userPermissions.getStoryMaxBoldPercent()));
			return false;
		}
		
		for (PostBlockItem item : adapter.getItems()) {
			if (item instanceof PostBlockImageItem) {
				PostBlockImageItem imageItem = (PostBlockImageItem) item;
				if (!imageItem.isLoaded()) {
					ViewUtils.showMessage(this, getString(R.string.message_wait_upload));
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * GIFs and still images share one path; the flag and preview path travel in the placeholder
	 * block.
	 */
	private void uploadGif(final String filePath, final String previewPath, float ratio) {
		uploadImage(filePath, previewPath, ratio, true);
	}
	
	private void uploadImage(final String filePath, float ratio) {
		uploadImage(filePath, filePath, ratio, false);
	}
	
	/**
	 * The placeholder shows the local preview until the upload ends. Its local id is the request
	 * tag, which uploadFileCallListener uses to find the block again. The analytics event fires
	 * only when a block is inserted, not when one is replaced.
	 */
	private void uploadImage(final String filePath, final String previewPath, float ratio, boolean isGif) {
		// Refused when there is no target or when addIndex, converted to an item index, is not
		// below getItemCount().
		if (addIndex < 0 || adapter.toItemsPosition(addIndex) >= adapter.getItemCount()) {
			ViewUtils.showToast(this, R.string.image_load_error);
			return;
		}
		
		PostBlockItem item = new PostBlockImageItem(previewPath, ratio, isGif);
		if (!update) {
			WritePostAnalytics.getInstance().addPostPhotoDone();
			adapter.addItem(adapter.toItemsPosition(addIndex), item);
		} else {
			adapter.getItems().remove(adapter.toItemsPosition(addIndex));
			adapter.getItems().add(adapter.toItemsPosition(addIndex), item);
			adapter.notifyItemChanged(addIndex);
		}
		
		BrilaroServerApi.uploadImage(Settings.getInstance().getUser().getId(), UploadType.STORY_IMAGE, filePath, item.getLocalId(), uploadFileCallListener);
	}
	
	/**
	 * Same placeholder-then-upload flow as images, using the file's path, duration and ratio from
	 * its metadata.
	 */
	private void uploadVideo(Uri uri, VideoMetaData meta) {
		if (addIndex < 0 || adapter.toItemsPosition(addIndex) >= adapter.getItemCount()) {
			ViewUtils.showToast(this, R.string.video_link_error);
			return;
		}
		
		PostBlockItem item = new PostBlockVideoFileItem(meta.getPath(), meta.getDuration(), meta.getRatio());
		if (!update) {
			WritePostAnalytics.getInstance().addPostVideoDone(this);
			adapter.addItem(adapter.toItemsPosition(addIndex), item);
		} else {
			adapter.getItems().remove(adapter.toItemsPosition(addIndex));
			adapter.getItems().add(adapter.toItemsPosition(addIndex), item);
			adapter.notifyItemChanged(addIndex);
		}
		
		BrilaroServerApi.uploadVideo(Settings.getInstance().getUser().getId(), uri, item.getLocalId(), uploadVideoCallListener);
	}
	
	private void openProfile(@NonNull CompanyUser clients) {
		MainActivity.Companion.startProfile(this, clients.getName());
	}
	
	/**
	 * Re-enabling also resumes pending hints. The new state is pushed to every visible holder, and
	 * the pinning check runs now and again 300 ms later, after the rows have re-laid out.
	 */
	private void setEnabled(boolean enabled) {
		if (enabled) {
			checkNeedContinueDiscovery();
		}
		adapter.setEnabled(enabled);
		scrollListener.onScrolled(null, 0, 0);
		for (int i = 0; i < rvBlocks.getChildCount(); i++) {
			RecyclerView.ViewHolder holder = rvBlocks.getChildViewHolder(rvBlocks.getChildAt(i));
			if (holder instanceof BlockHolder) {
				((BlockHolder) holder).setEnabled(adapter.isEnabled());
			}
		}
		rvBlocks.postDelayed(() -> scrollListener.onScrolled(null, 0, 0), 300L);
	}
	
	/**
	 * Requests fresh permissions, but validation runs at once with the ones already loaded.
	 * saveHtmlData runs before the items are handed to the preview, which gets the full community
	 * object and the parent id.
	 */
	private void showPreview() {
		updatePermissions();
		
		if (!isValid()) {
			return;
		}
		
		adapter.saveHtmlData();
		PostPreviewActivity.show(this, new DraftData(adapter.getHeader().getText(),
				postParentId,
				tags,
				adult,
				authors,
				isUniqueAuthor,
				community,
				adapter.getItems(),
				isDonatesDisabled));
	}
	
	/**
	 * Shown only for new posts. setSaveState lets the dialog survive recreation, and onCreate
	 * reattaches its listeners.
	 */
	private void showTitleWarning() {
		if (getEditStoryId() != -1) {
			return;
		}
		AlertFragment.create()
				.setMessage(R.string.post_title_warning)
				.setSaveState(true)
				.setPositiveListener(positiveChangeTitleWarning)
				.setNegativeListener(negativeChangeTitleWarning)
				.show(this);
	}
	
	private void showUploadError(int index, @StringRes int errorMessageRes) {
		showUploadError(index, getString(errorMessageRes));
	}
	
	/**
	 * Marks the block as failed at once, shows the message after 600 ms and removes the block
	 * after 2500 ms. The removal looks the item up again by identity, since it may have moved or
	 * already been deleted.
	 */
	private void showUploadError(int index, String errorMessage) {
		if (index < 0) {
			return;
		}
		
		PostBlockPreviewItem item = (PostBlockPreviewItem) adapter.getItem(index);
		item.setError(true);
		adapter.notifyItemChanged(adapter.toNotifyPosition(index));
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ViewUtils.showMessage(WritePostActivity.this, errorMessage);
			}
		}, 600);
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (adapter.getItems().contains(item)) {
					adapter.removeItem(adapter.indexAt(item));
				}
			}
		}, 2500);
	}
	
	/**
	 * Progress is always stored on the item so a later rebind shows it; a visible preview row is
	 * updated directly rather than rebound.
	 */
	private void updateProgress(int index, float progress) {
		if (index < 0) {
			return;
		}
		
		PostBlockItem item = adapter.getItem(index);
		item.setProgress(progress);
		
		View view = layoutManager.findViewByPosition(adapter.toNotifyPosition(index));
		if (view == null) {
			return;
		}
		
		RecyclerView.ViewHolder holder = rvBlocks.getChildViewHolder(view);
		if (!(holder instanceof PreviewBlockHolder)) {
			return;
		}
		
		PreviewBlockHolder itemHolder = (PreviewBlockHolder) holder;
		itemHolder.updateProgress();
	}
	
	/**
	 * The block URL becomes the uploaded file's URL and the draft is saved. The server preview is
	 * set only after the rebind has been posted.
	 */
	private void updateBlock(int index, String filePath, String previewPath) {
		if (index < 0) {
			return;
		}
		
		PostBlockImageItem item = (PostBlockImageItem) adapter.getItem(index);
		item.setUrl(filePath);
		
		DraftManager.getInstance().save(new DraftData(
				adapter.getHeader().getText(),
				tags,
				adult,
				authors,
				isUniqueAuthor,
				community != null ? community.getId() : 0,
				adapter.getItems(),
				isDonatesDisabled));
		DraftManager.getInstance().postLoadDuplicates(this, item, "");
		adapter.notifyItemChanged(adapter.toNotifyPosition(index));
		
		rvBlocks.post(() -> item.setPreview(previewPath));
	}
	
	/**
	 * Applies the uploaded video's id, mute flag and data, saves the draft, then sets the
	 * thumbnail after the rebind.
	 */
	private void updateVideoBlock(int index, final VideoData data) {
		if (index < 0) {
			return;
		}
		
		PostBlockVideoFileItem item = (PostBlockVideoFileItem) adapter.getItem(index);
		item.setFid(data.getFid());
		item.setMuted(data.isMuted());
		item.setVideoData(data);
		
		DraftManager.getInstance().save(new DraftData(
				adapter.getHeader().getText(),
				tags,
				adult,
				authors,
				isUniqueAuthor,
				community != null ? community.getId() : 0,
				adapter.getItems(),
				isDonatesDisabled));
		DraftManager.getInstance().postLoadDuplicates(this, item, "");
		adapter.notifyItemChanged(adapter.toNotifyPosition(index));
		
		rvBlocks.post(() -> item.setImage(data.getThumb()));
	}
	
	/**
	 * Asynchronous: the result arrives in getPermissionsBrilaroCallListener, which applies it.
	 */
	private void updatePermissions() {
		BrilaroServerApi.getPermissions(Settings.getInstance().getUser().getId(), getPermissionsBrilaroCallListener);
	}
	
	/**
	 * Null permissions keep the progress and the disabling overlay visible and every add button
	 * and menu item disabled. The video button also needs the video-posting permission. The menu
	 * is null before onCreateOptionsMenu, which calls this again.
	 */
	private void updatePermissionsState() {
		if (userPermissions != null) {
			for (int i = 0; i < rvBlocks.getChildCount(); i++) {
				RecyclerView.ViewHolder viewHolder = rvBlocks.getChildViewHolder(rvBlocks.getChildAt(i));
				if (viewHolder instanceof BlockHolder) {
					((BlockHolder) viewHolder).updatePermissionsState(userPermissions);
				}
			}
		}
		
		progress.setAlpha(userPermissions != null ? 0 : 1);
		progress.setVisibility(userPermissions != null ? View.GONE : View.VISIBLE);
		vDisabled.setVisibility(userPermissions == null ? View.VISIBLE : View.GONE);
		
		btnAddText.setEnabled(userPermissions != null);
		btnAddPhoto.setEnabled(userPermissions != null);
		btnAddPhotoFromCamera.setEnabled(userPermissions != null);
		btnAddVideo.setEnabled(userPermissions != null && userPermissions.isUserCanPostVideo());
		btnDivider.setEnabled(userPermissions != null);
		
		if (menu == null)
			return;
		
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setEnabled(userPermissions != null);
		}
	}
	
	/**
	 * Inflates the settings, preview and edit menus together, then applies the current permission
	 * state to their items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.write_post_settings, menu);
		getMenuInflater().inflate(R.menu.write_post_preview, menu);
		getMenuInflater().inflate(R.menu.write_post_edit, menu);
		
		this.menu = menu;
		updatePermissionsState();
		
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Drops pending mention checks and hint runnables so none run after the activity is gone, and
	 * clears the images DiskCache holds, such as crop outputs.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		mentionHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		
		DiskCache.getInstance().clearImages();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YandexEventHelperKt.sendPageLoadEvent(AppUtils.getUserId(), FeedType.POST_ADD, this);
		setTitle(isEdit() ? R.string.editing : R.string.new_post);
		
		// Without a signed-in user the screen closes before any view is bound.
		if (Settings.getInstance().getUser() == null) {
			finish();
			return;
		}
		
		btnAddText = findViewById(R.id.btnAddText);
		btnAddPhoto = findViewById(R.id.btnAddPhoto);
		btnAddPhotoFromCamera = findViewById(R.id.btnAddPhotoFromCamera);
		btnAddVideo = findViewById(R.id.btnAddVideo);
		btnDivider = findViewById(R.id.btnDivider);
		rvBlocks = findViewById(R.id.rvBlocks);
		vDisabled = findViewById(R.id.vDisabled);
		progress = findViewById(R.id.progress);
		reputationMention = findViewById(R.id.reputationMention);
		reputationMention.setMovementMethod(new SpanClickMovementMethod());
		reputationContainer = findViewById(R.id.reputationContainer);
		reputationCloseBtn = findViewById(R.id.reputationCloseBtn);
		// Closing the banner cancels queued checks and stops checkMentions for the rest of this
		// screen.
		reputationCloseBtn.setOnClickListener(view -> {
			mentionHandler.removeCallbacksAndMessages(null);
			reputationContainer.setVisibility(View.GONE);
			isReputationAvailable = false;
		});
		smoothScroller = new CenterSmoothScroller(this);
		rvBlocksLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		progress.getDrawable().setColors(ContextCompat.getColor(this, R.color.colorAccent));
		progress.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.themeattr.progressBackgroundColor)));
		progress.getDrawable().start();
		
		// The same manager that setLayoutManager installs below.
		layoutManager = (LinearLayoutManager) rvBlocksLayoutManager;
		vBottomActions = findViewById(R.id.vBottomActions);
		behavior = (BottomScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) vBottomActions.getLayoutParams()).getBehavior();
		postParentId = getParentStoryId();
		
		behavior.setChangeStateListener(changeStateListener);
		rvBlocks.addOnScrollListener(scrollListener);
		rvBlocks.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_actions_view_height));
		
		adapter = new BlocksAdapter(this, new ArrayList<>(), actionsListener, textChangedRunnable, this::showTitleWarning, onBlockListener);
		rvBlocks.setAdapter(adapter);
		rvBlocks.setItemViewCacheSize(10);
		rvBlocks.setLayoutManager(rvBlocksLayoutManager);
		
		// After recreation, blocks, title, settings, pending add state and permissions come from
		// the bundle, so no server load is started below. Each restored item gets
		// setShowDialog(false) before it is added.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("permissions")) {
				userPermissions = (UserPermissions) savedInstanceState.getSerializable("permissions");
			}
			tags = savedInstanceState.getString("tags", tags);
			adult = savedInstanceState.getBoolean("adult", adult);
			authors = savedInstanceState.getBoolean("authors", authors);
			isUniqueAuthor = savedInstanceState.getBoolean("KEY_UNIQUE_AUTHOR", isUniqueAuthor);
			isDonatesDisabled = savedInstanceState.getBoolean("donates", isDonatesDisabled);
			postTitle = savedInstanceState.getString("KEY_POST_TITLE", "");
			if (savedInstanceState.containsKey("community")) {
				community = (Community) savedInstanceState.getSerializable("community");
			}
			addIndex = savedInstanceState.getInt("index", -1);
			update = savedInstanceState.getBoolean("update", false);
			action = savedInstanceState.getInt("action", -1);
			
			ArrayList<PostBlockItem> post = (ArrayList<PostBlockItem>) ListUtils.copyOrEmpty((ArrayList<PostBlockItem>) savedInstanceState.getSerializable("post"));
			for (PostBlockItem item : post) {
				item.setShowDialog(false);
			}
			
			String title = savedInstanceState.getString("title", "");
			
			adapter.addAll(post);
			adapter.setHeader(new TextWrapper(title, getIsTitleEnabled()));
		} else {
			if (getIntent().hasExtra("community")) {
				community = (Community) getIntent().getSerializableExtra("community");
			}
			adapter.setHeader(new TextWrapper("", getIsTitleEnabled()));
		}
		// Runs the pinning check once the first layout has finished.
		rvBlocks.post(() -> scrollListener.onScrolled(null, 0, 0));
		
		btnAddText.setOnClickListener(bottomActionsClickListener);
		btnAddPhoto.setOnClickListener(bottomActionsClickListener);
		btnAddPhotoFromCamera.setOnClickListener(bottomActionsClickListener);
		btnAddVideo.setOnClickListener(bottomActionsClickListener);
		btnDivider.setOnClickListener(bottomActionsClickListener);
		
		// Saves the draft after each successful move, so block order survives a restart.
		BlocksTouchHelper touchCallback = new BlocksTouchHelper(adapter) {
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				boolean moved = super.onMove(recyclerView, viewHolder, target);
				if (moved) {
					DraftManager.getInstance().save(new DraftData(
							WritePostActivity.this.adapter.getHeader().getText(),
							tags,
							adult,
							authors,
							isUniqueAuthor,
							community != null ? community.getId() : 0,
							adapter.getItems(),
							isDonatesDisabled));
				}
				return moved;
			}
		};
		touchHelper = new ItemTouchHelper(touchCallback);
		touchHelper.attachToRecyclerView(rvBlocks);
		
		updatePermissionsState();
		
		// Exactly one source is loaded on a fresh start: answer data for a URL, the stored draft
		// for a new post, or the existing post for editing.
		if (savedInstanceState == null) {
			if (isPostAnswer()) {
				BrilaroServerApi.getComstoryData(AppUtils.getUserId(), getStoryUrl(), getPostAnswerDraftBrilaroCallListener);
			} else if (!isEdit()) {
				BrilaroServerApi.getStoryDraft(AppUtils.getUserId(), getDraftBrilaroCallListener);
			} else {
				BrilaroServerApi.loadStory(AppUtils.getUserId(), getEditStoryId(), getDraftBrilaroCallListener);
			}
		}
		
		loadGifListener.register();
		mentionsListener.register();
		uploadFileCallListener.register();
		uploadVideoCallListener.register();
		getDraftBrilaroCallListener.register();
		getPostAnswerDraftBrilaroCallListener.register();
		// Starts the draft session for the edited post (or -1) and the current parent id.
		DraftManager.getInstance().start(getEditStoryId(), postParentId);
		if (savedInstanceState == null) {
			WritePostAnalytics.getInstance().refresh();
			WritePostAnalytics.addPostBodyView();
		}
		
		postPreviewDiscoveryHolder = new FeatureDiscovery(this, getToolbar(), R.id.action_preview, DiscoveryType.POST_PREVIEW, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPreview();
			}
		});
		postPreviewDiscoveryHolder.setListener(discoveryLifecycleCallback);
		postPreviewDiscoveryHolder.restoreState(savedInstanceState);
		
		postEditDiscoveryHolder = new FeatureDiscovery(this, getToolbar(), R.id.action_edit, DiscoveryType.POST_EDIT, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editPost();
			}
		});
		postEditDiscoveryHolder.restoreState(savedInstanceState);
		postEditDiscoveryHolder.setListener(discoveryLifecycleCallback);
		
		easyImage =
				new EasyImage.Builder(this)
						.allowMultiple(true)
						.build();
		
		// A title warning restored by the system has lost its lambda listeners, so they are set on
		// it again.
		if (savedInstanceState != null) {
			AlertFragment dialog = DialogUtils.findDialog(this, AlertFragment.class);
			if (dialog != null) {
				dialog.setPositiveListener(positiveChangeTitleWarning)
						.setNegativeListener(negativeChangeTitleWarning);
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_edit:
				editPost();
				return true;
			case R.id.action_preview:
				showPreview();
				YandexEventHelperKt.sendPreviewClickEvent(AppUtils.getUserId(), this);
				return true;
			// Opening settings requires a valid post. The HTML is saved and the draft stored
			// before the settings screen gets the full state, and its answer returns through
			// REQ_SETTINGS.
			case R.id.action_settings: {
				updatePermissions();
				if (!isValid()) {
					return true;
				}
				
				adapter.saveHtmlData();
				DraftManager.getInstance().save(new DraftData(
						adapter.getHeader().getText(),
						tags,
						adult,
						authors,
						isUniqueAuthor,
						community != null ? community.getId() : 0,
						adapter.getItems(),
						isDonatesDisabled));
				WritePostSettingsActivity.show(this,
						REQ_SETTINGS,
						adapter.getHeader().getText(),
						tags,
						adult,
						authors,
						isUniqueAuthor,
						community,
						adapter.getItems(),
						postParentId,
						isDonatesDisabled);
				
				return true;
			}
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The requester shows any dialogs it held back and is then dropped. The permission that
	 * attachMedia asked for is worked out again from the code, and a grant retries the picker.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		if (this.permissions != null) {
			this.permissions.showPendingDialogs();
			this.permissions = null;
		}
		if (requestCode == REQ_PICK_IMAGE || requestCode == REQ_PICK_IMAGE_FROM_CAMERA || requestCode == REQ_PICK_VIDEO) {
			String permission;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				if (requestCode == REQ_PICK_VIDEO) {
					permission = Manifest.permission.READ_MEDIA_VIDEO;
				} else {
					permission = Manifest.permission.READ_MEDIA_IMAGES;
				}
			} else {
				permission = Manifest.permission.READ_EXTERNAL_STORAGE;
			}
			
			if (PermissionRequester.isPermissionGranted(permissions, grantResults, permission)) {
				YandexEventHelperKt.sendPermissionApproveEvent(AppUtils.getUserId(), this, -1, requestCode == REQ_PICK_IMAGE);
				attachMedia(requestCode);
			} else {
				YandexEventHelperKt.sendPermissionDenyEvent(AppUtils.getUserId(), this, -1, requestCode == REQ_PICK_IMAGE);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		checkNeedContinueDiscovery();
	}
	
	/**
	 * The draft is saved right away only when there is a title or at least one block; the draft
	 * session is released in any case.
	 */
	@Override
	public void onBackPressed() {
		ViewUtils.hideKeyboard(this);
		if (!TextUtils.isEmpty(adapter.getHeader().getText()) || !adapter.getItems().isEmpty()) {
			DraftManager.getInstance().saveImmediately(new DraftData(
					adapter.getHeader().getText(),
					tags,
					adult,
					authors,
					isUniqueAuthor,
					community != null ? community.getId() : 0,
					adapter.getItems(),
					isDonatesDisabled));
		}
		DraftManager.getInstance().release();
		WritePostAnalytics.addPostBodyBack();
		super.onBackPressed();
	}
	
	/**
	 * saveHtmlData runs before the items are serialized; the keys match those read back in
	 * onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putString("title", adapter.getHeader().getText());
		adapter.saveHtmlData();
		outState.putSerializable("post", adapter.getItems());
		outState.putInt("index", addIndex);
		outState.putBoolean("update", update);
		outState.putInt("action", action);
		outState.putString("tags", tags);
		outState.putBoolean("adult", adult);
		outState.putBoolean("authors", authors);
		outState.putBoolean("KEY_UNIQUE_AUTHOR", isUniqueAuthor);
		outState.putBoolean("donates", isDonatesDisabled);
		outState.putString("KEY_POST_TITLE", postTitle);
		if (community != null)
			outState.putSerializable("community", community);
		if (userPermissions != null) {
			outState.putSerializable("permissions", userPermissions);
		}
		
		postPreviewDiscoveryHolder.saveState(outState);
		postEditDiscoveryHolder.saveState(outState);
	}
	
	/**
	 * The four local receivers are active only between onStart and onStop, so broadcasts sent
	 * while the screen is stopped are not handled.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		LocalBroadcastManager.getInstance(this).registerReceiver(discoveryReceiver, new IntentFilter("ru.brilaro.android.ACTION_DISCOVERY"));
		LocalBroadcastManager.getInstance(this).registerReceiver(addBlockChangeStateReceiver, new IntentFilter("ru.brilaro.android.adapters.holders.TextBlockHolder.ACTION_ADD_BLOCK_CHANGE_STATE"));
		LocalBroadcastManager.getInstance(this).registerReceiver(addBlockReceiver, new IntentFilter("ru.brilaro.android.adapters.holders.TextBlockHolder.ACTION_ADD_BLOCK"));
		LocalBroadcastManager.getInstance(this).registerReceiver(addVideoBroadcastReceiver, new IntentFilter("ru.brilaro.android.dialogs.AddVideoDialog.ACTION_LOAD_VIDEO"));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		LocalBroadcastManager.getInstance(this).unregisterReceiver(addBlockChangeStateReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(addBlockReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(addVideoBroadcastReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(discoveryReceiver);
	}
	
}
