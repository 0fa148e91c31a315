/*
 * Records reading behavior per story and uploads it in batches: focus time, votes, comment visits
 * and leaving the app after reading. The entries live in one shared map keyed by post id,
 * persisted as JSON in SharedPreferences and restored at construction. initInstance must run
 * before getInstance, and events are kept only after setCurrentFeedMode has accepted a mode from
 * the allowed list. setFocusedPost and clearFocus time reading; the send methods fill in entries
 * and ask postSendToServer to schedule an upload. inBackground flushes everything at once.
 */
package ru.brilaro.android.model.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.briletec.server.AsyncCall;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.CallListener;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.Serializers;

import java.util.HashMap;

import ru.brilaro.android.model.FeedMode;
import ru.brilaro.android.model.BrilaroAnalyticsBehaviors;
import ru.brilaro.android.model.PostUserBehavior;
import ru.brilaro.android.server.BrilaroServerRequest;
import ru.brilaro.android.utils.ThemeUtils;

@SuppressLint("StaticFieldLeak")
public class BrilaroAnalytics {

	private static final String PERSISTENCE_NAME = "BrilaroAnalytics";
	private static final String KEY_BEHAVIORS = "behaviors";

	private static final FeedMode[] AVAILABLE_FOR_ANALYTICS = {
			FeedMode.HOT,
			FeedMode.HOT_ACTUAL,
			FeedMode.BEST_24,
			FeedMode.BEST_WEEK,
			FeedMode.BEST_MONTH,
			FeedMode.BEST_ALL_TIME,
			FeedMode.BEST,
			FeedMode.UPCOMING,
			FeedMode.SUBS
	};


	private Context context;
	private SharedPreferences sharedPrefs;

	private final BrilaroAnalyticsBehaviors data;
	private Handler handler = new Handler();

	private FeedMode currentMode = null;
	private int lastReadPostId = -1;
	private int focusedPostId = -1;
	private long startReadTime = -1;

	private static BrilaroAnalytics instance;

	private BrilaroAnalytics(Context context) {
		this.context = context;
		sharedPrefs = context.getSharedPreferences(PERSISTENCE_NAME, Context.MODE_PRIVATE);

		data = load(KEY_BEHAVIORS, BrilaroAnalyticsBehaviors.class, new BrilaroAnalyticsBehaviors());

		// A stored map with more than 100 entries is dropped whole instead of uploaded.
		if (data.size() > 100) {
			clear();
		}
	}

	public static BrilaroAnalytics getInstance() {
		return instance;
	}

	public static void initInstance(Context context) {
		instance = new BrilaroAnalytics(context);
	}

	public static boolean isAvailableModeForAnalytics(FeedMode mode) {
		if (mode == null) {
			return false;
		}

		for (FeedMode feedMode : AVAILABLE_FOR_ANALYTICS) {
			if (mode == feedMode) {
				return true;
			}
		}

		return false;
	}

	private void call(final HashMap<Integer, PostUserBehavior> dataForSend) {
		// A user id of -1 means nobody is logged in; entries stay queued.
		if (ThemeUtils.getUserId() == -1) {
			return;
		}

		if (dataForSend == null || dataForSend.isEmpty()) {
			return;
		}

		new BrilaroServerRequest("stat.user.behavior.set")
				.buildParams("user_id", ThemeUtils.getUserId(), "data", dataForSend)
				.call(new CallListener() {
					@Override
					protected void onSuccess(ApiResult apiResult) {
						super.onSuccess(apiResult);
						// Removes only the keys that were sent, so entries added while the request
						// was running survive.
						for (Integer postId : dataForSend.keySet()) {
							data.remove(postId);
						}

						save();
					}
				});
	}

	private void createNew(int postId) {
		if (currentMode == null) {
			return;
		}

		PostUserBehavior behavior = getBehavior(postId);
		behavior.setFeedType(currentMode.toString());

		postSendToServer();
	}

	private int generateReadTime() {
		// Whole seconds, truncated: 2500 ms since focus gives 2.
		return (int)((System.currentTimeMillis() - startReadTime) / 1000);
	}

	@NonNull
	private PostUserBehavior getBehavior(int postId) {
		PostUserBehavior result = data.get(postId);
		if (result == null) {
			result = new PostUserBehavior();
			data.put(postId, result);

			save();
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	private <T> T load(String key, Class<T> classType, T defValue) {
		String strValue = sharedPrefs.getString(key, null);

		Object result = Serializers
				.get(JsonSerializer.class)
				.read(strValue, classType);

		// Falls back to defValue whenever the serializer gives null, for example when nothing has
		// been stored yet.
		if (result == null) {
			return defValue;
		}

		return (T) result;
	}

	/**
	 * Above 50 entries it uploads at once. Below 10 it waits. From 10 to 50 it debounces: each
	 * call restarts a 5 s timer, so events 2 s apart keep postponing the upload.
	 */
	private void postSendToServer() {
		if (data.size() > 50) {
			handler.removeCallbacksAndMessages(null);
			sendToServer();
			return;
		}

		if (data.size() < 10) {
			return;
		}

		handler.removeCallbacksAndMessages(null);

		handler.postDelayed(this::sendToServer, 5000);
	}

	private void save() {
		// The map is copied shallowly before the background write. The PostUserBehavior objects
		// stay shared, so later changes to them may still reach the stored JSON.
		final HashMap<Integer, PostUserBehavior> savedData = new HashMap<>(data);
		new AsyncCall(new AsyncCall.Task() {
			@Override
			public Object run() {
				// Locks on the instance so two background writes never overlap.
				synchronized (BrilaroAnalytics.this) {
					sharedPrefs
							.edit()
							.putString(KEY_BEHAVIORS, Serializers.get(JsonSerializer.class).write(savedData))
							.apply();

					return null;
				}
			}
		}).call(null);
	}

	private void sendExitAfterRead(int postId, int totalElapsedTimeSeconds) {
		PostUserBehavior behavior = getBehavior(postId);
		// Keeps any existing feed type. The total time is always overwritten here, and no upload
		// is scheduled; inBackground sends.
		if (behavior.getFeedType() == null) {
			behavior.setFeedType(currentMode.toString());
		}

		behavior.setExitAfterRead(true);
		behavior.setTotalElapsedTime(totalElapsedTimeSeconds);
	}

	private void sendToServer() {
		HashMap<Integer, PostUserBehavior> newData = new HashMap<>();
		for (Integer postId : data.keySet()) {
			PostUserBehavior behavior = data.get(postId);
			// Entries that hold only a vote or a comment visit stay queued until a read time is
			// recorded.
			if (behavior != null && behavior.getTotalElapsedTime() > 0) {
				newData.put(postId, behavior);
			}
		}

		call(newData);
	}

	private void sendTotalElapsedTime(int postId, int totalElapsedTimeSeconds) {
		PostUserBehavior behavior = getBehavior(postId);
		// The first recorded read time wins; later focus sessions on the same post are ignored.
		if (behavior.getTotalElapsedTime() > 0) {
			return;
		}

		if (behavior.getFeedType() == null) {
			behavior.setFeedType(currentMode.toString());
		}
		behavior.setTotalElapsedTime(totalElapsedTimeSeconds);

		postSendToServer();
	}

	public void clear() {
		data.clear();
		save();
	}

	public void clearFocus() {
		if (focusedPostId < 0) {
			return;
		}

		sendTotalElapsedTime(focusedPostId, generateReadTime());
		// The post is remembered so that inBackground can still mark it as exited after focus has
		// moved away.
		lastReadPostId = focusedPostId;
		focusedPostId = -1;
	}

	public FeedMode getCurrentMode() {
		return currentMode;
	}

	public void inBackground() {
		// Cancels any pending debounced upload before the immediate send below.
		handler.removeCallbacksAndMessages(null);

		if (focusedPostId > -1 || lastReadPostId > -1) {
			// A focused post takes priority; otherwise the last post whose focus was cleared is
			// used.
			int postId = focusedPostId > -1 ? focusedPostId : lastReadPostId;
			int totalElapsedTimeSeconds = generateReadTime();

			sendExitAfterRead(postId, totalElapsedTimeSeconds);
		}

		focusedPostId = -1;
		lastReadPostId = -1;
		save();

		sendToServer();
	}

	public void sendCommentsAfterRead(int postId) {
		if (currentMode == null) {
			return;
		}

		PostUserBehavior behavior = getBehavior(postId);
		behavior.setCommentsAfterRead(true);
		behavior.setFeedType(currentMode.toString());

		postSendToServer();
	}

	public void sendVote(int postId, int vote) {
		if (currentMode == null) {
			return;
		}

		PostUserBehavior behavior = getBehavior(postId);
		behavior.setVote(vote);
		// A vote on a post that is not focused gets 0 as its time before the vote.
		behavior.setElapsedTimeBeforeVote(focusedPostId == postId ? generateReadTime() : 0);
		behavior.setFeedType(currentMode.toString());

		postSendToServer();
	}

	public void setCurrentFeedMode(FeedMode currentMode) {
		if (isAvailableModeForAnalytics(currentMode)) {
			this.currentMode = currentMode;
		}
	}

	public void setFocusedPost(FeedMode currentMode, int postId) {
		// Events from a feed other than the tracked one are ignored.
		if (currentMode != this.currentMode) {
			return;
		}

		if (focusedPostId == postId) {
			// A repeated call for the same post creates its entry once focus has lasted over 1 s.
			// For example, focusing post 7 at 0 s and calling again at 1.5 s records it.
			if (System.currentTimeMillis() - startReadTime > 1000 && !data.containsKey(focusedPostId)) {
				createNew(focusedPostId);
			}

			return;
		}

		// Only a previous post that already has an entry gets its read time finalized. Focusing
		// post 8 at 4 s then stores 4 s for post 7.
		if (data.containsKey(focusedPostId)) {
			clearFocus();
		}

		focusedPostId = postId;
		startReadTime = System.currentTimeMillis();
	}
}
