/*
 * Holds one immutable int depth as a value object. Two instances with the same depth are equal,
 * and hashCode returns the depth itself, so depth 2 hashes to 2. Because the class is final, the
 * instanceof check in equals never matches a subclass.
 */
package ru.brilaro.android.common.view.comment.presentation;

public final class CommentShimmerItem {

    private final int depth;

    public CommentShimmerItem(final int depth) {
        this.depth = depth;
    }

    public final int getDepth() {
        return depth;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentShimmerItem)) {
            return false;
        }

        CommentShimmerItem other = (CommentShimmerItem) obj;
        return depth == other.depth;
    }

    @Override
    public int hashCode() {
        return depth;
    }

    @Override
    public String toString() {
        return "CommentShimmerItem(depth=" + depth + ")";
    }
}
