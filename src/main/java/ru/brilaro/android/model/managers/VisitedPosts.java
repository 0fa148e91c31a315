/*
 * Tracks which feed posts the user has scrolled past and reports them to the server as visited.
 * visit() collects post ids into an in-memory pending set, and set() merges in any ids saved to
 * shared preferences and sends the pending set through BrilaroApi. The request's tag carries the
 * ids that were sent: saveVisitedPosts() persists them, and release() moves them into a second set
 * so they are not collected again. clear() empties both sets, and refresh() empties only the
 * second one.
 */
package ru.brilaro.android.model.managers;

import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.google.gson.Gson;
import com.briletec.server.ApiRequest;
import com.briletec.server.listeners.CallListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.AppUtils;

public class VisitedPosts {

    private static final String VISITED_PREFS = "VISITED_PREFS";
    private static final String KEY_VISITED = "visited_posts";

    /**
     * Created on the first getInstance() call and kept for the life of the process, so both id
     * sets are shared by every caller.
     */
    private static VisitedPosts instance;

    public static VisitedPosts getInstance() {

        if (instance == null) {
            instance = new VisitedPosts();
        }

        return instance;
    }

    /**
     * Pending ids collected by visit() and sent by set(); as a HashSet it holds each id once, so
     * repeated visits do not raise the count set() checks.
     */
    private HashSet<Integer> posts = new HashSet<>();
    /**
     * Ids that release() has taken out of the pending set; visit() skips them until refresh() or
     * clear() empties this set.
     */
    private HashSet<Integer> settingPosts = new HashSet<>();

    public void clear() {
        posts.clear();
        settingPosts.clear();
    }

    public void refresh() {
        if (!settingPosts.isEmpty()) {
            settingPosts.clear();
        }
    }

    /**
     * The request tag must be the ArrayList<Integer> of ids that was sent; without a request or
     * tag nothing changes. The ids move from the pending set into settingPosts, and the saved list
     * is overwritten so the next set() reads nothing back.
     */
    public void release(ApiRequest request, final Context context) {
        ArrayList<Integer> listPosts = null;
        if (request != null) {
            listPosts = (ArrayList<Integer>) request.getTag();
        }
        if (listPosts == null) {
            return;
        }
        settingPosts.addAll(listPosts);
        posts.removeAll(listPosts);

        context.getSharedPreferences(VISITED_PREFS, Context.MODE_PRIVATE).edit().putString(KEY_VISITED, "").apply();
    }

    /**
     * Stores the request's id list as a JSON array, for example [12,40,41], under KEY_VISITED,
     * where a later set() reads it back.
     */
    public void saveVisitedPosts(ApiRequest request, final Context context) {
        ArrayList<Integer> listPosts = null;
        if (request != null) {
            listPosts = (ArrayList<Integer>) request.getTag();
        }
        if (listPosts == null) {
            return;
        }

        context.getSharedPreferences(VISITED_PREFS, Context.MODE_PRIVATE).edit().putString(KEY_VISITED, new Gson().toJson(listPosts)).apply();
    }

    /**
     * When Gson yields null, as for the empty default, nothing is merged. The send happens on
     * login or once at least three distinct ids are pending: with 2 ids and isLogin false, the
     * listener gets onSuccess(null, null) instead. A copy of the set is passed, so later visits do
     * not change the list in flight.
     */
    public void set(final Context context, boolean force, final boolean isLogin, final CallListener listener) {
        String json = context.getSharedPreferences(VISITED_PREFS, Context.MODE_PRIVATE).getString(KEY_VISITED, "");
        List<Integer> posts2set = new Gson().fromJson(json, new TypeToken<List<Integer>>() {
        }.getType());
        if (posts2set != null && !posts2set.isEmpty()) {
            posts.addAll(posts2set);
        }

        if (!posts.isEmpty() && (isLogin || posts.size() >= 3)) {
            BrilaroApi.setVisitedStories(context, force, AppUtils.getUserId(), new ArrayList<>(posts), listener);
        } else if (listener != null) {
            listener.onSuccess(null, null);
        }
    }

    public void visit(Post post, View view, View parent) {
        double parentHeight = parent.getHeight();
        double viewBottom = view.getBottom();
        // The integer division runs before the widening, so a 1000-pixel screen gives 333, not
        // 333.33.
        double display = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
        // A view counts as seen once its bottom edge is at most one third of the screen height
        // below the parent's height. Posts already marked visited and ids held in settingPosts are
        // ignored.
        if (!post.isVisited() && !settingPosts.contains(post.getId()) && viewBottom <= parentHeight + display) {
            if (!posts.contains(post.getId())) {
                posts.add(post.getId());
            }
        }
    }
}
