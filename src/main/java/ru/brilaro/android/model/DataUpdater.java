/*
 * Connects cached entity changes to an activity's UI. The static emit methods first store an
 * entity in RefreshManager, then send an in-process broadcast. Each instance registers its
 * receivers from onStart to onStop and hands received entities to its callback. On onStart it
 * first replays everything cached, so changes emitted while it was stopped still arrive.
 * RefreshManager.initInstance must have run before any of this, since every path dereferences its
 * instance.
 */
package ru.brilaro.android.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Map;

public class DataUpdater {

    /**
     * The actions go through LocalBroadcastManager only, so they never leave the app process.
     */
    private static final String ACTION_POST_UPDATE = "ru.brilaro.android.model.post.PostUpdater.ACTION_POST_UPDATE";
    private static final String ACTION_COMMENT_UPDATE = "ru.brilaro.android.model.post.PostUpdater.ACTION_COMMENT_UPDATE";
    private static final String ACTION_UPDATE_ALL     = "ru.brilaro.android.model.post.PostUpdater.ACTION_UPDATE_ALL";
    private final OnUpdateCallback postsUpdateCallback;
    private final Activity activity;

    private BroadcastReceiver postUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra key must match the one written by emitToUpdatePost.
            EntityData data = (EntityData) intent.getSerializableExtra("post");
            postsUpdateCallback.onPostsUpdate(new EntityData[]{data});
        }
    };

    private BroadcastReceiver commentUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra key must match the one written by emitToUpdateComment.
            EntityData data = (EntityData) intent.getSerializableExtra("comment");
            postsUpdateCallback.onCommentsUpdate(new EntityData[]{data});
        }
    };

    private BroadcastReceiver updateAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateAll();
        }
    };

    public DataUpdater(OnUpdateCallback postsUpdateCallback, Activity activity) {
        this.postsUpdateCallback = postsUpdateCallback;
        this.activity = activity;
    }

    public interface OnUpdateCallback {
        void onPostsUpdate(EntityData[] entities);
        void onCommentsUpdate(EntityData[] entities);
    }

    public void onStart() {
        // The replay runs before registration, so it covers everything stored while this instance
        // was not listening.
        updateAll();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        broadcastManager.registerReceiver(postUpdateReceiver, new IntentFilter(ACTION_POST_UPDATE));
        broadcastManager.registerReceiver(commentUpdateReceiver, new IntentFilter(ACTION_COMMENT_UPDATE));
        broadcastManager.registerReceiver(updateAllReceiver, new IntentFilter(ACTION_UPDATE_ALL));
    }

    public void saveInstanceState(Bundle outState) {
        // The state is global to RefreshManager, not kept per activity.
        RefreshManager.getInstance().saveInstanceState(outState);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        RefreshManager.getInstance().restoreInstanceState(savedInstanceState);
    }

    public void onStop() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        // Must pair with onStart, since each receiver is registered there.
        broadcastManager.unregisterReceiver(postUpdateReceiver);
        broadcastManager.unregisterReceiver(commentUpdateReceiver);
        broadcastManager.unregisterReceiver(updateAllReceiver);
    }

    private void updateAll() {
        Map<Integer, EntityData> posts = RefreshManager.getInstance().getPostEntities();
        // Empty caches are skipped, so the callback never receives an empty array.
        if (!posts.isEmpty()) {
            // Entities arrive in the snapshot's order, least to most recently accessed.
            postsUpdateCallback.onPostsUpdate(posts.values().toArray(new EntityData[0]));
        }
        Map<Integer, EntityData> comments = RefreshManager.getInstance().getCommentEntities();
        if (!comments.isEmpty()) {
            postsUpdateCallback.onCommentsUpdate(comments.values().toArray(new EntityData[0]));
        }
    }

    public static void requestUpdateAll() {
        // Uses the context given to RefreshManager.initInstance, so it works without an activity.
        Context context = RefreshManager.getInstance().getContext();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATE_ALL));
    }

    public static void emitToUpdatePost(EntityData entityData) {
        // Stored before broadcasting, so instances started later pick the entity up in their
        // onStart replay.
        RefreshManager.getInstance().putPostEntity(entityData);
        Intent intent = new Intent(ACTION_POST_UPDATE);
        intent.putExtra("post", entityData);
        Context context = RefreshManager.getInstance().getContext();
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void emitToUpdateComment(EntityData entityData) {
        // Comment entities go to a cache separate from posts, so equal ids in the two kinds do not
        // collide.
        RefreshManager.getInstance().putCommentEntity(entityData);
        Intent intent = new Intent(ACTION_COMMENT_UPDATE);
        intent.putExtra("comment", entityData);
        Context context = RefreshManager.getInstance().getContext();
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
