/*
 * Spreads post, comment and subscription changes between screens. The static emit methods first
 * record each change with the RefreshManager singleton and then send a local broadcast. Each
 * instance registers receivers in onStart and removes them in onStop, and its receivers pass a
 * change to the callback only while isActivated holds. onStart first replays what RefreshManager
 * holds through updateAll, so a screen that was stopped catches up. onStart and onStop must be
 * called in pairs from the host's lifecycle.
 */
package ru.brilaro.android.model.managers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.model.EntityData;

public class DataUpdater {
	public interface OnUpdateCallback {
		void onPostsUpdate(EntityData[] posts);
		void onPostRemoved(EntityData[] posts);
		void onCommentsUpdate(EntityData[] comments);
		void onCommentsRemoved(EntityData[] comments);
		void onSubscribeUpdate(int userId, boolean isInSubs);
	}

	/**
	 * Action strings tie each emit method to its receiver; the extras keys "post", "comment",
	 * "userID" and "isInSubs" must also match on both sides.
	 */
	private static final String ACTION_POST_UPDATE = "ru.brilaro.android.model.post.PostUpdater.ACTION_POST_UPDATE";
	private static final String ACTION_POST_REMOVE = "ru.brilaro.android.model.post.PostUpdater.ACTION_POST_REMOVE";
	private static final String ACTION_COMMENT_UPDATE = "ru.brilaro.android.model.post.PostUpdater.ACTION_COMMENT_UPDATE";
	private static final String ACTION_COMMENT_REMOVE = "ru.brilaro.android.model.post.PostUpdater.ACTION_COMMENT_REMOVE";
	private static final String ACTION_UPDATE_ALL = "ru.brilaro.android.model.post.PostUpdater.ACTION_UPDATE_ALL";
	private static final String ACTION_SUBS_UPDATE = "ru.brilaro.android.model.post.PostUpdater.ACTION_SUBS_UPDATE";

	/**
	 * LocalBroadcastManager.getInstance returns one instance per process, so sending through
	 * RefreshManager's context reaches receivers registered with the activity.
	 */
	public static void emitToRemoveComment(EntityData comment) {
		RefreshManager.getInstance().putCommentRemoveEntity(comment);

		Intent intent = new Intent(ACTION_COMMENT_REMOVE);
		intent.putExtra("comment", comment);
		LocalBroadcastManager.getInstance(RefreshManager.getInstance().getContext())
				.sendBroadcast(intent);
	}

	/**
	 * Removals are recorded apart from updates, so updateAll reports them through onPostRemoved,
	 * after any post updates.
	 */
	public static void emitToRemovePost(EntityData post) {
		RefreshManager.getInstance().putPostRemoveEntity(post);

		Intent intent = new Intent(ACTION_POST_REMOVE);
		intent.putExtra("post", post);
		LocalBroadcastManager.getInstance(RefreshManager.getInstance().getContext())
				.sendBroadcast(intent);
	}

	public static void emitToUpdateComment(EntityData comment) {
		RefreshManager.getInstance().putCommentEntity(comment);

		Intent intent = new Intent(ACTION_COMMENT_UPDATE);
		intent.putExtra("comment", comment);
		LocalBroadcastManager.getInstance(RefreshManager.getInstance().getContext())
				.sendBroadcast(intent);
	}

	public static void emitToUpdatePost(EntityData post) {
		RefreshManager.getInstance().putPostEntity(post);

		Intent intent = new Intent(ACTION_POST_UPDATE);
		intent.putExtra("post", post);
		LocalBroadcastManager.getInstance(RefreshManager.getInstance().getContext())
				.sendBroadcast(intent);
	}

	/**
	 * Subscription changes travel as plain extras; a receiver that finds them missing sees userId
	 * -1 and isInSubs false.
	 */
	public static void emitToUpdateSubscribe(int userId, boolean isInSubs) {
		RefreshManager.getInstance().putSubsEntity(new SubsEntity(userId, isInSubs));

		Intent intent = new Intent(ACTION_SUBS_UPDATE);
		intent.putExtra("userID", userId);
		intent.putExtra("isInSubs", isInSubs);
		LocalBroadcastManager.getInstance(RefreshManager.getInstance().getContext())
				.sendBroadcast(intent);
	}

	/**
	 * Sends no data; each receiving instance rereads RefreshManager in updateAll.
	 */
	public static void requestUpdateAll() {
		LocalBroadcastManager.getInstance(RefreshManager.getInstance().getContext())
				.sendBroadcast(new Intent(ACTION_UPDATE_ALL));
	}

	private final OnUpdateCallback postsUpdateCallback;
	private final Activity activity;
	/**
	 * isActivated unboxes this Boolean, so setting it to null makes every check throw.
	 */
	private Boolean isFragmentHosted = false;

	public DataUpdater(OnUpdateCallback callback, Activity activity) {
		postsUpdateCallback = callback;
		this.activity = activity;
	}

	/**
	 * True when this activity's toString matches the id held by ApplicationEx, or when
	 * setIsFragmentHosted has set hosting. Otherwise broadcasts are ignored, but the receivers
	 * stay registered.
	 */
	private boolean isActivated() {
		return TextUtils.equals(activity.toString(), ApplicationEx.getInstanceId()) ||
				isFragmentHosted;
	}

	private BroadcastReceiver postUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isActivated()) {
				return;
			}

			// Each single-item receiver wraps its value in a one-element array, so live and
			// replayed changes use the same callback signatures.
			EntityData post = (EntityData) intent.getSerializableExtra("post");
			postsUpdateCallback.onPostsUpdate(new EntityData[]{post});
		}
	};

	private BroadcastReceiver postRemoveReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isActivated()) {
				return;
			}

			EntityData remove = (EntityData) intent.getSerializableExtra("post");
			postsUpdateCallback.onPostRemoved(new EntityData[]{remove});
		}
	};

	private BroadcastReceiver commentUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isActivated()) {
				return;
			}

			EntityData comment = (EntityData) intent.getSerializableExtra("comment");
			postsUpdateCallback.onCommentsUpdate(new EntityData[]{comment});
		}
	};

	private BroadcastReceiver commentRemoveReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isActivated()) {
				return;
			}

			EntityData remove = (EntityData) intent.getSerializableExtra("comment");
			postsUpdateCallback.onCommentsRemoved(new EntityData[]{remove});
		}
	};

	private BroadcastReceiver subsUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isActivated()) {
				return;
			}

			int userId = intent.getIntExtra("userID", -1);
			boolean isInSubs = intent.getBooleanExtra("isInSubs", false);

			postsUpdateCallback.onSubscribeUpdate(userId, isInSubs);
		}
	};

	private BroadcastReceiver updateAllReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// This receiver does not check isActivated itself; updateAll does it first.
			updateAll();
		}
	};

	/**
	 * Replays the stored changes in order: post updates, post removals, comment updates, comment
	 * removals, then subscriptions. Empty maps are skipped, so callbacks never get empty arrays.
	 */
	private void updateAll() {
		// When inactive, nothing is read here and this code clears nothing from RefreshManager, so
		// a later onStart or update-all broadcast can still replay it.
		if (!isActivated()) {
			return;
		}

		// The same local variable is reused for each of the four EntityData maps; toArray with a
		// zero-length array lets the collection size the result.
		Map<Integer, EntityData> itemsToUpdate = RefreshManager.getInstance().getPostEntities();
		if (!itemsToUpdate.isEmpty()) {
			postsUpdateCallback.onPostsUpdate(itemsToUpdate.values()
					.toArray(new EntityData[0]));
		}

		itemsToUpdate = RefreshManager.getInstance().getPostRemoveEntities();
		if (!itemsToUpdate.isEmpty()) {
			postsUpdateCallback.onPostRemoved(itemsToUpdate.values()
					.toArray(new EntityData[0]));
		}

		itemsToUpdate = RefreshManager.getInstance().getCommentEntities();
		if (!itemsToUpdate.isEmpty()) {
			postsUpdateCallback.onCommentsUpdate(itemsToUpdate.values()
					.toArray(new EntityData[0]));
		}

		itemsToUpdate = RefreshManager.getInstance().getCommentRemoveEntities();
		if (!itemsToUpdate.isEmpty()) {
			postsUpdateCallback.onCommentsRemoved(itemsToUpdate.values()
					.toArray(new EntityData[0]));
		}

		// Subscriptions are delivered one call per stored entry, in the map's iteration order.
		Map<Integer, SubsEntity> subsEntitiesToUpdate = RefreshManager
				.getInstance().getSubsEntities();
		if (!subsEntitiesToUpdate.isEmpty()) {
			for (SubsEntity subs : subsEntitiesToUpdate.values()) {
				postsUpdateCallback.onSubscribeUpdate(subs.getUserId(), subs.isInSubs());
			}
		}
	}

	public void onStart() {
		// Replaying before registering means changes already stored reach the callback first;
		// broadcasts sent afterward arrive live.
		updateAll();

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(postRemoveReceiver, new IntentFilter(ACTION_POST_REMOVE));
		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(postUpdateReceiver, new IntentFilter(ACTION_POST_UPDATE));
		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(commentUpdateReceiver, new IntentFilter(ACTION_COMMENT_UPDATE));
		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(commentRemoveReceiver, new IntentFilter(ACTION_COMMENT_REMOVE));
		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(updateAllReceiver, new IntentFilter(ACTION_UPDATE_ALL));
		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(subsUpdateReceiver, new IntentFilter(ACTION_SUBS_UPDATE));
	}

	/**
	 * Unregistering all six receivers stops live delivery, while changes emitted meanwhile are
	 * still recorded in RefreshManager for the next onStart.
	 */
	public void onStop() {
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(postRemoveReceiver);
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(postUpdateReceiver);
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(commentUpdateReceiver);
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(commentRemoveReceiver);
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(updateAllReceiver);
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(subsUpdateReceiver);
	}

	/**
	 * Both state methods delegate to the shared RefreshManager, so the stored changes saved and
	 * restored belong to the whole process, not to this instance.
	 */
	public void restoreInstanceState(Bundle savedInstanceState) {
		RefreshManager.getInstance().restoreInstanceState(savedInstanceState);
	}

	public void saveInstanceState(Bundle outState) {
		RefreshManager.getInstance().saveInstanceState(outState);
	}

	public void setIsFragmentHosted(Boolean isFragmentHosted) {
		this.isFragmentHosted = isFragmentHosted;
	}
}
