/*
 * Keeps one shared draft session for the post editor: it autosaves the draft of a new story to the
 * server and runs per-block searches for duplicate content. Both jobs are debounced through
 * Handlers, so a new save, or a new search request for a block, drops the pending delayed one
 * before posting its own. A duplicate search moves from a pending Runnable in runs to a running
 * task in tasks. Its result lands in duplicates under the block's local id and is announced by a
 * local broadcast. Call start before save and release when the session ends; saveInstanceState and
 * restoreInstanceState carry the state across re-creation.
 */
package ru.brilaro.android.model.managers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.server.ApiTask;
import com.briletec.server.CallableRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ru.brilaro.android.model.posteditor.DraftData;
import ru.brilaro.android.model.posteditor.Duplicate;
import ru.brilaro.android.model.posteditor.Duplicates;
import ru.brilaro.android.model.posteditor.PostBlockImageItem;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.posteditor.PostBlockTextItem;
import ru.brilaro.android.model.posteditor.PostBlockVideoFileItem;
import ru.brilaro.android.server.BrilaroServerApi;

/**
 * Класс для управлением состоянием черновика
 */
public class DraftManager {
    /**
     * Broadcast sent when a duplicate search for a block returns data; the extra "id" carries the
     * block's local id.
     */
    public static final String ACTION_DUPLICATES_LOADED = "ru.brilaro.android.model.managers.DraftManager.ACTION_DUPLICATES_LOADED";
    /**
     * Delay in milliseconds before an ordinary save is sent, so edits made within 5 seconds of
     * each other collapse into one request.
     */
    private static final int SAVE_PERIOD = 5000;
    /**
     * Delay in milliseconds before a non-immediate duplicate search starts; a new request for the
     * same block within 10 seconds restarts the wait.
     */
    private static final int DUPLICATES_LOAD_PERIOD = 10000;

    /**
     * Created eagerly at class initialization, so both Handlers bind to the Looper of the thread
     * that first touches this class.
     */
    private static DraftManager instance = new DraftManager();

    public static DraftManager getInstance() {
        return instance;
    }

    /**
     * Находится ли черновик в процессе
     */
    private boolean inProgress = false;
    /**
     * Идентификация запрашиваемого поста
     */
    private int storyId = -1;
    /**
     * Идентификация исходного поста
     */
    private int parentStoryId = -1;

    /**
     * Carries only delayed save runnables, which lets save and release clear all of them with
     * removeCallbacksAndMessages(null).
     */
    private final Handler saveHandler = new Handler();
    private final Handler duplicatesHandler = new Handler();
    /**
     * Running duplicate searches keyed by block local id; the request listener removes an entry
     * when its search ends, and stopTaskDuplicates removes it when cancelled.
     */
    private final HashMap<Integer, AsyncTask> tasks = new HashMap<>();
    /**
     * Duplicate searches still waiting on duplicatesHandler, keyed by block local id; each
     * runnable removes its own entry when it fires.
     */
    private final HashMap<Integer, Runnable> runs = new HashMap<>();

    /**
     * Last search result per block local id; a value can be null when the server answered with no
     * data.
     */
    private final HashMap<Integer, List<Duplicate>> duplicates = new HashMap<>();

    private DraftManager() {

    }

    /**
     * Поставить отложенную загрузку дубликатов
     */
    public void postLoadDuplicates(Context context, final PostBlockItem item, final String uuid) {
        postLoadDuplicates(context, item, false, uuid);
    }

    /**
     * Same path as postLoadDuplicates but with zero delay; it still cancels any pending or running
     * search for the block first.
     */
    public void loadDuplicatesImmediately(Context context, final PostBlockItem item, final String uuid) {
        postLoadDuplicates(context, item, true, uuid);
    }

    /**
     * Returns the live map, not a copy, so changes made by callers also affect what
     * saveInstanceState writes.
     */
    public HashMap<Integer, List<Duplicate>> getDuplicates() {
        return duplicates;
    }

    private void loadDuplicates(final Context context, final PostBlockItem item, final String uuid) {
        // Chooses the search key from the block type: TEXT flushes its HTML and keeps the uuid,
        // IMAGE and VIDEO both read the URL through PostBlockImageItem, and VIDEO_FILE searches by
        // file id with no URL.
        CallableRequest.ResultProvider request = () -> {
            int fid = -1;
            String url = uuid;
            switch (item.getType()) {
                case TEXT:
                    ((PostBlockTextItem) item).saveHtmlData();
                    break;
                case IMAGE:
                case VIDEO:
                    url = ((PostBlockImageItem) item).getUrl();
                    break;
                case VIDEO_FILE:
                    fid = ((PostBlockVideoFileItem) item).getFid();
                    url = null;
                    break;
                default:
                    url = null;
                    break;
            }

            // Nothing to search by, for example an image whose URL is still null or a video file
            // whose fid is -1, so a result is returned without a server call.
            if (url == null && fid == -1) {
                return ApiResult.create(1);
            }
            return BrilaroServerApi.searchStoryDuplicates(item.getType(), url, fid, storyId);

        };

        // Cancels an unfinished earlier search for the same block, so only the newest one stays
        // tracked in tasks.
        stopTaskDuplicates(item.getLocalId());

        ApiTask task = new CallableRequest(request).call(new RequestListenerAdapter() {
            @Override
            protected void onError(final ApiResult result) {
                super.onError(result);
                // Drops the task so isInProgress(blockId) turns false; duplicates is left as
                // postLoadDuplicates cleared it.
                tasks.remove(item.getLocalId());
            }

            @Override
            protected void onSuccess(ApiResult result) {
                Duplicates duplicates = result.getData(Duplicates.class);

                // Stored even when null; only non-null data triggers the broadcast that screens
                // listen for.
                DraftManager.this.getDuplicates().put(item.getLocalId(), duplicates);
                if (duplicates != null) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_DUPLICATES_LOADED).putExtra("id", item.getLocalId()));
                }
                tasks.remove(item.getLocalId());
            }
        });

        // Tracked so stopTaskDuplicates, release and isInProgress(blockId) can find it.
        tasks.put(item.getLocalId(), task);
    }

    private void postLoadDuplicates(Context context, final PostBlockItem item, boolean immediately, final String uuid) {
        if (item == null)
            return;

        // Cancels both a pending timer and a running search for the block, which makes repeated
        // edits restart the wait: three calls 4 s apart lead to one search about 10 s after the
        // last call.
        stopLoadDuplicates(item.getLocalId());

        //очищаем для нового запроса
        getDuplicates().remove(item.getLocalId());

        Runnable runnable = () -> {
            // Removed before loading, since from this point the block is tracked in tasks rather
            // than runs.
            runs.remove(item.getLocalId());

            loadDuplicates(context, item, uuid);
        };
        duplicatesHandler.postDelayed(runnable, immediately ? 0 : DUPLICATES_LOAD_PERIOD);

        runs.put(item.getLocalId(), runnable);
    }

    /**
     * Останавливаем загрузку дубликатов соответствующего item
     */
    public void removeDuplicates(int id) {
        // Cancels any pending or running search for the block and forgets its result; no broadcast
        // is sent.
        stopLoadDuplicates(id);
        getDuplicates().remove(id);
    }

    /**
     * Статические методы
     */

    /**
     * Конвертирует HTML-теги к читабельному для сервера
     */
    public static void saveToHtml(ArrayList<PostBlockItem> items) {
        // Only PostBlockTextItem entries are converted; other block types pass through unchanged.
        for (int i = 0; i < items.size(); i++) {
            PostBlockItem item = items.get(i);
            if (item instanceof PostBlockTextItem) {
                ((PostBlockTextItem) item).saveHtmlData();
            }
        }
    }

    /**
     * Публичные методы
     */

    /**
     * Освобождение ресурсов
     */
    public void release() {
        // Ends the session: with both handlers cleared, no delayed save or search fires
        // afterwards.
        inProgress = false;
        storyId = -1;
        duplicatesHandler.removeCallbacksAndMessages(null);
        saveHandler.removeCallbacksAndMessages(null);
        runs.clear();

        // Only unfinished tasks need cancelling; finished ones are simply dropped by the clear
        // below.
        for (Integer id : tasks.keySet()) {
            AsyncTask task = tasks.get(id);
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
        tasks.clear();

        duplicates.clear();
    }

    /**
     * Запускаем черновик
     */
    public void start(int storyId, int parentStId) {
        // A storyId other than -1 turns every later save into a no-op, so autosave runs only for a
        // new story.
        inProgress = true;
        this.storyId = storyId;
        this.parentStoryId = parentStId;
    }

    /**
     * Delayed save with the 5 s default; calls made within that window replace each other.
     */
    public void save(final DraftData data) {
        save(data, SAVE_PERIOD);
    }

    /**
     * Сохраняем черновик
     */
    public void save(final DraftData data, long delay) {
        if (!inProgress || storyId != -1)
            return; //не запущен или это черновик существующей истории

        //Останавливаем предыдущие запросы
        saveHandler.removeCallbacksAndMessages(null);

        // Clearing saveHandler drops only a pending delayed save; a save already handed to
        // CallableRequest still runs.
        CallableRequest.ResultProvider request = () -> {
            // Works on a copy so filtering leaves the editor's list intact; image blocks with an
            // empty URL are left out of the saved draft.
            ArrayList<PostBlockItem> items = new ArrayList<>(data.getBlocks());
            Iterator<PostBlockItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                PostBlockItem item = iterator.next();
                if (item instanceof PostBlockImageItem && TextUtils.isEmpty(((PostBlockImageItem) item).getUrl())) {
                    iterator.remove();
                }
            }

            // The copy holds the same item objects, so this HTML conversion also updates the
            // blocks the editor holds.
            saveToHtml(items);

            BrilaroServerApi.saveStoryDraft(Settings.getInstance().getUser().getId(),
                parentStoryId,
                data.getTitle(),
                data.getTags(),
                data.isAdult(),
                data.isAuthors(),
                data.isAuthorContent(),
                data.isCommunity(),
                data.isDonationsDisabled(),
                data.getCommunity(),
                items);
            return ApiResult.create(0);
        };

        // A zero or negative delay sends at once; a positive one waits on saveHandler, where the
        // next save call can cancel it.
        if (delay > 0) {
            saveHandler.postDelayed(() -> new CallableRequest(request).call(null), delay);
        } else {
            new CallableRequest(request).call(null);
        }
    }

    /**
     * Сохраняем черновик немедленно
     */
    public void saveImmediately(final DraftData data) {
        // Delay 0 still clears any pending delayed save first, so the draft goes out once rather
        // than twice.
        save(data, 0);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // Restores only when no results are loaded yet, so live in-memory data wins over the
        // bundle; the current inProgress and storyId serve as defaults when their keys are absent.
        if (savedInstanceState != null && getDuplicates().isEmpty()) {
            if (savedInstanceState.containsKey("duplicates")) {
                HashMap<Integer, List<Duplicate>> duplicates = (HashMap<Integer, List<Duplicate>>) savedInstanceState.getSerializable("duplicates");
                getDuplicates().putAll(duplicates);
            }
            inProgress = savedInstanceState.getBoolean("draftInProgress", inProgress);
            storyId = savedInstanceState.getInt("draftStoryId", storyId);
            parentStoryId = savedInstanceState.getInt("draftParentStoryId");
        }
    }

    public void saveInstanceState(Bundle outState) {
        if (!getDuplicates().isEmpty()) {
            // Written only when non-empty; restoreInstanceState checks containsKey before reading
            // this entry.
            outState.putSerializable("duplicates", getDuplicates());
        }
        outState.putBoolean("draftInProgress", inProgress);
        outState.putInt("draftStoryId", storyId);
        outState.putInt("draftParentStoryId", parentStoryId);
    }


    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * True while a search task for the block is registered and not finished; a search still
     * waiting on its timer gives false.
     */
    public boolean isInProgress(int blockId) {
        AsyncTask task = tasks.get(blockId);
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
    }

    public int getStoryId() {
        return storyId;
    }

    public int getParentStoryId() {
        return parentStoryId;
    }

    public void setParentStoryId(int parentStoryId) {
        this.parentStoryId = parentStoryId;
    }

    /**
     * Removes a pending timer first, then cancels a running task, so neither a queued nor a
     * running search for the block stays tracked.
     */
    private void stopLoadDuplicates(int blockId) {
        Runnable runnable = runs.get(blockId);
        if (runnable != null) {
            duplicatesHandler.removeCallbacks(runnable);
            runs.remove(blockId);
        }
        stopTaskDuplicates(blockId);
    }

    /**
     * Finished tasks are left in the map here, because their listener removes them itself.
     */
    private void stopTaskDuplicates(int blockId) {
        AsyncTask task = tasks.get(blockId);
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
            tasks.remove(blockId);
        }
    }
}
