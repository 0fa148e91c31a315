/*
 * Lets the user compose a post as an ordered list of blocks (a title row, then text, image and
 * video blocks) shown in a RecyclerView, and keeps a draft of it through DraftManager. Requests to
 * add or replace a block arrive as a local ACTION_ADD_BLOCK broadcast, from the bottom buttons or
 * from the list items. addBlockReceiver stores the target position, the replace flag and the
 * action in fields. Text is inserted at once. A photo goes through the storage permission, the
 * picker, the crop screen and an upload. A video comes back through VideoPicker and the
 * ACTION_LOAD_VIDEO broadcast. Each content change saves a DraftData, and the editing controls
 * stay disabled until the server returns the user's posting permissions, which are requested right
 * after the draft.
 */
package ru.brilaro.android.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.briletec.controls.ImageViewEx;
import com.briletec.controls.MaterialProgressBar;
import com.briletec.server.Request;
import com.briletec.server.data.JsResult;
import com.briletec.utils.KeyboardUtils;
import com.briletec.utils.PermissionRequest;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.BlocksAdapter;
import ru.brilaro.android.adapters.holders.EditableBlockHolder;
import ru.brilaro.android.adapters.holders.ImageBlockHolder;
import ru.brilaro.android.adapters.holders.PostBlockHolder;
import ru.brilaro.android.adapters.holders.BlockHolder;
import ru.brilaro.android.helpers.VideoPicker;
import ru.brilaro.android.controls.BottomScrollingViewBehavior;
import ru.brilaro.android.controls.DraggableBlocksCallback;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.model.Settings;
import ru.brilaro.android.model.TextWrapper;
import ru.brilaro.android.model.UserPermissions;
import ru.brilaro.android.model.VideoPreview;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.posteditor.DraftData;
import ru.brilaro.android.model.posteditor.DraftManager;
import ru.brilaro.android.model.posteditor.PostBlockImageItem;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.posteditor.PostBlockTextItem;
import ru.brilaro.android.model.posteditor.PostBlockType;
import ru.brilaro.android.model.posteditor.PostBlockVideoItem;
import ru.brilaro.android.model.upload.GifData;
import ru.brilaro.android.model.upload.PostUploadResult;
import ru.brilaro.android.model.upload.UploadType;
import ru.brilaro.android.server.PostApi;
import ru.brilaro.android.server.ResponseCallback;

/**
 * Write post activity
 */
public class WritePostActivity extends BaseActivity
{
    /**
     * Hands the layout resource to BaseActivity; the views in it are looked up only in onCreate,
     * after super.onCreate.
     */
    public WritePostActivity()
    {
        super(R.layout.activity_write_post);
    }

    private ImageViewEx addTextButton = null;
    private ImageViewEx addPhotoButton = null;
    private ImageViewEx addVideoButton = null;
    private RecyclerView blocksView = null;
    private LinearLayoutManager layoutManager = null;
    private BlocksAdapter blocksAdapter = null;
    private ItemTouchHelper touchHelper = null;
    private View bottomActionsView = null;
    private BottomScrollingViewBehavior bottomBehavior = null;
    /**
     * Adapter position targeted by the pending add or replace, or -1 when none. It is saved under
     * "index" because the photo and video flows finish in other activities and may outlive a
     * recreation. insertImageBlock and videoReceiver refuse to act while it is negative.
     */
    private int editIndex = -1;
    /**
     * When true, the block at editIndex is replaced instead of a new one being inserted, and
     * addBlockReceiver skips both block-count limits because the list does not grow.
     */
    private boolean editingExisting = false;
    /**
     * View id of the add button that started the pending request (btn_add_text, btn_add_photo or
     * btn_add_video), or -1 when nothing is pending.
     */
    private int pendingAction = -1;
    /**
     * Null until the server answers. While it is null, updateControls disables every editing
     * control and menu item. validatePost reads it without a null check and is reached only from
     * those menu items.
     */
    private UserPermissions permissions = null;
    private View disabledOverlay = null;
    private MaterialProgressBar progressBar = null;
    /**
     * Set in onCreateOptionsMenu; updateControls checks it for null because permissions can arrive
     * before the menu exists.
     */
    private Menu optionsMenu = null;

    /**
     * Post settings edited in WritePostSettingsActivity and written into every DraftData; a
     * missing community is stored in the draft as id 0.
     */
    private String tags = "";
    private boolean adult = false;
    private boolean authors = false;
    private Community community = null;

    /**
     * Used by the edit menu action: onOptionsItemSelected turns edit mode off and then starts this
     * mode, and its destroy callback turns edit mode back on.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback()
    {
        // Called when the action mode is created
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            mode.setTitle(R.string.editing);
            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            // Returning false tells the framework that the menu was not changed on this call.
            return false;
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            // No contextual items are handled, so every click reports as not consumed.
            return false;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode)
        {
            // Restores the edit mode that action_edit switched off when the user leaves the mode,
            // whether by back or by the done button.
            setEditMode(true);
        }
    };

    /**
     * Receives the drag-handle and delete events of editable block holders.
     */
    private EditableBlockHolder.EditableBlockHolderCallback blockCallback = new EditableBlockHolder.EditableBlockHolderCallback()
    {
        @Override
        public void onStartDrag(EditableBlockHolder holder)
        {
            // Starts a manual drag through ItemTouchHelper; the reorder itself is saved to the
            // draft in dragCallback.onMove.
            touchHelper.startDrag(holder);
        }

        @Override
        public void onDelete(EditableBlockHolder holder)
        {
            // The item is captured before removal so its local id is still available for
            // removeDuplicates after the block has left the list.
            PostBlockItem item = (PostBlockItem)holder.getItem();
            // toBlockIndex maps the value into getBlocks() indexing before the block is removed.
            blocksAdapter.removeBlock(blocksAdapter.toBlockIndex(holder.e()));
            // The draft is saved after removal, so it no longer contains the block, and duplicates
            // are cleaned only after that save.
            DraftManager.getInstance().save(new DraftData(((TextWrapper)blocksAdapter.getTitleWrapper()).getText(),
                    tags, adult, authors, community != null ? community.getId() : 0, blocksAdapter.getBlocks()));
            DraftManager.getInstance().removeDuplicates(item.getLocalId());
        }
    };

    private PostBlockHolder.PostBlockHolderCallback holderCallback = new PostBlockHolder.PostBlockHolderCallback()
    {
        @Override
        public void onChanged(PostBlockHolder holder)
        {
            // Block content changed
            DraftManager.getInstance().save(new DraftData(((TextWrapper)blocksAdapter.getTitleWrapper()).getText(),
                    tags, adult, authors, community != null ? community.getId() : 0, blocksAdapter.getBlocks()));
            // The draft is saved even when holder is null; only the duplicate lookup needs the
            // changed item.
            if(holder != null)
            {
                // Uses the deferred postLoadDuplicates, unlike draftCallback, which calls
                // loadDuplicatesImmediately for every block of a freshly loaded draft.
                DraftManager.getInstance().postLoadDuplicates(WritePostActivity.this, (PostBlockItem) holder.getItem());
            }
        }
    };

    /**
     * Video is selected in dialog
     */
    private BroadcastReceiver videoReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The chosen video arrives as a serializable extra; its duration is passed to the
            // block item as a separate argument.
            VideoPreview videoPreview = (VideoPreview)intent.getSerializableExtra("videoPreview");
            PostBlockVideoItem item = new PostBlockVideoItem(videoPreview, videoPreview.getDuration());
            // A video broadcast with no pending target (editIndex of -1) is ignored, so nothing is
            // inserted.
            if(editIndex >= 0)
            {
                if(!editingExisting)
                {
                    blocksAdapter.insertBlock(blocksAdapter.toBlockIndex(editIndex), item);
                }
                else
                {
                    // Replacing removes and re-adds at the same block index, which keeps the list
                    // size and the order of the other blocks. notifyItemChanged takes editIndex
                    // directly because the adapter is notified by position, while the list is
                    // addressed by block index.
                    blocksAdapter.getBlocks().remove(blocksAdapter.toBlockIndex(editIndex));
                    blocksAdapter.getBlocks().add(blocksAdapter.toBlockIndex(editIndex), item);
                    blocksAdapter.notifyItemChanged(editIndex);
                }
                // Same persistence step as in the other handlers: save the draft, then look up
                // duplicates of the new item.
                DraftManager.getInstance().save(new DraftData(((TextWrapper)blocksAdapter.getTitleWrapper()).getText(),
                        tags, adult, authors, community != null ? community.getId() : 0, blocksAdapter.getBlocks()));
                DraftManager.getInstance().postLoadDuplicates(WritePostActivity.this, item);
            }
        }
    };

    /**
     * Add block panel state changed
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // extended tells whether the add-block panel opened or closed. The selection changes
            // only when "isUser" is set, and closing the panel clears it to -1.
            boolean extended = intent.getBooleanExtra("extended", false);
            if(intent.getBooleanExtra("isUser", false))
            {
                blocksAdapter.setSelectedIndex(extended ? intent.getIntExtra("index", -1) : -1);
            }
            if(extended)
            {
                // When a panel opens, each visible editable holder that is still editing but is
                // not the focused one stops editing. Off-screen holders are not visited here.
                for(int i = 0; i < blocksView.getChildCount(); i++)
                {
                    BlockHolder blockHolder = (BlockHolder)blocksView.getChildViewHolder(blocksView.getChildAt(i));
                    // The instanceof test alone already rejects null; only EditableBlockHolder
                    // instances have an editing state.
                    if(blockHolder != null && blockHolder instanceof EditableBlockHolder)
                    {
                        EditableBlockHolder editableHolder = (EditableBlockHolder)blockHolder;
                        if(editableHolder.isEditing() && blocksAdapter.getFocusedIndex() != editableHolder.e())
                        {
                            editableHolder.stopEditing();
                        }
                    }
                }
            }
        }
    };

    /**
     * Allows to add blocks
     */
    private BroadcastReceiver addBlockReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The request is written to fields before any check, because the photo and video flows
            // finish later in onActivityResult or videoReceiver and read these fields there.
            editIndex = intent.getIntExtra("index", -1);
            editingExisting = intent.getBooleanExtra("update", false);
            pendingAction = intent.getIntExtra("action", -1);
            // A broadcast without an index or action stops here, and the fields are left at -1.
            if(editIndex == -1 || pendingAction == -1)
            {
                return;
            }

            // The total-count limit applies only to inserts. For example, with a limit of 20 and
            // 20 blocks, adding a block shows the overflow message and starts nothing.
            if(!editingExisting && blocksAdapter.getBlocks().size() >= permissions.getStoryMaxBlocksCount())
            {
                Snackbar.make(blocksView, getString(R.string.blocks_count_overflow_error, permissions.getStoryMaxBlocksCount()), -1).show();
            }
            else if(pendingAction != R.id.btn_add_text &&
                    !editingExisting && blocksAdapter.getMediaBlockCount() >= permissions.getStoryMaxMediaBlocks())
            {
                // The media limit is checked only for non-text actions, so text can still be added
                // once the media quota is used up.
                Snackbar.make(blocksView, getString(R.string.media_blocks_count_overflow_error, permissions.getStoryMaxMediaBlocks()), -1).show();
            }
            else
            {
                switch(pendingAction)
                {
                    case R.id.btn_add_text:
                    {
                        // Only text is inserted at once, as an empty block, and saved to the
                        // draft. The photo and video cases just start an outside flow that inserts
                        // later.
                        blocksAdapter.insertBlock(blocksAdapter.toBlockIndex(editIndex), new PostBlockTextItem(new SpannableStringBuilder()));
                        DraftManager.getInstance().save(new DraftData(((TextWrapper)blocksAdapter.getTitleWrapper()).getText(),
                                tags, adult, authors, community != null ? community.getId() : 0, blocksAdapter.getBlocks()));
                        break;
                    }
                    case R.id.btn_add_photo:
                    {
                        // Request code 0 is matched in onRequestPermissionsResult, which opens the
                        // image picker once storage access is granted.
                        new PermissionRequest(WritePostActivity.this, 0).storage().request();
                        break;
                    }
                    case R.id.btn_add_video:
                    {
                        // The picked video comes back through the ACTION_LOAD_VIDEO broadcast
                        // handled by videoReceiver.
                        VideoPicker.show(WritePostActivity.this);
                        break;
                    }
                    default:
                    {
                        // An unknown action returns before the selection is cleared.
                        return;
                    }
                }
                // The selection is cleared only after an accepted action; when a limit message is
                // shown, the selection stays as it was.
                blocksAdapter.setSelectedIndex(-1);
            }
        }
    };

    /**
     * Scroll blocks view
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        // Decides whether the bottom action bar behavior is locked. Besides real scrolling, it is
        // called with a null RecyclerView and zero deltas whenever the layout or mode changes.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            // Outside edit mode the behavior is locked with false, and the list position is not
            // examined.
            if(!blocksAdapter.isEditMode())
            {
                bottomBehavior.lock(false);
                return;
            }

            int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
            // If the last adapter item is not on screen, the list is not at its end, so the bar is
            // unlocked.
            if(lastVisibleIndex != blocksAdapter.getItemCount() - 1)
            {
                bottomBehavior.unlock(false);
                return;
            }

            // The end of the list is visible: lock when the last item's bottom is above half the
            // bar's height from the list bottom. For example, with a list height of 1000 and a bar
            // height of 120 the threshold is 940, so a bottom at 900 locks and a bottom at 960
            // unlocks.
            View lastVisibleView = blocksView.findViewHolderForAdapterPosition(lastVisibleIndex).itemView;
            if(lastVisibleView.getBottom() < blocksView.getHeight() - bottomActionsView.getHeight() / 2)
            {
                bottomBehavior.lock(true);
            }
            else
            {
                bottomBehavior.unlock(false);
            }
        }
    };

    /**
     * Upload gif response monitor
     */
    private ResponseCallback gifUploadCallback = new ResponseCallback(false)
    {
        // GIFs skip cropping. The server returns the GIF path and a preview path, and the block is
        // inserted with hasPreview set, at the pending editIndex.
        @Override
        public void onSuccess(Request request, JsResult result)
        {
            super.onSuccess(request, result);
            GifData data = result.getData(GifData.class);
            addImageWithPreview(data.getGifPath(), data.getPreviewPath(), data.getRatio());
        }

        // Empty override; nothing is needed when the request completes.
        @Override
        protected void onComplete(JsResult result) {}

        @Override
        protected void onError(JsResult result)
        {
            super.onError(result);
            // The shared upload error message is shown, and no block is inserted.
            Snackbar.make(blocksView, R.string.upload_image_error, -1).show();
        }
    };

    /**
     * Upload image response monitor
     */
    private ResponseCallback imageUploadCallback = new ResponseCallback(false)
    {
        // The request tag is a string that findBlockIndex uses to find the block again. The block
        // is searched on each event because it may have been moved or deleted while the upload
        // ran.
        @Override
        public void onSuccess(Request request, JsResult result)
        {
            super.onSuccess(request, result);
            final PostUploadResult uploadResult = result.getData(PostUploadResult.class);

            int imageBlockIndex = blocksAdapter.findBlockIndex((String)request.getTag());
            if(imageBlockIndex >= 0 &&
                    blocksAdapter.getBlock(imageBlockIndex).getType() == PostBlockType.IMAGE)
            {
                final PostBlockImageItem imageItem = (PostBlockImageItem)blocksAdapter.getBlock(imageBlockIndex);
                // The block gets the server URL of the preferred large file, and the draft is
                // saved so that it refers to the uploaded file.
                imageItem.setUrl(uploadResult.getPreferLarge().getFileUrl());
                DraftManager.getInstance().save(new DraftData(((TextWrapper)blocksAdapter.getTitleWrapper()).getText(),
                        tags, adult, authors, community != null ? community.getId() : 0, blocksAdapter.getBlocks()));
                DraftManager.getInstance().postLoadDuplicates(WritePostActivity.this, imageItem);

                // The item is rebound first. Its preview URL is set in a runnable posted to the
                // list, so it runs after the current frame's work.
                blocksAdapter.notifyItemChanged(blocksAdapter.toAdapterPosition(imageBlockIndex));
                blocksView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        imageItem.setPreview(uploadResult.getPreviewUrl());
                    }
                });
            }
        }

        @Override
        public void onUploadProgress(Request request, float progress)
        {
            super.onUploadProgress(request, progress);
            // Progress is stored on the item for later binds. The bound holder is refreshed
            // directly only if the block's view is on screen, instead of rebinding the row.
            int imageBlockIndex = blocksAdapter.findBlockIndex((String)request.getTag());
            if(imageBlockIndex >= 0 &&
                    blocksAdapter.getBlock(imageBlockIndex).getType() == PostBlockType.IMAGE)
            {
                ((PostBlockItem)blocksAdapter.getBlock(imageBlockIndex)).setProgress(progress);
                View blockView = layoutManager.findViewByPosition(blocksAdapter.toAdapterPosition(imageBlockIndex));
                if(blockView != null)
                {
                    RecyclerView.ViewHolder holder = blocksView.getChildViewHolder(blockView);
                    if(holder != null && holder instanceof ImageBlockHolder)
                    {
                        ((ImageBlockHolder)holder).updateProgress();
                    }
                }
            }
        }

        // On failure the block shows its error state. A message follows after 600 ms, and after
        // 2500 ms the block is removed if it is still in the list. It is looked up again by
        // identity because positions may shift during the delay.
        @Override
        public void onError(Request request, JsResult result)
        {
            super.onError(request, result);
            int imageBlockIndex = blocksAdapter.findBlockIndex((String)request.getTag());
            if(imageBlockIndex >= 0 &&
                    blocksAdapter.getBlock(imageBlockIndex).getType() == PostBlockType.IMAGE)
            {
                final PostBlockImageItem imageItem = (PostBlockImageItem)blocksAdapter.getBlock(imageBlockIndex);
                imageItem.setError();
                blocksAdapter.notifyItemChanged(blocksAdapter.toAdapterPosition(imageBlockIndex));
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Snackbar.make(blocksView, R.string.upload_image_error, -1).show();
                    }
                }, 600);

                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(blocksAdapter.getBlocks().contains(imageItem))
                        {
                            blocksAdapter.removeBlock(blocksAdapter.indexOfBlock(imageItem));
                        }
                    }
                }, 2500); // Remove error image block
            }
        }

        // Empty override; completion needs no handling because success and error already update
        // the block.
        @Override
        protected void onComplete(JsResult result) {}
    };

    /**
     * Get user posting permissions response monitor
     */
    private ResponseCallback permissionsCallback = new ResponseCallback(this, false)
    {
        @Override
        public void onSuccess(Request request, JsResult result)
        {
            super.onSuccess(request, result);
            // Once permissions arrive, the adapter receives them and each block row is rebound.
            // The count equals the number of blocks, starting after the title row at position 0,
            // and updateControls then enables the controls.
            permissions = result.getData(UserPermissions.class);
            blocksAdapter.setPermissions(permissions);
            blocksAdapter.notifyItemRangeChanged(1, blocksAdapter.getBlocks().size()); // Refresh all blocks, except title
            updateControls();
        }

        @Override
        protected void onErrorMessage(int messageRes)
        {
            // permissions stays null on error, so the controls remain disabled and the progress
            // bar keeps showing.
            Snackbar.make(blocksView, messageRes, -1).show();
        }
    };
    /**
     * Get draft post response monitor
     */
    private ResponseCallback draftCallback = new ResponseCallback(this, false)
    {
        @Override
        public void onSuccess(Request request, JsResult result)
        {
            super.onSuccess(request, result);
            // A server draft replaces the title, blocks and settings. Its community is used only
            // if none came from the intent or the saved state.
            DraftData data = result.getData(DraftData.class);
            if(data != null)
            {
                ((TextWrapper)blocksAdapter.getTitleWrapper()).setText(data.getTitle());
                blocksAdapter.clearBlocks();
                blocksAdapter.setBlocks(data.getBlocks());
                for(PostBlockItem postBlockItem : blocksAdapter.getBlocks())
                {
                    // Duplicates are loaded at once for each block of the loaded draft, not
                    // through the deferred variant.
                    DraftManager.getInstance().loadDuplicatesImmediately(WritePostActivity.this, postBlockItem);
                }
                tags = data.getTags();
                adult = data.isAdult();
                authors = data.isAuthors();
                if(community == null)
                {
                    community = data.getCommunityData();
                }
            }
            // The permissions request is chained after the draft, on both success and error, so
            // the draft is applied before the controls are enabled.
            PostApi.getPermissions(Settings.getInstance().getUser().getId(), permissionsCallback);
        }

        @Override
        protected void onErrorMessage(int messageRes)
        {
            Snackbar.make(blocksView, messageRes, -1).show();
            PostApi.getPermissions(Settings.getInstance().getUser().getId(), permissionsCallback);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the one used for storage in addBlockReceiver; a denied request just
        // leaves the photo action unfinished.
        if(requestCode == 0 && PermissionRequest.isGranted(permissions, grantResults))
        {
            CropImage.startPickImageActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.new_post);

        // Without a logged-in user the activity finishes before any view or adapter is set up.
        if(Settings.getInstance().getUser() == null)
        {
            // Not authenticated
            finish();
        }
        else
        {
            addTextButton = (ImageViewEx)findViewById(R.id.btn_add_text);
            addPhotoButton = (ImageViewEx)findViewById(R.id.btn_add_photo);
            addVideoButton = (ImageViewEx)findViewById(R.id.btn_add_video);
            blocksView = (RecyclerView)findViewById(R.id.rv_blocks);
            disabledOverlay = findViewById(R.id.v_disabled);
            progressBar = (MaterialProgressBar)findViewById(R.id.progress);

            // These asserts have an effect only when assertions are enabled; otherwise a missing
            // view fails at its first use.
            assert blocksView != null;
            progressBar.setColorSchemeColors(ContextCompat.getColor(this, R.color.green));
            progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttr(this, R.attr.control_color)));
            layoutManager = (LinearLayoutManager)blocksView.getLayoutManager();
            bottomActionsView = findViewById(R.id.v_bottom_actions);
            assert bottomActionsView != null;
            // The bar's behavior is read from its CoordinatorLayout params and must be a
            // BottomScrollingViewBehavior, or the cast fails.
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)bottomActionsView.getLayoutParams();
            bottomBehavior = (BottomScrollingViewBehavior)lp.getBehavior();
            bottomBehavior.setScrollStateListener(bottomScrollListener);
            blocksView.addOnScrollListener(scrollListener);
            // Bottom padding equal to the bar height lets the last block scroll clear of the bar.
            blocksView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_actions_view_height));
            blocksAdapter = new BlocksAdapter(this, new ArrayList<PostBlockItem>(), blockCallback, holderCallback);
            blocksView.setAdapter(blocksAdapter);

            // The keys read here mirror those written in onSaveInstanceState, including the
            // pending editIndex, the replace flag and the action of any unfinished add flow.
            if(savedInstanceState != null)
            {
                if(savedInstanceState.containsKey("permissions"))
                {
                    permissions = (UserPermissions)savedInstanceState.getSerializable("permissions");
                }
                tags = savedInstanceState.getString("tags", tags);
                adult = savedInstanceState.getBoolean("adult", adult);
                authors = savedInstanceState.getBoolean("authors", authors);
                if(savedInstanceState.containsKey("community"))
                {
                    community = (Community)savedInstanceState.getSerializable("community");
                }

                editIndex = savedInstanceState.getInt("index", -1);
                editingExisting = savedInstanceState.getBoolean("update", false);
                pendingAction = savedInstanceState.getInt("action", -1);

                ArrayList<PostBlockItem> blocks = (ArrayList<PostBlockItem>)
                        savedInstanceState.getSerializable("post");
                assert blocks != null;
                for(PostBlockItem block : blocks)
                {
                    // setShowDialog(false) is applied to each restored block before the list is
                    // given to the adapter.
                    block.setShowDialog(false);
                }
                String title = savedInstanceState.getString("title", "");
                blocksAdapter.setBlocks(blocks);
                blocksAdapter.setTitleWrapper(new TextWrapper(title));
            }
            else
            {
                // On a fresh start the community can come from startWritePost, and the title
                // begins empty.
                if(getIntent().hasExtra("community"))
                {
                    community = (Community)getIntent().getSerializableExtra("community");
                }

                blocksAdapter.setTitleWrapper(new TextWrapper(""));
            }

            blocksView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    scrollListener.onScrolled(null, 0, 0);
                }
            }); // Update bottom bar once the list is laid out

            addTextButton.setOnClickListener(addButtonListener);
            addPhotoButton.setOnClickListener(addButtonListener);
            addVideoButton.setOnClickListener(addButtonListener);

            // Only a move that the base callback accepts is saved to the draft.
            DraggableBlocksCallback dragCallback = new DraggableBlocksCallback(blocksAdapter)
            {
                @Override
                public boolean onMove(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder from, RecyclerView.ViewHolder to)
                {
                    boolean result = super.onMove(recyclerView, from, to);
                    if(result)
                    {
                        DraftManager.getInstance().save(new DraftData(((TextWrapper)blocksAdapter.getTitleWrapper()).getText(),
                                tags, adult, authors, community != null ? community.getId() : 0, adapter.getBlocks()));
                    }
                    return result;
                }
            };
            touchHelper = new ItemTouchHelper(dragCallback);
            touchHelper.attachToRecyclerView(blocksView);

            updateControls();
            // The draft, and the permissions chained after it, are fetched on a fresh start or
            // when no permissions were saved. A recreation with saved permissions makes neither
            // request.
            if(savedInstanceState == null || permissions == null)
            {
                PostApi.getDraft(AppUtils.getDeviceId(), draftCallback);
            }

            // Attaches the upload and draft callbacks to this activity.
            imageUploadCallback.attach(this);
            gifUploadCallback.attach(this);
            draftCallback.attach(this);

            // Paired with the release call in onBackPressed.
            DraftManager.getInstance().start();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The three receivers are active only while the activity is started; onStop unregisters
        // the same three.
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("ru.brilaro.android.adapters.holders.TextBlockHolder.ACTION_ADD_BLOCK_CHANGE_STATE"));
        LocalBroadcastManager.getInstance(this).registerReceiver(addBlockReceiver, new IntentFilter("ru.brilaro.android.adapters.holders.TextBlockHolder.ACTION_ADD_BLOCK"));
        LocalBroadcastManager.getInstance(this).registerReceiver(videoReceiver, new IntentFilter("ru.brilaro.android.dialogs.AddVideoDialog.ACTION_LOAD_VIDEO"));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addBlockReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(videoReceiver);
    }

    @Override
    public void onBackPressed()
    {
        KeyboardUtils.hide(this);

        // release is called first, and the final draft is then written with saveImmediately
        // instead of save, using the current title, settings and blocks.
        DraftManager.getInstance().release();
        DraftManager.getInstance().saveImmediately(new DraftData(blocksAdapter.getTitleWrapper().getText(),
                tags, adult, authors, community != null ? community.getId() : 0, blocksAdapter.getBlocks()));
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Three menu resources are inflated into one menu. It is kept so that updateControls can
        // enable the items when permissions arrive later.
        getMenuInflater().inflate(R.menu.preview, menu);
        getMenuInflater().inflate(R.menu.post_edit, menu);
        getMenuInflater().inflate(R.menu.next, menu);
        optionsMenu = menu;
        updateControls();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // The title is read before commitEdits, and the blocks are serialized after it, so block
        // edits still held by holders are included in "post".
        savedInstanceState.putString("title", blocksAdapter.getTitleWrapper().getText());
        blocksAdapter.commitEdits();
        savedInstanceState.putSerializable("post", blocksAdapter.getBlocks());

        savedInstanceState.putInt("index", editIndex);
        savedInstanceState.putBoolean("update", editingExisting);
        savedInstanceState.putInt("action", pendingAction);

        savedInstanceState.putString("tags", tags);
        savedInstanceState.putBoolean("adult", adult);
        savedInstanceState.putBoolean("authors", authors);
        if(community != null)
        {
            savedInstanceState.putSerializable("community", community);
        }
        // Saving permissions lets onCreate skip the network calls on recreation.
        if(permissions != null)
        {
            savedInstanceState.putSerializable("permissions", permissions);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
            {
                // Going through onBackPressed makes the up button save the draft in the same way
                // as back.
                onBackPressed(); // Finish activity
                return true;
            }
            case R.id.action_next:
            {
                // Validation failure still returns true, because the item was handled and a
                // message was shown.
                if(!validatePost())
                {
                    return true;
                }

                blocksAdapter.commitEdits();
                DraftManager.getInstance().save(new DraftData(((TextWrapper)blocksAdapter.getTitleWrapper()).getText(),
                        tags, adult, authors, community != null ? community.getId() : 0, blocksAdapter.getBlocks()));
                // Request code 1 is handled in onActivityResult, which takes back the edited tags,
                // flags and community.
                WritePostSettingsActivity.start(this, 1, blocksAdapter.getTitleWrapper().getText(),
                        tags, adult, authors, community, blocksAdapter.getBlocks());
                return true;
            }
            case R.id.action_preview:
            {
                if(!validatePost())
                {
                    return true;
                }

                blocksAdapter.commitEdits();
                // Preview passes the Community object rather than its id and does not save the
                // draft first.
                PostPreviewActivity.start(this, new DraftData(blocksAdapter.getTitleWrapper().getText(),
                        tags, adult, authors, community, blocksAdapter.getBlocks()));
                return true;
            }
            case R.id.action_edit:
            {
                // Clears the selection and leaves edit mode before the contextual mode starts.
                blocksAdapter.setSelectedIndex(-1);
                setEditMode(false);
                startSupportActionMode(actionModeCallback);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            case 200:
            {
                // Show image crop dialog
                if(resultCode == RESULT_OK)
                {
                    // This case reads the picker result. GIFs are uploaded unchanged through
                    // gifUploadCallback, while other images open the cropper with guidelines on
                    // and no initial padding around the crop window.
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    // Gifs are uploaded as is, other images are cropped first
                    if(MediaUtils.isGif(this, imageUri))
                    {
                        MediaUtils.uploadGif(this, imageUri, gifUploadCallback);
                    }
                    else
                    {
                        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0.0F).start(this);
                    }
                }
                break;
            }
            case 203:
            {
                // Add this image block
                if(resultCode == 204)
                {
                    Snackbar.make(blocksView, R.string.upload_image_error, -1).show();
                }
                else if(resultCode == RESULT_OK)
                {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if(result != null && result.getUri() != null &&
                            !TextUtils.isEmpty(result.getUri().getPath()))
                    {
                        String path = result.getUri().getPath();
                        Rect cropRect = result.getCropRect();
                        // The aspect ratio accounts for rotation. A 400x300 crop gives 1.333 at
                        // rotation 0 or 180, and 300/400 = 0.75 at rotation 90 or 270.
                        float ratio = result.getRotation() % 180 == 0 ?
                                (float)cropRect.width() / (float)cropRect.height() :
                                (float)cropRect.height() / (float)cropRect.width(); // Show w/h properly
                        // A missing or empty result path shows the load error instead, and no
                        // block is inserted.
                        addLocalImage(path, ratio);
                    }
                    else
                    {
                        Snackbar.make(blocksView, R.string.image_load_error, -1).show();
                    }
                }
                break;
            }
            case 1:
            {
                if(resultCode == RESULT_OK)
                {
                    // Tags are taken with no fallback, so a result without "tags" sets them to
                    // null. A missing "community" extra clears the community.
                    tags = data.getStringExtra("tags");
                    adult = data.getBooleanExtra("adult", adult);
                    authors = data.getBooleanExtra("authors", authors);

                    if(data.hasExtra("community"))
                    {
                        community = (Community)data.getSerializableExtra("community");
                    }
                    else
                    {
                        community = null;
                    }
                }
                break;
            }
        }
    }

    private void updateControls()
    {
        // Everything depends on whether permissions is set. For example, with permissions loaded
        // but video not allowed, text and photo are enabled while the video button stays disabled.
        progressBar.setAlpha(permissions != null ? 0f : 1f);
        progressBar.setVisibility(permissions != null ? View.GONE : View.VISIBLE);
        disabledOverlay.setVisibility(permissions == null ? View.VISIBLE : View.GONE);
        addTextButton.setEnabled(permissions != null);
        addPhotoButton.setEnabled(permissions != null);
        addVideoButton.setEnabled(permissions != null ? permissions.isUserCanPostVideo() : false);

        if(optionsMenu != null)
        {
            for(int i = 0; i < optionsMenu.size(); i++)
            {
                optionsMenu.getItem(i).setEnabled(permissions != null);
            }
        }
    }

    private void addLocalImage(String path, float ratio)
    {
        // A local crop uses the same path both for the upload and for display.
        insertImageBlock(path, path, ratio, false);
    }

    private void addImageWithPreview(String original, String preview, float ratio)
    {
        // For GIFs the server GIF path is the upload path and the preview path is what the block
        // displays.
        insertImageBlock(original, preview, ratio, true);
    }

    private void insertImageBlock(String requestPath, String path, float ratio, boolean hasPreview)
    {
        // Depends on editIndex from addBlockReceiver; without it the image is dropped with a load
        // error.
        if(editIndex < 0)
        {
            Snackbar.make(blocksView, R.string.image_load_error, -1).show();
        }
        else
        {
            if(!editingExisting)
            {
                // The block is inserted or replaced before the upload starts, and
                // imageUploadCallback later finds it by the request tag to set its URL, progress
                // or error.
                blocksAdapter.insertBlock(blocksAdapter.toBlockIndex(editIndex), new PostBlockImageItem(path, ratio, hasPreview));
            }
            else
            {
                blocksAdapter.getBlocks().remove(blocksAdapter.toBlockIndex(editIndex));
                blocksAdapter.getBlocks().add(blocksAdapter.toBlockIndex(editIndex), new PostBlockImageItem(path, ratio, hasPreview));
                blocksAdapter.notifyItemChanged(editIndex);
            }
            PostApi.uploadImage(Settings.getInstance().getUser().getId(), UploadType.STORY_IMAGE,
                    requestPath, path, imageUploadCallback);
        }
    }

    private boolean validatePost()
    {
        // Checks run in order, and the first failure shows its message and returns false: posting
        // allowed, title length, at least one non-blank block, bold share, then all images loaded.
        if(!permissions.isUserCanAddNewStory())
        {
            Snackbar.make(blocksView, permissions.getUserAddNewStoryError(), -1).show();
        }
        else if(blocksAdapter.getTitleWrapper().getText().length() < permissions.getStoryMinTitle())
        {
            Snackbar.make(blocksView, getResources().getQuantityString(R.plurals.title_short_error,
                    permissions.getStoryMinTitle(), permissions.getStoryMinTitle()), -1).show();

        }
        else
        {
            // Any non-text block counts as content, while a text block counts only if it is
            // non-blank after trimming.
            boolean isEmpty = true;
            for(PostBlockItem item : blocksAdapter.getBlocks())
            {
                if(item instanceof PostBlockTextItem)
                {
                    if(!TextUtils.isEmpty(((PostBlockTextItem)item).getText(WritePostActivity.this).toString().trim()))
                    {
                        isEmpty = false;
                        break;
                    }
                }
                else
                {
                    isEmpty = false;
                    break;
                }
            }

            if(isEmpty)
            {
                Snackbar.make(blocksView, R.string.post_must_have_at_least_one_block, -1).show();
                return false;
            }

            int boldChars = 0;
            int totalChars = 0;
            for(PostBlockItem item : blocksAdapter.getBlocks())
            {
                if(item instanceof PostBlockTextItem)
                {
                    totalChars += ((PostBlockTextItem)item).getText(WritePostActivity.this).length();
                    boldChars += ((PostBlockTextItem)item).getBoldCharsCount();
                }
            }

            // For example, 30 bold characters out of 200 gives 15 percent. With only media blocks
            // both counts are 0, the float division gives NaN, and the cast turns it into 0, so
            // the check passes.
            int boldPercents = (int)((float)boldChars / (float)totalChars * 100f);
            if(boldPercents > permissions.getStoryMaxBoldPercent())
            {
                Snackbar.make(blocksView, getString(R.string.bold_chars_overflow_error, permissions.getStoryMaxBoldPercent()), -1).show();
            }
            else
            {
                for(PostBlockItem item : blocksAdapter.getBlocks())
                {
                    // An image still uploading blocks the post until its upload has finished.
                    if(item instanceof PostBlockImageItem && !((PostBlockImageItem)item).isLoaded())
                    {
                        Snackbar.make(blocksView, getString(R.string.loading_images), -1).show();
                        return false;
                    }
                }

                return true;
            }
        }
        return false;
    }

    private void setEditMode(boolean visible)
    {
        // Sets the adapter flag, recomputes the bottom bar, and pushes the new state into each
        // visible editable holder. Off-screen holders get it from the adapter when bound.
        blocksAdapter.setEditMode(visible);

        scrollListener.onScrolled(null, 0, 0); // Update bottom bar state

        // Update edit state of visible holders
        for(int i = 0; i < blocksView.getChildCount(); i++)
        {
            BlockHolder blockHolder = (BlockHolder)blocksView.getChildViewHolder(blocksView.getChildAt(i));
            if(blockHolder != null && blockHolder instanceof EditableBlockHolder)
            {
                ((EditableBlockHolder)blockHolder).setEditing(blocksAdapter.isEditMode());
            }
        }

        // Update bottom bar state once more after a delay
        blocksView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                scrollListener.onScrolled(null, 0, 0);
            }
        }, 300L);
    }

    private View.OnClickListener addButtonListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The bottom buttons reuse the in-list broadcast with index set to the item count, one
            // past the last row, so the new block is appended. The "update" extra is absent, so
            // this is always an insert.
            LocalBroadcastManager.getInstance(WritePostActivity.this).sendBroadcast(new Intent("ru.brilaro.android.adapters.holders.TextBlockHolder.ACTION_ADD_BLOCK")
                    .putExtra("index", blocksAdapter.getItemCount())
                    .putExtra("action", v.getId()));
        }
    };

    private BottomScrollingViewBehavior.ScrollStateListener bottomScrollListener = new BottomScrollingViewBehavior.ScrollStateListener()
    {
        @Override
        public void onStateChanged(boolean shown)
        {
            // Recomputes the lock whenever the bar is shown or hidden.
            scrollListener.onScrolled(null, 0, 0);
        }
    };

    /**
     * Opens the editor, optionally preset to a community; onCreate reads the "community" extra
     * only on a fresh start.
     */
    public static void startWritePost(Context context, Community community)
    {
        Intent editIntent = new Intent(context, WritePostActivity.class);
        if(community != null)
        {
            editIntent.putExtra("community", community);
        }
        context.startActivity(editIntent);
    }
}
