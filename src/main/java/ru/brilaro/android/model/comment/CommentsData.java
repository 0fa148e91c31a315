/*
 * Gson-mapped page of a post's comments, extending the story data with paging flags and a flat
 * comment list. The prepare methods link each comment to its parent's child ids and set its
 * nesting level from a stack of ancestor ids; they return that stack so the next page's prepare
 * can continue the same branch. When already nested comments are passed in, matching items and
 * their descendants are dropped first. calculateNewCommentsCount then reads the levels prepare
 * assigned and only works once setPostState has been called.
 */
package ru.brilaro.android.model.comment;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.StoryData;
import ru.brilaro.android.utils.PostLayoutUtils;

public class CommentsData extends StoryData {
    @SerializedName("has_next_page_comments")
    private boolean hasNextPageComments;

    @SerializedName("max_comments_branch_depth")
    private int maxCommentsBranchDepth;

    @SerializedName("query_time")
    private long queryTime;

    private ArrayList<Comment> comments;

    /**
     * Transient, so Gson neither reads nor writes it; it is only set through setPostState.
     */
    private transient PostState postState = null;
    /**
     * Only stored and returned here; prepare takes its own parents argument and does not read this
     * field.
     */
    private transient ArrayList<Integer> parents = null;

    /**
     * Linear scan over a snapshot of the list; returns the first index whose id matches, or -1
     * when none does.
     */
    public static int indexAt(@NonNull ArrayList<Comment> allItems, int id) {
        ArrayList<Comment> items = new ArrayList<>(allItems);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first comment whose parent id matches, or -1.
     */
    private static int indexAtParentId(@NonNull ArrayList<Comment> allItems, int parentId) {
        ArrayList<Comment> items = new ArrayList<>(allItems);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getParentId() == parentId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes from items every comment also present in nestedComments, plus all its descendants in
     * items, using a work list of ids. Example: nested has 5 and items has 5, 7 (parent 5) and 9
     * (parent 7); the list seeds [5], removing 5 queues 7, removing 7 queues 9, and all three go.
     */
    private void removeRepeatingItems(@NonNull ArrayList<Comment> items, @NonNull ArrayList<Comment> nestedComments) {
        ArrayList<Comment> itemsCopy = new ArrayList<>(items);
        ArrayList<Comment> nestedCopy = new ArrayList<>(nestedComments);

        ArrayList<Integer> idsToSearch = new ArrayList<>();

        // Only ids found in both lists seed the search.
        for (Comment comment : nestedCopy) {
            if (indexAt(itemsCopy, comment.getId()) != -1) {
                idsToSearch.add(comment.getId());
            }
        }

        while (!idsToSearch.isEmpty()) {
            Integer id = idsToSearch.remove(0);

            int indexAt = indexAt(itemsCopy, id);
            // An id queued twice is skipped once it is already gone.
            if (indexAt != -1) {
                itemsCopy.remove(indexAt);

                for (Comment comment : itemsCopy) {
                    if (comment.getParentId() == id) {
                        idsToSearch.add(comment.getId());
                    }
                }
            }
        }

        // Clears and refills rather than reassigning, so the caller's list instance, here the
        // comments field, keeps the result.
        items.clear();
        items.addAll(itemsCopy);
    }

    /**
     * In the flat list, a comment's ancestors are the earlier items with strictly falling levels.
     * For each new comment this walks backward and increments each of them. Example: levels [0, 1,
     * 2] with the last item new; index 1 (level 1 < 2) is counted, then index 0 (level 0 < 1) is
     * counted and the walk stops.
     */
    public void calculateNewCommentsCount() {
        // Without a post state nothing counts as new, so the counts stay as they are.
        if (postState == null) {
            return;
        }

        for (int commentIndex = 0; commentIndex < comments.size(); commentIndex++) {
            Comment comment = comments.get(commentIndex);

            int currentLevel = comment.getLevel();

            if (postState.isNewComment(comment)) {
                for (int i = commentIndex - 1; i >= 0; i--) {
                    Comment parentComment = comments.get(i);
                    if (parentComment.getLevel() < currentLevel) {
                        currentLevel = parentComment.getLevel();

                        parentComment.incNewCommentsCount();
                    }
                    // A level-0 comment is a root, so nothing earlier can be its ancestor.
                    if (parentComment.getLevel() == 0) {
                        break;
                    }
                }
            }

        }
    }

    public Comment findById(int id) {
        return findById(comments, id);
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public int getMaxCommentsBranchDepth() {
        return maxCommentsBranchDepth;
    }

    public ArrayList<Integer> getParents() {
        return parents;
    }

    public PostState getPostState() {
        return postState;
    }

    public long getQueryTime() {
        return queryTime;
    }

    public boolean hasNextPageComments() {
        return hasNextPageComments;
    }

    /**
     * First-page form: no carried ancestor stack and no nested comments.
     */
    public ArrayList<Integer> prepare(Context context, Post post) {
        return prepare(context, post, null, null);
    }

    /**
     * Level equals the depth of the ancestor stack. Example: A (root), B (parent A), C (parent B),
     * D (parent A) give the stacks [], [A], [A, B], [A] and the levels 1, 2, 1 for B, C and D; [A]
     * is returned.
     */
    public ArrayList<Integer> prepare(Context context, Post post, ArrayList<Integer> parents, ArrayList<Comment> nestedComments) {
        // Stays -1 when neither a post nor a story is available.
        int storyAuthorId = -1;

        if (comments == null) {
            comments = new ArrayList<>();
        }

        // A given post also gets the query time and its layout height; otherwise the author comes
        // from the inherited story.
        if (post != null) {
            post.setQueryTime(getQueryTime());
            PostLayoutUtils.calculateHeight(context, post, null);
            storyAuthorId = post.getUserId();
        } else {
            Post story = getStory();
            if (story != null) {
                storyAuthorId = story.getUserId();
            }
        }

        ArrayList<Comment> nestedCopy = null;
        if (nestedComments != null) {
            nestedCopy = new ArrayList<>(nestedComments);
        }

        if (nestedCopy != null) {
            removeRepeatingItems(comments, nestedCopy);
        }

        // Copied so the caller's list is never modified.
        ArrayList<Integer> parentTree = parents != null ? new ArrayList<>(parents) : new ArrayList<Integer>();

        for (int i = 0; i < comments.size(); i++) {
            comments.get(i).setPostAuthorId(storyAuthorId);

            int parentId = comments.get(i).getParentId();
            if (parentId != 0) {
                Comment parentComment = findById(comments, parentId);
                // The parent may be one of the already nested comments instead of this page.
                if (parentComment == null && nestedCopy != null) {
                    parentComment = findById(nestedCopy, parentId);
                }
                // An unknown parent resets the stack and leaves this comment's level unset.
                if (parentComment == null) {
                    parentTree.clear();
                } else {
                    parentComment.getChildIds().add(comments.get(i).getId());

                    // If the parent is already the top of the stack, the depth stays the same.
                    if (parentTree.isEmpty() || parentId != (parentTree.get(parentTree.size() - 1))) {
                        int indexAt = -1;
                        if (!parentTree.isEmpty()) {
                            indexAt = parentTree.indexOf(parentId);
                        }
                        if (indexAt == -1) {
                            parentTree.add(parentId);

                        } else {
                            // The parent is deeper in the stack, so everything above it is popped
                            // by removing indexAt + 1 repeatedly.
                            int size = parentTree.size();
                            for (int j = indexAt + 1; j < size; j++) {
                                parentTree.remove(indexAt + 1);
                            }
                        }
                    }

                    int level = parentTree.size();
                    comments.get(i).setLevel(level);
                }
            } else {
                parentTree.clear();
            }
        }

        return parentTree;
    }

    public void setParents(ArrayList<Integer> parents) {
        this.parents = parents;
    }

    public void setPostState(PostState postState) {
        this.postState = postState;
    }

    /**
     * Returns the first comment with the id, or null.
     */
    public static Comment findById(ArrayList<Comment> items, int id) {
        ArrayList<Comment> itemsCopy = new ArrayList<>(items);

        for (int i = 0; i < itemsCopy.size(); i++) {
            if (itemsCopy.get(i).getId() == id) {
                return itemsCopy.get(i);
            }
        }
        return null;
    }
}
