/*
 * Page of a user's comments. prepare flattens it into a display list: either a parent at level 0
 * followed by the comment at level 1, or the comment alone at level 0, with both tagged by a
 * shared group id. buildChildren later attaches loaded replies under a nested comment.
 */
package ru.brilaro.android.model.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCommentsData implements Serializable {
    @SerializedName("has_unreaded")
    private boolean hasUnreaded;

    private ArrayList<UserComment> data;

    @SerializedName("total_comments")
    private int totalComments;

    private ArrayList<Comment> comments = new ArrayList<>();

    /**
     * allComments must not be empty; its last item becomes the group's end, and the nested comment
     * is no longer the end.
     */
    public static void buildChildren(Comment nestedComment, ArrayList<Comment> allComments) {
        nestedComment.setEndGroup(false);

        allComments.get(allComments.size() - 1).setEndGroup(true);

        buildChildrenLevel(nestedComment, allComments);
    }

    /**
     * Recursive depth-first walk: each child gets its parent's level plus one and the same group
     * id. Example: a level-1 comment gives level 2 to its replies and level 3 to theirs.
     */
    private static void buildChildrenLevel(Comment currentComment, ArrayList<Comment> allComments) {
        ArrayList<Comment> childComments = findChildren(allComments, currentComment.getId());
        // Counts direct children only.
        currentComment.setAllChildrenCount(childComments.size());

        for (Comment c : childComments) {
            c.setLevel(currentComment.getLevel() + 1);
            c.setGroupId(currentComment.getGroupId());
            currentComment.getChildIds().add(c.getId());

            buildChildrenLevel(c, allComments);
        }
    }

    private static ArrayList<Comment> findChildren(ArrayList<Comment> comments, int id) {
        ArrayList<Comment> result = new ArrayList<>();

        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getParentId() == id) {
                result.add(comments.get(i));
            }
        }

        return result;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public ArrayList<UserComment> getData() {
        return data;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public boolean isHasUnreaded() {
        return hasUnreaded;
    }

    public void prepare() {
        // Rebuilt on every call, so calling prepare again does not duplicate items.
        comments = new ArrayList<>();
        if (data == null) {
            return;
        }

        int groupId = -1;
        for (UserComment c : data) {
            if (c.getParentComment() != null) {
                c.getParentComment().setIsParent(true);
                c.getParentComment().setLevel(0);
                c.getParentComment().getChildIds().add(c.getComment().getId());

                // Hash of the two decimal ids joined as text; for example, parent 12 and comment
                // 345 hash the string "12345".
                groupId = (String.valueOf(c.getParentComment().getId()) + String.valueOf(c.getComment().getId())).hashCode();
                c.getParentComment().setGroupId(groupId);

                comments.add(c.getParentComment());
            }

            // Shown expanded only when it has no children.
            c.getComment().setExpand(!c.hasChildren());
            c.getComment().setEndGroup(true);

            c.getComment().setLevel(c.getParentComment() != null ? 1 : 0);
            c.getComment().setHasChildren(c.hasChildren());

            // A comment without a parent uses its own id as the group id; otherwise it shares its
            // parent's hashed id.
            if (c.getComment().getLevel() == 0) {
                groupId = c.getComment().getId();
            }
            c.getComment().setGroupId(groupId);

            comments.add(c.getComment());
        }

    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

}
