/*
 * Runs two kinds of delayed work for the post editor: autosaving a draft to the server, and
 * checking content blocks for duplicates. Saves are debounced on their own handler, so each call
 * cancels the pending save and only the last data within the delay is sent. Duplicate checks are
 * keyed by a block's local id: a pending runnable is kept in runs, a running request in tasks and
 * a received result in duplicates, and a broadcast reports each non-null result. release stops all
 * duplicate work, and the result map and flag can be carried through a saved-instance Bundle.
 */
package ru.brilaro.android.model.posteditor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.briletec.server.ActionRequest;
import com.briletec.server.RequestTask;
import com.briletec.server.listeners.RequestListener;
import com.briletec.server.listeners.ResultListener;
import com.briletec.server.data.JsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ru.brilaro.android.model.Settings;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.server.PostApi;

public class DraftManager {
    public static final String ACTION_DUPLICATES_LOADED = "ru.brilaro.android.model.posteditor.DraftManager.ACTION_DUPLICATES_LOADED";
    /**
     * Delays in milliseconds: a save fires 5 s after the last save call, and a duplicate check
     * fires 10 s after it is posted.
     */
    private static final int SAVE_PERIOD = 5000;
    private static final int DUPLICATES_LOAD_PERIOD = 10000;
    /**
     * Created eagerly, so the two no-argument Handlers bind to the Looper of the thread that first
     * loads this class, and all posted saves and checks run there.
     */
    private static DraftManager instance = new DraftManager();

    private final Handler saveHandler = new Handler();
    private final Handler duplicatesHandler = new Handler();
    /**
     * Maps keyed by block local id: tasks holds the running request, runs holds the pending
     * delayed runnable, and duplicates holds the last result, which may be null when the reply
     * carried no data.
     */
    private final HashMap<Integer, AsyncTask> tasks = new HashMap<>();
    private final HashMap<Integer, Runnable> runs = new HashMap<>();
    private final HashMap<Integer, ArrayList<Duplicate>> duplicates = new HashMap<>();
    /**
     * A flag for callers. start, release and restoreInstanceState set it, and the scheduling
     * methods do not read it.
     */
    private boolean inProgress = false;

    public static DraftManager getInstance() {
        return instance;
    }

    private DraftManager() {
    }

    /**
     * Признак, что сервис запущен и активны запросы на дубли
     */
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Запуск процесса загрузки дублей
     */
    public void start() {
        inProgress = true;
    }

    /**
     * Остановка и очистка всех задач сервиса дублей
     */
    public void release() {
        inProgress = false;
        // Passing a null token removes every pending duplicate runnable. Only duplicatesHandler is
        // cleared, so a pending draft save still runs.
        duplicatesHandler.removeCallbacksAndMessages(null);
        runs.clear();
        // Only unfinished tasks are cancelled; finished ones are simply dropped with the map.
        for (Integer key : tasks.keySet()) {
            AsyncTask task = tasks.get(key);
            if (task.getStatus() != AsyncTask.Status.FINISHED)
                task.cancel(true);
        }
        tasks.clear();
        duplicates.clear();
    }

    public HashMap<Integer, ArrayList<Duplicate>> getDuplicates() {
        return duplicates;
    }

    /**
     * Удаление дублей для поста
     *
     * @param localId PostBlockItem.getLocalId()
     */
    public void removeDuplicates(int localId) {
        // The loaders are stopped before the result is removed. Otherwise a running request's
        // success handler could put a result back under this id.
        stopLoadDuplicates(localId);
        getDuplicates().remove(localId);
    }

    /**
     * Отложенная загрузка для поста
     */
    public void postLoadDuplicates(final Context context, final PostBlockItem item) {
        postLoadDuplicates(context, item, false);
    }

    /**
     * Немедленная загрузка для поста
     */
    public void loadDuplicatesImmediately(final Context context, final PostBlockItem item) {
        postLoadDuplicates(context, item, true);
    }

    /**
     * True only while a request for this block is running; a runnable that is posted but not yet
     * started does not count.
     */
    public boolean isInProgress(int localId) {
        AsyncTask task = tasks.get(localId);
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
    }

    public void saveInstanceState(Bundle outState) {
        // The map is stored as a Serializable, so the Duplicate lists must be serializable. The
        // key is written only when the map has entries, which is why restore checks containsKey.
        if (!getDuplicates().isEmpty())
            outState.putSerializable("duplicates", getDuplicates());
        outState.putBoolean("duplicatesInProgress", inProgress);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // Restores only into an empty map, so a singleton that outlived the activity keeps its
        // current results instead of the saved copy.
        if (savedInstanceState != null && getDuplicates().isEmpty()) {
            if (savedInstanceState.containsKey("duplicates"))
                getDuplicates().putAll((HashMap<Integer, ArrayList<Duplicate>>) savedInstanceState.getSerializable("duplicates"));
            inProgress = savedInstanceState.getBoolean("duplicatesInProgress", inProgress);
        }
    }

    // region Duplicates

    private void stopLoadDuplicates(int localId) {
        //Остановка отложенного запроса на подгрузку
        Runnable r = runs.get(localId);
        if (r != null) {
            duplicatesHandler.removeCallbacks(r);
            runs.remove(localId);
        }
        //Отмена выполняющегося запроса
        stopTaskDuplicates(localId);
    }

    private void stopTaskDuplicates(int localId){
        AsyncTask task = tasks.get(localId);
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
            tasks.remove(localId);
        }
    }

    /**
     * Each call restarts the check for the block: pending and running work is stopped and the old
     * result is dropped. For example, posts at t=0 and t=4 s produce a single request at t=14 s.
     */
    private void postLoadDuplicates(final Context context, PostBlockItem item, boolean now) {
        stopLoadDuplicates(item.getLocalId());
        getDuplicates().remove(item.getLocalId());
        final PostBlockItem i = item;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Removes itself from runs first, because from here on the work is tracked in
                // tasks.
                runs.remove(i.getLocalId());
                loadDuplicates(context, i);
            }
        };
        // Even when now is true, the load goes through the handler with zero delay, so it runs
        // after the messages already queued on that looper rather than inline.
        duplicatesHandler.postDelayed(r, now ? 0 : DUPLICATES_LOAD_PERIOD);
        runs.put(item.getLocalId(), r);
    }


    private void loadDuplicates(final Context context, final PostBlockItem item) {
        ActionRequest.Action action = new ActionRequest.Action() {
            @Override
            public Object run() {
                String s = null;
                // Only text, video and image blocks produce a query. Any other type leaves s null
                // and returns JsResult.create(1) without calling the server.
                switch (item.getType()) {
                    case TEXT:
                        PostBlockTextItem ti = (PostBlockTextItem) item;
                        // Converts the text to HTML first, so the check sees the block's current
                        // content.
                        ti.saveHtmlData();
                        s = ti.getHtml();
                        break;
                    case VIDEO:
                    case IMAGE:
                        PostBlockImageItem ii = (PostBlockImageItem) item;
                        s = ii.getUrl();
                        break;
                }
                if (s == null) return JsResult.create(1);
                return PostApi.getDuplicates(item.getType(), s);
            }
        };
        // Cancels any request for this block that is still running, so at most one request runs
        // per block.
        stopTaskDuplicates(item.getLocalId());// Отмена выполняющегося запроса
        RequestTask r = new ActionRequest(action)
                .execute(new RequestListener() {
                    @Override
                    protected void onSuccess(JsResult r) {
                        Duplicates d = r.getData(Duplicates.class);
                        // A null payload is still stored, which marks the block as checked, but no
                        // broadcast is sent for it.
                        duplicates.put(item.getLocalId(), d);
                        if (d != null)
                            context.sendBroadcast(new Intent(ACTION_DUPLICATES_LOADED).putExtra("id", item.getLocalId()));
                        tasks.remove(item.getLocalId());
                    }

                    @Override
                    protected void onError(JsResult result) {
                        super.onError(result);
                        // On error nothing is stored, so duplicates has no key for this block.
                        tasks.remove(item.getLocalId());
                    }
                });
        tasks.put(item.getLocalId(), r);
    }

    // endregion

    // region Saving

    /**
     * Моментальное сохранение текущего состояния драфта
     *
     * @param data данные драфта
     */
    public void saveImmediately(final DraftData data) {
        save(data, 0);
    }

    /**
     * Отложенное сохранение текущего состояния драфта
     *
     * @param data данные драфта
     */
    public void save(final DraftData data) {
        save(data, SAVE_PERIOD);
    }

    /**
     * Отложенное сохранение текущего состояния драфта
     *
     * @param data  данные драфта
     * @param delay время задержки
     */
    public void save(final DraftData data, long delay) {
        // Debounce: clears the pending save runnable. If save() is called at 0, 2 and 4 s, only
        // the data from the last call is sent, at 9 s.
        saveHandler.removeCallbacksAndMessages(null);

        final ActionRequest.Action action = new ActionRequest.Action() {
            @Override
            public Object run() {
                // Works on a copy of the list, so dropping image blocks that have no URL leaves
                // the editor's own list unchanged. The block objects themselves are shared with
                // the editor.
                ArrayList<PostBlockItem> blocks = new ArrayList<>(data.getBlocks());
                // Удаление блоков изображения, для которых не загружена картинка
                for (Iterator<PostBlockItem> iterator = blocks.iterator(); iterator.hasNext(); ) {
                    PostBlockItem item = iterator.next();
                    if (item instanceof PostBlockImageItem && TextUtils.isEmpty(((PostBlockImageItem) item).getUrl()))
                        iterator.remove();
                }
                saveToHtml(blocks);
                // The user is read from Settings when the delayed save fires, so a user must still
                // be logged in at that point.
                BrilaroServerApi.saveStoryDraft(
                        Settings.getInstance().getUser().getId(),
                        data.getParentStoryId(),
                        data.getTitle(),
                        data.getTags(),
                        data.isAdult(),
                        data.isAuthors(),
                        data.isAuthorContent(),
                        data.isCommunity(),
                        data.isDonationsDisabled(),
                        data.getCommunity(),
                        blocks
                );
                return JsResult.create(0);
            }
        };
        saveHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null listener is passed, so the result of the save is not reported anywhere.
                new ActionRequest(action).execute((ResultListener) null);
            }
        }, delay);
    }

    /**
     * Static, so it needs no manager instance. It calls saveHtmlData on every text block in list
     * order and leaves other block kinds untouched.
     */
    public static void saveToHtml(ArrayList<PostBlockItem> blocks) {
        // Перевод данных текстовых блоков в html
        for (int i = 0; i < blocks.size(); i++) {
            PostBlockItem item = blocks.get(i);
            if (item instanceof PostBlockTextItem) {
                PostBlockTextItem textItem = (PostBlockTextItem) item;
                textItem.saveHtmlData();
            }
        }
    }
    // endregion
}
