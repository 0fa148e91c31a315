/*
 * Collects the ids of posts the user has seen and sends them to the server in batches. One
 * process-wide instance keeps two lists: ids waiting to be sent, and ids already sent with a
 * successful reply. visit adds to the first list, set moves a successful batch into the second,
 * and refresh or clear empty them.
 */
package ru.brilaro.android.model.post;

import android.view.View;

import com.briletec.server.listeners.RequestListener;
import com.briletec.server.data.JsResult;

import java.util.ArrayList;

import ru.brilaro.android.model.Settings;
import ru.brilaro.android.server.CommunitiesApi;

public class VisitedPosts {
    private static VisitedPosts instance = null;
    private ArrayList<Integer> posts = new ArrayList<>();
    private ArrayList<Integer> settingPosts = new ArrayList<>();

    public static VisitedPosts getInstance() {
        if (instance == null)
            instance = new VisitedPosts();
        return instance;
    }

    public ArrayList<Integer> getPosts() {
        return posts;
    }

    public ArrayList<Integer> getSettingPosts() {
        return settingPosts;
    }

    /**
     * Skips a post that is already marked visited, already sent or already queued, so each id is
     * queued at most once.
     */
    public void visit(Post post) {
        if (post.isVisited() || getInstance().getSettingPosts().contains(post.getId()))
            return;
        if (getInstance().getPosts().contains(post.getId()))
            return;
        posts.add(post.getId());
    }

    public void visit(Post post, View v, View parent) {
        if (post.isVisited() || getInstance().getSettingPosts().contains(post.getId()))
            return;
        // The post counts as seen only once its bottom edge is within the parent's height: a
        // bottom of 900 in a parent 1000 high is queued, but 1100 is not.
        if (v.getBottom() <= parent.getHeight()){
            if (getInstance().getPosts().contains(post.getId()))
                return;
            posts.add(post.getId());
        }
    }

    public void set(){
        if (Settings.getInstance().getUser() == null || posts.isEmpty())
            return;
        // Snapshot of the queue. Ids visited while the request is in flight stay queued, and on
        // success only the ids actually sent are moved to settingPosts.
        final ArrayList<Integer> setPosts = new ArrayList<>(posts);
        CommunitiesApi.setVisitedPosts(Settings.getInstance().getUser().getId(), setPosts, new RequestListener(){
            @Override
            protected void onSuccess(JsResult r) {
                settingPosts.addAll(setPosts);
                posts.removeAll(setPosts);
            }
        });
    }

    public void refresh() {
        if (!settingPosts.isEmpty())
            settingPosts.clear();
    }

    public void clear(){
        posts.clear();
        settingPosts.clear();
    }
}
