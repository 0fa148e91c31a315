/*
 * Immutable pair of a user id and a comment id with value equality.
 */
package ru.brilaro.android.feature.report_comment;

public final class ReportCommentInputData {
  private final int userId;

  private final int commentId;

  public ReportCommentInputData(int userId, int commentId) {
    this.userId = userId;
    this.commentId = commentId;
  }

  public final int commentId() {
    return commentId;
  }

  public final int userId() {
    return userId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ReportCommentInputData)) return false;
    ReportCommentInputData that = (ReportCommentInputData) other;
    if (userId != that.userId) return false;
    return commentId == that.commentId;
  }

  @Override
  public int hashCode() {
    // Combines both ids as 31 * userId + commentId in int arithmetic, so large ids wrap around.
    // For userId 2 and commentId 5 the hash is 67.
    int result = userId;
    return result * 31 + commentId;
  }

  @Override
  public String toString() {
    // Prints, for example, ReportCommentInputData(userId=2, commentId=5).
    return "ReportCommentInputData(userId=" + userId + ", commentId=" + commentId + ")";
  }
}
